/*
 * Shows another user's stash of products as a paged list with swipe-to-refresh, a wishlist toggle
 * and a link to product detail on each item. onCreate shows a loader, setupUI wires the header,
 * adapter and refresh gesture, then onFirstLoadData fetches the first page with a null cursor.
 * When the user scrolls to the end, the adapter calls onLoadMore, and loadDataMore fetches the
 * next page using afterPostId, which holds the "next" value of the last page received. The loader
 * is hidden once clParent first lays out visible, and the end of the first request makes it
 * visible. Every request's result is handled on the main thread and its subscription is held in
 * compositeDisposable.
 */
package com.talvafen.screens.account.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserStashProductPage;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.OtherUserStashItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserProfileDetailStashActivity extends BaseActivity implements FlexibleAdapter.EndlessScrollListener, OtherUserStashItem.Listener {

    public static final String EXTRA_OTHER_USER_ID = "EXTRA_OTHER_USER_ID";
    public static final String EXTRA_OTHER_USER_NAME = "EXTRA_OTHER_USER_NAME";
    public static final String EXTRA_OTHER_USER_GENDER_PRONOUN = "EXTRA_OTHER_USER_GENDER_PRONOUN";

    @BindView(R.id.user_profile_detail_stash_tvTotalItem)
    TextView tvTotalItem;
    @BindView(R.id.user_profile_detail_stash_rvStash)
    RecyclerView rvStash;
    @BindView(R.id.user_profile_detail_stash_groupEmpty)
    Group groupEmpty;
    @BindView(R.id.user_profile_detail_stash_srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.user_profile_detail_stash_clParent)
    ConstraintLayout clParent;

    /**
     * Filled from the intent extras in getIntentData; userId selects whose stash is fetched, and
     * the other two build the header title.
     */
    private int userId;
    private String userName;
    private String genderPronoun;
    //fa adapter stuff
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Created on the first load and reused on every refresh, so the same endless-scroll listener
     * stays registered.
     */
    private EndlessScrollProgressItem progressItem;
    /**
     * Paging cursor for the next request: null asks for the first page, otherwise it holds the
     * last page's non-empty "next" value.
     */
    private String afterPostId;
    private boolean isFirstTimeDataLoad = true;

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_profile_detail_stash;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // Bundle.getInt returns 0 when the extra is absent.
        userId = extras.getInt(EXTRA_OTHER_USER_ID);
        userName = extras.getString(EXTRA_OTHER_USER_NAME);
        genderPronoun = extras.getString(EXTRA_OTHER_USER_GENDER_PRONOUN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This loader stays up until the global layout listener from layoutVisibilityListener sees
        // clParent visible.
        showLoading(0);
        setupUI();
        onFirstLoadData();
    }

    private void setupUI() {
        // Registered before any load starts, so it catches the layout that follows doOnTerminate
        // making clParent visible.
        layoutVisibilityListener();
        // header config
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        // userName must be non-null here because it is dereferenced. An empty name with a pronoun
        // gives the pronoun title; for example, "" and "her" pass "Her" into the no-name string.
        // Any other case uses the capitalized name.
        if (userName.isEmpty() && genderPronoun != null) {
            setHeaderBarTitle(getString(R.string.msg_other_user_no_name_stash, GeneralHelpers.capitalize(genderPronoun)));
        } else {
            setHeaderBarTitle(getString(R.string.msg_other_user_stash, GeneralHelpers.capitalize(userName)));
        }
        // init adapter
        adapter = new FlexibleAdapter<>(null);
        rvStash.setAdapter(adapter);
        // swipeRefreshLayout config
        srlRefresh.setColorSchemeResources(R.color.primary);
        // A refresh runs the full first-load path: it resets the cursor, restores the progress
        // item and replaces the list.
        srlRefresh.setOnRefreshListener(() -> {
            onFirstLoadData();
        });
    }

    private void layoutVisibilityListener() {
        clParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // do one time
                if (clParent.getVisibility() == View.VISIBLE) {
                    hideLoading();
                    clParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Fetches the first page. doOnTerminate runs after both success and error, so the content is
     * shown and the spinner stops either way. Errors are ignored and leave the current list in
     * place.
     */
    private void onFirstLoadData() {
        // handle swiperefreshlayout state
        srlRefresh.setRefreshing(true);
        // before first page load
        onBeforeFirstPageLoad();
        // first page load
        compositeDisposable.add(
                Repositories.getInstance().stashProductRepository.getOtherUserStashProducts(userId, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> {
                            // show content and handle swiperefreshlayout state
                            clParent.setVisibility(View.VISIBLE);
                            srlRefresh.setRefreshing(false);
                        })
                        .subscribe(userStashProductPage -> {
                            isFirstTimeDataLoad = false;
                            onFirstPageLoaded(userStashProductPage);
                        }, throwable -> {
                        })
        );
    }


    // infinite scroll
    private void onBeforeFirstPageLoad() {
        // reset
        afterPostId = null;
        // refresh
        if (progressItem == null) {
            // init infinite scroll stuff
            progressItem = new EndlessScrollProgressItem();
            // Lets the adapter call onLoadMore when the progress item at the end of the list is
            // reached. On later refreshes the else branch puts the item back, because a last page
            // or an empty result sets it to null.
            adapter.setEndlessScrollListener(this, progressItem);
        } else {
            // emulate the dirty way to make infinite scroll works again
            adapter.setEndlessProgressItem(progressItem);
        }
    }

    /**
     * Stores the cursor when the page has a "next" value; otherwise it drops the progress item so
     * no further page is requested. The adapter's content is then replaced. Example: 3 items with
     * "next" set to "abc" make afterPostId "abc", show a total of 3 and make the list visible.
     */
    private void onFirstPageLoaded(UserStashProductPage productPage) {
        // set fa adapter endless progress item
        if (!TextUtils.isEmpty(productPage.next)) {
            afterPostId = productPage.next;
        } else {
            adapter.setEndlessProgressItem(null);
        }
        // adding items to adapter
        List<AbstractFlexibleItem> userStashItems = getSortedUserStashItems(productPage.items);
        adapter.clear();
        if (userStashItems.size() > 0) {
            // The count is the size of this first page only; items loaded later do not update it.
            tvTotalItem.setText(getString(R.string.msg_total_products, userStashItems.size()));
            groupEmpty.setVisibility(View.GONE);
            rvStash.setVisibility(View.VISIBLE);
            adapter.addItems(0, userStashItems);
        } else {
            showEmptyData();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps each product in an OtherUserStashItem wired to this activity, keeping the page order.
     * A null or empty list yields an empty result.
     */
    private List<AbstractFlexibleItem> getSortedUserStashItems(List<UserStashProduct> products) {

        List<AbstractFlexibleItem> userStashItems = new ArrayList<>();

        if (products != null && products.size() > 0) {

            for (UserStashProduct item : products) {
                OtherUserStashItem userStashItem = new OtherUserStashItem(null, item);
                userStashItem.setListener(this);
                userStashItems.add(userStashItem);
            }
        }
        return userStashItems;
    }

    /**
     * Removing the progress item keeps an empty screen from triggering load-more requests.
     */
    private void showEmptyData() {
        adapter.setEndlessProgressItem(null);
        adapter.clear();
        groupEmpty.setVisibility(View.VISIBLE);
        rvStash.setVisibility(View.GONE);
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // load more
        loadDataMore();
    }

    /**
     * Requests the page after afterPostId. If that page has a "next" value but no items, the
     * method calls itself again with the advanced cursor, so it repeats until a page has items or
     * the last page arrives. On the last page, the items are added and the progress item is
     * removed. On error, completion is reported with no new items.
     */
    private void loadDataMore() {

        compositeDisposable.add(
                Repositories.getInstance().stashProductRepository.getOtherUserStashProducts(userId, afterPostId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> {
                            // handle swiperefreshlayout state
                            srlRefresh.setRefreshing(false);
                        })
                        .subscribe(userStashProductPage -> {

                            if (!TextUtils.isEmpty(userStashProductPage.next)) {
                                afterPostId = userStashProductPage.next;
                                List<AbstractFlexibleItem> newItems = getSortedUserStashItems(userStashProductPage.items);
                                if (newItems.size() > 0) {
                                    // This will notifyItemRangeInserted and hide progress item automatically if the newItems.size() is below the threshold
                                    adapter.onLoadMoreComplete(newItems);
                                } else {
                                    // load again data if newItems.size() == 0 even if there is next page from server
                                    loadDataMore();
                                }
                            } else {
                                // This will notifyItemRangeInserted and hide progress item automatically if the newItems.size() is below the threshold
                                List<AbstractFlexibleItem> newItems = getSortedUserStashItems(userStashProductPage.items);
                                adapter.onLoadMoreComplete(newItems);
                                // after the last page, hide the progress item
                                adapter.setEndlessProgressItem(null);
                            }

                        }, throwable -> {
                            adapter.onLoadMoreComplete(null);
                        })
        );
    }


    /**
     * isWishlisted true removes the entry, using the product's wishlistProductId and the current
     * user's id; false saves a new entry for the product. A successful response sets
     * product.wishlisted and redraws the row at position. A failed removal changes nothing, while
     * a failed save sets wishlisted to false.
     */
    @Override
    public void onItemWishlistClick(SkinCareProduct product, int position, boolean isWishlisted) {

        UserWishlistProduct userWishlist = new UserWishlistProduct();

        userWishlist.skinCareProduct = product;

        if (isWishlisted) {
            // Remove
            userWishlist.id = product.wishlistProductId;
            userWishlist.userId = PrefHelpers.getCurrentUserId();

            compositeDisposable.add(
                    Repositories.getInstance().wishlistProductRepository.removeAll(Collections.singletonList(userWishlist))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                        product.wishlisted = false;
                                        adapter.notifyItemChanged(position);
                                    },
                                    throwable -> {
                                    }));

        } else {
            // Save
            compositeDisposable.add(
                    Repositories.getInstance().wishlistProductRepository.saveAll(Collections.singletonList(userWishlist))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(userWishlistProducts -> {
                                        product.wishlisted = true;
                                        adapter.notifyItemChanged(position);
                                    },
                                    throwable -> {
                                        product.wishlisted = false;
                                        adapter.notifyItemChanged(position);
                                    }));
        }
    }


    @Override
    public void onOpenProductDetail(int productId) {
        // Opens the detail screen of the product whose item was tapped.
        Navigator.showProductDetailScreen(this, productId);
    }
}
