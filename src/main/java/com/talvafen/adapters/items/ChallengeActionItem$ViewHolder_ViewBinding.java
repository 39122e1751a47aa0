/*
 * Fills a ChallengeActionItem.ViewHolder's view fields and clears them again. The constructor
 * looks up each required child of the source view by id and stores it in the matching holder
 * field. unbind nulls the same fields. Lookups happen once per construction, and unbind can
 * succeed only once per binding.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ChallengeActionItem$ViewHolder_ViewBinding implements Unbinder {
  private ChallengeActionItem.ViewHolder target;

  public ChallengeActionItem$ViewHolder_ViewBinding(ChallengeActionItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from the
    // source or the view is not of the requested type. A layout missing any of these views fails
    // here, not later at bind time.
    target.tappableCardView = Utils.findRequiredViewAsType(source, R.id.card_view_tappable, "field 'tappableCardView'", CardView.class);
    target.imageChallenge = Utils.findRequiredViewAsType(source, R.id.image_challenge, "field 'imageChallenge'", ImageView.class);
    target.progressChallenge = Utils.findRequiredViewAsType(source, R.id.progress_challenge, "field 'progressChallenge'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.imagePoints = Utils.findRequiredViewAsType(source, R.id.image_points, "field 'imagePoints'", ImageView.class);
    target.textFrequency = Utils.findRequiredViewAsType(source, R.id.text_frequency, "field 'textFrequency'", TextView.class);
    target.textCompletedDescription = Utils.findRequiredViewAsType(source, R.id.text_completed_description, "field 'textCompletedDescription'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field before nulling views makes a second
    // unbind hit the exception instead of silently repeating.
    ChallengeActionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the holder no longer keeps the layout reachable after
    // unbinding.
    target.tappableCardView = null;
    target.imageChallenge = null;
    target.progressChallenge = null;
    target.textTitle = null;
    target.textPoints = null;
    target.imagePoints = null;
    target.textFrequency = null;
    target.textCompletedDescription = null;
    target.buttonAction = null;
  }
}
