/*
 * Presents a saved SkinLog as a result card: one icon and label each for feeling, sleep, exercise
 * and oily food, plus an HTML result description over a result-specific background. newInstance
 * puts the log into the arguments and keeps the listener on the instance. onAttach saves the
 * Context. onCreateDialog inflates and binds the layout, reads the log back and calls setupResults
 * to fill the views. The past-logs button dismisses the dialog and then informs the listener.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.models.skinlog.SkinLogExercise;
import com.talvafen.models.skinlog.SkinLogFeeling;
import com.talvafen.models.skinlog.SkinLogOilyFood;
import com.talvafen.models.skinlog.SkinLogResult;
import com.talvafen.models.skinlog.SkinLogSleep;
import com.talvafen.utils.TroveUtils;

public class SkinLogResultDialog extends AppCompatDialogFragment {

    public static final String TAG = "SkinLogResultDialog";

    /**
     * Bundle key under which newInstance stores the SkinLog parcelable and onCreateDialog reads it
     * back.
     */
    private static final String ARG_SKIN_LOG = "ARG_SKIN_LOG";

    /**
     * Kept only on the instance, not in the arguments. When it is null, the past-logs button just
     * dismisses.
     */
    private OnSeePastLogsClickListener onSeePastLogsClickListener;
    private Context context;

    private SkinLog skinLog;

    @BindView(R.id.image_results_background)
    ImageView imageResultsBackground;

    @BindView(R.id.image_feeling)
    ImageView imageFeeling;

    @BindView(R.id.image_sleep)
    ImageView imageSleep;

    @BindView(R.id.image_exercise)
    ImageView imageExercise;

    @BindView(R.id.image_oily_food)
    ImageView imageOilyFood;

    @BindView(R.id.text_feeling)
    TextView textFeeling;

    @BindView(R.id.text_sleep)
    TextView textSleep;

    @BindView(R.id.text_exercise)
    TextView textExercise;

    @BindView(R.id.text_oily_food)
    TextView textOilyFood;

    @BindView(R.id.text_result_description)
    TextView textResultDescription;

    /**
     * The log travels in the arguments bundle, while the listener is assigned directly to the new
     * instance.
     */
    public static SkinLogResultDialog newInstance(SkinLog skinLog, OnSeePastLogsClickListener onSeePastLogsClickListener) {
        SkinLogResultDialog dialog = new SkinLogResultDialog();
        dialog.onSeePastLogsClickListener = onSeePastLogsClickListener;

        Bundle args = new Bundle();
        args.putParcelable(ARG_SKIN_LOG, skinLog);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
        View rootView = View.inflate(context, R.layout.dialog_skin_log_result, null);
        // Binding fills the view fields that setupResults writes to, so it has to happen before
        // that call.
        ButterKnife.bind(this, rootView);

        // Without arguments skinLog keeps its earlier value and setupResults dereferences it, so
        // the dialog needs the bundle that newInstance sets.
        Bundle args = getArguments();

        if (args != null) {
            skinLog = args.getParcelable(ARG_SKIN_LOG);
        }

        setupResults();

        builder.setView(rootView);
        // Cancelable, so a back press can close it without the listener being told.
        builder.setCancelable(true);
        return builder.create();
    }

    @OnClick(R.id.button_see_past_logs)
    public void onSeePastLogsClick() {
        // Dismisses first, allowing state loss, and then notifies the listener if one is set.
        dismissAllowingStateLoss();
        if (onSeePastLogsClickListener != null) {
            onSeePastLogsClickListener.onSeePastLogsClicked();
        }
    }

    // The stored log values are ordinals of the corresponding enums
    private void setupResults() {
        // Each stored number is an index into values(). For example, a stored feeling of 2 selects
        // the third SkinLogFeeling constant, and a number outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        SkinLogFeeling feeling = SkinLogFeeling.values()[skinLog.getFeeling()];
        SkinLogSleep sleep = SkinLogSleep.values()[skinLog.getSleep()];
        SkinLogExercise exercise = SkinLogExercise.values()[skinLog.getExercise()];
        SkinLogOilyFood oilyFood = SkinLogOilyFood.values()[skinLog.getOilyFood()];
        SkinLogResult result = SkinLogResult.values()[skinLog.getResult()];

        imageFeeling.setImageResource(feeling.getIconResId());
        // Feeling and sleep names are placed into format strings, while exercise and oily food
        // show their name resources unchanged.
        textFeeling.setText(getString(R.string.skin_logs_feeling_format, getString(feeling.getNameResId())));
        imageSleep.setImageResource(sleep.getIconResId());
        textSleep.setText(getString(R.string.skin_logs_sleep_format, getString(sleep.getNameResId())));
        imageExercise.setImageResource(exercise.getIconResId());
        textExercise.setText(exercise.getNameResId());
        imageOilyFood.setImageResource(oilyFood.getIconResId());
        textOilyFood.setText(oilyFood.getNameResId());
        // The description string is parsed as HTML, so its markup is rendered rather than shown
        // literally.
        textResultDescription.setText(TroveUtils.fromHtml(getString(result.getDescriptionResId())));
        imageResultsBackground.setImageResource(result.getBackgroundResId());
    }

    public interface OnSeePastLogsClickListener {
        void onSeePastLogsClicked();
    }
}
