/*
 * Connects a ReferFriendsFragment to the views inside its inflated layout and undoes that
 * connection on request. The constructor looks up five views by id, stores them in the fragment's
 * fields, and attaches click listeners to the share button and the terms text that call the
 * fragment's matching methods. It is the Unbinder that ButterKnife.bind returns to the fragment,
 * which calls unbind in onDestroyView to null those fields and detach the listeners.
 */
package com.talvafen.referral.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReferFriendsFragment_ViewBinding implements Unbinder {
  private ReferFriendsFragment target;

  private View shareButtonView;

  private View termsButtonView;

  public ReferFriendsFragment_ViewBinding(final ReferFriendsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerFriends = Utils.findRequiredViewAsType(source, R.id.recycler_friends, "field 'recyclerFriends'", RecyclerView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'listContainer'", LinearLayout.class);
    target.referralLinkTextView = Utils.findRequiredViewAsType(source, R.id.referral_link_text, "field 'referralLinkTextView'", TextView.class);
    // One lookup serves both the shareLinkButton field and its click listener; the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.share_referral_link_button, "field 'shareLinkButton' and method 'onShareLinkClick'");
    target.shareLinkButton = Utils.castView(view, R.id.share_referral_link_button, "field 'shareLinkButton'", Button.class);
    shareButtonView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareLinkClick();
      }
    });
    // The terms text gets only a listener and no fragment field, so it is held here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.termsAndConditionsText, "method 'termsAndConditionsText'");
    termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsAndConditionsText();
      }
    });
  }

  @Override
  public void unbind() {
    ReferFriendsFragment target = this.target;
    // A second unbind fails loudly instead of acting on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what the fragment's asynchronous callbacks detect through their null
    // checks.
    target.progressBar = null;
    target.recyclerFriends = null;
    target.listContainer = null;
    target.referralLinkTextView = null;
    target.shareLinkButton = null;

    // Removing the listeners drops the views' references to this binding and to its target
    // fragment.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
  }
}
