/*
 * Base class for the app's fragments. It inflates the layout id a subclass supplies, binds views
 * with ButterKnife, and gives each view lifetime its own CompositeDisposable. onResume and
 * onHiddenChanged become onFragmentVisibilityChanged calls, which cascade into visible child
 * BaseFragments and, for subclasses that opt in, rebuild the top-level fragment after the calendar
 * day changes. onCreateAnimation reports back presses as blocked while animations run, and briefly
 * lifts entering slide-in views in Z.
 */
package com.talvafen.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.GeneralHelpers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public abstract class BaseFragment extends Fragment implements BackPressedInterceptor {

    /**
     * Set in onAttach only when the host context implements FragmentInteractor, and cleared in
     * onDetach so the detached fragment no longer holds the host; may be null.
     */
    protected FragmentInteractor interactor;
    /**
     * Replaced in every onCreateView and disposed in onDestroyView, so subscriptions added to it
     * last one view lifetime only.
     */
    protected CompositeDisposable compositeDisposable;
    /**
     * Read through shouldPerformExitTransition(); when false, onCreateAnimation returns null for
     * exits and no exit animation plays.
     */
    public boolean shouldPerformExitTransition = true;
    /**
     * Set when any animation from onCreateAnimation starts. It is cleared only when an enter
     * animation ends or a fragment enters with no animation.
     */
    protected boolean blockBackButtonPressed = false;
    /**
     * Assigned only in onViewCreated, and only when the day check is enabled; otherwise it stays
     * null and the check is skipped.
     */
    private DateTime today;

    /**
     * Translation Z saved before a slide-in lifts the view to 1; mRunnable writes it back.
     */
    private float startZ = 0f;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments reach getArgumentsData before any view exists; the hook is skipped when no
        // bundle was set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getArgumentsData(bundle);
        }
        if (context instanceof FragmentInteractor) {
            this.interactor = (FragmentInteractor) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.interactor = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A fresh container per view, because a disposed CompositeDisposable would dispose
        // anything added to it at once.
        compositeDisposable = new CompositeDisposable();
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // Example: a view created at 23:50 stores that day; a resume at 00:10 next day finds a
        // different day and triggers a rebuild.
        if (shouldCheckForDateChangedAndRecreate()) {
            today = DateTime.now();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A top-level fragment reports its own hidden state, while a nested one mirrors its
        // topmost ancestor; getParentFragmentOrSelf never returns null.
        Fragment parentFragment = getParentFragmentOrSelf();

        if (parentFragment != null) {
            if (parentFragment == this) {
                onFragmentVisibilityChanged(!isHidden());
            } else {
                onFragmentVisibilityChanged(parentFragment.isVisible());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment parentFragment = getParentFragmentOrSelf();

        if (parentFragment != null) {
            if (parentFragment == this) {
                onFragmentVisibilityChanged(!hidden);
            } else {
                onFragmentVisibilityChanged(!parentFragment.isHidden());
            }
        }
    }

    protected void onFragmentVisibilityChanged(boolean visible) {
        // today changes only when a view is created, so the comparison is with the current view's
        // day. On a mismatch the topmost ancestor handles it itself via
        // RecreateFragmentInterceptor, or is passed to BaseActivity.recreateFragmentUI.
        if (visible && shouldCheckForDateChangedAndRecreate() && today != null) {
            DateTime now = DateTime.now();
            if (!GeneralHelpers.isSameDay(now, today)) {
                Fragment fragment = getParentFragmentOrSelf();
                if (fragment instanceof RecreateFragmentInterceptor) {
                    RecreateFragmentInterceptor intercept = (RecreateFragmentInterceptor) fragment;
                    intercept.onRecreateFragment();
                } else {
                    getBaseActivity().recreateFragmentUI(fragment);
                }
            }
        }

        // Passes the same flag to each visible child BaseFragment, which repeats the date check
        // and recurses; hidden and non-BaseFragment children are skipped.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseFragment) {
                    if (fragment.isVisible()) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        baseFragment.onFragmentVisibilityChanged(visible);
                    }
                }
            }
        }
    }

    /**
     * Walks up through BaseFragment parents, stopping at the first non-BaseFragment parent.
     * Example: plain P > A > B > C, all but P BaseFragments: C asks B, B asks A, and A returns P.
     * With no parent it returns this.
     */
    private Fragment getParentFragmentOrSelf() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof BaseFragment) {
                return ((BaseFragment) parentFragment).getParentFragmentOrSelf();
            } else {
                return parentFragment;
            }
        } else {
            return this;
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the view's subscriptions and drops a pending Z restore so it cannot run after the
        // view is gone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            mHandler = null;
        }
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity; returns null while
        // detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public final Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // nextAnim 0 means no animation resource; an entering fragment then counts as finished at
        // once.
        if (nextAnim != 0) {
            if (enter || shouldPerformExitTransition()) {
                boolean slideEnter = false;
                if (enter) {
                    // Only these two resources, and only when entering, get the Z lift.
                    if (nextAnim == R.anim.slide_in_right || nextAnim == R.anim.slide_in_bottom) {
                        slideEnter = true;
                    }
                }

                Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                final boolean finalSlideEnter = slideEnter;
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Any animation started here, enter or exit, blocks back presses until an
                        // enter animation ends.
                        blockBackButtonPressed = true;

                        if (finalSlideEnter) {
                            // Z 1 draws the entering view above lower-Z siblings during the slide.
                            startZ = ViewCompat.getTranslationZ(getView());
                            ViewCompat.setTranslationZ(getView(), 1f);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // An exit's end leaves blockBackButtonPressed unchanged.
                        if (enter) {
                            blockBackButtonPressed = false;
                            onFragmentTransitionEnd();

                            if (finalSlideEnter) {
                                // Restores the saved Z 100 ms after the slide ends.
                                mHandler.postDelayed(mRunnable, 100);
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                return animation;

            } else {
                return null;
            }
        } else {
            if (enter) {
                blockBackButtonPressed = false;
                onFragmentTransitionEnd();
            }
            return null;
        }
    }

    public Fragment getCurrentChildFragment() {
        // Null when no child is in the container or it is hidden.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
        if (fragment != null && fragment.isVisible()) {
            return fragment;
        } else {
            return null;
        }
    }

    protected void safeRegisterToEventBus() {
        // Checking first makes a repeated call do nothing instead of registering twice; the
        // unregister method mirrors it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void safeUnregisterFromEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void getArgumentsData(Bundle bundle) {
        return;
    }

    protected abstract int getLayoutResId();

    @Override
    public boolean onBackPressed() {
        return blockBackButtonPressed;
    }

    protected void onFragmentTransitionEnd() {
        return;
    }

    protected boolean shouldPerformExitTransition() {
        return shouldPerformExitTransition;
    }

    /**
     * Default false keeps today null, so no day-change rebuild happens; subclasses override to opt
     * in.
     */
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return false;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private Runnable mRunnable = () -> {
        ViewCompat.setTranslationZ(getView(), startZ);
    };
}
