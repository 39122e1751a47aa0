/*
 * Binds views of the SkinAnalysisReportActivity layout to the activity's fields and routes clicks
 * on seven views to its handler methods, using ButterKnife's Utils lookups. The constructor does
 * every lookup at once and keeps each clicked view in its own field so unbind can later detach the
 * listener. unbind clears the activity fields and the listeners and may run only once per
 * instance.
 */
package com.talvafen.screens.analysis;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class SkinAnalysisReportActivity_ViewBinding implements Unbinder
{
    /**
     * Activity receiving the views; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private SkinAnalysisReportActivity target;

    /**
     * Clicked views held only so unbind can remove their listeners; each field pairs with one
     * handler wired in the constructor.
     */
    private View view7f09032a;
    private View view7f090605;
    private View view7f090604;
    private View view7f09020e;
    private View view7f090603;
    private View view7f090600;
    private View view7f090611;

    @UiThread
    public SkinAnalysisReportActivity_ViewBinding(SkinAnalysisReportActivity target)
    {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkinAnalysisReportActivity_ViewBinding(final SkinAnalysisReportActivity target, View source)
    {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is missing under source or the view has another type, so a layout change fails at bind
        // time rather than later as a null field.
        target.ivAnalysisImage = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_ivAnalysisImage, "field 'ivAnalysisImage'",
                android.widget.ImageView.class
        );
        target.tvAnalysisDate = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_tvAnalysisDate, "field 'tvAnalysisDate'",
                android.widget.TextView.class
        );
        target.tvAnalysisScore = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_tvAnalysisScore, "field 'tvAnalysisScore'",
                android.widget.TextView.class
        );
        target.tvAnalysisScoreStatus = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_tvAnalysisScoreStatus, "field 'tvAnalysisScoreStatus'",
                android.widget.TextView.class
        );
        target.viewPager = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_viewPager, "field 'viewPager'",
                androidx.viewpager2.widget.ViewPager2.class
        );
        target.tabLayout = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_tabLayout, "field 'tabLayout'",
                TabLayout.class
        );
        target.rvList = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_rvList, "field 'rvList'",
                androidx.recyclerview.widget.RecyclerView.class
        );
        // The title and button ids belong to the products header rather than the skin_analysis
        // ids, yet are searched under the same source, so that header must be part of the
        // activity's layout.
        target.tvRecommendedProductsTitle = Utils.findRequiredViewAsType(
                source, R.id.item_products_header_tvTitle, "field 'tvRecommendedProductsTitle'",
                TextView.class
        );

        View view;

        // Found once and used twice: cast into the button field and given the see-all click
        // handler.
        view = Utils.findRequiredView(
                source, R.id.item_products_header_btnCTA, "field 'btnCTARecommendedProducts' and method 'onRecommendedProductsSeeAllClick'"
        );
        target.btnCTARecommendedProducts = Utils.castView(
                view, R.id.item_products_header_btnCTA, "field 'btnCTARecommendedProducts'",
                Button.class
        );
        view7f09032a = view;
        // The debouncing listener drops a click that arrives before the previous one is
        // re-enabled, so a quick double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onRecommendedProductsSeeAllClick();
            }
        });

        target.rvRecommendedProducts = Utils.findRequiredViewAsType(
                source, R.id.skin_analysis_rvRecommendedProducts, "field 'rvRecommendedProducts'",
                androidx.recyclerview.widget.RecyclerView.class
        );

        // These views are only click targets: no activity field is set, only the handler is wired.
        view = Utils.findRequiredView(source, R.id.skin_analysis_ivPreviousImage, "method 'onPreviousImageClick'");
        view7f090605 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onPreviousImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_analysis_ivNextImage, "method 'onNextImageClick'");
        view7f090604 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onNextImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
        view7f09020e = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_analysis_ivInfo, "method 'onSkinHealthScoreInfoClick'");
        view7f090603 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSkinHealthScoreInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_analysis_btnAnalyzeAgain, "method 'onAnalyzeAgainClick'");
        view7f090600 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAnalyzeAgainClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_analysis_tvDelete, "method 'onDeleteClick'");
        view7f090611 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        SkinAnalysisReportActivity target = this.target;
        // A second unbind call on the same instance fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAnalysisImage = null;
        target.tvAnalysisDate = null;
        target.tvAnalysisScore = null;
        target.tvAnalysisScoreStatus = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.rvList = null;
        target.tvRecommendedProductsTitle = null;
        target.btnCTARecommendedProducts = null;
        target.rvRecommendedProducts = null;

        // Detaching each listener drops its hold on the activity, which the anonymous listeners
        // captured through target.
        view7f09032a.setOnClickListener(null);
        view7f09032a = null;
        view7f090605.setOnClickListener(null);
        view7f090605 = null;
        view7f090604.setOnClickListener(null);
        view7f090604 = null;
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
        view7f090603.setOnClickListener(null);
        view7f090603 = null;
        view7f090600.setOnClickListener(null);
        view7f090600 = null;
        view7f090611.setOnClickListener(null);
        view7f090611 = null;
    }
}
