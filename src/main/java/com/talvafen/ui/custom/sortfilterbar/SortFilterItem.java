/*
 * Represents one row of the sort and filter bar: it holds a title and the row's index and binds
 * the title into its holder's text view. Equality uses the index alone, so two items at the same
 * index count as equal whatever their titles.
 */
package com.talvafen.ui.custom.sortfilterbar;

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

/**
 * Menu Item
 */
public class SortFilterItem extends AbstractSectionableItem<SortFilterItem.ViewHolder, AbstractHeaderItem> {

	private String title;
	/**
	 * Position of the entry in the bar's option list.
	 */
	private int index;

	public SortFilterItem(AbstractHeaderItem header, String title, int index) {
		super(header);
		this.title = title;
		this.index = index;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SortFilterItem && (this.index == ((SortFilterItem) o).index);
	}

	//region CALLBACKS
	@Override
	public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new ViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SortFilterItem.ViewHolder holder, int position, List<Object> payloads) {
		holder.tvTitle.setText(title);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_sort_filter;
	}
	//endregion

	//region VIEW_HOLDER
	static class ViewHolder extends FlexibleViewHolder {

		/**
		 * Filled by the binding class when ButterKnife.bind runs in the constructor.
		 */
		@BindView(R.id.item_sort_filter_tvTitle)
		TextView tvTitle;

		public ViewHolder(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			ButterKnife.bind(this, view);
		}
	}
	//endregion
}
