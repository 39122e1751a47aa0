/*
 * Shows a vertical list of two permission explanations, camera and then storage, and dismisses
 * itself on the positive button. onInit depends on recyclerPermissions already being bound by
 * GrantPermissionDialog_ViewBinding and on the context field from the base class. A caller can
 * register a PositiveClickListener, which runs after the dismissal.
 */
package com.talvafen.dialogs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.adapters.items.PermissionInfoItem;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrantPermissionDialog extends BaseDialogFragment {
    public static final String TAG = GrantPermissionDialog.class.getSimpleName();

    /**
     * Bound from the view id recycler_streak, and that id is used here as it stands.
     */
    @BindView(R.id.recycler_streak)
    RecyclerView recyclerPermissions;

    private PositiveClickListener positiveClickListener;

    @Override
    protected void onInit() {
        // Vertical and not reversed, so the first item added below appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerPermissions.setLayoutManager(layoutManager);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter changes,
        // and a null animator turns off item change animations.
        recyclerPermissions.setHasFixedSize(true);
        recyclerPermissions.setItemAnimator(null);

        // List order is display order: camera first, then storage.
        List<PermissionInfoItem> list = new ArrayList<>();
        list.add(new PermissionInfoItem(context.getString(R.string.permission_popup_camera_title),
                context.getString(R.string.permission_popup_camera_description),
                R.drawable.ic_permission_camera));
        list.add(new PermissionInfoItem(context.getString(R.string.permission_popup_storage_title),
                context.getString(R.string.permission_popup_storage_description),
                R.drawable.ic_permission_media));
        FlexibleAdapter<PermissionInfoItem> flexibleAdapter = new FlexibleAdapter<>(list);
        recyclerPermissions.setAdapter(flexibleAdapter);
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // Dismisses before notifying the listener, and the allowing-state-loss variant does not
        // throw if the fragment state has already been saved.
        dismissAllowingStateLoss();

        // The listener is optional; without one, the click only closes the dialog.
        if (positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }


    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permissions_info;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
