/*
 * A selectable quiz answer row for the flexible adapter list, showing a title string resource and
 * a checkbox image. Items are told apart only by their id: equals and hashCode both use it, so two
 * items with the same id count as the same answer whatever their title. The adapter asks the item
 * for its layout, builds the holder from that layout, then binds, which sets the title text and
 * its enabled state. Each holder fixes its checkbox image once, as a state list that shows the
 * filled box while the row is selected, pressed, focused or activated.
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

public class AnswerItemCheckbox extends AbstractFlexibleItem<AnswerItemCheckbox.AnswerViewHolder> {

  private int id;
  private int titleResId;

  public AnswerItemCheckbox(int id, int titleResId) {
    this.id = id;
    this.titleResId = titleResId;

    // Items are selectable from construction, so the adapter may include them in its selection.
    setSelectable(true);
  }

  /**
   * Chainable setter that returns this item so it can follow the constructor directly.
   */
  public AnswerItemCheckbox withEnabled(boolean enabled) {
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
    AnswerItemCheckbox that = (AnswerItemCheckbox) object;
    return (id == that.id);
  }

  @Override
  public AnswerViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
    return new AnswerViewHolder(v, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, AnswerViewHolder holder, int position, List payloads) {
    // A title id of 0 or less counts as no title, and the text view is then left untouched,
    // including its enabled state.
    if (getTitleResId() > 0) {
      holder.mTitle.setText(getTitleResId());
      holder.mTitle.setEnabled(isEnabled());
    }
  }

  @Override
  public int hashCode() {
    // Returns the id itself, which keeps hashCode consistent with equals, since equals compares
    // only the id.
    return id;
  }

  public int getId() {
    return id;
  }

  /**
   * Changing the id changes both equals and hashCode, so an item already stored in a hash-based
   * set or map would then sit under the wrong hash.
   */
  public void setId(int id) {
    this.id = id;
  }

  public int getTitleResId() {
    return titleResId;
  }

  public void setTitleResId(int titleResId) {
    this.titleResId = titleResId;
  }

  @Override
  public int getLayoutRes() {
    // The routine subclass overrides only this method to inflate a different layout.
    return R.layout.quiz_answer_layout_checkbox;
  }

  public static class AnswerViewHolder extends FlexibleViewHolder {

    private Context mContext;
    public TextView mTitle;
    public ImageView mCheckbox;

    public AnswerViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      mContext = view.getContext();
      mTitle = (TextView) view.findViewById(R.id.answer_item_text);
      mCheckbox = (ImageView) view.findViewById(R.id.answer_item_checkbox);
      // The layout may lack the checkbox view, in which case no image is set.
      if (mCheckbox != null) {
        Drawable checkedDrawable;
        Drawable drawable;
        // Below API 23 the vector images load through the compat library; from API 23 the
        // framework's themed getDrawable is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          checkedDrawable = VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_quiz_checkbox_filled,
              mContext.getTheme());
          drawable = VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_quiz_checkbox,
              mContext.getTheme());
        } else {
          checkedDrawable = mContext.getResources().getDrawable(R.drawable.ic_quiz_checkbox_filled,
              mContext.getTheme());
          drawable = mContext.getResources().getDrawable(R.drawable.ic_quiz_checkbox,
              mContext.getTheme());
        }
        // A StateListDrawable uses the first entry whose states all match, so the empty state set
        // must come last as the fallback. If it were first, it would match every state and the
        // filled box would never show.
        StateListDrawable checkbox = new StateListDrawable();
        checkbox.addState(new int[] { android.R.attr.state_selected }, checkedDrawable);
        checkbox.addState(new int[] { android.R.attr.state_pressed }, checkedDrawable);
        checkbox.addState(new int[] { android.R.attr.state_focused }, checkedDrawable);
        checkbox.addState(new int[] { android.R.attr.state_activated }, checkedDrawable);
        checkbox.addState(new int[] {}, drawable);
        mCheckbox.setImageDrawable(checkbox);
      }
    }
  }
}
