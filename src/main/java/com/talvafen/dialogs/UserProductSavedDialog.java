/*
 * Confirms that a product was saved; its only button closes the dialog and finishes the hosting
 * activity, while back or an outside tap closes just the dialog.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;

public class UserProductSavedDialog extends AppCompatDialogFragment {

  public static final String TAG = "UserProductSavedDialog";

  /**
   * Saved in onAttach and used both to build the dialog and to finish the host activity on OK.
   */
  private Context context;

  public static UserProductSavedDialog newInstance() {
    return new UserProductSavedDialog();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
    View view = View.inflate(context, R.layout.dialog_user_product_saved, null);
    ButterKnife.bind(this, view);
    builder.setView(view);
    builder.setCancelable(true);
    return builder.create();
  }

  /**
   * The cast requires the attached context to be a TroveBaseActivity; any other host throws a
   * ClassCastException. dismissAllowingStateLoss lets the dialog close even after the activity has
   * saved its state.
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.button_okay)
  public void onOkayClick() {
    dismissAllowingStateLoss();
    ((TroveBaseActivity) context).finish();
  }
}
