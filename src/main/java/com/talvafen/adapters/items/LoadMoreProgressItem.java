/*
 * Footer row that shows the paging state at the end of a list. Its status is changed through
 * setStatus or the NO_MORE_LOAD payload. Each bind then shows the progress bar, the error text
 * with a retry click, or nothing. The error message and retry listener are fixed at construction.
 */
package com.talvafen.adapters.items;

import android.animation.Animator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.helpers.AnimatorHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class LoadMoreProgressItem extends AbstractFlexibleItem<LoadMoreProgressItem.ViewHolder> {

    public enum StatusEnum {LOAD_MORE, NO_MORE_TO_LOAD, ERROR}

    private OnRetryListener retryListener;
    private String errorMessage;
    /**
     * A new footer starts in LOAD_MORE, so it shows the spinner until its status changes.
     */
    private StatusEnum status = StatusEnum.LOAD_MORE;

    public LoadMoreProgressItem(String errorMessage, OnRetryListener listener) {
        super();

        this.errorMessage = errorMessage;
        this.retryListener = listener;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        final ViewHolder viewHolder = new ViewHolder(view, adapter);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, final ViewHolder holder, int position, List payloads) {
        // The payload changes the stored status, not only this bind, so later binds without the
        // payload still show nothing until setStatus is called again.
        if (payloads.contains(Payload.NO_MORE_LOAD)) {
            setStatus(StatusEnum.NO_MORE_TO_LOAD);
        }
        switch (status) {
            case NO_MORE_TO_LOAD:
                holder.progressBar.setVisibility(View.GONE);
                holder.textError.setVisibility(View.GONE);
                break;
            case ERROR:
                holder.progressBar.setVisibility(View.GONE);
                holder.textError.setVisibility(View.VISIBLE);
                holder.textError.setText(errorMessage);
                // Tapping the error text calls onRetry; status is not changed here, so the spinner
                // returns only after status is set to LOAD_MORE and the item is bound again.
                holder.textError.setOnClickListener(v -> retryListener.onRetry());
                break;
            // Covers LOAD_MORE and hides error text that an earlier ERROR bind may have shown.
            default:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.textError.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: only this same instance matches, so a new footer is never taken for
        // an old one.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_load_more_progress;
    }

    public interface OnRetryListener {

       void onRetry();

    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.text_error)
        TextView textError;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void scrollAnimators(@NonNull List<Animator> animators, int position, boolean isForward) {
            // Scale the item in from zero size
            AnimatorHelper.scaleAnimator(animators, itemView, 0f);
        }
    }
}
