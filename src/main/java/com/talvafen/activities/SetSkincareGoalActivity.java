/*
 * Shows every skincare goal as a single-choice list, then either saves the picked goal for a
 * signed-in user or passes it on to the filter display screen. Tapping a row toggles its
 * selection, keeps the chosen goal in selectedGoal and enables Next only while a row is selected;
 * selectedGoal also survives recreation through the saved instance state. For a logged-in user,
 * onNextClick refreshes the Firebase ID token, sends the row index to updateUserGoal and then
 * finishes. The Rx chain lives in subscription, which onDestroy cancels before closing the Realm.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.SkincareGoalItem;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.SkincareGoal;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SetSkincareGoalActivity extends BaseActivity {

	@BindView(R.id.cl_root)
	ViewGroup clRoot;

	@BindView(R.id.rv_skincare_goals)
	RecyclerView rvSkincareGoals;

	@BindView(R.id.cl_next)
	ViewGroup clNext;

	@BindView(R.id.tv_next_title)
	TextView tvNextTitle;

	@BindView(R.id.iv_next_arrow)
	ImageView ivNextArrow;

	@BindView(R.id.group_progress)
	Group groupProgress;

	@Inject
	Navigator navigator;

	@Inject
	Realm realm;

	@Inject
	Utils utils;

	@Inject
	SettingsManager settingsManager;

	@Inject
	TroveApiFacade troveApiFacade;

	@Inject
	UserDao userDao;

	/**
	 * Holds the goal update chain started in onNextClick, so onDestroy can cancel it and its
	 * callbacks stop touching this activity's views.
	 */
	private CompositeSubscription subscription = new CompositeSubscription();

	private FlexibleAdapter<SkincareGoalItem> skincareGoalsAdapter;

	private SkincareGoal selectedGoal;
	/**
	 * Image path and points from the launching intent. They stay null when the extras are missing
	 * and are only forwarded to the filter display screen.
	 */
	private String imagePath = null;
	private ArrayList<Point> points = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_set_skincare_goal;
	}

	@Override
	protected void injectDependencies() {
		ApplicationTrove.getAppComponent().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		getIntentData();

		initUi();

		CleverTap.logScreenOpened("Select Skin Care Goal");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (subscription != null) {
			subscription.unsubscribe();
		}
		realm.close();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getSerializable gives null when no goal was selected. setupSkincareGoalSelection then
		// selects nothing and Next stays disabled.
		selectedGoal = (SkincareGoal) savedInstanceState.getSerializable("selected_goal");

		// Rebuild the goal items and reapply the selection
		skincareGoalsAdapter.clear();
		skincareGoalsAdapter.addItems(0, getSkincareGoalItems());
		skincareGoalsAdapter.notifyDataSetChanged();
		setupSkincareGoalSelection();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("selected_goal", selectedGoal);
	}

	@Override
	public void finish() {
		super.finish();

		overridePendingTransition(0, R.anim.hide_bottom_popup);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(0, R.anim.hide_bottom_popup);
	}

	@OnClick(R.id.cl_root)
	public void onRootLayoutClick() {
		onBackPressed();
	}

	@OnClick(R.id.cl_next)
	public void onNextClick() {
		// Next is enabled only while a row is selected, so a position exists here. pos is also the
		// goal's index in SkincareGoal.values(); for example, the third row gives 2.
		int pos = skincareGoalsAdapter.getSelectedPositions().get(0);
		// Single selection mode, so only one position is selected
		if (settingsManager.isUserLoggedIn()) {
			selectedGoal = skincareGoalsAdapter.getItem(pos).getSkincareGoal();
			CleverTap.logEvent("Skincare Goal Selected", new EventProperty()
					.put("Goal", Utils.getEnglishStringResource(this, selectedGoal.getNameResId()))
					.build());
			FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
			if (firebaseUser != null) {
				showLoading();
				// getIdToken(false) may return the cached token. The listener is tied to this
				// activity, so it is not called after the activity stops.
				firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
					if (task.isSuccessful() && task.getResult() != null) {
						String token = task.getResult().getToken();
						// The stored token is rewritten and saved only when Firebase returns a
						// different one.
						if (!settingsManager.getUserToken().equals(token)) {
							settingsManager.setUserToken(token);
							settingsManager.save();
						}
						Bundle bundle = new Bundle();
						bundle.putString("user_id", firebaseUser.getUid());
						TroveAnalytics.logEvent("and_goal_next", bundle);
						// The row index, not the enum, is sent as the goal. A successful update is
						// followed by fetching the goal back and storing it in UserDao. An
						// unsuccessful response emits pos instead, so either way the subscriber
						// below finishes the screen.
						Observable<Integer> observable = troveApiFacade.updateUserGoal(pos)
								.flatMap(responseGenericNew -> {
									if (responseGenericNew.isSuccessful()) {
										return troveApiFacade.getUserGoal()
												.doOnNext(goal -> userDao.setSkinGoal(goal));
									} else {
										return Observable.just(pos);
									}
								});
						subscription.add(observable
								.subscribe(goal -> {
											hideLoading();
											finish();
										}, throwable -> {
											hideLoading();
											Snackbar.make(clRoot, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
										}
								));
					} else {
						hideLoading();
						Snackbar.make(clRoot, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
					}
				});
			} else {
				// Logged in according to settings but with no Firebase user, so it goes to sign-in
				// without showing loading.
				navigator.showSignInScreen(this);
			}
		} else {
			// Logged-out users never reach the API. The intent's image path and points plus the
			// chosen index go to the filter display screen.
			navigator.showFilterDisplayActivity(this, imagePath, points, pos);
		}
	}

	private Observable<User> refreshUser() {
		return troveApiFacade.refreshUser()
				.doOnNext(userDao::saveUser);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			imagePath = intent.getStringExtra("PARAM_IMAGE_PATH");
			points = intent.getParcelableArrayListExtra("PARAM_POINTS");
		}
	}

	private void initUi() {
		setNextButtonEnabled(false);
		// The arrow is tinted with a color state list so it follows the Next button's enabled
		// state. mutate keeps the tint off other users of the same drawable.
		Drawable nextDrawable = ContextCompat.getDrawable(this, R.drawable.set_skincare_goal_arrow);
		if (nextDrawable != null) {
			DrawableCompat.setTintList(
					nextDrawable.mutate(),
					getResources().getColorStateList(R.color.set_skincare_goal_button_title_selector));
		}
		ivNextArrow.setImageDrawable(nextDrawable);
		setupSkincareGoalsRecycler();
	}

	private void setupSkincareGoalsRecycler() {
		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvSkincareGoals.setLayoutManager(llm);
		rvSkincareGoals.setHasFixedSize(true);
		// No item animator, so the full-range refresh after each tap redraws rows without change
		// animations.
		rvSkincareGoals.setItemAnimator(null);

		skincareGoalsAdapter = new FlexibleAdapter<>(getSkincareGoalItems());
		skincareGoalsAdapter.setMode(SelectableAdapter.Mode.SINGLE);
		skincareGoalsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {

			Bundle bundle = new Bundle();
			FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
			if (firebaseUser != null) {
				bundle.putString("user_id", firebaseUser.getUid());
			}
			bundle.putString("goal", skincareGoalsAdapter.getItem(position).getSkincareGoal().name());
			TroveAnalytics.logEvent("and_goal_select", bundle);

			// Toggling either selects the tapped row or clears it. selectedGoal becomes null when
			// the row ends up unselected, so tapping the same row twice disables Next.
			skincareGoalsAdapter.toggleSelection(position);
			selectedGoal = skincareGoalsAdapter.isSelected(position)
					? skincareGoalsAdapter.getItem(position).getSkincareGoal()
					: null;
			// Every row is refreshed, not just the tapped one, so a row that lost its selection
			// redraws too.
			skincareGoalsAdapter.notifyItemRangeChanged(
					0,
					skincareGoalsAdapter.getItemCount());
			setNextButtonEnabled(skincareGoalsAdapter.getSelectedItemCount() > 0);
			return false;
		});
		rvSkincareGoals.setAdapter(skincareGoalsAdapter);
		// On a fresh start selectedGoal is null, so nothing is selected and Next begins disabled.
		setupSkincareGoalSelection();
	}

	private List<SkincareGoalItem> getSkincareGoalItems() {
		// Builds one item per SkincareGoal in declaration order. This order ties each list
		// position to the index that onNextClick sends.
		List<SkincareGoalItem> skincareGoalItems = new ArrayList<>();
		for (SkincareGoal skincareGoal : SkincareGoal.values()) {
			skincareGoalItems.add(new SkincareGoalItem(skincareGoal));
		}
		return skincareGoalItems;
	}

	private void setupSkincareGoalSelection() {
		// Selects the item whose goal equals selectedGoal; a null selectedGoal matches nothing.
		for (SkincareGoalItem skincareGoalItem : skincareGoalsAdapter.getCurrentItems()) {
			if (skincareGoalItem.getSkincareGoal().equals(selectedGoal)) {
				skincareGoalsAdapter.addSelection(skincareGoalsAdapter.getGlobalPositionOf(skincareGoalItem));
			}
		}
		setNextButtonEnabled(skincareGoalsAdapter.getSelectedItemCount() > 0);
	}

	private void showLoading() {
		// INVISIBLE rather than GONE keeps the Next button's layout space while the progress group
		// shows.
		clNext.setVisibility(View.INVISIBLE);
		groupProgress.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		clNext.setVisibility(View.VISIBLE);
		groupProgress.setVisibility(View.INVISIBLE);
	}

	private void setNextButtonEnabled(boolean enabled) {
		// The container, title and arrow are switched together, so the arrow's tint follows the
		// state. A disabled container also ignores clicks.
		clNext.setEnabled(enabled);
		tvNextTitle.setEnabled(enabled);
		ivNextArrow.setEnabled(enabled);
	}
}
