/*
 * Shows the doctor review screen: a points message chosen from the user's available points, and a
 * button that opens the refer-friends screen. Dagger fills navigator and userDao when
 * injectDependencies calls the app component, and the view binding fills textPointsDescription.
 * setupViews reads both, so it runs in onViewCreated only after super.onViewCreated has finished.
 */
package com.talvafen.fragments.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.TroveUtils;

import javax.inject.Inject;

@SuppressWarnings("ALL")
public class DoctorReviewFragment extends BaseFragment {
    @Inject
    Navigator navigator;
    @Inject
    UserDao userDao;
    @BindView(R.id.text_points_description)
    TextView textPointsDescription;

    public static DoctorReviewFragment newInstance() {
        return new DoctorReviewFragment();
    }

    @Override
    protected void injectDependencies() {
        // Injection goes through the application's component; its inject overload for this type
        // sets navigator and userDao.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_doctor_review;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @OnClick(R.id.button_see_challenges)
    public void onSeeChallengesClick() {
        // The "DOCTOR" string is passed unchanged, along with the activity field from
        // BaseFragment.
        navigator.showReferFriendsScreen(activity, "DOCTOR");
    }

    private void setupViews() {
        // With no stored user, the text is left as the layout defines it.
        if (userDao.getUser() != null) {
            // 250 points are needed for a doctor review
            if (userDao.getUser().getAvailablePoints() < 250) {
                // The string resource is parsed as HTML, so markup in it is rendered rather than
                // shown literally.
                textPointsDescription.setText(TroveUtils.fromHtml(getString(R.string.doctor_review_points_info_description_need_points)));
            } else {
                textPointsDescription.setText(TroveUtils.fromHtml(getString(R.string.doctor_review_points_info_description_enough_points)));
            }
        }
    }
}
