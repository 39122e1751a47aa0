/*
 * Shows a feed screen with a fixed row of skin-care category tiles and two grids of at most four
 * posts each, one for posts flagged isTrending and one for posts flagged isTrovysPick. Live Realm
 * queries fill the grids: their change listeners copy the newest four matching posts into the
 * adapters. getPosts fetches both feeds over the network with the user's Firebase token and only
 * switches between the loading, content and error views. onViewCreated must create the adapters
 * before it registers the Realm listeners. onDestroyView unregisters from the event bus, cancels
 * the request and removes the listeners.
 */
package com.talvafen.fragments.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.FeedTrendingItemDecoration;
import com.talvafen.adapters.decorations.HorizontalMarginItemDecoration;
import com.talvafen.adapters.items.FeedSkinCareTipItem;
import com.talvafen.adapters.items.FeedTrendingItem;
import com.talvafen.adapters.items.FeedTrovysPickItem;
import com.talvafen.event.LikedArticlesUpdatedEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.Post;
import com.talvafen.models.products.SkinCareCategory;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.PostsRepository;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;

public class FeedFragment extends TroveBaseFragment {

    /**
     * Keys for the map built when the two feed responses are zipped in getPosts.
     */
    private static final String KEY_TRENDING = "trending";
    private static final String KEY_TROVYS_PICKS = "trovys_picks";
    /**
     * Cap on the posts shown per section; in the two-column grids, four posts fill two rows.
     */
    private static final int POSTS_LIMIT = 4;

    @Inject
    PostsRepository postsRepository;

    @Inject
    EventBus eventBus;

