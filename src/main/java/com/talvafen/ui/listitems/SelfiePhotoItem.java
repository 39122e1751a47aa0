/*
 * Shows one selfie photo as a sectioned list row. Binding a holder loads the photo through Glide,
 * shows a numbered badge when the row is activated, and shows a skin-health label for that photo
 * type. Glide load failures go to a per-item listener that re-queues the same load on the main
 * thread after a delay, up to three times. The item remembers its last bound ImageView and tags
 * that view with itself, and the retry checks the tag so a recycled view now showing another item
 * is left alone.
 */
package com.talvafen.ui.listitems;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SelfiePhotoItem extends AbstractSectionableItem<SelfiePhotoItem.ViewHolder, AbstractHeaderItem> {
    private static final String TAG = SelfiePhotoItem.class.getName().toString();
    private SelfiePhoto photo;
    private boolean enlargeable;
    private PhotoType type;
    private int selfieLogId;
    private List<Integer> selectedPositions;
    /**
     * Last ImageView this item was bound to; the delayed retry reads it when it runs, not when it
     * was scheduled.
     */
    private ImageView imageView;
    /**
     * Glide model built from the photo in bindViewHolder and reused unchanged by every retry.
     */
    private Object storageReference;

    public SelfiePhotoItem(AbstractHeaderItem header, int selfieLogId, SelfiePhoto photo, PhotoType type, List<Integer> selectedPositions) {
        super(header);
        this.selfieLogId = selfieLogId;
        this.photo = photo;
        this.type = type;
        this.selectedPositions = selectedPositions;
        this.enlargeable = true;
    }

    /**
     * There is one listener per item, so retryAttempt is shared by every load of this item and,
     * being only incremented, allows three retries in total over the item's life.
     */
    RequestListener<Drawable> listener = new RequestListener<Drawable>() {
        private static final int MAX_RETRY_ATTEMPT = 3;
        private static final int RETRY_DELAY_SECONDS = 1;
        private int retryAttempt;

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (retryAttempt < MAX_RETRY_ATTEMPT) {
                retryAttempt++;
                Log.i(TAG, "loadPhotoIntoViewWithRetry > onLoadFailed, retryAttempt: " + retryAttempt + ", retry after " + RETRY_DELAY_SECONDS + " secs");

                RequestListener listener = this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // RecyclerView may rebind this view to another item during the one-second
                    // delay (1 * 1000 ms); the tag then points to that item and the retry is
                    // skipped.
                    if (imageView.getTag(R.id.item_selfie_photo_ivPhoto) == SelfiePhotoItem.this) {
                        loadStorageReferenceIntoView(imageView, storageReference, listener);
                    }
                }, RETRY_DELAY_SECONDS * 1000);
                // Returning true tells Glide the failure is handled, so the target's own failure
                // handling does not run while a retry is pending; at the limit, false lets Glide
                // apply its normal failure display.
                return true;
            } else {
                Log.i(TAG, "loadPhotoIntoViewWithRetry > onLoadFailed, retryAttempt exceeds limit (" + MAX_RETRY_ATTEMPT + " times)");
                return false;
            }
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide set the drawable on the view as usual.
            return false;
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o instanceof SelfiePhotoItem) {
            SelfiePhotoItem item = (SelfiePhotoItem) o;
            // Equality depends on the photo alone; header, type, log id and selection list are
            // ignored.
            return photo.equals(item.photo);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        imageView = holder.ivPhoto;
        // The tag is set before the load starts so that a failing load's retry sees this item as
        // the view's current owner.
        holder.ivPhoto.setTag(R.id.item_selfie_photo_ivPhoto, this);
        storageReference = GeneralHelpers.getStorageDownloadReferenceFromPhoto(photo, true);
        loadStorageReferenceIntoView(holder.ivPhoto, storageReference, listener);

        // show the selection order when the item is activated
        if (holder.itemView.isActivated()) {
            holder.groupSelection.setVisibility(View.VISIBLE);
            // The badge shows the 1-based order of this position in selectedPositions: for [4, 2,
            // 7] and position 2, indexOf gives 1 and the badge reads 2.
            int selectionIndex = selectedPositions.indexOf(position);
            holder.tvSelectionNumber.setText(String.valueOf(selectionIndex + 1));
        } else {
            // Each visibility is set in both branches because a recycled holder keeps whatever the
            // previous item set.
            holder.groupSelection.setVisibility(View.GONE);
        }

        // show the skin health label only for skin health photos
        if (this.type == PhotoType.SKIN_HEALTH_PHOTO) {
            holder.tvSkinHealth.setVisibility(View.VISIBLE);
        } else {
            holder.tvSkinHealth.setVisibility(View.GONE);
        }
    }

    /**
     * Every call, whether first load or retry, builds a new Glide request with the same listener,
     * so its failures feed the same counter.
     */
    private void loadStorageReferenceIntoView(ImageView imageView, Object storageReference, RequestListener<Drawable> listener) {
        GlideApp.with(imageView).load(storageReference)
                .defaultPlaceholderAndFallback(imageView.getContext())
                .listener(listener)
                .into(imageView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_selfie_photo;
    }

    public SelfiePhoto getPhoto() {
        return photo;
    }

    public int getSelfieLogId() {
        return selfieLogId;
    }

    public PhotoType getType() {
        return type;
    }

    public boolean isEnlargeable() {
        return enlargeable;
    }

    public void setEnlargeable(boolean enlargeable) {
        this.enlargeable = enlargeable;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_selfie_photo_ivPhoto)
        ImageView ivPhoto;
        @BindView(R.id.item_selfie_photo_tvSkinHealth)
        TextView tvSkinHealth;
        @BindView(R.id.item_selfie_photo_groupSelection)
        ViewGroup groupSelection;
        @BindView(R.id.item_selfie_photo_tvSelectionNumber)
        TextView tvSelectionNumber;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills the @BindView fields from view, so they are usable as soon as the constructor
            // returns.
            ButterKnife.bind(this, view);
        }
    }
}
