/*
 * Hosts one of five screens, chosen by the "TAG" string extra, under a toolbar that has a tinted
 * back arrow and a separate title view. The fragment and title are set only on a fresh start.
 * After recreation the FragmentManager restores the fragment and the title TextView keeps its
 * text. A missing or unknown tag closes the activity at once through onBackPressed. The up arrow
 * also goes back.
 */
package com.talvafen.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.fragments.AboutTroveFragment;
import com.talvafen.fragments.ContactUsFragment;
import com.talvafen.fragments.SettingsFragment;
import com.talvafen.fragments.diary.DiaryWellBeingFragment;
import com.talvafen.referral.fragments.ReferFriendsFragment;
import com.talvafen.utils.Utils;

import javax.inject.Inject;

public class ContainerActivity extends TroveBaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Supplies the back arrow drawable and its tint color. ContainerActivity_MembersInjector sets
     * it during the inject call below.
     */
    @Inject
    public Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_container);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // Makes the TextView save its text in instance state. Without this the title would be lost
        // after recreation, because the block that sets it is skipped then.
        toolbarTitle.setFreezesText(true);
        if (toolbar != null) {
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(0);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The drawable is wrapped before tinting so DrawableCompat.setTint works on every API
            // level.
            Drawable upArrow = DrawableCompat.wrap(utils.getDrawable(this, R.drawable.ic_action_arrow_back));
            DrawableCompat.setTint(upArrow, utils.getColorAPI(this, R.color.button_text_color));
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Clears the built-in title because toolbar_title shows the text instead.
            actionBar.setTitle(null);
        }
        // Skipped on recreation so the restored fragment is not added a second time.
        if (savedInstanceState == null) {
            Fragment fragment = null;
            int titleRes = 0;
            // Also becomes the fragment's tag in the transaction.
            String tag = "";
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("TAG") != null) {
                tag = getIntent().getExtras().getString("TAG");
                if (!TextUtils.isEmpty(tag)) {
                    switch (tag) {
                        case "WELLBEING_LIST":
                            fragment = DiaryWellBeingFragment.newInstance();
                            titleRes = R.string.wellbeing_logs_title;
                            break;
                        case "REFER_FRIEND":
                            fragment = ReferFriendsFragment.newInstance();
                            titleRes = R.string.refer_a_friend_title;
                            break;
                        case "ABOUT_TROVE":
                            fragment = AboutTroveFragment.newInstance();
                            titleRes = R.string.text_temp_about_trove;
                            break;
                        case "CONTACT_US":
                            fragment = ContactUsFragment.newInstance();
                            titleRes = R.string.text_drawer_contact;
                            break;
                        case "SETTINGS":
                            fragment = SettingsFragment.newInstance();
                            titleRes = R.string.text_settings;
                            break;
                    }
                }
            }
            if (fragment != null) {
                toolbarTitle.setText(titleRes);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, tag).commit();
            } else {
                // No tag matched, so the activity closes without showing anything.
                onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, which consumes any selection, including items other than
        // home.
        return true;
    }
}
