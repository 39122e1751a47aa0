/*
 * Shows one of four views for reports: a full-screen progress bar, an error view with a try-again
 * button, an empty state inside a swipe-refresh layout, or a content frame holding a child
 * fragment. The choice comes from sticky ReportsSyncStateChangedEvent posts, which arrive only
 * between onStart and onStop; because they are sticky, the latest state is delivered again at each
 * registration. User actions go back out as SyncReportsEvent posts: true from pull-to-refresh,
 * false from the try-again button. The child fragment is attached once, when the first content or
 * empty state arrives.
 */
package com.talvafen.fragments.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.event.ReportsSyncState;
import com.talvafen.event.ReportsSyncStateChangedEvent;
import com.talvafen.event.SyncReportsEvent;
import com.talvafen.fragments.base.BaseFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportsDataFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_empty)
    SwipeRefreshLayout swipeRefreshEmpty;
    @BindView(R.id.view_error)
    ViewGroup viewError;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @Inject
    EventBus eventBus;

    /**
     * Becomes true once the child fragment has been committed; it is package-private so the
     * Icepick companion can save and restore it, letting the value carry over a saved state.
     */
    boolean isChildFragmentAdded = false;
    private Fragment childFragment;

    public ReportsDataFragment() { }

    /**
     * The child is held in an ordinary field, not in the fragment arguments, so only an instance
     * built through this method has one.
     */
    public static ReportsDataFragment newInstance(Fragment childFragment) {
        ReportsDataFragment fragment = new ReportsDataFragment();
        fragment.childFragment = childFragment;
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reports_data;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshEmpty.setOnRefreshListener(() -> eventBus.post(new SyncReportsEvent(true)));
        swipeRefreshEmpty.setColorSchemeColors(ContextCompat.getColor(activity, R.color.toolbarColor));
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * Maps each sync state onto the view helpers; the PULL_REFRESH variants drive the swipe
     * spinner instead of the full-screen progress bar. For example, EMPTY_PULL_REFRESH stops the
     * spinner, shows the swipe layout and hides the content frame.
     */
    @Subscribe(sticky = true)
    public void onReportsSyncStateChangedEvent(ReportsSyncStateChangedEvent reportsSyncStateChangedEvent) {
        ReportsSyncState state = reportsSyncStateChangedEvent.getState();
        switch (state) {
            case LOADING:
                showLoading(false);
                break;
            case LOADING_PULL_REFRESH:
                showLoading(true);
                break;
            case CONTENT:
                showContent(false, false);
                break;
            case EMPTY:
                showContent(false, true);
                break;
            case CONTENT_PULL_REFRESH:
                showContent(true, false);
                break;
            case EMPTY_PULL_REFRESH:
                showContent(true, true);
                break;
            case ERROR:
                showError();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        eventBus.post(new SyncReportsEvent(false));
    }

    /**
     * A pull refresh only starts the swipe spinner and leaves the visible views as they are; any
     * other load hides everything behind the progress bar.
     */
    private void showLoading(boolean pullRefresh) {
        if (pullRefresh) {
            swipeRefreshEmpty.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            viewError.setVisibility(View.GONE);
            swipeRefreshEmpty.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);
        }
    }

    /**
     * Progress and error are hidden only outside a pull refresh; in both cases the swipe layout
     * and the content frame swap according to isEmpty.
     */
    private void showContent(boolean pullRefresh, boolean isEmpty) {
        if (pullRefresh) {
            swipeRefreshEmpty.setRefreshing(false);
        } else {
            progressBar.setVisibility(View.GONE);
            viewError.setVisibility(View.GONE);
        }
        swipeRefreshEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        layoutContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // Attaches the child once, even for the empty state, where it sits hidden in the content
        // frame; commitAllowingStateLoss avoids the exception a plain commit throws when this runs
        // after state was saved.
        if (!isChildFragmentAdded && childFragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layout_content, childFragment);
            fragmentTransaction.commitAllowingStateLoss();
            isChildFragmentAdded = true;
        }

    }

    /**
     * Hides every other view, including the swipe layout. Its refreshing flag is cleared.
     */
    private void showError() {
        swipeRefreshEmpty.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        swipeRefreshEmpty.setVisibility(View.GONE);
        layoutContent.setVisibility(View.GONE);
    }
}
