/*
 * Hosts one child fragment in R.id.container_view and picks it from the stored user: an
 * email-update screen when there is no user or the user has no email, otherwise a single reused
 * CommunityFragment. The choice is re-run when the view is created, when the fragment becomes
 * visible, and when a sticky ShowCommunityEvent arrives on the event bus, which is only listened
 * to between onStart and onStop. A redirect path and deep-link flag travel from that event into
 * the community fragment, and back presses are forwarded to it.
 */
package com.talvafen.fragments.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.event.ShowCommunityEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.models.User;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityContainerFragment extends BaseFragment {
  /**
   * Created on the first update that finds a user with an email, then kept, so later updates reuse
   * the same instance and only push a new redirect into it.
   */
  private CommunityFragment communityFragment;

  @Inject UserDao userDao;
  @Inject EventBus eventBus;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_container;
  }

  public static CommunityContainerFragment newInstance() {
    CommunityContainerFragment fragment = new CommunityContainerFragment();
    // Starts hidden; a later setUserVisibleHint(true) refreshes the child once a view exists.
    fragment.setUserVisibleHint(false);
    return fragment;
  }

  @Override
  protected void injectDependencies() {
    ApplicationTrove.getAppComponent().inject(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here delivers any sticky ShowCommunityEvent posted while stopped right after
    // start, before any redirect is lost.
    eventBus.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // First pass with no redirect; a sticky event delivered after onStart can still apply its
    // redirect.
    updateContentFragment(null, false);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint can be set before the view exists, for example from newInstance, when there is no
    // container to replace into yet.
    if (isVisibleToUser && getView() != null) {
      updateContentFragment(null, false);
    }
  }

  @Subscribe(sticky = true)
  public void onShowCommunityEvent(ShowCommunityEvent event) {
    // The sticky copy is removed so the same event is not delivered again on the next register.
    ShowCommunityEvent showCommunityEvent = eventBus.getStickyEvent(ShowCommunityEvent.class);

    if (showCommunityEvent != null) {
      eventBus.removeStickyEvent(showCommunityEvent);
    }

    updateContentFragment(event.redirect, event.isFromDeeplink);
  }

  private void updateContentFragment(String redirect, boolean isFromDeeplink) {
    User user = userDao.getUser();
    // Both branches commit synchronously with commitNowAllowingStateLoss, so the swap happens
    // before this method returns and still runs after state is saved, for example when an event
    // arrives late.
    if (user == null || TextUtils.isEmpty(user.getEmail())) {
      // Show update email fragment
      getChildFragmentManager()
              .beginTransaction()
              .replace(R.id.container_view, UpdateEmailFragment.newInstance())
              .commitNowAllowingStateLoss();
    } else {
      if (communityFragment == null) {
        communityFragment = CommunityFragment.newInstance(redirect);
      } else if (isFromDeeplink) {
        // Both the arguments bundle and the field get the new path: the field drives the load that
        // follows, and the bundle keeps it if onCreate runs again. Without a deep link an existing
        // instance is reused unchanged.
        communityFragment.getArguments().putString(CommunityFragment.ARG_REDIRECT_PATH, redirect);
        communityFragment.setRedirectPath(redirect);
        communityFragment.getSSOLinkIfNeededAndLoadPage();
      }
      // Show community fragment
      getChildFragmentManager()
              .beginTransaction()
              .replace(R.id.container_view, communityFragment)
              .commitNowAllowingStateLoss();
    }
  }

  public boolean onBackPressedIntercept() {
    // False when no community fragment exists yet, so the caller handles back itself.
    return communityFragment != null && communityFragment.onBackPressedIntercept();
  }
}
