/*
 * Shows a confirmation dialog summarising one skin log and reports the user's choice to delete it.
 * newInstance puts the log into the fragment arguments but keeps the listener only in a field.
 * When that field is empty, onAttach takes a listener from the parent fragment or the host.
 * onCreateDialog inflates the layout, binds the views, reads the log back from the arguments and
 * sets the icons before building the dialog. Cancel logs an analytics event and closes; delete
 * closes and passes the log's id to the listener.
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
import com.talvafen.models.skinlog.SkinLogSleep;
import com.talvafen.reporting.TroveAnalytics;

public class DeleteSkinLogDialog extends AppCompatDialogFragment {

    public static final String TAG = DeleteSkinLogDialog.class.getSimpleName();

    private static final String ARG_SKIN_LOG = "ARG_SKIN_LOG";

    @BindView(R.id.text_title) TextView textViewTitle;
    @BindView(R.id.image_feeling) ImageView imageViewFeeling;
    @BindView(R.id.image_sleep) ImageView imageViewSleep;
    @BindView(R.id.image_oily_food) ImageView imageViewOilyFood;
    @BindView(R.id.image_exercise) ImageView imageViewExercise;
    @BindView(R.id.image_selfie) ImageView imageViewSelfie;
    @BindView(R.id.text_score) TextView textViewScore;

    private Context context;
    private SkinLog skinLog;
    private OnActionListener onActionListener;

    /**
     * The listener is not stored in the arguments, so a dialog the system re-creates from its
     * arguments starts with no listener and relies on onAttach to find one.
     */
    public static DeleteSkinLogDialog newInstance(SkinLog skinLog, OnActionListener listener) {
        Bundle args = new Bundle();
        DeleteSkinLogDialog fragment = new DeleteSkinLogDialog();
        fragment.onActionListener = listener;
        args.putParcelable(ARG_SKIN_LOG, skinLog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateDialog, which runs after attach and builds and inflates the dialog with
        // this context.
        this.context = context;
        // Fills the listener only when none was supplied. A parent fragment that implements the
        // interface wins over the host context; if neither does, the delete click only dismisses.
        if (onActionListener == null) {
            if (getParentFragment() instanceof OnActionListener) {
                onActionListener = (OnActionListener) getParentFragment();
            } else if (context instanceof OnActionListener) {
                onActionListener = (OnActionListener) context;
            }
        }
    }

    @OnClick(R.id.button_cancel)
    public void onCancel() {
        TroveAnalytics.logEvent("and_msd_skinlog_delete_cancel");
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_delete)
    public void onDelete() {
        // Dismisses first; dismissAllowingStateLoss does not throw if the host state was already
        // saved. skinLog must be non-null here, which holds once onCreateDialog has read the
        // arguments.
        dismissAllowingStateLoss();
        if (onActionListener != null) {
            onActionListener.onDelete(skinLog.getId());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
        View dialogView = View.inflate(context, R.layout.dialog_delete_skin_log, null);
        // Binding must come before setupResults, which writes to the bound views.
        ButterKnife.bind(this, dialogView);

        Bundle bundle = getArguments();
        // When no arguments were set, skinLog stays null and setupResults throws, so the dialog
        // has to be created through newInstance.
        if (bundle != null) {
            skinLog = bundle.getParcelable(ARG_SKIN_LOG);
        }

        setupResults();

        builder.setView(dialogView);
        builder.setCancelable(true);
        return builder.create();
    }

    private void setupResults() {
        // Each stored int is used as an enum ordinal, so it must lie within that enum's range. For
        // example, a feeling of 2 picks the third SkinLogFeeling constant, while a value equal to
        // the constant count throws ArrayIndexOutOfBoundsException.
        SkinLogFeeling skinLogFeeling = SkinLogFeeling.values()[skinLog.getFeeling()];
        SkinLogSleep skinLogSleep = SkinLogSleep.values()[skinLog.getSleep()];
        SkinLogExercise skinLogExercise = SkinLogExercise.values()[skinLog.getExercise()];
        SkinLogOilyFood skinLogOilyFood = SkinLogOilyFood.values()[skinLog.getOilyFood()];

        imageViewFeeling.setImageResource(skinLogFeeling.getIconResId());
        imageViewSleep.setImageResource(skinLogSleep.getIconResId());
        imageViewExercise.setImageResource(skinLogExercise.getIconResId());
        imageViewOilyFood.setImageResource(skinLogOilyFood.getIconResId());

        textViewTitle.setText(getString(R.string.wellbeing_dialog_delete_skin_log_confirmation_format));
    }

    /**
     * Implemented by whoever performs the deletion; receives the id of the log shown in the
     * dialog.
     */
    public interface OnActionListener {
        void onDelete(int skinLogId);
    }
}
