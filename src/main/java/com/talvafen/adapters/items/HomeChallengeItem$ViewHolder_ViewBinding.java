/*
 * Connects the seven view fields of a HomeChallengeItem holder, including the tappable card and
 * the action button, to views found by id, and nulls them on unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class HomeChallengeItem$ViewHolder_ViewBinding implements Unbinder {
  private HomeChallengeItem.ViewHolder target;

  public HomeChallengeItem$ViewHolder_ViewBinding(HomeChallengeItem.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and throws, naming the quoted field, if source has no view with
    // that id or the view has another type.
    target.tappableCardView = Utils.findRequiredViewAsType(source, R.id.card_view_tappable, "field 'tappableCardView'", CardView.class);
    target.imageChallenge = Utils.findRequiredViewAsType(source, R.id.image_challenge, "field 'imageChallenge'", ImageView.class);
    target.progressChallenge = Utils.findRequiredViewAsType(source, R.id.progress_challenge, "field 'progressChallenge'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.imagePoints = Utils.findRequiredViewAsType(source, R.id.image_points, "field 'imagePoints'", ImageView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChallengeItem.ViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // repeating the work. Afterwards all seven holder fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tappableCardView = null;
    target.imageChallenge = null;
    target.progressChallenge = null;
    target.textTitle = null;
    target.textPoints = null;
    target.imagePoints = null;
    target.buttonAction = null;
  }
}
