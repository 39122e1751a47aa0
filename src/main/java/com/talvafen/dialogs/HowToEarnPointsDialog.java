/*
 * Explains how points are earned through two text sections that are rendered from HTML string
 * resources, and closes on the positive button. The text views are filled in onInit after
 * HowToEarnPointsDialog_ViewBinding has assigned them. An optional PositiveClickListener runs
 * after the dismissal.
 */
package com.talvafen.dialogs;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.utils.TroveUtils;

public class HowToEarnPointsDialog extends BaseDialogFragment {
    public static final String TAG = HowToEarnPointsDialog.class.getSimpleName();

    @BindView(R.id.text_analysis_description)
    TextView textAnalysisDescription;
    @BindView(R.id.text_challenges_description)
    TextView textChallengesDescription;

    private PositiveClickListener positiveClickListener;

    /**
     * Sets no arguments on the fragment and no listener, so callers add a listener afterwards with
     * setPositiveClickListener.
     */
    public static HowToEarnPointsDialog newInstance() {
        HowToEarnPointsDialog dialog = new HowToEarnPointsDialog();
        return dialog;
    }

    @Override
    protected void onInit() {
        // Each resource string goes through TroveUtils.fromHtml, so any markup inside it is
        // rendered instead of being shown as raw tags.
        String analysisDescription = context.getString(R.string.dialog_how_to_earn_points_analysis_description);
        textAnalysisDescription.setText(TroveUtils.fromHtml(analysisDescription));

        String challengesDescription = context.getString(R.string.dialog_how_to_earn_points_challenges_description);
        textChallengesDescription.setText(TroveUtils.fromHtml(challengesDescription));
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // Dismisses first and then notifies, with the listener optional.
        dismissAllowingStateLoss();

        if (positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }


    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_how_to_earn_points;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
