/*
 * Shows the signed-in user's profile: name, points, avatar, skin type and goal, plus a single-row
 * strip of their newest products, and routes taps on the screen's sections to other screens
 * through navigator. In onViewCreated two live Realm queries are opened, one for unread
 * notifications and one for user products sorted newest first, and their change listeners refresh
 * the options-menu icon and the product strip. A network fetch through userProductsRepository also
 * fills the strip, but only after the Firebase ID token has been obtained. The realm, the query
 * results, subscription and unbinder all belong to the view lifecycle and are released in
 * onDestroyView. The event bus is registered only between onStart and onStop.
 */
package com.talvafen.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.UserProductItemDecoration;
import com.talvafen.adapters.items.UserProductAddItem;
import com.talvafen.adapters.items.UserProductItem;
import com.talvafen.dao.UserDao;
import com.talvafen.event.SkinLogDoneEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.NotificationRealm;
import com.talvafen.models.SkincareGoal;
import com.talvafen.models.User;
import com.talvafen.models.products.UserProduct;
import com.talvafen.reporting.CleverTap;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.repository.UserProductsRepository;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ProfileFragment extends TroveBaseFragment {

    /**
     * The strip shows at most 6 * 1 - 1 = 5 products, because the first of the six grid cells is
     * always the add item.
     */
    private static final int USER_PRODUCTS_COLUMNS = 6;
    private static final int USER_PRODUCTS_ROWS = 1;

    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_skin_type)
    TextView textSkinType;
    @BindView(R.id.text_skin_goal)
    TextView textSkinGoal;
    @BindView(R.id.text_see_all)
    TextView textSeeAll;
    @BindView(R.id.recycler_user_products)
    RecyclerView recyclerUserProducts;
    @BindView(R.id.text_trove_points_value)
    TextView textTrovePointsValue;
    @BindView(R.id.text_orders_value)
    TextView textOrdersValue;

    @Inject
    Realm realm;
    @Inject
    UserDao userDao;
    @Inject
    EventBus eventBus;
    @Inject
    UserProductsRepository userProductsRepository;
    @Inject
    TrovePointsRepository trovePointsRepository;

    /**
     * Set in onAttach only when the context is an Activity, so it stays null otherwise; the
     * navigator calls, the token listener and the grid layout all use it.
     */
    private Activity activity;
    private Unbinder unbinder;
    /**
     * clear() in onDestroyView unsubscribes every held subscription but leaves this object usable,
     * so a recreated view can add to it again.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private FlexibleAdapter<AbstractFlexibleItem> userProductsAdapter;

    /**
     * Both result sets are kept as fields so that onDestroyView can remove their change listeners
     * before the realm is closed.
     */
    private RealmResults<UserProduct> userProductsRealmResults;
    private RealmResults<NotificationRealm> notificationsRealm;

    public ProfileFragment() {
        // empty constructor
    }

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        // Injection runs in onAttach, before onCreate, so realm, userDao, eventBus and the
        // repositories are set before any later lifecycle step reads them.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The unbinder is kept so that onDestroyView can null the bound views and detach their
        // click listeners.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onDestroyView closes the injected realm, so when the view is created again on the same
        // fragment instance the old instance is closed; a new one is opened with the same
        // configuration, because queries on a closed Realm throw IllegalStateException.
        if (realm.isClosed()) {
            realm = Realm.getInstance(realm.getConfiguration());
        }
        loadNotificationsFromDatabase();
        loadUserProductsFromDatabase();
        // The adapter must exist before getUserProducts runs, since the repository callback and
        // the Realm listener both call updateUserProducts, which writes into userProductsAdapter.
        setupUserProductsRecycler();

        getUserProducts();
        renderUserData();
        renderUserAvatar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (subscription != null) {
            subscription.clear();
        }
        if (notificationsRealm != null) {
            notificationsRealm.removeAllChangeListeners();
        }
        if (userProductsRealmResults != null) {
            userProductsRealmResults.removeAllChangeListeners();
        }
        // The realm is closed only after both listeners are removed, so no listener stays attached
        // to a closed instance.
        realm.close();

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-rendering on every resume picks up changes made on other screens, such as a new goal
        // or avatar; renderSkinData runs only here.
        renderUserData();
        renderUserAvatar();
        renderSkinData();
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is cleared first so that items already in it are not kept alongside the profile
        // menu's own items.
        menu.clear();
        inflater.inflate(R.menu.user_profile_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        // The icon is chosen from the inbox unread count each time the menu is prepared, and the
        // notification listener forces that by invalidating the menu.
        boolean hasNewNotifications = CleverTap.getInboxMessageUnreadCount() > 0;
        notificationItem.setIcon(hasNewNotifications ? R.drawable.notification_icon_has_new : R.drawable.notification_icon_normal);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notifications:
                CleverTap.showAppInbox();
                return true;
            case R.id.action_settings:
                CleverTap.logScreenOpened("Settings");
                navigator.showSettingsScreen(activity);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Because the subscription is sticky, the last posted TrovePointsUpdatedEvent is delivered as
     * soon as register runs in onStart. Removing it afterwards stops it from being delivered again
     * on the next onStart. The points are re-read from userDao, not from the event.
     */
    @Subscribe(sticky = true)
    public void onTrovePointsUpdatedEvent(TrovePointsUpdatedEvent trovePointsUpdatedEvent) {
        TrovePointsUpdatedEvent stickyEvent = eventBus.getStickyEvent(TrovePointsUpdatedEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        renderUserData();
    }

    @OnClick(R.id.text_see_all)
    public void onSeeAllClick() {
        navigator.showMyProductsScreen(activity);
    }

    @OnClick(R.id.layout_saved_products)
    public void onSavedProductsClick() {
        navigator.showSavedProductsScreen(activity, "PROFILE");
    }

    @OnClick(R.id.layout_saved_articles)
    public void onSavedArticlesClick() {
        navigator.showSavedArticlesScreen(activity, "PROFILE");
    }

    @OnClick(R.id.layout_quiz)
    public void onQuizClick() {
        navigator.showQuizScreen(activity, "PROFILE");
    }

    @OnClick(R.id.layout_goal)
    public void onGoalClick() {
        navigator.showSetSkincareGoalScreen(activity, "PROFILE");
    }

    @OnClick(R.id.layout_points)
    public void onPointsClick() {
        CleverTap.logButtonClicked("Total Trove Points");
        // Points opens the points screen with 1 and challenges opens it with 0, and both pass
        // "PROFILE" as the source.
        navigator.showTrovePointsScreen(activity, 1, "PROFILE");
    }

    @OnClick(R.id.layout_challenges)
    public void onChallengesClick() {
        navigator.showTrovePointsScreen(activity, 0, "PROFILE");
    }

    @OnClick(R.id.layout_orders)
    public void onOrdersClick() {
        navigator.showMyOrdersScreen(activity, 0);
    }

    @OnClick(R.id.layout_wellbeing)
    public void onWellbeingClick() {
        // Only posts a sticky SkinLogDoneEvent(true) for subscribers; this fragment does no
        // navigation here.
        eventBus.postSticky(new SkinLogDoneEvent(true));
    }

    private void loadNotificationsFromDatabase() {
        notificationsRealm = realm.where(NotificationRealm.class)
                .equalTo("isRead", false)
                .findAll();
        // Any change to the unread set invalidates the options menu so that onPrepareOptionsMenu
        // runs again; callbacks with a null change set are ignored.
        notificationsRealm.addChangeListener((notifications, changeSet) -> {
            if (changeSet != null) {
                activity.invalidateOptionsMenu();
            }
        });
    }

    private void loadUserProductsFromDatabase() {
        userProductsRealmResults = realm.where(UserProduct.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        userProductsRealmResults.addChangeListener((changedRealmResults, changeSet) -> {
            if (changeSet != null) {
                // Observable.from over the results is synchronous, so toBlocking().first() returns
                // at once with at most the first five, newest, products.
                List<UserProduct> achievementList = Observable.from(changedRealmResults)
                        .limit(USER_PRODUCTS_COLUMNS * USER_PRODUCTS_ROWS - 1)
                        .toList()
                        .toBlocking()
                        .first();
                // copyFromRealm hands the adapter detached copies instead of live managed objects;
                // the flag is true when there are more products than shown, for example 8 products
                // give 5 items and true.
                updateUserProducts(realm.copyFromRealm(achievementList), changedRealmResults.size() > achievementList.size());
            }
        });
    }

    private void setupUserProductsRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, USER_PRODUCTS_COLUMNS);
        recyclerUserProducts.setLayoutManager(layoutManager);
        // With no animator, the full clear-and-refill that updateUserProducts does runs without
        // item animations.
        recyclerUserProducts.setItemAnimator(null);

        int space = getResources().getDimensionPixelOffset(R.dimen.skin_report_user_products_item_spacing);
        UserProductItemDecoration itemDecoration = new UserProductItemDecoration(space);
        recyclerUserProducts.addItemDecoration(itemDecoration);

        List<AbstractFlexibleItem> items = new ArrayList<>();
        // The strip starts with only the add item, so it shows something before either data source
        // responds.
        items.add(new UserProductAddItem(navigator));

        userProductsAdapter = new FlexibleAdapter<>(items);

        // Only UserProductItem positions open product details; taps on other items, such as the
        // add item, do nothing in this listener.
        userProductsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem item = userProductsAdapter.getItem(position);
            if (item != null && item instanceof UserProductItem) {
                UserProductItem userProductItem = (UserProductItem) item;
                navigator.showUserProductDetailsScreen(activity, userProductItem.getProduct(), "PROFILE");
            }
            return false;
        });

        recyclerUserProducts.setAdapter(userProductsAdapter);
    }

    private void getUserProducts() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            showUserProductsLoading();

            // getIdToken(false) returns the cached token unless it has expired, and the
            // activity-scoped listener is dropped once that activity stops.
            firebaseUser.getIdToken(false).addOnCompleteListener(activity, tokenTask -> {
                if (tokenTask.isSuccessful()) {
                    String newToken = tokenTask.getResult().getToken();
                    // The stored token is rewritten and saved only when it differs, and this
                    // happens before the repository request is made.
                    if (!settingsManager.getUserToken().equals(newToken)) {
                        settingsManager.setUserToken(newToken);
                        settingsManager.save();
                    }

                    subscription.add(userProductsRepository.getUserProducts().subscribe(userProducts -> {
                        showUserProductsContent();
                        // The same five-item cap as in the Realm listener applies, and here the
                        // repository list is passed on uncopied.
                        List<UserProduct> achievementList = Observable.from(userProducts)
                                .limit(USER_PRODUCTS_COLUMNS * USER_PRODUCTS_ROWS - 1)
                                .toList()
                                .toBlocking()
                                .first();
                        updateUserProducts(achievementList, userProducts.size() > achievementList.size());
                    }, throwable -> {
                        showUserProductsError();
                    }));
                } else {
                    showUserProductsError();
                }
            });
        } else {
            // With no Firebase user there is no token to fetch, so the user is sent to sign-in
            // instead.
            navigator.showSignInScreen(activity);
        }
    }

    private void showUserProductsLoading() {

    }

    private void showUserProductsContent() {

    }

    private void showUserProductsError() {

    }

    /**
     * Rebuilds the whole adapter: clear, then re-add the add item so it always sits at position 0,
     * then one UserProductItem per product in list order. See-all is hidden when the product list
     * is empty.
     */
    private void updateUserProducts(List<UserProduct> products, boolean containsMore) {
        userProductsAdapter.clear();
        userProductsAdapter.addItem(new UserProductAddItem(navigator));

        if (!products.isEmpty()) {
            for (UserProduct product : products) {
                UserProductItem item = new UserProductItem(product, 0, 0);
                userProductsAdapter.addItem(item);
            }
        }
        userProductsAdapter.notifyDataSetChanged();
        textSeeAll.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * If there is no Firebase user, the user is sent to sign-in; if userDao has no User, the views
     * keep their current text.
     */
    private void renderUserData() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            User user = userDao.getUser();
            if (user != null) {
                textTrovePointsValue.setText(String.valueOf(user.getAvailablePoints()));
                textTrovePointsValue.setVisibility(View.VISIBLE);
                textUserName.setText(user.getName());
            }
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void renderPendingDeliveryOrders() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            User user = userDao.getUser();
            if (user != null) {
                // The orders badge is shown only for a positive count and is hidden for zero or
                // less.
                if (user.getPendingDeliveryOrders() > 0) {
                    textOrdersValue.setText(String.valueOf(user.getPendingDeliveryOrders()));
                    textOrdersValue.setVisibility(View.VISIBLE);
                } else {
                    textOrdersValue.setVisibility(View.GONE);
                }
            }
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void renderUserAvatar() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            User user = userDao.getUser();
            if (user != null) {
                TroveUtils.loadUserAvatar(activity, user.getAvatarImage(), imageAvatar);
            }
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * This path checks userDao.hasUser rather than the Firebase session, so a stored user is
     * rendered even when no one is signed in.
     */
    private void renderSkinData() {
        if (userDao.hasUser()) {
            User user = userDao.getUser();

            int skinGoal = user.getGoal();
            // A goal of -1 leaves the label untouched. Any other value is used as an index into
            // SkincareGoal.values(), so a negative value or one at or past the number of constants
            // throws, is caught and printed, and the label keeps its old text.
            if (skinGoal != -1) {
                try {
                    SkincareGoal goal = SkincareGoal.values()[skinGoal];
                    textSkinGoal.setText(goal.getNameResId());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            String skinType = user.getSkinType();
            // A null or empty skin type leaves textSkinType unchanged.
            if (!TextUtils.isEmpty(skinType)) {
                String skinTypeTranslated = TroveUtils.getSkinTypeTranslatedString(activity, skinType);
                textSkinType.setText(skinTypeTranslated);
            }
        }
    }

}
