/*
 * Looks up each view of a questionnaire log row by its layout id, stores it in the matching
 * ViewHolder field, and nulls those fields again in unbind. The constructor keeps the holder as
 * target, and unbind releases it once: it clears target before the fields, so a second call finds
 * null and throws. Utils.findRequiredView and findRequiredViewAsType throw when an id is missing
 * from the source view or has the wrong type, so the row layout must contain all twelve ids.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class QuestionnaireLogItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after the first unbind, which is how a
   * repeated unbind is detected.
   */
  private QuestionnaireLogItem.ViewHolder target;

  public QuestionnaireLogItem$ViewHolder_ViewBinding(QuestionnaireLogItem.ViewHolder target,
      View source) {
    this.target = target;

    // Taken as a plain View with no type check; the item only calls setBackgroundResource on it.
    target.imageBackgroundView = Utils.findRequiredView(source, R.id.item_questionnaire_log_imageBackgroundView, "field 'imageBackgroundView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvIcon, "field 'tvIcon'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvDetail, "field 'tvDetail'", TextView.class);
    target.tvQuestion1 = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvQuestion1, "field 'tvQuestion1'", TextView.class);
    target.tvQuestion2 = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvQuestion2, "field 'tvQuestion2'", TextView.class);
    target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvAnswer1, "field 'tvAnswer1'", TextView.class);
    target.tvAnswer2 = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_tvAnswer2, "field 'tvAnswer2'", TextView.class);
    // Group views let the item show or hide a whole question row, title and answer together, with
    // one visibility call.
    target.groupQuestion1 = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_groupQuestion1, "field 'groupQuestion1'", Group.class);
    target.groupQuestion2 = Utils.findRequiredViewAsType(source, R.id.item_questionnaire_log_groupQuestion2, "field 'groupQuestion2'", Group.class);
  }

  @Override
  public void unbind() {
    QuestionnaireLogItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call throws instead of clearing
    // the holder twice.
    this.target = null;

    target.imageBackgroundView = null;
    target.ivIcon = null;
    target.tvIcon = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvQuestion1 = null;
    target.tvQuestion2 = null;
    target.tvAnswer1 = null;
    target.tvAnswer2 = null;
    target.groupQuestion1 = null;
    target.groupQuestion2 = null;
  }
}
