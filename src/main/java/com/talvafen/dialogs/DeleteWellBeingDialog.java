/*
 * Shows a confirmation dialog summarising one well-being entry with mood icons and a round selfie,
 * and passes the entry's id to a listener on delete. newInstance places the entry in the fragment
 * arguments and the listener in a field. When no listener was given, onAttach looks for one on the
 * parent fragment or the host. onCreateDialog binds the views, restores the entry from the
 * arguments and fills the views through setupResults. Cancel logs an analytics event and closes;
 * delete closes and then notifies the listener.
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

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.models.wellbeing.WellBeingData;
import com.talvafen.models.wellbeing.WellBeingFeeling;
import com.talvafen.models.wellbeing.WellBeingPeriod;
import com.talvafen.models.wellbeing.WellBeingSkin;
import com.talvafen.models.wellbeing.WellBeingSleep;
import com.talvafen.reporting.TroveAnalytics;

public class DeleteWellBeingDialog extends AppCompatDialogFragment {

    public static final String TAG = DeleteWellBeingDialog.class.getSimpleName();

    private static final String ARG_WELL_BEING = "ARG_WELL_BEING";

    @BindView(R.id.text_title) TextView textViewTitle;
    @BindView(R.id.image_feeling) ImageView imageViewFeeling;
    @BindView(R.id.image_sleep) ImageView imageViewSleep;
    @BindView(R.id.image_skin) ImageView imageViewSkin;
    @BindView(R.id.image_period) ImageView imageViewPeriod;
    @BindView(R.id.image_selfie) ImageView imageViewSelfie;

    private Context context;
    private WellBeing wellBeing;
    /**
     * Not saved in the arguments, so after the fragment is re-created this comes only from
     * onAttach.
     */
    private OnActionListener onActionListener;

    public static DeleteWellBeingDialog newInstance(WellBeing wellBeing, OnActionListener listener) {
        Bundle args = new Bundle();
        DeleteWellBeingDialog fragment = new DeleteWellBeingDialog();
        fragment.onActionListener = listener;
        args.putParcelable(ARG_WELL_BEING, wellBeing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Lookup order is the supplied listener, then the parent fragment, then the host context;
        // with none of them, delete just dismisses.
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
        // Dismisses before notifying; wellBeing must already be set by onCreateDialog for getId to
        // work.
        dismissAllowingStateLoss();
        if (onActionListener != null) {
            onActionListener.onDelete(wellBeing.getId());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
        View dialogView = View.inflate(context, R.layout.dialog_delete_wellbeing, null);
        ButterKnife.bind(this, dialogView);

        Bundle bundle = getArguments();
        // Without arguments wellBeing stays null and setupResults throws, so the dialog should
        // come from newInstance.
        if (bundle != null) {
            wellBeing = bundle.getParcelable(ARG_WELL_BEING);
        }

        setupResults();

        builder.setView(dialogView);
        builder.setCancelable(true);
        return builder.create();
    }

    private void setupResults() {
        WellBeingData wellBeingData = wellBeing.getWellBeingData();

        // Entries without data keep the layout's default icons, while the selfie and title below
        // are still set.
        if (wellBeingData != null) {
            // Each stored int indexes its enum's values array; for example, a sleep of 0 yields
            // the first WellBeingSleep constant. Values outside the enum's range throw
            // ArrayIndexOutOfBoundsException.
            WellBeingFeeling wellBeingFeeling = WellBeingFeeling.values()[wellBeingData.getFeeling()];
            WellBeingSleep wellBeingSleep = WellBeingSleep.values()[wellBeingData.getSleep()];
            WellBeingSkin wellBeingSkin = WellBeingSkin.values()[wellBeingData.getSkin()];
            WellBeingPeriod wellBeingPeriod = WellBeingPeriod.values()[wellBeingData.getPeriod()];

            imageViewFeeling.setImageResource(wellBeingFeeling.getIconResId());
            imageViewSleep.setImageResource(wellBeingSleep.getIconResId());
            imageViewSkin.setImageResource(wellBeingSkin.getIconResId());
            imageViewPeriod.setImageResource(wellBeingPeriod.getIconResId());
        }

        // Loads the entry's image at a requested size of 250 pixels with centre and circle crops,
        // showing the avatar placeholder while it loads.
        GlideApp.with(context)
                .load(wellBeing.getImageUrl())
                .placeholder(R.drawable.placeholder_no_avatar)
                .override(250)
                .centerCrop()
                .transform(new CircleCrop())
                .into(imageViewSelfie);

        textViewTitle.setText(getString(R.string.wellbeing_dialog_delete_skin_log_confirmation_format));
    }

    /**
     * Implemented by the code that deletes entries; receives the id of the entry shown.
     */
    public interface OnActionListener {
        void onDelete(int wellbeingId);
    }
}
