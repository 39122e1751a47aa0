/*
 * Connects a ReportDetailsActivity to the views of its layout and forwards clicks to its handler
 * methods. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. For the five clickable views it also keeps the view in a field here and
 * attaches a listener that calls the matching activity method. unbind reverses this: it nulls
 * every activity field it set, removes the five listeners and forgets the activity, and it works
 * only once per binding.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReportDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ReportDetailsActivity target;

  /**
   * Keeps the layout_report_date view so unbind can remove its click listener; the four fields
   * below do the same for text_view_more_products, text_view_more_articles, button_edit_products
   * and tv_complete_skin_log_title.
   */
  private View view7f09033a;

  private View view7f0905b1;

  private View view7f0905b0;

  private View view7f090097;

  private View view7f0905e3;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's window can be
   * found; the content view must already be set when this runs.
   */
  public ReportDetailsActivity_ViewBinding(ReportDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails when the id is not found under source or the view has another
   * class, and the quoted description names the field or method in that failure.
   */
  public ReportDetailsActivity_ViewBinding(final ReportDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    // This view backs both a field and a click method, so it is found once, then cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.layout_report_date, "field 'layoutReportDate' and method 'onReportDateClick'");
    target.layoutReportDate = Utils.castView(view, R.id.layout_report_date, "field 'layoutReportDate'", ViewGroup.class);
    view7f09033a = view;
    // Repeated clicks that arrive before the previous one has been handled are dropped, so a
    // double tap calls onReportDateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes the listener.
        target.onReportDateClick();
      }
    });
    target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageView.class);
    target.imageScoreDirection = Utils.findRequiredViewAsType(source, R.id.image_score_direction, "field 'imageScoreDirection'", ImageView.class);
    target.textSkinScoreName = Utils.findRequiredViewAsType(source, R.id.text_skin_score_name, "field 'textSkinScoreName'", TextView.class);
    target.recyclerSelfies = Utils.findRequiredViewAsType(source, R.id.recycler_selfies, "field 'recyclerSelfies'", RecyclerView.class);
    target.recyclerUserProducts = Utils.findRequiredViewAsType(source, R.id.recycler_user_products, "field 'recyclerUserProducts'", RecyclerView.class);
    target.recyclerSkinIssues = Utils.findRequiredViewAsType(source, R.id.recycler_skin_issues, "field 'recyclerSkinIssues'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_view_more_products, "field 'textViewMoreProducts' and method 'onViewMoreProductsClick'");
    target.textViewMoreProducts = Utils.castView(view, R.id.text_view_more_products, "field 'textViewMoreProducts'", TextView.class);
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewMoreProductsClick();
      }
    });
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
    // Stored as a plain View, so no cast or class check is done for it.
    target.layoutProducts = Utils.findRequiredView(source, R.id.layout_products, "field 'layoutProducts'");
    target.groupEditUserProducts = Utils.findRequiredViewAsType(source, R.id.group_edit_user_products, "field 'groupEditUserProducts'", Group.class);
    view = Utils.findRequiredView(source, R.id.text_view_more_articles, "field 'textViewMoreArticles' and method 'onViewMoreArticlesClick'");
    target.textViewMoreArticles = Utils.castView(view, R.id.text_view_more_articles, "field 'textViewMoreArticles'", TextView.class);
    view7f0905b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewMoreArticlesClick();
      }
    });
    target.recyclerArticles = Utils.findRequiredViewAsType(source, R.id.recycler_articles, "field 'recyclerArticles'", RecyclerView.class);
    target.layoutArticles = Utils.findRequiredView(source, R.id.layout_articles, "field 'layoutArticles'");
    // Bound only for its click method; the activity has no field for this view, so only the field
    // here holds it for unbind.
    view = Utils.findRequiredView(source, R.id.button_edit_products, "method 'onEditProductsClick'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditProductsClick();
      }
    });
    // Like the edit button, this title only forwards clicks, here to onCompleteSkinLogClick.
    view = Utils.findRequiredView(source, R.id.tv_complete_skin_log_title, "method 'onCompleteSkinLogClick'");
    view7f0905e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCompleteSkinLogClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailsActivity target = this.target;
    // Clearing target before anything else means a second call throws here instead of calling
    // methods on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity may outlive its views, so every view field is nulled to stop it holding them.
    target.toolbar = null;
    target.textToolbarTitle = null;
    target.layoutReportDate = null;
    target.imageReport = null;
    target.imageScoreDirection = null;
    target.textSkinScoreName = null;
    target.recyclerSelfies = null;
    target.recyclerUserProducts = null;
    target.recyclerSkinIssues = null;
    target.textViewMoreProducts = null;
    target.recyclerProducts = null;
    target.layoutProducts = null;
    target.groupEditUserProducts = null;
    target.textViewMoreArticles = null;
    target.recyclerArticles = null;
    target.layoutArticles = null;

    // Removing each listener drops the reference from the view back to the activity that the
    // listener captured.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
    view7f0905b0.setOnClickListener(null);
    view7f0905b0 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0905e3.setOnClickListener(null);
    view7f0905e3 = null;
  }
}
