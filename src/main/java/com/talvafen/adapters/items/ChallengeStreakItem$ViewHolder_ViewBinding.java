/*
 * Fills a ChallengeStreakItem.ViewHolder's view fields and clears them again. The constructor
 * looks up each required child of the source view by id and assigns it to its field. unbind
 * releases them. A binding can be unbound only once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ChallengeStreakItem$ViewHolder_ViewBinding implements Unbinder {
  private ChallengeStreakItem.ViewHolder target;

  public ChallengeStreakItem$ViewHolder_ViewBinding(ChallengeStreakItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the layout lacks the id or holds a view of
    // another type. A layout change that drops any of these views fails here, during holder
    // creation.
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
    target.textDayOutOf = Utils.findRequiredViewAsType(source, R.id.text_day_out_of, "field 'textDayOutOf'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textPointsOutOf = Utils.findRequiredViewAsType(source, R.id.text_points_out_of, "field 'textPointsOutOf'", TextView.class);
    target.textTodayPoints = Utils.findRequiredViewAsType(source, R.id.text_today_points, "field 'textTodayPoints'", TextView.class);
    target.progressStreak = Utils.findRequiredViewAsType(source, R.id.progress_streak, "field 'progressStreak'", ProgressBar.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.buttonLearnMore = Utils.findRequiredViewAsType(source, R.id.button_learn_more, "field 'buttonLearnMore'", Button.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", Button.class);
  }

  @Override
  public void unbind() {
    // The target field is cleared first, so a repeated unbind finds null and throws "Bindings
    // already cleared." instead of running twice.
    ChallengeStreakItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the holder keeps no references into the layout.
    target.textDay = null;
    target.textDayOutOf = null;
    target.textPoints = null;
    target.textPointsOutOf = null;
    target.textTodayPoints = null;
    target.progressStreak = null;
    target.textDescription = null;
    target.buttonLearnMore = null;
    target.buttonAction = null;
  }
}
