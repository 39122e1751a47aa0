/*
 * Connects a skin log row holder's three TextViews and four ImageViews to views found by id, and
 * clears them on unbind. Every lookup must succeed for the holder to be built, and unbind works
 * once.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinLogItem$ViewHolder_ViewBinding implements Unbinder {
  private SkinLogItem.ViewHolder target;

  public SkinLogItem$ViewHolder_ViewBinding(SkinLogItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message. A layout without any one of these seven ids cannot be used with this holder.
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'textMonth'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.imageFeeling = Utils.findRequiredViewAsType(source, R.id.image_feeling, "field 'imageFeeling'", ImageView.class);
    target.imageSleep = Utils.findRequiredViewAsType(source, R.id.image_sleep, "field 'imageSleep'", ImageView.class);
    target.imageExercise = Utils.findRequiredViewAsType(source, R.id.image_exercise, "field 'imageExercise'", ImageView.class);
    target.imageOilyFood = Utils.findRequiredViewAsType(source, R.id.image_oily_food, "field 'imageOilyFood'", ImageView.class);
  }

  @Override
  public void unbind() {
    SkinLogItem.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the row's views from the holder.
    target.textDate = null;
    target.textMonth = null;
    target.textScore = null;
    target.imageFeeling = null;
    target.imageSleep = null;
    target.imageExercise = null;
    target.imageOilyFood = null;
  }
}
