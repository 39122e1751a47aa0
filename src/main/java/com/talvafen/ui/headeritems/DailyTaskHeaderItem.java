/*
 * List item that belongs to a section header and shows a title plus an optional underlined,
 * clickable right title. The header passed to the constructor ties the row to its section. equals
 * compares only the two strings, so items under different headers with the same text are equal.
 * setRightTitle and setListener only store values, and bindViewHolder applies them when the row is
 * next bound.
 */
package com.talvafen.ui.headeritems;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class DailyTaskHeaderItem extends AbstractSectionableItem<DailyTaskHeaderItem.ViewHolder, AbstractHeaderItem> {

    private String title;
    private String rightTitle;
    private Listener listener;

    public DailyTaskHeaderItem(AbstractHeaderItem header, String title) {
        super(header);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DailyTaskHeaderItem that = (DailyTaskHeaderItem) o;

        return Objects.equals(title, that.title) &&
                Objects.equals(rightTitle, that.rightTitle);
    }

    @Override
    public DailyTaskHeaderItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DailyTaskHeaderItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DailyTaskHeaderItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        // TextUtils.isEmpty treats both null and "" as absent, so either one hides the view.
        if (!TextUtils.isEmpty(rightTitle)) {
            holder.tvRightTitle.setVisibility(View.VISIBLE);
            holder.tvRightTitle.setText(rightTitle);
            // OR-ing in the flag keeps the paint flags already set on the view and adds
            // underlining.
            holder.tvRightTitle.setPaintFlags(holder.tvRightTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The listener field is read when the click happens, not when the row is bound. A
            // listener set after binding is therefore still called, and a null listener makes the
            // click do nothing.
            holder.tvRightTitle.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDailyTaskHeaderRightTitleClick(this);
                }
            });
        } else {
            holder.tvRightTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task_header;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onDailyTaskHeaderRightTitleClick(DailyTaskHeaderItem item);
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_daily_task_header_tvTitle) TextView tvTitle;
        @BindView(R.id.item_daily_task_header_tvRightTitle) TextView tvRightTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
