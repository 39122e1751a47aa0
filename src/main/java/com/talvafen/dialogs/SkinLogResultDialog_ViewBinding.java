/*
 * Binds SkinLogResultDialog's ten display views and its past-logs button to the layout given as
 * source, and clears them in unbind. The constructor assigns each typed lookup to the matching
 * dialog field, which setupResults then fills. Button clicks reach onSeePastLogsClick through a
 * debouncing listener. unbind clears the fields and the listener, and may be called only once.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinLogResultDialog_ViewBinding implements Unbinder {
  private SkinLogResultDialog target;

  private View seePastLogsView;

  public SkinLogResultDialog_ViewBinding(final SkinLogResultDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing,
    // and fails if the view is not of the stated class, so the layout must contain all ten views.
    target.imageResultsBackground = Utils.findRequiredViewAsType(source, R.id.image_results_background, "field 'imageResultsBackground'", ImageView.class);
    target.imageFeeling = Utils.findRequiredViewAsType(source, R.id.image_feeling, "field 'imageFeeling'", ImageView.class);
    target.imageSleep = Utils.findRequiredViewAsType(source, R.id.image_sleep, "field 'imageSleep'", ImageView.class);
    target.imageExercise = Utils.findRequiredViewAsType(source, R.id.image_exercise, "field 'imageExercise'", ImageView.class);
    target.imageOilyFood = Utils.findRequiredViewAsType(source, R.id.image_oily_food, "field 'imageOilyFood'", ImageView.class);
    target.textFeeling = Utils.findRequiredViewAsType(source, R.id.text_feeling, "field 'textFeeling'", TextView.class);
    target.textSleep = Utils.findRequiredViewAsType(source, R.id.text_sleep, "field 'textSleep'", TextView.class);
    target.textExercise = Utils.findRequiredViewAsType(source, R.id.text_exercise, "field 'textExercise'", TextView.class);
    target.textOilyFood = Utils.findRequiredViewAsType(source, R.id.text_oily_food, "field 'textOilyFood'", TextView.class);
    target.textResultDescription = Utils.findRequiredViewAsType(source, R.id.text_result_description, "field 'textResultDescription'", TextView.class);
    // The button has no field on the dialog; only its click handler is bound, so its view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.button_see_past_logs, "method 'onSeePastLogsClick'");
    seePastLogsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeePastLogsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinLogResultDialog target = this.target;
    // target was set to null by an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageResultsBackground = null;
    target.imageFeeling = null;
    target.imageSleep = null;
    target.imageExercise = null;
    target.imageOilyFood = null;
    target.textFeeling = null;
    target.textSleep = null;
    target.textExercise = null;
    target.textOilyFood = null;
    target.textResultDescription = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    seePastLogsView.setOnClickListener(null);
    seePastLogsView = null;
  }
}
