/*
 * Base for the app's activities. onCreate rebuilds the fragment name stack from the restored back
 * stack, inflates the subclass layout, binds views and passes intent extras to getIntentData. When
 * a signed-in user is required but absent, it routes to onboarding or sign-out and finishes. The
 * fragment navigation methods keep fragmentNames in step with the FragmentManager back stack, and
 * each blocks touches for a short delay while transitions play. compositeDisposable holds those
 * delay subscriptions and the fetchInsights request and is disposed in onDestroy.
 */
package com.talvafen.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.eventbus.InsightFetchedEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.services.AuthService;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created in onCreate after getIntentData runs, so it is still null inside that call. Anything
     * that adds to it, including the push and pop methods, cannot be called from getIntentData
     * during onCreate.
     */
    public CompositeDisposable compositeDisposable;
    protected AlertDialog loadingDialog;
    /**
     * Every pushFragment adds a name here, even when the transaction is not added to the back
     * stack, so the size counts a root fragment too. popToFragment keeps those names.
     */
    protected Stack<String> fragmentNames = new Stack<>();
    protected boolean blockAllTouchEvent = false;
    protected boolean blockBackPress = false;

    /**
     * Day recorded in onCreate, set only when the date-check hook returns true. onResume compares
     * the current time against it.
     */
    private DateTime today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a restore, the FragmentManager still holds its back stack while this field starts
        // empty, so names are refilled from the entries, oldest first. Roots pushed without a back
        // stack entry are not recovered here.
        FragmentManager restoredManager = getSupportFragmentManager();
        for (int i = 0; i < restoredManager.getBackStackEntryCount(); i++) {
            fragmentNames.push(restoredManager.getBackStackEntryAt(i).getName());
        }

        setContentView(getLayoutResId());

        ButterKnife.bind(this);

        if (shouldCheckForDateChangedAndRecreate()) {
            today = DateTime.now();
        }

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            getIntentData(extra);
        }

        compositeDisposable = new CompositeDisposable();

        // No onboarding viewed leads to the onboarding screen, and onboarding viewed but quiz
        // unfinished leads to the quiz. When both are done, TroveApp signs out. Every branch then
        // finishes this activity.
        if (shouldCheckAuthenticationState() && AuthService.INSTANCE.getCurrentUser() == null) {
            if (PrefHelpers.isOnboardingViewed()) {
                if (PrefHelpers.isOnboardingQuizCompleted()) {
                    TroveApp.getInstance().signOut();
                } else {
                    Navigator.showOnboardingQuizScreen(this);
                }
            } else {
                Navigator.showOnboardingScreen(this);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates once the calendar day differs from the recorded one, for example when resuming
        // after midnight. recreate runs onCreate again, which records the new day.
        if (shouldCheckForDateChangedAndRecreate() && today != null && !GeneralHelpers.isSameDay(DateTime.now(), today)) {
            recreate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extra = intent.getExtras();
        if (extra != null) {
            getIntentData(extra);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending touch-block delays and fetchInsights requests, so their
        // callbacks no longer run after destruction.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void getIntentData(Bundle bundle);

    public void showLoading(@StringRes int messageRes) {
        // Dismisses a dialog that is still showing, so a second call replaces the dialog rather
        // than stacking another.
        hideLoading();
        loadingDialog = UIHelpers.showLoadingDialog(this, messageRes);
    }

    public void hideLoading() {
        // A dialog that exists but is not showing keeps its reference until the next showLoading
        // overwrites it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setHeaderBarBackground(@DrawableRes int background) {
        View headerBar = findViewById(R.id.header_bar);
        if (headerBar != null) {
            headerBar.setBackgroundResource(background);
        }
    }

    public void setHeaderBarTitles(String title, String subtitle) {
        setHeaderBarTitle(title);
        setHeaderBarSubtitle(subtitle);
    }

    public void setHeaderBarTitle(String title) {
        TextView tvTitle = findViewById(R.id.header_bar_tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setHeaderBarTitlesColors(@ColorInt int color, @ColorInt int subTitleColor) {
        TextView tvTitle = findViewById(R.id.header_bar_tvTitle);
        if (tvTitle != null) {
            tvTitle.setTextColor(color);
        }
        TextView tvSubtitle = findViewById(R.id.header_bar_tvSubtitle);
        if (tvSubtitle != null) {
            tvSubtitle.setTextColor(subTitleColor);
        }
    }

    public void setHeaderBarSubtitle(String subTitle) {
        TextView tvSubtitle = findViewById(R.id.header_bar_tvSubtitle);
        if (tvSubtitle != null) {
            if (TextUtils.isEmpty(subTitle)) {
                tvSubtitle.setVisibility(View.GONE);
            } else {
                tvSubtitle.setVisibility(View.VISIBLE);
                tvSubtitle.setText(subTitle);
            }
        }
    }

    public void setHeaderBarLeftIcon(@DrawableRes int icon, int visibility) {
        ImageView button = findViewById(R.id.header_bar_ivLeftButton);
        if (button != null) {
            // An id of 0 or less clears the image instead of loading one. visibility takes a View
            // constant such as View.GONE.
            if (icon > 0) {
                button.setImageResource(icon);
            } else {
                button.setImageBitmap(null);
            }
            button.setVisibility(visibility);
        }
    }

    public void setHeaderBarRightIcon(@DrawableRes int icon, int visibility) {
        ImageView button = findViewById(R.id.header_bar_ivRightButton);
        if (button != null) {
            if (icon > 0) {
                button.setImageResource(icon);
            } else {
                button.setImageBitmap(null);
            }
            button.setVisibility(visibility);
        }
    }

    public void setHeaderBarRightButton(@StringRes int title, int visibility) {
        Button button = findViewById(R.id.header_bar_btnRightButton);
        if (button != null) {
            // As with the icons, 0 or less clears the text.
            if (title > 0) {
                button.setText(title);
            } else {
                button.setText(null);
            }
            button.setVisibility(visibility);
        }
    }

    public void setHeaderBarRightTextView(@StringRes int title, int visibility) {
        TextView tvRightTextView = findViewById(R.id.header_bar_tvRightTextView);
        if (tvRightTextView != null) {
            if (title > 0) {
                tvRightTextView.setText(title);
            } else {
                tvRightTextView.setText(null);
            }
            tvRightTextView.setVisibility(visibility);
        }
    }

    public void pushFragment(Fragment fragment) {
        pushFragment(fragment, TransitionType.SLIDE_IN_RIGHT, true);
    }

    public void pushFragment(Fragment fragment, TransitionType transitionType, boolean addToBackStack) {
        pushFragment(fragment, transitionType, addToBackStack, R.id.fragment_container);
    }

    /**
     * The fragment tag and the back stack name are both the class's simple name, and onBackPressed
     * relies on this to find the top fragment by tag. commit is asynchronous, so the name is
     * pushed before the transaction actually runs.
     */
    public void pushFragment(Fragment fragment, TransitionType transitionType, boolean addToBackStack, int layoutId) {
        blockAllTouchEventOnAnimation();
        String fragmentVSId = fragment.getClass().getSimpleName();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (transitionType != null) {
            ft.setCustomAnimations(transitionType.enter, transitionType.exit, transitionType.popEnter, transitionType.popExit);
        }
        ft.replace(layoutId, fragment, fragmentVSId);
        if (addToBackStack) {
            ft.addToBackStack(fragmentVSId);
        }
        ft.commit();

        fragmentNames.push(fragmentVSId);
    }

    public void popFragment() {
        blockAllTouchEventOnAnimation();

        getSupportFragmentManager().popBackStack();

        // The name is removed at once while popBackStack runs later. A name must exist, since pop
        // on an empty Stack throws EmptyStackException.
        fragmentNames.pop();
    }

    public void popToFragment(int index, boolean popTarget) {
        blockAllTouchEventOnAnimation();

        // The names of fragments pushed without a back stack entry stay.
        int offset = fragmentNames.size() - getSupportFragmentManager().getBackStackEntryCount();
        // index is a back stack position, not a fragmentNames position. Using the entry's id makes
        // popping stop at that exact entry even when names repeat.
        int entryId = getSupportFragmentManager().getBackStackEntryAt(index).getId();
        getSupportFragmentManager().popBackStack(entryId, popTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);

        // Example: names [Root, A, B, C] with entries [A, B, C] give offset 1. popToFragment(0,
        // false) pops the entries above A, and the loop pops at i = 3 and 2, leaving [Root, A].
        // With popTarget true, the A entry and its name also go, leaving [Root].
        for (int i = fragmentNames.size() - 1; i > index + offset; i--) {
            fragmentNames.pop();
        }

        if (popTarget) {
            fragmentNames.pop();
        }
    }

    public void popToNonExistedFragment(BaseFragment fragment) {
        blockAllTouchEventOnAnimation();

        // Appending the current time keeps this tag distinct from tags given earlier to the same
        // class.
        String fragmentVSId = fragment.getClass().getSimpleName() + System.currentTimeMillis();

        // A null name with the inclusive flag empties the whole back stack before the new fragment
        // becomes the only entry, which matches resetting fragmentNames to this single tag.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment, fragmentVSId)
                .addToBackStack(fragmentVSId)
                .commit();

        fragmentNames.clear();
        fragmentNames.push(fragmentVSId);
    }

    public Fragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Returns null both when the container is empty and when its fragment is hidden or not
        // attached.
        if (fragment != null && fragment.isVisible()) {
            return fragment;
        }
        return null;
    }

    public boolean isAtLeastInitialized() {
        // INITIALIZED is the lowest state above DESTROYED, so this is false only once the activity
        // is destroyed.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED);
    }

    public boolean isInForeground() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public void recreateFragmentUI(Fragment fragment) {
        // Detaching and reattaching in one transaction rebuilds the fragment's view while keeping
        // the same fragment instance.
        getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
    }

    public int getFragmentsCount() {
        return fragmentNames.size();
    }

    @Override
    public void onBackPressed() {
        // The top entry's name doubles as the tag given in pushFragment and
        // popToNonExistedFragment, so it finds the shown fragment. The cast requires fragments
        // pushed with a back stack entry to be BaseFragment. A true return consumes the press;
        // otherwise one entry is popped. With no entries, the default behaviour finishes the
        // activity.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount > 0) {
            String fragmentName = getSupportFragmentManager().getBackStackEntryAt(entryCount - 1).getName();
            BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
            if (currentFragment != null && currentFragment.onBackPressed()) {
                return;
            } else {
                popFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true while blocked marks the event consumed without delivering it to any view.
        return blockAllTouchEvent || super.dispatchTouchEvent(ev);
    }

    public void blockAllTouchEventOnAnimation() {
        // The flags are raised in the onSubscribe callback, as soon as the subscription starts,
        // and cleared in the completion callback after delayExecute(300). The item and error
        // callbacks do nothing.
        compositeDisposable.add(UIHelpers.delayExecute(300)
                .subscribe(aBoolean -> {
                }, throwable -> {
                }, () -> {
                    blockBackPress = false;
                    blockAllTouchEvent = false;
                }, disposable -> {
                    blockBackPress = true;
                    blockAllTouchEvent = true;
                }));
    }

    @Override
    public void finish() {
        // Calling overridePendingTransition after finish swaps in the pop animations of the
        // returned type. Subclasses return null to keep the system default.
        super.finish();
        TransitionType type = shouldFinishWithTransitionType();
        if (type != null) {
            overridePendingTransition(type.popEnter, type.popExit);
        }
    }

    protected TransitionType shouldFinishWithTransitionType() {
        return TransitionType.SLIDE_IN_RIGHT;
    }

    /**
     * Returning true enables the day-change recreate check in onCreate and onResume.
     */
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return false;
    }

    /**
     * Returning false skips the signed-in user check in onCreate.
     */
    protected boolean shouldCheckAuthenticationState() {
        return true;
    }

    public void fetchInsights(String genre) {
        // The request runs on the io scheduler and is handled on the main thread, and failures are
        // only logged. InsightFetchedEvent is posted before cacheInsightsAndImages is called, so
        // at posting time the response has not been cached yet.
        compositeDisposable.add(Repositories.getInstance().insightsRepository.getInsightsForLogProgress(genre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    //notify live insight data fetched successfully
                    EventBus.getDefault().post(new InsightFetchedEvent());
                    Log.d("LOG_PROGRESS", "insights api fetched");

                    //Cache insights
                    Repositories.getInstance().insightsRepository.cacheInsightsAndImages(response, genre);

                }, throwable -> Log.e(TAG, "App > Sync data FAILED!", throwable)));
    }


    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


}
