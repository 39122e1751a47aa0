/*
 * Shows a horizontal list of menu entries and lets the user pick an option for each entry from a
 * bottom sheet. Each entry is a pair of a title and its option strings. updateMenuOptions keeps
 * the given list as the reset baseline and works on a copy. Each pick replaces one entry's title
 * with the chosen option, rebuilds the rows through updateUI and reports the change to the
 * Listener. The reset button copies the baseline again and reports it. Row positions match list
 * indexes because updateUI adds one row per entry, in order.
 */
package com.talvafen.ui.custom.sortfilterbar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal menu that allows users to perform data filtering, sorting and more operations
 */
@SuppressWarnings("WeakerAccess")
public class SortFilterBar extends FrameLayout implements FlexibleAdapter.OnItemClickListener, View.OnClickListener {

	private RecyclerView rvList;
	private Button btnReset;
	private FlexibleAdapter<AbstractFlexibleItem> adapter;
	private Listener listener;
	/**
	 * Working copy shown in the bar; its pairs are replaced as the user picks options.
	 */
	private List<Pair<String, List<String>>> menuOptions;
	/**
	 * Baseline list as passed in; it is never changed here, so reset can copy it again.
	 */
	private List<Pair<String, List<String>>> initialMenuOptions;

	public SortFilterBar(@NonNull Context context) {
		super(context);
		init(context);
	}

	public SortFilterBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SortFilterBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public SortFilterBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		View mainView = LayoutInflater.from(context).inflate(R.layout.layout_sort_filter_bar, this, false);
		rvList = mainView.findViewById(R.id.layout_sort_filter_bar_rvList);
		btnReset = mainView.findViewById(R.id.layout_sort_filter_bar_btnReset);

		// In the layout editor no adapter is created, so the list stays empty.
		if (!isInEditMode()) {
			//Setup adapter
			adapter = new FlexibleAdapter<>((List<AbstractFlexibleItem>) null);
			adapter.addListener(this);
			rvList.setAdapter(adapter);
		}

		btnReset.setOnClickListener(this);

		//Add to UI
		addView(mainView);
	}

	//region PUBLIC_METHODS
	public void updateMenuOptions(List<Pair<String, List<String>>> options) {
		this.initialMenuOptions = options;
		// A separate list, so replacing entries on selection leaves initialMenuOptions as it was.
		this.menuOptions = new ArrayList<>(initialMenuOptions);
		updateUI();
	}

	public void resetMenuOptions() {
		// Before any updateMenuOptions call there is nothing to restore, so nothing happens.
		if (initialMenuOptions != null) {
			this.menuOptions = new ArrayList<>(initialMenuOptions);
			updateUI();
		}
	}

	private void updateUI() {
		// Rows are cleared and refilled in full on every change; the row index i is the key
		// SortFilterItem uses for equality.
		adapter.clear();
		List<AbstractFlexibleItem> list = new ArrayList<>();
		if (menuOptions != null && menuOptions.size() > 0) {
			for (int i = 0; i < menuOptions.size(); i++) {
				Pair<String, List<String>> item = menuOptions.get(i);
				// No header is used; the title is the pair's first value, which after a pick is
				// the chosen option.
				SortFilterItem sortFilterItem = new SortFilterItem(null, item.first, i);
				list.add(sortFilterItem);
			}
		}

		adapter.addItems(0, list);
		adapter.notifyDataSetChanged();
	}
	//endregion

	//region ADAPTER_CALLBACKS
	@Override
	public boolean onItemClick(View view, int position) {
		Object itemObj = adapter.getItem(position);
		if (itemObj instanceof SortFilterItem) {
			// One listener is shared by every sheet option, and the picked view's tag is read as
			// the option index. Example: entry 0 is ("Sort", ["Newest","Oldest"]) and the user
			// picks index 1. Entry 0 becomes ("Oldest", ["Newest","Oldest"]), the row shows
			// "Oldest" and the listener gets (menuOptions, 0, 1).
			final OnClickListener listener = v -> {
				int index = (int) v.getTag();
				Pair<String, List<String>> theItem = this.menuOptions.get(position);
				// The option list is kept, so the same choices appear on the next click.
				theItem = Pair.create(theItem.second.get(index), theItem.second);
				this.menuOptions.set(position, theItem);
				updateUI();

				if (this.listener != null) {
					this.listener.onSortFilterBarOptionChanged(this.menuOptions, position, index);
				}
			};

			Pair<String, List<String>> itemWrapper = this.menuOptions.get(position);
			String[] options = itemWrapper.second.toArray(new String[0]);
			OnClickListener[] listeners = new OnClickListener[options.length];
			for (int i = 0; i < options.length; i++) {
				listeners[i] = listener;
			}

			UIHelpers.showBottomSheet(getContext(), options, null, listeners);
		}
		// Returns true for every click, including rows that are not SortFilterItem.
		return true;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.layout_sort_filter_bar_btnReset) {
			resetMenuOptions();
			if (this.listener != null) {
				// Called even when initialMenuOptions is null, in which case null is passed.
				this.listener.onSortFilterBarResetClick(this.initialMenuOptions);
			}
		}
	}
	//endregion

	//region CALLBACKS
	public interface Listener {
		void onSortFilterBarOptionChanged(List<Pair<String, List<String>>> menuOptions, int position, int selectedOptionIndex);
		void onSortFilterBarResetClick(List<Pair<String, List<String>>> originalMenuOptions);
	}
	//endregion

	//region SETTERS
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	//endregion
}
