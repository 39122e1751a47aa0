/*
 * Shows a set of images full screen in a pager, with a toolbar title taken from a parallel list of
 * titles. onCreate reads the start index, titles, URLs and a by-area flag from the launching
 * Intent into fields. It then builds the toolbar and the pager from them, and keeps the screen on
 * while this activity is shown. Paging is turned off on the pager, and the newer/older layouts
 * step the index by one. A page-change listener keeps the title and the visibility of those two
 * buttons in step with the selected index. Any exception during setup is logged and the activity
 * finishes.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.FullscreenSelfieImagesPagerAdapter;
import com.talvafen.custom.SwipeableViewPager;
import com.talvafen.reporting.TroveCrashlytics;

import java.util.ArrayList;

public class FullscreenSelfieActivity extends TroveBaseActivity {

    /**
     * Intent extra keys read by getIntentData; a caller must put the titles and URLs lists at
     * matching indexes.
     */
    public static final String EXTRAS_POSITION = "EXTRAS_POSITION";
    public static final String EXTRAS_TITLES = "EXTRAS_TITLES";
    public static final String EXTRAS_URLS = "EXTRAS_URLS";
    public static final String EXTRAS_FROM_BY_AREA = "EXTRAS_FROM_BY_AREA";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.view_pager_images)
    SwipeableViewPager viewPagerImages;
    @BindView(R.id.layout_newer)
    LinearLayout layoutNewer;
    @BindView(R.id.layout_older)
    LinearLayout layoutOlder;

    /**
     * Parallel to urls: titles.get(i) is the title for the image at urls.get(i).
     */
    private ArrayList<String> titles;
    private ArrayList<String> urls;
    /**
     * Start index, 0 when the extra is absent; the page listener's own parameter shadows it and
     * this field is not updated after a page change.
     */
    private int position;
    private boolean isFromByArea;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fullscreen_selfie);
        // Views must be bound before setupToolbar and setupViewPagerImages touch them, and
        // getIntentData must fill the lists before either runs.
        ButterKnife.bind(this);
        getIntentData();
        setupToolbar();
        setupViewPagerImages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.layout_newer)
    public void onNewerClick() {
        // Newer means the lower index. In by-area mode the button is hidden at index 0, so this
        // runs from index 1 or higher.
        viewPagerImages.setCurrentItem(viewPagerImages.getCurrentItem() - 1);
    }

    @OnClick(R.id.layout_older)
    public void onOlderClick() {
        viewPagerImages.setCurrentItem(viewPagerImages.getCurrentItem() + 1);
    }

    /**
     * With no Intent, position stays 0 and both lists stay null; setupToolbar then fails on
     * titles.get, logs the error and finishes.
     */
    private void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra(EXTRAS_POSITION, 0);
            titles = intent.getStringArrayListExtra(EXTRAS_TITLES);
            urls = intent.getStringArrayListExtra(EXTRAS_URLS);
            isFromByArea = intent.getBooleanExtra(EXTRAS_FROM_BY_AREA, false);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Any failure here ends the screen, e.g. 3 titles with position 5 throws
        // IndexOutOfBoundsException, which is logged before finish().
        try {
            textToolbarTitle.setText(titles.get(position));
        } catch (Exception e) {
            TroveCrashlytics.logException(e);
            finish();
        }
    }

    private void setupViewPagerImages() {
        try {
            final FullscreenSelfieImagesPagerAdapter imagesPagerAdapter = new FullscreenSelfieImagesPagerAdapter(this);
            imagesPagerAdapter.updateData(urls);
            viewPagerImages.setAdapter(imagesPagerAdapter);
            viewPagerImages.setPagingEnabled(false);
            viewPagerImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Title and buttons follow each selected page, so clicks on newer/older update
                    // both through this callback.
                    textToolbarTitle.setText(titles.get(position));
                    updateNavButtonsVisibility(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The explicit visibility update is needed for position 0: the pager already shows
            // item 0, so no selection callback fires. Outside by-area mode both step buttons stay
            // hidden.
            if (isFromByArea) {
                viewPagerImages.setCurrentItem(position);
                updateNavButtonsVisibility(position);
            } else {
                layoutNewer.setVisibility(View.GONE);
                layoutOlder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TroveCrashlytics.logException(e);
            finish();
        }
    }

    /**
     * With 3 URLs: index 0 hides newer and shows older, index 1 shows both, index 2 shows newer
     * and hides older. With 1 URL both are hidden.
     */
    private void updateNavButtonsVisibility(int position) {
        layoutNewer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        layoutOlder.setVisibility(position == urls.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
