/*
 * A list row that shows a fixed description block under an expandable header, with no data bound
 * into its views. It keeps only a group title, used to decide whether two rows are the same item.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class InsightDescriptionItem
    extends AbstractSectionableItem<InsightDescriptionItem.ViewHolder, AbstractExpandableHeaderItem> {
  /**
   * Read only by equals; nothing is shown from it.
   */
  private String groupTitle;

  public InsightDescriptionItem(AbstractExpandableHeaderItem header, String title) {
    super(header);
    groupTitle = title;
  }

  /**
   * Equality depends on the title alone. An item with a null title never equals anything, not even
   * itself.
   */
  @Override public boolean equals(Object o) {
    if (o instanceof InsightDescriptionItem) {
      InsightDescriptionItem item = (InsightDescriptionItem) o;
      return groupTitle != null && groupTitle.equals(item.groupTitle);
    }
    return false;
  }

  @Override
  public InsightDescriptionItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new InsightDescriptionItem.ViewHolder(view, adapter);
  }

  /**
   * Intentionally empty: all content comes from the static layout item_insight_description.
   */
  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, InsightDescriptionItem.ViewHolder holder,
      int position, List<Object> payloads) {}

  @Override public int getLayoutRes() {
    return R.layout.item_insight_description;
  }

  static class ViewHolder extends FlexibleViewHolder {
    public ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      // No fields are annotated, so binding attaches nothing to this holder.
      ButterKnife.bind(this, view);
    }
  }
}
