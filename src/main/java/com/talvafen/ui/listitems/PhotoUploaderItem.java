/*
 * Shows one photo slot in a sectioned flexible list: a remote selfie, a local file, or an add icon
 * when no photo is set, with an optional delete button. The owner builds the item with a PhotoData
 * or null and sets deletable and a Listener, and the adapter then calls createViewHolder and
 * bindViewHolder. Taps on either image go through one click handler that reports the item, its
 * data and its current adapter position to the Listener.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class PhotoUploaderItem extends AbstractSectionableItem<PhotoUploaderItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Null means the slot is empty, so it shows the add icon instead of a picture.
     */
    private PhotoData photoData;
    private Listener listener;
    /**
     * Decides whether the delete button shows and whether an empty slot accepts taps; it is also
     * passed to the Listener on image taps.
     */
    private boolean deletable;

    public PhotoUploaderItem(AbstractHeaderItem header,
                             PhotoData photoData) {
        super(header);
        this.photoData = photoData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhotoUploaderItem that = (PhotoUploaderItem) o;
        // Two items match when deletable agrees and photoData is the same object, because
        // PhotoData does not override equals; listener and header are not compared.
        return deletable == that.deletable &&
                Objects.equals(photoData, that.photoData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(photoData, deletable);
    }

    @Override
    public PhotoUploaderItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PhotoUploaderItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               PhotoUploaderItem.ViewHolder holder, int position, List<Object> payloads) {
        if (photoData != null) {
            Context context = holder.itemView.getContext();
            final int radius = (int) context.getResources().getDimension(R.dimen.radius_big);
            // A remote SelfiePhoto takes priority, and localPhotoFile is loaded only when photo is
            // null.
            Object data = photoData.photo != null
                    ? GeneralHelpers.getStorageReferenceFromProduct(photoData.photo, photoData.product.type, true)
                    : photoData.localPhotoFile;
            // The rounded corners use the radius_big dimension truncated to whole pixels.
            GlideApp.with(holder.ivPhoto)
                    .load(data)
                    .defaultPlaceholderAndFallback(context)
                    .centerCropWithRoundedCorners(radius)
                    .into(holder.ivPhoto);
        } else {
            holder.ivPhoto.setImageResource(R.drawable.ic_add);
        }

        // One handler serves both views and picks the action by view id; it is rebuilt on every
        // bind, so it always reports this item's current photoData and deletable.
        final View.OnClickListener onClickListener = v -> {
            final int currentPosition = holder.getAdapterPosition();
            // A negative position means the holder is not attached to an adapter item right now,
            // so the tap is dropped.
            if (currentPosition < 0) {
                return;
            }
            switch (v.getId()) {
                case R.id.item_photo_uploader_ivPhoto:
                    if (listener != null) {
                        // The position is read from the holder at click time, so it matches the
                        // adapter even if items moved since the last bind.
                        listener.onPhotoUploaderImageClick(this, photoData, currentPosition, deletable);
                    }
                    break;
                case R.id.item_photo_uploader_ivDelete:
                    if (listener != null) {
                        listener.onPhotoUploaderDeleteClick(this, photoData, currentPosition);
                    }
                    break;
                default:
                    break;
            }
        };

        // A filled slot is always tappable, but an empty slot is tappable only when deletable is
        // true; for example photoData null with deletable false disables the add icon.
        holder.ivPhoto.setEnabled(photoData != null || deletable);
        holder.ivPhoto.setOnClickListener(onClickListener);
        if (deletable && photoData != null) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(onClickListener);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            holder.ivDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_uploader;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_photo_uploader_ivDelete)
        ImageView ivDelete;

        @BindView(R.id.item_photo_uploader_ivPhoto)
        ImageView ivPhoto;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds either a remote photo or a local file, each paired with the product; each constructor
     * leaves the other photo source null.
     */
    public static class PhotoData {
        public File localPhotoFile;
        public SelfiePhoto photo;
        public UserStashProduct product;

        public PhotoData(SelfiePhoto selfiePhoto, UserStashProduct userStashProduct) {
            this.photo = selfiePhoto;
            this.product = userStashProduct;
        }

        public PhotoData(File file, UserStashProduct userStashProduct) {
            this.localPhotoFile = file;
            this.product = userStashProduct;
        }
    }

    public interface Listener {
        /**
         * permitMaxImage receives the item's deletable flag.
         */
        void onPhotoUploaderImageClick(PhotoUploaderItem item, PhotoData photoData, int position, boolean permitMaxImage);

        void onPhotoUploaderDeleteClick(PhotoUploaderItem item, PhotoData photoData, int adapterPosition);
    }
}