    @Inject
    Realm realm;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.view_error)
    View viewError;

    @BindView(R.id.scroll_content)
    NestedScrollView scrollContent;

    @BindView(R.id.recycler_skin_care_tips)
    RecyclerView recyclerSkinCareTips;

    @BindView(R.id.group_trending)
    Group groupTrending;

    @BindView(R.id.recycler_trending)
    RecyclerView recyclerTrending;

    @BindView(R.id.group_trovys_picks)
    Group groupTrovysPicks;

    @BindView(R.id.recycler_trovys_picks)
    RecyclerView recyclerTrovysPicks;

    /**
     * Created once in the setup methods and refilled by the update methods. They must exist before
     * the Realm listeners fire.
     */
    private FlexibleAdapter<FeedTrendingItem> trendingAdapter;
    private FlexibleAdapter<FeedTrovysPickItem> trovysPicksAdapter;
    /**
     * Live query results are kept as fields so that onDestroyView can remove their listeners.
     */
    private RealmResults<Post> trendingPosts;
    private RealmResults<Post> trovyPosts;
    /**
     * Set only when the fragment is attached to an Activity and null otherwise. It serves as the
     * context for layout managers, navigation and the token task.
     */
    private Activity activity;
    private Unbinder unbinder;
    /**
     * The zipped network request in flight; getPosts replaces it on each call and onDestroyView
     * cancels it.
     */
    private Subscription subscription;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Injection runs on attach, before onCreateView, which already needs eventBus.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered for each created view and unregistered in onDestroyView, so events arrive
        // only while views are bound.
        eventBus.register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
        // Cancelling stops a late response from calling the show methods after the views are
        // unbound.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
        // Without removing the listeners, a later Realm change would update the adapters and
        // groups of a destroyed view. The null checks cover queries that were never created.
        if (trendingPosts != null) {
            trendingPosts.removeAllChangeListeners();
        }
        if (trovyPosts != null) {
            trovyPosts.removeAllChangeListeners();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters must exist before loadPostsFromRealm registers listeners that write into them.
        // getPosts runs last, so its loading state replaces anything shown earlier.
        setupSkinCareTipsRecycler();
        setupTrendingRecycler();
        setupTrovyPicksRecycler();
        loadPostsFromRealm();
        getPosts();
    }

    private void loadPostsFromRealm() {
        // Sorting newest first by createdAt means the limit below keeps the four latest trending
        // posts. The query stays live after findAll.
        trendingPosts = realm.where(Post.class).equalTo("isTrending", true)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        trendingPosts.addChangeListener((posts, changeSet) -> {
            // Callbacks with a null change set are skipped; only reported changes rebuild the
            // list. For example, 10 matching posts yield a list of the first 4, and 0 posts yield
            // an empty list, which hides the section.
            if (changeSet != null) {
                showContent();
                // toList emits a single list, and toBlocking().first() waits for it on the calling
                // thread. copyFromRealm returns unmanaged copies, so the items hold no live Realm
                // objects.
                updateTrendingList(Observable.from(posts).limit(POSTS_LIMIT).toList()
                        .map(postList -> realm.copyFromRealm(postList)).toBlocking().first());
            }
        });
        trovyPosts = realm.where(Post.class).equalTo("isTrovysPick", true)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        // Mirrors the trending listener for posts with isTrovysPick set.
        trovyPosts.addChangeListener((posts, changeSet) -> {
            if (changeSet != null) {
                showContent();
                updateTrovysPicksList(Observable.from(posts).limit(POSTS_LIMIT).toList()
                        .map(postList -> realm.copyFromRealm(postList)).toBlocking().first());
            }
        });
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getPosts();
    }

    @OnClick(R.id.text_see_all_trending)
    public void onSeeAllTrendingClick() {
        navigator.showTrendingPostsScreen(activity, "FEED");
    }

    @OnClick(R.id.text_see_all_trovys_picks)
    public void onSeeAllTrovysPicksClick() {
        navigator.showTrovysPicksPostsScreen(activity, "FEED");
    }

    @Subscribe
    public void onLikedArticlesUpdatedEvent(LikedArticlesUpdatedEvent event) {
        getPosts();
    }

    private void setupSkinCareTipsRecycler() {
        // The tiles scroll horizontally, item animations are off, and the spacing comes from a
        // dimension resource.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerSkinCareTips.setLayoutManager(layoutManager);
        recyclerSkinCareTips.setHasFixedSize(true);
        recyclerSkinCareTips.setItemAnimator(null);
        int marginDecoration = getResources().getDimensionPixelOffset(R.dimen.feed_skin_care_tip_item_margin);
        HorizontalMarginItemDecoration itemDecoration = new HorizontalMarginItemDecoration(marginDecoration, true);
        recyclerSkinCareTips.addItemDecoration(itemDecoration);
        // One tile per SkinCareCategory constant, in declaration order, so this row is never
        // fetched from the network.
        List<FeedSkinCareTipItem> skinCareTipItems = new ArrayList<>();
        for (SkinCareCategory skinCareCategory : SkinCareCategory.values()) {
            skinCareTipItems.add(new FeedSkinCareTipItem(skinCareCategory));
        }
        FlexibleAdapter<FeedSkinCareTipItem> skinCareAdapter = new FlexibleAdapter<>(skinCareTipItems);
        skinCareAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            // The null check ignores a click whose position has no item.
            FeedSkinCareTipItem item = skinCareAdapter.getItem(position);
            if (item != null) {
                SkinCareCategory category = item.getType();
                navigator.showPostsForCategoryScreen(activity, category, "FEED");
                // The analytics label takes the form "Skin Care <name> Articles", with the
                // category name resolved through getEnglishStringResource.
                CleverTap.logScreenOpened("Article List", new EventProperty()
                        .put("Type", String.format("Skin Care %s Articles",
                                Utils.getEnglishStringResource(activity, category.getNameResId()))).build());
            }
            return false;
        });
        recyclerSkinCareTips.setAdapter(skinCareAdapter);
    }

    private void setupTrendingRecycler() {
        // Two columns. Nested scrolling is off so that the outer NestedScrollView scrolls the
        // whole page.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerTrending.setLayoutManager(layoutManager);
        recyclerTrending.setHasFixedSize(true);
        recyclerTrending.setItemAnimator(null);
        recyclerTrending.setNestedScrollingEnabled(false);
        int marginDecoration = getResources().getDimensionPixelOffset(R.dimen.feed_trending_item_margin);
        FeedTrendingItemDecoration itemDecoration = new FeedTrendingItemDecoration(marginDecoration);
        recyclerTrending.addItemDecoration(itemDecoration);
        // Starts empty; updateTrendingList fills it when the Realm listener fires.
        trendingAdapter = new FlexibleAdapter<>(new ArrayList<>());
        trendingAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            FeedTrendingItem item = trendingAdapter.getItem(position);
            if (item != null) {
                Post post = item.getPost();
                navigator.showPostDetailsScreen(activity, post);
                CleverTap.logScreenOpened("Article List", new EventProperty()
                        .put("Type", "Trending Articles").build());
            }
            return false;
        });
        recyclerTrending.setAdapter(trendingAdapter);
    }

    private void setupTrovyPicksRecycler() {
        // Same layout as the trending grid, but with its own margin dimension.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerTrovysPicks.setLayoutManager(layoutManager);
        recyclerTrovysPicks.setHasFixedSize(true);
        recyclerTrovysPicks.setItemAnimator(null);
        recyclerTrovysPicks.setNestedScrollingEnabled(false);
        int marginDecoration = getResources().getDimensionPixelOffset(R.dimen.feed_trovy_picks_item_margin);
        FeedTrendingItemDecoration itemDecoration = new FeedTrendingItemDecoration(marginDecoration);
        recyclerTrovysPicks.addItemDecoration(itemDecoration);
        trovysPicksAdapter = new FlexibleAdapter<>(new ArrayList<>());
        trovysPicksAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            FeedTrovysPickItem item = trovysPicksAdapter.getItem(position);
            if (item != null) {
                Post post = item.getPost();
                navigator.showPostDetailsScreen(activity, post);
                CleverTap.logScreenOpened("Article List", new EventProperty()
                        .put("Type", "Trovy Picks Articles").build());
            }
            return false;
        });
        recyclerTrovysPicks.setAdapter(trovysPicksAdapter);
    }

    private void getPosts() {
        // Without a signed-in user, the sign-in screen opens; no loading view is shown and nothing
        // is fetched.
        final FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showLoading();
            // Passing false lets Firebase return a cached token that has not expired. The listener
            // is bound to the activity, so it is dropped when the activity stops.
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful()) {
                            String idToken = task.getResult().getToken();
                            // The stored token is rewritten and saved only when it differs from
                            // the new one.
                            if (!settingsManager.getUserToken().equals(idToken)) {
                                settingsManager.setUserToken(idToken);
                                settingsManager.save();
                            }
                            String country = TroveUtils.getUserCountryForPosts(activity);
                            // Cancelling the previous request keeps at most one fetch alive, so
                            // repeated retries or events do not stack.
                            if (subscription != null && !subscription.isUnsubscribed()) {
                                subscription.unsubscribe();
                            }
                            // zip emits once both feed requests have produced a result; an error
                            // in either request shows the error view. The subscriber only switches
                            // to the content view, while the lists change through the Realm
                            // listeners.
                            subscription = Observable.zip(postsRepository.getFeedTrendingPosts(country),
                                    postsRepository.getFeedTrovysPickPosts(country), (trendingPosts, trovysPicksPosts) -> {
                                        Map<String, List<Post>> posts = new HashMap<>();
                                        posts.put(KEY_TRENDING, trendingPosts);
                                        posts.put(KEY_TROVYS_PICKS, trovysPicksPosts);
                                        return posts;
                                    }).subscribe(posts -> showContent(), error -> showErrorView());
                        } else {
                            // A failed token request shows the error view, whose retry button
                            // calls getPosts again.
                            showErrorView();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void showLoading() {
        // Each show method returns early when isInUI() is false, so no view is touched then.
        if (!isInUI()) {
            return;
        }
        // After each show method runs, exactly one of progress, error and content is visible.
        progressBar.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        scrollContent.setVisibility(View.GONE);
    }

    private void showContent() {
        if (!isInUI()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        scrollContent.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        if (!isInUI()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        scrollContent.setVisibility(View.GONE);
    }

    private void updateTrendingList(List<Post> posts) {
        // An empty list hides the section and leaves the adapter's earlier items in place. A
        // non-empty list replaces the items wholesale.
        if (!posts.isEmpty()) {
            List<FeedTrendingItem> items = new ArrayList<>();
            for (Post post : posts) {
                items.add(new FeedTrendingItem(post));
            }
            trendingAdapter.clear();
            // Clearing and then inserting at position 0 replaces the content; notifyDataSetChanged
            // redraws every row.
            trendingAdapter.addItems(0, items);
            trendingAdapter.notifyDataSetChanged();
            groupTrending.setVisibility(View.VISIBLE);
        } else {
            groupTrending.setVisibility(View.GONE);
        }
    }

    private void updateTrovysPicksList(List<Post> posts) {
        // Follows the same rule as updateTrendingList, for the picks section.
        if (!posts.isEmpty()) {
            List<FeedTrovysPickItem> items = new ArrayList<>();
            for (Post post : posts) {
                items.add(new FeedTrovysPickItem(post));
            }
            trovysPicksAdapter.clear();
            trovysPicksAdapter.addItems(0, items);
            trovysPicksAdapter.notifyDataSetChanged();
            groupTrovysPicks.setVisibility(View.VISIBLE);
        } else {
            groupTrovysPicks.setVisibility(View.GONE);
        }
    }
}
