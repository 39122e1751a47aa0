/*
 * Shows a paged list of another user's routines and opens a routine's detail screen when one is
 * tapped. Pages come from the routine repository, fetched with a cursor. onCreate shows a loading
 * overlay, builds the adapter, then runs the first-page load, and swipe-to-refresh reruns that
 * same load. The first load resets the cursor and attaches an endless-scroll progress item. The
 * adapter then calls onLoadMore, which fetches pages after the cursor until a page has no next
 * cursor, and then the progress item is removed.
 */
package com.talvafen.screens.account.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutinePage;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.OtherUserRoutineItem;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserProfileDetailRoutineActivity extends BaseActivity implements FlexibleAdapter.EndlessScrollListener {

    public static final String EXTRA_OTHER_USER_ID = "EXTRA_OTHER_USER_ID";
    public static final String EXTRA_OTHER_USER_NAME = "EXTRA_OTHER_USER_NAME";
    public static final String EXTRA_OTHER_USER_GENDER_PRONOUN = "EXTRA_OTHER_USER_GENDER_PRONOUN";

    @BindView(R.id.user_profile_detail_routine_tvTotalRoutine)
    TextView tvTotalItem;

    @BindView(R.id.user_profile_detail_routine_rvRoutines)
    RecyclerView rvRoutines;

    @BindView(R.id.user_profile_detail_routine_groupEmpty)
    Group groupEmpty;

    @BindView(R.id.user_profile_detail_routine_srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.user_profile_detail_routine_clParent)
    ConstraintLayout clParent;

    private int userId;

    private String userName;

    private String genderPronoun;

    private boolean isFirstTimeDataLoad = true;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    private EndlessScrollProgressItem progressItem;
    /**
     * Cursor for the next page: null asks for the first page, and otherwise it holds the previous
     * page's next value.
     */
    private String afterPostId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_profile_detail_routine;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // A missing id extra yields 0 and missing string extras yield null; setupUI reads the name
        // and pronoun, so it must run after these fields are filled.
        userId = extras.getInt(EXTRA_OTHER_USER_ID);
        userName = extras.getString(EXTRA_OTHER_USER_NAME);
        genderPronoun = extras.getString(EXTRA_OTHER_USER_GENDER_PRONOUN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay stays until the layout listener sees clParent become visible, and that
        // happens only when the first load terminates.
        showLoading(0);
        setupUI();
        onFirstLoadData();
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }

    private void setupUI() {
        layoutVisibilityListener();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        // If the name is empty and a pronoun was passed, the title is built from the capitalized
        // pronoun; otherwise it uses the capitalized name.
        if (userName.isEmpty() && genderPronoun != null) {
            setHeaderBarTitle(getString(R.string.msg_other_user_no_name_routines, GeneralHelpers.capitalize(genderPronoun)));
        } else {
            setHeaderBarTitle(getString(R.string.msg_other_user_routines, GeneralHelpers.capitalize(userName)));
        }

        // set adapter and listeners
        adapter = new FlexibleAdapter<>(null);
        // The clicked item is cast to a routine item and its routine is handed to the detail
        // screen; returning true reports the click as handled.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            OtherUserRoutineItem routineItem = (OtherUserRoutineItem) adapter.getItem(position);
            Navigator.openUserProfileDetailRoutineDetail(this, routineItem.getRoutine());
            return true;
        });
        rvRoutines.setAdapter(adapter);

        // set up swipe to refresh
        srlRefresh.setColorSchemeResources(R.color.primary);
        // A refresh reruns the full first-page load, so it resets the cursor and replaces the list
        // instead of appending to it.
        srlRefresh.setOnRefreshListener(this::onFirstLoadData);
    }

    private void layoutVisibilityListener(){
        ViewTreeObserver vto = clParent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself the first time clParent is visible, so later layout
                // passes, including those after refreshes, never call hideLoading again.
                if (clParent.getVisibility() == View.VISIBLE){
                    hideLoading();
                    clParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void onFirstLoadData() {
        srlRefresh.setRefreshing(true);
        onBeforeFirstPageLoad();
        // A null cursor requests the first page. The work runs on the io scheduler and results
        // arrive on the main thread, where the views are touched.
        compositeDisposable.add(Repositories.getInstance().routineRepository
                .getOtherUserRoutineItems(userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    clParent.setVisibility(View.VISIBLE);
                    srlRefresh.setRefreshing(false);
                })
                .subscribe(page -> {
                    isFirstTimeDataLoad = false;
                    onFirstPageLoaded(page);
                }, throwable -> {
                }));
    }

    private void onBeforeFirstPageLoad() {
        // reset cursor
        afterPostId = null;
        // The progress item is created and this activity is registered once. Later refreshes only
        // re-attach the same item, because a previous last page may have detached it with null.
        if (progressItem == null) {
            progressItem = new EndlessScrollProgressItem();
            adapter.setEndlessScrollListener(this, progressItem);
        } else {
            adapter.setEndlessProgressItem(progressItem);
        }
    }

    private void onFirstPageLoaded(UserRoutinePage firstPage) {
        // set next post cursor
        if (!TextUtils.isEmpty(firstPage.next)) {
            afterPostId = firstPage.next;
        } else {
            adapter.setEndlessProgressItem(null);
        }

        List<AbstractFlexibleItem> routineItems = getUserRoutineItems(firstPage.items);

        // Clearing first makes a refresh replace the old rows. The count shown is the first page's
        // size, for example 10 routines giving routine_steps_count with 10.
        adapter.clear();
        if (routineItems.size() > 0) {
            groupEmpty.setVisibility(View.GONE);
            rvRoutines.setVisibility(View.VISIBLE);
            tvTotalItem.setText(getString(R.string.routine_steps_count, routineItems.size()));
            adapter.addItems(0, routineItems);
        } else {
            showEmptyData();
        }
        adapter.notifyDataSetChanged();
    }

    private List<AbstractFlexibleItem> getUserRoutineItems(List<UserRoutine> routines) {
        List<AbstractFlexibleItem> nextRoutines = new ArrayList<>();
        // A null or empty list maps to an empty list, so callers only need to check its size.
        if (routines != null && routines.size() > 0) {
            for (UserRoutine routine : routines) {
                OtherUserRoutineItem routineItem = new OtherUserRoutineItem(null, routine);
                nextRoutines.add(routineItem);
            }
        }
        return nextRoutines;
    }

    private void showEmptyData() {
        // The progress item is detached so that an empty list cannot trigger a load-more.
        adapter.setEndlessProgressItem(null);
        adapter.clear();
        groupEmpty.setVisibility(View.VISIBLE);
        rvRoutines.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        loadDataMore();
    }

    private void loadDataMore() {
        compositeDisposable.add(Repositories.getInstance().routineRepository
                .getOtherUserRoutineItems(userId, afterPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    srlRefresh.setRefreshing(false);
                })
                .subscribe(page -> {
                    // When a next cursor exists it is stored. A page that maps to no items
                    // triggers the next fetch at once, without completing the load-more. For
                    // example, two empty pages followed by one with 3 routines make three requests
                    // and one onLoadMoreComplete call with 3 items.
                    if (!TextUtils.isEmpty(page.next)) {
                        afterPostId = page.next;
                        List<AbstractFlexibleItem> routineItems = getUserRoutineItems(page.items);
                        if (routineItems.size() > 0){
                            adapter.onLoadMoreComplete(routineItems);
                        }else {
                            loadDataMore();
                        }
                    } else {
                        // Last page: its items, possibly none, are appended and the progress item
                        // is detached, which ends endless scrolling.
                        List<AbstractFlexibleItem> routineItems = getUserRoutineItems(page.items);
                        adapter.onLoadMoreComplete(routineItems);
                        adapter.setEndlessProgressItem(null);
                    }
                }, throwable -> {
                    // A failure ends the current load-more with no items. afterPostId is left
                    // unchanged, so a later load-more asks for the same page again.
                    adapter.onLoadMoreComplete(null);
                }));
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // no-op
    }
}
