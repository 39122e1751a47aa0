/*
 * Connects TodayFragment to its layout by finding each view under the fragment's root and
 * assigning it to the fragment's fields. This covers the greeting and user name, the daily task
 * list, the subscription bar, and the skin-analysis card with its image, progress bar, status text
 * and result fields. Four Group fields stand for the card's idle, uploading, analyzing and report
 * states, and the fragment toggles them as whole sets. The avatar image and the account label both
 * call onUserAccountClick; the card calls onSkinAnalysisCardClick. unbind clears all eighteen
 * fields and the three listeners, and it can run only once.
 */
package com.talvafen.screens.today;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.subscription.SubscriptionBar;

public class TodayFragment_ViewBinding implements Unbinder {
    private TodayFragment target;

    /**
     * These fields keep the three clickable views so unbind can detach their listeners. Their
     * declaration order does not matter.
     */
    private View view7f090696;
    private View view7f090698;
    private View view7f09069a;

    @UiThread
    public TodayFragment_ViewBinding(final TodayFragment target, View source) {
        this.target = target;

        View view;
        target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.today_tvGreeting, "field 'tvGreeting'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.today_tvUserName, "field 'tvUserName'", TextView.class);
        // The avatar and the account label are separate views but share one handler, so tapping
        // either opens the same account action.
        view = Utils.findRequiredView(source, R.id.today_ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAccountClick'");
        target.ivUserAvatar = Utils.castView(view, R.id.today_ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
        view7f090696 = view;
        // The debounced listener drops quick repeat taps, so one tap fires one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserAccountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.today_tvUserAccount, "field 'tvUserAccount' and method 'onUserAccountClick'");
        target.tvUserAccount = Utils.castView(view, R.id.today_tvUserAccount, "field 'tvUserAccount'", TextView.class);
        view7f09069a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserAccountClick();
            }
        });
        target.rvDailyTasks = Utils.findRequiredViewAsType(source, R.id.today_rvDailyTasks, "field 'rvDailyTasks'", RecyclerView.class);
        target.subscriptionBar = Utils.findRequiredViewAsType(source, R.id.subscription_bar, "field 'subscriptionBar'", SubscriptionBar.class);
        // The whole card is the tap target, so taps anywhere on it, whatever its state, reach
        // onSkinAnalysisCardClick.
        view = Utils.findRequiredView(source, R.id.today_skin_health_analysis_cardView, "field 'skinAnalysisCardView' and method 'onSkinAnalysisCardClick'");
        target.skinAnalysisCardView = Utils.castView(view, R.id.today_skin_health_analysis_cardView, "field 'skinAnalysisCardView'", CardView.class);
        view7f090698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkinAnalysisCardClick();
            }
        });
        target.ivTrovy = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_ivTrovy, "field 'ivTrovy'", ImageView.class);
        target.uploadingProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_uploadingProgressBar, "field 'uploadingProgressBar'", ProgressBar.class);
        target.tvAnalyzing = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_tvAnalyzing, "field 'tvAnalyzing'", TextView.class);
        // Each Group shows or hides the views listed in the layout as one unit, so switching the
        // card's state means changing the visibility of the groups rather than of single views.
        target.groupIdleState = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_groupIdleState, "field 'groupIdleState'", Group.class);
        target.groupUploadingState = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_groupUploadingState, "field 'groupUploadingState'", Group.class);
        target.groupAnalyzingState = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_groupAnalyzingState, "field 'groupAnalyzingState'", Group.class);
        target.groupAnalysisReport = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_groupAnalysisReport, "field 'groupAnalysisReport'", Group.class);
        // The image, date, score and score status belong to the report state's views.
        target.ivAnalysisImage = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_ivAnalysisImage, "field 'ivAnalysisImage'", ImageView.class);
        target.tvAnalysisDate = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_tvAnalysisDate, "field 'tvAnalysisDate'", TextView.class);
        target.tvAnalysisScore = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_tvAnalysisScore, "field 'tvAnalysisScore'", TextView.class);
        target.tvAnalysisScoreStatus = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_tvAnalysisScoreStatus, "field 'tvAnalysisScoreStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is taken and nulled first, so a repeated call throws IllegalStateException
        // instead of clearing fields twice.
        TodayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the fragment keeps no views after they are gone.
        target.tvGreeting = null;
        target.tvUserName = null;
        target.ivUserAvatar = null;
        target.tvUserAccount = null;
        target.rvDailyTasks = null;
        target.subscriptionBar = null;
        target.skinAnalysisCardView = null;
        target.ivTrovy = null;
        target.uploadingProgressBar = null;
        target.tvAnalyzing = null;
        target.groupIdleState = null;
        target.groupUploadingState = null;
        target.groupAnalyzingState = null;
        target.groupAnalysisReport = null;
        target.ivAnalysisImage = null;
        target.tvAnalysisDate = null;
        target.tvAnalysisScore = null;
        target.tvAnalysisScoreStatus = null;

        // Removing the listeners drops the views' references to the fragment; each field is then
        // nulled to release the view itself.
        view7f090696.setOnClickListener(null);
        view7f090696 = null;
        view7f09069a.setOnClickListener(null);
        view7f09069a = null;
        view7f090698.setOnClickListener(null);
        view7f090698 = null;
    }
}
