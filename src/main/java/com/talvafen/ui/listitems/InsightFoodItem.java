/*
 * A list row showing one food answer as an icon and a label. It draws on either a predefined
 * choice or an "other" choice. When a choice is set it wins: its image URL and text are used.
 * Otherwise the other-choice image is shown with a generic localized label. Images load through
 * Glide, and a null or empty URL shows a placeholder drawable instead.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.OtherChoice;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class InsightFoodItem extends
    AbstractSectionableItem<InsightFoodItem.ViewHolder, AbstractHeaderItem> {

  /**
   * Takes priority over otherChoice during binding.
   */
  private Choice choice;

  /**
   * Used only when choice is null.
   */
  private OtherChoice otherChoice;

  public InsightFoodItem(AbstractHeaderItem header, Choice choice, OtherChoice otherChoice) {
    super(header);
    this.choice = choice;
    this.otherChoice = otherChoice;
  }

  @Override public boolean equals(Object o) {
    if (o instanceof InsightFoodItem) {
      InsightFoodItem item = (InsightFoodItem) o;
      // Two rows are equal if either their choices match or their other-choices match. When both
      // fields are null, the row equals nothing.
      return (choice != null && choice.equals(item.choice)) || (otherChoice != null && otherChoice
          .equals(item.otherChoice));
    }
    return false;
  }

  @Override
  public InsightFoodItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new InsightFoodItem.ViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, InsightFoodItem.ViewHolder holder,
      int position, List<Object> payload) {
    Context context = holder.itemView.getContext();

    // If both sources are null, both values stay null, so the placeholder icon and an empty title
    // are shown.
    String imageUrl = null;
    String text = null;

    if (choice != null) {
      // choice.image must be non-null here, or this throws.
      imageUrl = choice.image.url;
      text = choice.text;
    }
    else if (otherChoice != null) {
      imageUrl = otherChoice.image.url;
      // The row shows the shared R.string.others label, not any text from the other choice.
      text = context.getString(R.string.others);
    }

    // Null or empty URLs clear any pending Glide load and show the no-image placeholder at once.
    if (TextUtils.isEmpty(imageUrl)) {
      GlideApp.with(holder.ivIcon).clear(holder.ivIcon);
      holder.ivIcon.setImageResource(R.drawable.placeholder_no_image_default);
    }
    else {
      // The light background color fills the view while the image downloads.
      GlideApp.with(holder.ivIcon)
          .load(imageUrl)
          .placeholder(R.color.backgroundLight)
          .fallback(R.drawable.placeholder_no_image_default)
          .into(holder.ivIcon);
    }
    // A null text shows an empty title.
    holder.tvTitle.setText(text);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_insight_food;
  }

  /**
   * ButterKnife.bind assigns these fields from the layout by id.
   */
  static class ViewHolder extends FlexibleViewHolder {
    @BindView(R.id.item_insight_food_tvTitle)
    TextView tvTitle;
    @BindView(R.id.item_insight_food_ivIcon)
    ImageView ivIcon;

    public ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }
  }
}
