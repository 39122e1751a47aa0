/*
 * Shows one selfie log entry as a list row: its time of day, optional notes, up to four face and
 * neck photos, and a call-to-action button. bindViewHolder fills the views from the SelfieLog and
 * passes each photo to loadSelfiePhoto, which hides photos without a usable thumbnail. Taps on the
 * button or a shown photo go to a Listener set through setListener, together with the item, the
 * log or photo, and the position passed at bind time. getCreationTime exposes the log's valueDate
 * through ILogItem.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SelfieLogItem extends AbstractSectionableItem<SelfieLogItem.ViewHolder, AbstractHeaderItem> implements ILogItem {
    private SelfieLog log;
    /**
     * Optional. The click handlers read it when a click happens, so a listener set after binding
     * still receives clicks, and with no listener a click does nothing.
     */
    private SelfieLogItem.Listener listener;

    public SelfieLogItem(AbstractHeaderItem header, SelfieLog inLog) {
        super(header);
        this.log = inLog;
    }

    /**
     * Equality is delegated to the wrapped log objects, so this item's log must be non-null.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof SelfieLogItem) {
            SelfieLogItem inItem = (SelfieLogItem) inObject;
            return log.equals(inItem.log);
        }
        return false;
    }

    @Override
    public SelfieLogItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SelfieLogItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SelfieLogItem.ViewHolder holder, int position, List<Object> payloads) {
        final Context context = holder.itemView.getContext();

        holder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(this.log.valueDate));

        if (TextUtils.isEmpty(this.log.notes)) {
            holder.tvNotes.setVisibility(View.GONE);
        } else {
            holder.tvNotes.setVisibility(View.VISIBLE);
            holder.tvNotes.setText(this.log.notes);
        }

        // getDimension returns pixels as a float, and the cast drops any fraction: 12.75 becomes
        // 12.
        int photoCornersRadius = (int) context.getResources().getDimension(R.dimen.selfie_corners_radius);

        loadSelfiePhoto(holder.ivLeftFace, this.log.leftFaceImage, PhotoType.LEFT_FACE, photoCornersRadius, position);
        loadSelfiePhoto(holder.ivFrontFace, this.log.frontFaceImage, PhotoType.FRONT_FACE, photoCornersRadius, position);
        loadSelfiePhoto(holder.ivRightFace, this.log.rightFaceImage, PhotoType.RIGHT_FACE, photoCornersRadius, position);
        loadSelfiePhoto(holder.ivNeckArea, this.log.neckImage, PhotoType.NECK_AREA, photoCornersRadius, position);

        // The lambda captures the position passed to this bind, so if rows move without a rebind
        // the listener receives that earlier position.
        holder.btnCTA.setOnClickListener(view -> {
            if (null != listener) {
                listener.onSelfieLogCTAButtonClick(this, log, position);
            }
        });
    }

    private void loadSelfiePhoto(ImageView imageView, SelfiePhoto photo, PhotoType photoType, int photoCornersRadius, int position) {
        // A photo needs both a basePath and a thumbFileName. A null photo or either field empty
        // hides the view.
        if (photo == null || TextUtils.isEmpty(photo.basePath) || TextUtils.isEmpty(photo.thumbFileName)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // A shown photo's view gets a new listener on each bind, replacing any left from a
            // recycled row. The listener passes the photo type so the receiver can tell which slot
            // was tapped.
            imageView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onSelfieLogPhotoClick(this, photo, photoType, position);
                }
            });
            UIHelpers.loadPhotoIntoViewWithRetry(photo, imageView, photoCornersRadius);
        }
    }

    /**
     * Gives ILogItem the log's date string, the same value the row shows as a time of day.
     */
    @Override
    public String getCreationTime() {
        return this.log.valueDate;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_selfie_log;
    }

    public SelfieLog getSelfieLog() {
        return this.log;
    }

    public void setListener(SelfieLogItem.Listener in) {
        listener = in;
    }

    /**
     * Receives row taps. Both callbacks pass the item itself and the position captured when the
     * row was bound.
     */
    public interface Listener {
        void onSelfieLogCTAButtonClick(SelfieLogItem item, SelfieLog log, int position);

        void onSelfieLogPhotoClick(SelfieLogItem selfieLogItem, SelfiePhoto photo, PhotoType photoType, int position);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_selfie_log_tvTime)
        TextView tvTime;

        @BindView(R.id.item_selfie_log_ivLeftFace)
        ImageView ivLeftFace;

        @BindView(R.id.item_selfie_log_ivFrontFace)
        ImageView ivFrontFace;

        @BindView(R.id.item_selfie_log_ivRightFace)
        ImageView ivRightFace;

        @BindView(R.id.item_selfie_log_ivNeckArea)
        ImageView ivNeckArea;

        @BindView(R.id.item_selfie_log_tvNotes)
        TextView tvNotes;

        @BindView(R.id.item_selfie_log_btnCTA)
        Button btnCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
