/*
 * Shows the points earned and a tip after a well-being log, with a button that forwards the
 * well-being flag to a listener and closes the dialog. The listener can be passed to newInstance,
 * but it is a plain field that is lost when the framework recreates the fragment. onAttach then
 * looks for it in the parent fragment or the host context. The tip, points and flag are kept in
 * the arguments bundle and read back in onCreateDialog before the views are filled.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.reporting.TroveAnalytics;

public class WellBeingResultDialog extends AppCompatDialogFragment {

  /**
   * Receives the flag given at creation, telling the handler whether the past logs should be shown
   * with well-being data.
   */
  public interface OnSeePastLogsClickListener {
    void onSeePastLogsClicked(boolean withWellBeing);
  }

  public static final String TAG = "WellBeingResultDialog";

  private static final String ARG_TIP = "ARG_TIP";
  private static final String ARG_POINTS = "ARG_POINTS";
  private static final String ARG_WELLBEING = "ARG_WITH_WELLBEING";

  @BindView(R.id.cl_header)
  ConstraintLayout clHeader;
  @BindView(R.id.text_points)
  TextView textViewPoints;
  @BindView(R.id.text_tip)
  TextView textViewTip;

  private OnSeePastLogsClickListener onSeePastLogsClickListener;

  private String tip;
  private int points;
  private boolean withWellBeing;

  private Context context;

  public static WellBeingResultDialog newInstance(String tip, int points, boolean withWellBeing, OnSeePastLogsClickListener onSeePastLogsClickListener) {
    WellBeingResultDialog wellBeingResultDialog = new WellBeingResultDialog();
    wellBeingResultDialog.onSeePastLogsClickListener = onSeePastLogsClickListener;
    Bundle args = new Bundle();
    args.putString(ARG_TIP, tip);
    args.putInt(ARG_POINTS, points);
    args.putBoolean(ARG_WELLBEING, withWellBeing);
    wellBeingResultDialog.setArguments(args);
    return wellBeingResultDialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // The fallback runs only when no listener was given; a parent fragment is checked before the
    // host context, and if neither implements the interface the button just logs and dismisses.
    if (onSeePastLogsClickListener == null) {
      if (getParentFragment() instanceof OnSeePastLogsClickListener) {
        onSeePastLogsClickListener = (OnSeePastLogsClickListener) getParentFragment();
      } else if (context instanceof OnSeePastLogsClickListener) {
        onSeePastLogsClickListener = (OnSeePastLogsClickListener) context;
      }
    }
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
    View view = View.inflate(context, R.layout.dialog_wellbeing_result_tip, null);
    ButterKnife.bind(this, view);
    // Without arguments, points stays 0, so setupDialogViews hides the points header.
    Bundle args = getArguments();
    if (args != null) {
      tip = args.getString(ARG_TIP);
      points = args.getInt(ARG_POINTS);
      withWellBeing = args.getBoolean(ARG_WELLBEING);
    }
    setupDialogViews();
    builder.setView(view);
    builder.setCancelable(true);
    return builder.create();
  }

  /**
   * Logs the analytics event, notifies the listener when one exists, then dismisses even after
   * state has been saved.
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.button_see_past_logs)
  public void onSeePastLogsClick() {
    TroveAnalytics.logEvent("and_dsl_insight_see_past_log");
    if (onSeePastLogsClickListener != null) onSeePastLogsClickListener.onSeePastLogsClicked(withWellBeing);
    dismissAllowingStateLoss();
  }

  private void setupDialogViews() {
    // Zero points hides the header; for 15 points it is shown and the count is formatted into the
    // wellbeing_dialog_result_points string.
    if (points == 0) {
      clHeader.setVisibility(View.GONE);
    } else {
      clHeader.setVisibility(View.VISIBLE);
      textViewPoints.setText(context.getString(R.string.wellbeing_dialog_result_points, points));
    }
    // A null tip leaves the tip view empty.
    textViewTip.setText(tip);
  }
}
