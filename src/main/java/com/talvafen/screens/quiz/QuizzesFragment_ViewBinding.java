/*
 * Connects QuizzesFragment to its inflated layout. It looks up the pager, tab list, CTA button and
 * skip text by id inside source, assigns them to the fragment's fields, and routes clicks on the
 * button and the skip text to onCTAButtonClick and onSkipClick. unbind reverses all of this and
 * may run only once.
 */
package com.talvafen.screens.quiz;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class QuizzesFragment_ViewBinding implements Unbinder {
  private QuizzesFragment target;

  private View btnCTAView;
  private View tvSkipView;

  public QuizzesFragment_ViewBinding(final QuizzesFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, so the layout and
    // these fields must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_quizzes_viewPager, "field 'viewPager'", ViewPager2.class);
    target.rvTabs = Utils.findRequiredViewAsType(source, R.id.fragment_quizzes_rvTabs, "field 'rvTabs'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_quizzes_btnCTA, "field 'btnCTA' and method 'onCTAButtonClick'");
    target.btnCTA = Utils.castView(view, R.id.fragment_quizzes_btnCTA, "field 'btnCTA'", CTAButton.class);
    // The view is kept so that unbind can remove its listener later.
    btnCTAView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap cannot
    // advance two pages at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_quizzes_tvSkip, "field 'tvSkip' and method 'onSkipClick'");
    target.tvSkip = Utils.castView(view, R.id.fragment_quizzes_tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuizzesFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.viewPager = null;
    target.rvTabs = null;
    target.btnCTA = null;
    target.tvSkip = null;

    btnCTAView.setOnClickListener(null);
    btnCTAView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
