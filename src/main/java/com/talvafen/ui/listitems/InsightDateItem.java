/*
 * A list row showing one day of an insight as a short weekday name over the day-of-month number,
 * sized to a given dot width. The adapter creates the holder from the item's layout, and
 * ButterKnife fills its text views. On each bind, the stored date string is parsed with Joda-Time.
 * Two rows are equal when their date strings match.
 */
package com.talvafen.ui.listitems;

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

import org.joda.time.DateTime;

public class InsightDateItem extends
    AbstractSectionableItem<InsightDateItem.ViewHolder, AbstractHeaderItem> {
  /**
   * Kept as a string and parsed again on every bind; equality and getDateTime use the raw string.
   */
  private String dateTime;
  /**
   * Width in pixels for the whole row, applied on bind.
   */
  private float dotWidth;

  public InsightDateItem(AbstractHeaderItem header, String dateTime, float insightDotWidth) {
    super(header);
    this.dateTime = dateTime;
    dotWidth = insightDotWidth;
  }

  /**
   * Only the date string is compared, so header and width play no part. dateTime must be non-null,
   * or this throws.
   */
  @Override public boolean equals(Object o) {
    if (o instanceof InsightDateItem) {
      InsightDateItem item = (InsightDateItem) o;
      return dateTime.equals(item.dateTime);
    }
    return false;
  }

  @Override
  public InsightDateItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new InsightDateItem.ViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, InsightDateItem.ViewHolder holder,
      int position, List<Object> payload) {
    // The string constructor parses an ISO-8601 value, for example "2020-03-05T10:00:00".
    DateTime dt = new DateTime(dateTime);
    // For that example, the pattern "EEE" gives the short weekday in the default locale, "Thu".
    holder.tvTitle.setText(dt.toString("EEE"));
    // Day-of-month without padding, so the 5th shows "5".
    holder.tvSubtitle.setText((String.valueOf(dt.getDayOfMonth())));
    // The cast truncates, so 48.7 becomes 48. The row's layout params are changed in place.
    holder.itemView.getLayoutParams().width = (int) dotWidth;
  }

  public String getDateTime() {
    return dateTime;
  }

  @Override public int getLayoutRes() {
    return R.layout.item_insight_date;
  }

  /**
   * ButterKnife.bind fills these package-private fields through the matching generated binding
   * class.
   */
  static class ViewHolder extends FlexibleViewHolder {
    @BindView(R.id.item_insight_date_tvTitle)
    TextView tvTitle;
    @BindView(R.id.item_insight_date_tvSubtitle)
    TextView tvSubtitle;

    public ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }
  }
}
