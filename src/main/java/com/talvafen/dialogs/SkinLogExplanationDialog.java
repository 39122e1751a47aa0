/*
 * Shows a non-cancelable explanation dialog with an HTML-formatted title and a single positive
 * button. Pressing that button notifies an optional listener, then dismisses. newInstance stores
 * the listener and onAttach keeps the Context. onCreateDialog then uses that Context to inflate
 * the layout, bind it with ButterKnife and wrap it in an AlertDialog.
 */
package com.talvafen.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.utils.TroveUtils;

public class SkinLogExplanationDialog extends AppCompatDialogFragment {

    public static final String TAG = DeleteSkinLogDialog.class.getSimpleName();

    /**
     * Held only on the instance, not in the arguments. In an instance made without newInstance it
     * is null, and the button then only dismisses.
     */
    private OnActionListener onActionListener;
    /**
     * Set in onAttach, which runs before onCreateDialog, so the builder and the inflation there
     * can use it.
     */
    private Context context;

    @BindView(R.id.text_title)
    TextView textViewTitle;

    public static SkinLogExplanationDialog newInstance(OnActionListener onActionListener) {
        SkinLogExplanationDialog dialog = new SkinLogExplanationDialog();
        dialog.onActionListener = onActionListener;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.button_positive)
    public void onAction() {
        if (onActionListener != null) {
            onActionListener.onAction();
        }

        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
        View rootView = View.inflate(context, R.layout.dialog_explain_skin_log, null);
        // Binding must come before textViewTitle is used; until then that field is null.
        ButterKnife.bind(this, rootView);

        // The title string resource is parsed as HTML, so its markup is rendered rather than shown
        // literally.
        textViewTitle.setText(TroveUtils.fromHtml(context.getString(R.string.wellbeing_dialog_explanation_title)));

        builder.setView(rootView);
        // Not cancelable, so a back press does not close it; the positive button is the way out.
        builder.setCancelable(false);
        return builder.create();
    }

    public interface OnActionListener {
        void onAction();
    }
}
