/*
 * Lists daily task entries in a bottom sheet and turns a tap into a callback on
 * BottomSheetDailyTaskListener. The constructor stores the items and the listener; onCreateView
 * passes the inflated view to initViews, which fills a FlexibleAdapter with the items and installs
 * the click handler. Like the calendar sheet, it posts CalendarToggleEvent true when shown and
 * false when dismissed, both on the default EventBus.
 */
package com.talvafen.ui.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talvafen.R;
import com.talvafen.eventbus.CalendarToggleEvent;
import com.talvafen.ui.listeners.BottomSheetDailyTaskListener;
import com.talvafen.ui.listitems.DailyTaskBottomSheetItem;
import com.talvafen.ui.listitems.DailyTaskItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DailyTaskBottomSheet extends BottomSheetDialogFragment {

    //region VARIABLES

    RecyclerView recyclerView;
    BottomSheetDailyTaskListener listener;
    /**
     * Created with no items; the list from the constructor is added in initViews.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(null);
    List<AbstractFlexibleItem> dailyTaskItems = new ArrayList<>();

    //endregion

    //region ANDROID

    public DailyTaskBottomSheet(List<AbstractFlexibleItem> dailyTaskItems, BottomSheetDailyTaskListener listener) {
        // The given list is used as is, and its entries become the adapter's items.
        this.dailyTaskItems = dailyTaskItems;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Signals that a sheet is open; onDismiss posts the closing counterpart.
        dialog.setOnShowListener(dialogInterface -> {
            EventBus.getDefault().post(new CalendarToggleEvent(true));

            //make the sheet container background transparent
            ((ViewGroup) getView().getParent()).setBackground(new ColorDrawable(Color.TRANSPARENT));
        });

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new CalendarToggleEvent(false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daily_task_bottom_sheet, container, false);
        initViews(view);
        return view;
    }

    //endregion

    //region INITIALIZATION

    private void initViews(View view)
    {
        recyclerView = view.findViewById(R.id.rv_daily_tasks_bottom_sheet);
        recyclerView.setAdapter(adapter);

        // Inserts the whole list at the start, then redraws all rows.
        adapter.addItems(0, dailyTaskItems);
        adapter.notifyDataSetChanged();

       // Taps on items of any other type do nothing, and the handler returns true for every
       // position.
       adapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem abstractFlexibleItem = adapter.getItem(position);
            if (abstractFlexibleItem instanceof DailyTaskBottomSheetItem) {
                DailyTaskBottomSheetItem dailyTaskBottomSheetItem = (DailyTaskBottomSheetItem) abstractFlexibleItem;
                //handle the more click
                if (dailyTaskBottomSheetItem.getTitle().equals("More")) {
                    // A title of exactly "More" closes the sheet first and then calls onMoreClick;
                    // every other title is handled as a task.
                    dismiss();
                    listener.onMoreClick();
                } else {
                    //prepare a DailyTaskItem from the DailyTaskBottomSheetItem
                    DailyTaskItem dailyTaskItem = new DailyTaskItem(dailyTaskBottomSheetItem.getHeader(), dailyTaskBottomSheetItem.getTitle(), dailyTaskBottomSheetItem.getTask());
                    // The constructor only takes header, title and task, so the completion flag
                    // and the linked questionnaire, routine log, user routine and skin analysis
                    // report are copied one by one.
                    dailyTaskItem.setCompleted(dailyTaskBottomSheetItem.isCompleted());
                    dailyTaskItem.setQuestionnaire(dailyTaskBottomSheetItem.getQuestionnaire());
                    dailyTaskItem.setRoutineLog(dailyTaskBottomSheetItem.getRoutineLog());
                    dailyTaskItem.setUserRoutine(dailyTaskBottomSheetItem.getUserRoutine());
                    dailyTaskItem.setSkinAnalysisReport(dailyTaskBottomSheetItem.getSkinAnalysisReport());

                    //notify the listener to deal with click
                    listener.onBottomSheetDailyTaskItemClick(dailyTaskItem);

                    //dismiss dialog after click
                    dismiss();
                }
            }
            return true;
        });
    }

    //endregion

}
