/*
 * Connects an IntroActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on the start button to the activity's onStartClick. The constructor does every
 * lookup at once and fails fast on a missing or mistyped view. unbind then nulls every field and
 * detaches the click listener. Call unbind only once, after construction, because target also
 * serves as the bound or unbound flag.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talvafen.R;
import com.talvafen.custom.RecyclerCircleIndicator;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity stays non-null from construction until unbind, which treats a null here as
   * a second call.
   */
  private IntroActivity target;

  /**
   * Keeps the start button so unbind can remove the listener that captures target.
   */
  private View view7f0900a9;

  public IntroActivity_ViewBinding(IntroActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted description only labels the field in that error.
    target.animationTrovy = Utils.findRequiredViewAsType(source, R.id.animation_trovy, "field 'animationTrovy'", LottieAnimationView.class);
    // Fields typed as plain View use findRequiredView, which checks that the view exists but not
    // its class.
    target.viewWeekSelection = Utils.findRequiredView(source, R.id.view_week_selection, "field 'viewWeekSelection'");
    target.textWeek1 = Utils.findRequiredViewAsType(source, R.id.text_week_1_title, "field 'textWeek1'", TextView.class);
    target.textWeek2 = Utils.findRequiredViewAsType(source, R.id.text_week_2_title, "field 'textWeek2'", TextView.class);
    target.textWeek3 = Utils.findRequiredViewAsType(source, R.id.text_week_3_title, "field 'textWeek3'", TextView.class);
    target.textWeek4 = Utils.findRequiredViewAsType(source, R.id.text_week_4_title, "field 'textWeek4'", TextView.class);
    target.imageWeekIndicator = Utils.findRequiredViewAsType(source, R.id.image_week_indicator, "field 'imageWeekIndicator'", ImageView.class);
    target.textSkinScoreTitle = Utils.findRequiredViewAsType(source, R.id.text_skin_score_title, "field 'textSkinScoreTitle'", TextView.class);
    target.textSkinScoreValue1 = Utils.findRequiredViewAsType(source, R.id.text_skin_score_value_1, "field 'textSkinScoreValue1'", TextView.class);
    target.textSkinScoreValue2 = Utils.findRequiredViewAsType(source, R.id.text_skin_score_value_2, "field 'textSkinScoreValue2'", TextView.class);
    target.textSkinScoreOkay = Utils.findRequiredViewAsType(source, R.id.text_skin_score_okay, "field 'textSkinScoreOkay'", TextView.class);
    target.textSkinScoreValue3 = Utils.findRequiredViewAsType(source, R.id.text_skin_score_value_3, "field 'textSkinScoreValue3'", TextView.class);
    target.textSkinScoreClap = Utils.findRequiredViewAsType(source, R.id.text_skin_score_clap, "field 'textSkinScoreClap'", TextView.class);
    target.viewSkinScoreBackground = Utils.findRequiredView(source, R.id.view_skin_score_background, "field 'viewSkinScoreBackground'");
    target.textSkinScore1 = Utils.findRequiredViewAsType(source, R.id.text_skin_score_1, "field 'textSkinScore1'", TextView.class);
    target.textSkinScore2 = Utils.findRequiredViewAsType(source, R.id.text_skin_score_2, "field 'textSkinScore2'", TextView.class);
    target.textSkinScore3 = Utils.findRequiredViewAsType(source, R.id.text_skin_score_3, "field 'textSkinScore3'", TextView.class);
    target.recyclerPages = Utils.findRequiredViewAsType(source, R.id.recycler_pages, "field 'recyclerPages'", RecyclerView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", RecyclerCircleIndicator.class);
    // The button has no field of its own: it is looked up only to attach the listener, so the
    // description names the handler instead.
    view = Utils.findRequiredView(source, R.id.button_start, "method 'onStartClick'");
    view7f0900a9 = view;
    // The debouncing listener ignores clicks that arrive before the previous click's post back to
    // the main thread has run, so a quick double tap calls onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind fails here instead of touching a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationTrovy = null;
    target.viewWeekSelection = null;
    target.textWeek1 = null;
    target.textWeek2 = null;
    target.textWeek3 = null;
    target.textWeek4 = null;
    target.imageWeekIndicator = null;
    target.textSkinScoreTitle = null;
    target.textSkinScoreValue1 = null;
    target.textSkinScoreValue2 = null;
    target.textSkinScoreOkay = null;
    target.textSkinScoreValue3 = null;
    target.textSkinScoreClap = null;
    target.viewSkinScoreBackground = null;
    target.textSkinScore1 = null;
    target.textSkinScore2 = null;
    target.textSkinScore3 = null;
    target.recyclerPages = null;
    target.pagerIndicator = null;

    // Clears the button's reference to the listener, which captures the activity.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
