/*
 * A selectable quiz answer row for the flexible adapter list, shown with a title string resource
 * and an icon. Identity rests on the id alone, so equals and hashCode agree and both ignore the
 * title and the icon. Each holder builds one state list when it is created: a tick while the row
 * is selected, pressed, focused or activated, and an arrow otherwise. The holder keeps that list
 * so binding can put it back. Binding sets the title and its enabled state, then places either the
 * item's own icon or the saved state list in the image view.
 */
package com.talvafen.quiz.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AnswerItemRadio extends AbstractFlexibleItem<AnswerItemRadio.AnswerViewHolder> {

  private int id;
  private int titleResId;
  /**
   * Optional image for this item; null means the holder's state list is shown instead.
   */
  private Drawable icon;

  public AnswerItemRadio(int id, int titleResId) {
    this.id = id;
    this.titleResId = titleResId;

    setSelectable(true);
  }

  /**
   * Chainable setter; passing null brings back the state list at the next bind.
   */
  public AnswerItemRadio withIcon(Drawable icon) {
    this.icon = icon;
    return this;
  }

  public AnswerItemRadio withEnabled(boolean enabled) {
    setEnabled(enabled);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AnswerItemRadio that = (AnswerItemRadio) object;
    return (id == that.id);
  }

  @Override
  public AnswerViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
    return new AnswerViewHolder(v, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, AnswerViewHolder holder, int position, List payloads) {
    // A title id of 0 or less counts as no title, and the text view keeps whatever it already
    // shows.
    if (getTitleResId() > 0) {
      holder.mTitle.setText(getTitleResId());
      holder.mTitle.setEnabled(isEnabled());
    }
    // With no icon, the holder shows the tick and arrow state list built in its constructor. A given
    // icon replaces that list, so selection no longer swaps the image.
    if (getIcon() != null) {
      holder.mIcon.setImageDrawable(getIcon());
    } else if (holder.mIcon != null) {
      // The null check covers layouts without the image view. Putting the saved list back matters
      // because a recycled holder may still show the icon of the item it last bound.
      holder.mIcon.setImageDrawable(holder.mStateIcon);
    }
  }

  @Override
  public int hashCode() {
    // Returns the id itself, matching equals, which compares only the id.
    return id;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    // Changing the id changes equals and hashCode, so an item already in a hash-based collection
    // would then sit under the wrong hash.
    this.id = id;
  }

  public int getTitleResId() {
    return titleResId;
  }

  public void setTitleResId(int titleResId) {
    this.titleResId = titleResId;
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  @Override
  public int getLayoutRes() {
    // The routine subclass overrides only this method to inflate another layout.
    return R.layout.quiz_answer_layout_radio;
  }

  public static class AnswerViewHolder extends FlexibleViewHolder {

    private Context mContext;
    public TextView mTitle;
    public ImageView mIcon;
    /**
     * The state list built in the constructor, kept so binding can restore it after a custom icon;
     * stays null when the layout has no image view.
     */
    private Drawable mStateIcon;

    public AnswerViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      mContext = view.getContext();
      mTitle = (TextView) view.findViewById(R.id.answer_item_text);
      mIcon = (ImageView) view.findViewById(R.id.answer_item_image);
      if (mIcon != null) {
        Drawable selectedDrawable;
        Drawable drawable;
        // Below API 23 the vectors load through the compat library; from API 23 the framework's
        // themed getDrawable is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          selectedDrawable = VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_quiz_tick,
              mContext.getTheme());
          drawable = VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_quiz_arrow_right,
              mContext.getTheme());
        } else {
          selectedDrawable = mContext.getResources().getDrawable(R.drawable.ic_quiz_tick,
              mContext.getTheme());
          drawable = mContext.getResources().getDrawable(R.drawable.ic_quiz_arrow_right,
              mContext.getTheme());
        }
        // The first matching entry wins, so the empty state set goes last as the fallback; placed
        // first, it would hide the tick in every state.
        StateListDrawable statelessIconDrawable = new StateListDrawable();
        statelessIconDrawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
        statelessIconDrawable.addState(new int[] { android.R.attr.state_pressed }, selectedDrawable);
        statelessIconDrawable.addState(new int[] { android.R.attr.state_focused }, selectedDrawable);
        statelessIconDrawable.addState(new int[] { android.R.attr.state_activated }, selectedDrawable);
        statelessIconDrawable.addState(new int[] {}, drawable);
        mStateIcon = statelessIconDrawable;
        mIcon.setImageDrawable(statelessIconDrawable);
      }
    }
  }

}
