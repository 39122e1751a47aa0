/*
 * Shows a group of task items as a nested list inside one row of an outer sectioned list, with a
 * label that toggles between a short and a full view. The row owns its own FlexibleAdapter, which
 * holds either all of tasksItems or tasksLimitedItems, the first six. isGridExpanded records which
 * of the two it holds. The constructor picks the starting list, bindViewHolder attaches the inner
 * adapter and wires the label, and taps in the inner list go to the listener together with the
 * inner adapter.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.ui.listeners.DailyTaskContainerClickListener;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskListItem extends AbstractSectionableItem<DailyTaskListItem.ViewHolder, AbstractHeaderItem> {

    List<AbstractFlexibleItem> tasksItems = new ArrayList<>();
    private boolean needExpand;
    /**
     * Created with no items and filled in the constructor. The same instance lives as long as this
     * item and is reattached each time the row is rebound.
     */
    FlexibleAdapter mAdapter = new FlexibleAdapter<>(null);
    DailyTaskContainerClickListener listener;
    List<AbstractFlexibleItem> tasksLimitedItems = new ArrayList<>();
    /**
     * null means no short view is in play and clicking the label does nothing. Otherwise true
     * shows all tasks and false shows only tasksLimitedItems.
     */
    private Boolean isGridExpanded = null;

    /**
     * Size of the short list. A list of exactly six also gets a short list of six, so toggling it
     * changes nothing on screen.
     */
    private static final int DATA_LIMIT = 6;

    public DailyTaskListItem(AbstractHeaderItem header, List<AbstractFlexibleItem> tasksItems, boolean needExpand, Boolean pIsGridExpanded, DailyTaskContainerClickListener listener) {
        super(header);

        this.tasksItems = tasksItems;
        this.listener = listener;
        this.needExpand = needExpand;

        // Forwards each tap in the inner list, with its position and the inner adapter, so the
        // listener can look up the tapped task.
        mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            listener.onInnerAdapterClick(view, position, mAdapter);
            return true;
        });

        // isGridExpanded is still null here, so only the size decides. With 10 tasks the adapter
        // gets items 0 to 5 and the state becomes collapsed; with 4 tasks it gets all of them and
        // the state stays null.
        if (tasksItems.size() >= DATA_LIMIT && isGridExpanded == null) {
            // subList returns a view backed by tasksItems, so changes to tasksItems show through
            // it.
            tasksLimitedItems = tasksItems.subList(0, DATA_LIMIT);
            isGridExpanded = false;
            mAdapter.updateDataSet(tasksLimitedItems,false);
        } else {
            tasksLimitedItems = tasksItems;
            mAdapter.updateDataSet(tasksItems, false);
        }

        // needExpand forces a known collapsed state even for short lists, so the label has
        // something to toggle. The adapter contents are not changed here.
        if (needExpand) {
            isGridExpanded = false;
        }
        // A state passed in by the caller overrides both rules above and reloads the adapter to
        // match it.
        if (pIsGridExpanded != null) {
            isGridExpanded = pIsGridExpanded;
            if (pIsGridExpanded) {
                mAdapter.updateDataSet(tasksItems, false);
            } else {
                mAdapter.updateDataSet(tasksLimitedItems, false);
            }
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DailyTaskListItem) {
            DailyTaskListItem inItem = (DailyTaskListItem) o;
            // Only the task lists are compared, so two items with the same tasks are equal
            // whatever their expanded state or listener.
            return this.tasksItems.equals(inItem.tasksItems);

        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The label is visible only when needExpand is set, and its text and arrow are set only
        // once a state is known.
        holder.tvShowLessMore.setVisibility(needExpand? View.VISIBLE : View.GONE);
        if(needExpand && isGridExpanded != null){
            if(isGridExpanded){
                holder.tvShowLessMore.setText(holder.itemView.getContext().getString(R.string.text_see_less));
                holder.tvShowLessMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_circlearrowup, 0);
            } else{
                holder.tvShowLessMore.setText(holder.itemView.getContext().getString(R.string.text_see_all));
                holder.tvShowLessMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_circlearrowdown, 0);
            }
        }
        holder.tvShowLessMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isGridExpanded != null) {
                    // Clears the inner adapter, loads the other list, then flips the state. A
                    // collapsed list of 10, for example, becomes all 10 and the label turns to
                    // see-less.
                    mAdapter.clear();
                    if(isGridExpanded){
                        mAdapter.updateDataSet(tasksLimitedItems, false);
                    } else{
                        mAdapter.updateDataSet(tasksItems, false);
                    }
                    isGridExpanded = !isGridExpanded;
                    if(needExpand){
                        if(isGridExpanded){
                            holder.tvShowLessMore.setText(holder.itemView.getContext().getString(R.string.text_see_less));
                            holder.tvShowLessMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_circlearrowup, 0);
                        } else{
                            holder.tvShowLessMore.setText(holder.itemView.getContext().getString(R.string.text_see_all));
                            holder.tvShowLessMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_circlearrowdown, 0);
                        }
                    }
                    // Reports the new state to the listener after the list and label have been
                    // updated.
                    listener.onListExpanded(isGridExpanded);
                }
            }
        });
        holder.rvDailyTasksChecklist.setAdapter(mAdapter);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.daily_task_checklist_rv)
        RecyclerView rvDailyTasksChecklist;
        @BindView(R.id.item_daily_task_show_less_more_tv)
        TextView tvShowLessMore;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task_checklist_container;
    }

    public List<AbstractFlexibleItem> getTasksItems() {
        return tasksItems;
    }

    public DailyTaskContainerClickListener getListener() {
        return listener;
    }

    public boolean isNeedExpand() {
        return needExpand;
    }

    public List<AbstractFlexibleItem> getTasks() {
        return tasksItems;
    }

    /**
     * Precondition: the state must be non-null, because the Boolean is unboxed here.
     */
    public boolean isGridExpanded() {
        return isGridExpanded;
    }

    /**
     * Sets the state and reloads the inner adapter with the full or short list. The label text
     * changes only on the next bind.
     */
    public void setGridExpanded(boolean gridExpanded) {
        isGridExpanded = gridExpanded;
        mAdapter.updateDataSet(gridExpanded ? tasksItems : tasksLimitedItems, false);
    }

    /**
     * Replaces only the stored list. The inner adapter and tasksLimitedItems keep the old tasks
     * until the list is reloaded.
     */
    public void setTasksItems(List<AbstractFlexibleItem> tasksItems) {
        this.tasksItems = tasksItems;
    }

    public void setListener(DailyTaskContainerClickListener listener) {
        this.listener = listener;
    }

    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
    }
}
