/*
 * Shows a referral-reward summary dialog. onInit fills a vertical list with three fixed rows: a
 * reward row with value 50, a first-day streak row with value 5 and a total row with value 55. The
 * positive button only dismisses the dialog. The layout and theme come from the two resource
 * overrides, and onInit relies on recyclerReferral already being bound.
 */
package com.talvafen.dialogs;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.adapters.items.ReferralRewardItem;
import com.talvafen.dialogs.base.BaseDialogFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class ReferralRewardDialog extends BaseDialogFragment {

    public static final String TAG = "ReferralRewardDialog";

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recycler_streak)
    RecyclerView recyclerReferral;

    /**
     * Kept argument-free so the framework can recreate the fragment; instances are normally made
     * through ReferralRewardDialogBuilder.
     */
    public ReferralRewardDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_friend_referral;
    }

    @Override
    protected void onInit() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerReferral.setLayoutManager(linearLayoutManager);
        // A fixed size is acceptable because the list contents are set once here and never change.
        recyclerReferral.setHasFixedSize(true);
        // Removing the animator means the three rows appear without change animations.
        recyclerReferral.setItemAnimator(null);

        List<AbstractFlexibleItem> streakListItems = new ArrayList<>();
        streakListItems.add(new ReferralRewardItem(context.getString(R.string.refer_a_friend_dialog_list_item_reward), 50, true));
        streakListItems.add(new ReferralRewardItem(context.getString(R.string.refer_a_friend_dialog_list_item_streak_day_one), 5, true));
        // The total, 55, is written in by hand as the sum of the two rows above (50 + 5); it is
        // not computed, so changing either amount means updating it too.
        streakListItems.add(new ReferralRewardItem(context.getString(R.string.refer_a_friend_dialog_total), 55, false));
        final FlexibleAdapter<AbstractFlexibleItem> referralAdapter = new FlexibleAdapter<>(streakListItems);
        recyclerReferral.setAdapter(referralAdapter);
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
