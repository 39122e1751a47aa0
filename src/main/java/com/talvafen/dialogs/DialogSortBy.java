/*
 * A cancelable bottom-sheet style dialog that lists every Constants.ProductSortBy option as a
 * single-choice radio row. The row at selectedIndex starts checked. Tapping any row closes the
 * dialog and passes that row's position to the listener. The close button and the container view
 * also close it. onCreateDialog starts an appear animation on the window's first decor child.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.adapters.decorations.VerticalMarginItemDecoration;
import com.talvafen.adapters.items.ItemRadioSelection;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.utils.Constants;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogSortBy extends BaseDialogFragment {

    public static final String TAG = DialogSortBy.class.getSimpleName();

    @BindView(R.id.recycler_sort_by_options) RecyclerView recyclerOptions;

    // Arguments
    int selectedIndex;

    private FlexibleAdapter<ItemRadioSelection> adapter;
    /**
     * Optional; when it is null, a tap only closes the dialog.
     */
    private OnOptionSelectedListener listener;

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        ViewGroup view = (ViewGroup) dialog.getWindow().getDecorView();
        view.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(context, R.anim.appear_bottom_popup));
        return dialog;
    }

    @OnClick({R.id.button_close, R.id.view_container})
    public void onCloseClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sort_by;
    }

    @Override
    protected void onInit() {
        setCancelable(true);

        // Setup recycler
        int verticalMargin = (int) getResources().getDimension(R.dimen.vertical_margin);
        // getDimension returns pixels as a float, and the cast truncates toward zero, so 12.7
        // becomes 12.
        recyclerOptions.addItemDecoration(new VerticalMarginItemDecoration(verticalMargin, true));

        // Setup data
        List<ItemRadioSelection> items = new ArrayList<>();

        Constants.ProductSortBy[] sortByOptions = Constants.ProductSortBy.values();
        // Rows follow the enum's declaration order, so each row's adapter position equals its
        // ordinal. With selectedIndex 2 only the third row starts selected. With an index outside
        // 0 to length-1, no row is selected. If the argument was never set, selectedIndex is 0 and
        // the first row is selected.
        for (int i = 0; i < sortByOptions.length; i++) {
            String titleOption = getString(sortByOptions[i].getTitleResId());
            boolean selected = selectedIndex == i;
            ItemRadioSelection item = new ItemRadioSelection(titleOption, selected);
            items.add(item);
        }

        // Initialize adapter
        adapter = new FlexibleAdapter<>(items);
        // SINGLE mode allows at most one selected row at a time.
        adapter.setMode(SelectableAdapter.Mode.SINGLE);
        // The click closes the dialog first and then reports the position, which is also the
        // ProductSortBy ordinal.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            dismiss();

            if(listener != null) {
                listener.onOptionSelected(position);
            }

            // Returning false leaves the adapter's selection unchanged; the choice reaches the
            // caller only through the listener.
            return false;
        });

        recyclerOptions.setAdapter(adapter);
    }

    @Override
    protected int getThemeResId() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Receives the tapped row's position, an index into Constants.ProductSortBy.values().
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int selectedIndex);
    }

}
