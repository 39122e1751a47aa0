/*
 * Connects LineChartFragment to its layout by finding each view under a given root and storing it
 * in the fragment's fields. The title, chart, date and legend lists, suggestion text, blur overlay
 * and empty-state placeholder are all found by id. Two views get debounced click listeners that
 * both call onChartCTAClick: the CTA label above the chart and the empty-state message. unbind
 * nulls every field and detaches both listeners, and it may be called only once.
 */
package com.talvafen.screens.today;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talvafen.R;
import com.talvafen.ui.custom.subscription.SubscriptionBlurOverlay;

public class LineChartFragment_ViewBinding implements Unbinder {
    private LineChartFragment target;

    /**
     * These two fields keep the clickable views so unbind can remove their listeners.
     */
    private View view7f0901c2;

    private View view7f090299;

    @UiThread
    public LineChartFragment_ViewBinding(final LineChartFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_line_chart_tvTitle, "field 'tvTitle'", TextView.class);
        // One view serves both as a field and as a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.fragment_line_chart_tvCTA, "field 'tvCTA' and method 'onChartCTAClick'");
        target.tvCTA = Utils.castView(view, R.id.fragment_line_chart_tvCTA, "field 'tvCTA'", TextView.class);
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChartCTAClick();
            }
        });
        target.rvDate = Utils.findRequiredViewAsType(source, R.id.fragment_line_chart_rvDate, "field 'rvDate'", RecyclerView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.fragment_line_chart_chartView, "field 'chartView'", LineChart.class);
        target.rvLegend = Utils.findRequiredViewAsType(source, R.id.fragment_line_chart_rvLegend, "field 'rvLegend'", RecyclerView.class);
        target.tvSuggestionDesc = Utils.findRequiredViewAsType(source, R.id.fragment_line_chart_tvSuggestionDesc, "field 'tvSuggestionDesc'", TextView.class);
        target.subscriptionBlurOverlay = Utils.findRequiredViewAsType(source, R.id.subscription_blur_overlay, "field 'subscriptionBlurOverlay'", SubscriptionBlurOverlay.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.fragment_line_chart_emptyView, "field 'emptyView'", ViewGroup.class);
        target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.item_empty_placeholder_ivIcon, "field 'emptyIvIcon'", ImageView.class);
        // The empty-state message is tappable and leads to the same action as the chart CTA, so an
        // empty chart still offers a way forward.
        view = Utils.findRequiredView(source, R.id.item_empty_placeholder_tvMessage, "field 'emptyTvMessage' and method 'onChartCTAClick'");
        target.emptyTvMessage = Utils.castView(view, R.id.item_empty_placeholder_tvMessage, "field 'emptyTvMessage'", TextView.class);
        view7f090299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChartCTAClick();
            }
        });
        // The empty-state button is bound only as a field; no listener is set on it here.
        target.emptyBtnCTA = Utils.findRequiredViewAsType(source, R.id.item_empty_placeholder_btnCTA, "field 'emptyBtnCTA'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call fails with IllegalStateException instead of
        // clearing things twice.
        LineChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCTA = null;
        target.rvDate = null;
        target.chartView = null;
        target.rvLegend = null;
        target.tvSuggestionDesc = null;
        target.subscriptionBlurOverlay = null;
        target.emptyView = null;
        target.emptyIvIcon = null;
        target.emptyTvMessage = null;
        target.emptyBtnCTA = null;

        // Detaching the listeners drops their references to the fragment held by the views.
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
    }
}
