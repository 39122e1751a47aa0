/*
 * Connects a HomeFragment to the views of an already inflated layout. The constructor looks up
 * each required view by resource ID, casts it and writes it into a field of the fragment. It also
 * wires eight clickable views to fragment callbacks through debouncing listeners, and keeps those
 * eight views in its own fields. unbind clears every fragment field and detaches those listeners,
 * and it may run only once per binding. The source given to the constructor must contain every
 * listed ID with a compatible type, or construction throws before the binding exists.
 */
package com.talvafen.fragments.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talvafen.R;
import com.talvafen.custom.nudges.NudgesLayout;

/**
 * Implements Unbinder so the fragment can hold this object and release every binding through one
 * unbind call when its view is torn down.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; it becomes null in unbind, which is how a second unbind call
   * is detected.
   */
  private HomeFragment target;

  /**
   * Kept only for unbind: the anonymous listener captures the fragment, so leaving it attached
   * would keep the fragment reachable from the view. The seven fields below serve the same purpose
   * for their own clickable views.
   */
  private View shareClickView;

  private View viewSkinReportClickView;

  private View viewMoreStreaksClickView;

  private View viewMoreChallengesClickView;

  private View viewMoreArticlesClickView;

  private View skinAnalysisCtaClickView;

  private View skinLogCtaClickView;

  private View communityCtaClickView;

  /**
   * Each lookup throws an IllegalStateException when the ID is absent from source, and the message
   * string names the field it was meant for. A layout missing any one of these views therefore
   * fails here rather than later with a null. target is final because the anonymous listeners
   * capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup long enough to cast it into the
    // fragment field, remember it for unbind and attach the listener, so all three uses refer to
    // one instance.
    View view;
    target.nsvScrollContainer = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_container, "field 'nsvScrollContainer'", NestedScrollView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvSkinType = Utils.findRequiredViewAsType(source, R.id.text_skin_type, "field 'tvSkinType'", TextView.class);
    target.tvSkinGoal = Utils.findRequiredViewAsType(source, R.id.text_skin_goal, "field 'tvSkinGoal'", TextView.class);
    target.ivScoreDirection = Utils.findRequiredViewAsType(source, R.id.iv_score_direction, "field 'ivScoreDirection'", ImageView.class);
    target.tvSkinScoreName = Utils.findRequiredViewAsType(source, R.id.tv_skin_score_name, "field 'tvSkinScoreName'", TextView.class);
    // The message names both the field and the method, because both bindings depend on this one ID
    // being present.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShareReport' and method 'onShareClick'");
    target.ivShareReport = Utils.castView(view, R.id.iv_share, "field 'ivShareReport'", ImageView.class);
    shareClickView = view;
    // DebouncingOnClickListener drops a click that arrives before a pending one has been released
    // on the main thread. A fast double tap therefore calls onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_view_skin_report_btn, "field 'clViewSkinReportBtn' and method 'viewSkinReportButtonClick'");
    target.clViewSkinReportBtn = Utils.castView(view, R.id.cl_view_skin_report_btn, "field 'clViewSkinReportBtn'", ViewGroup.class);
    viewSkinReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewSkinReportButtonClick();
      }
    });
    target.tvViewSkinReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_skin_report_title, "field 'tvViewSkinReportTitle'", TextView.class);
    target.ivViewSkinReport = Utils.findRequiredViewAsType(source, R.id.iv_view_skin_report, "field 'ivViewSkinReport'", ImageView.class);
    // The view under this ID must be a NudgesLayout or a subclass. Any other type makes the lookup
    // fail with an IllegalStateException naming nudgesLayout rather than a bare
    // ClassCastException.
    target.nudgesLayout = Utils.findRequiredViewAsType(source, R.id.nudges_layout, "field 'nudgesLayout'", NudgesLayout.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video, "field 'pbVideo'", ProgressBar.class);
    target.ivVideoPreview = Utils.findRequiredViewAsType(source, R.id.iv_video_preview, "field 'ivVideoPreview'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoDescription = Utils.findRequiredViewAsType(source, R.id.tv_video_description, "field 'tvVideoDescription'", TextView.class);
    target.tvVideoInfo = Utils.findRequiredViewAsType(source, R.id.tv_video_info, "field 'tvVideoInfo'", TextView.class);
    target.rvStreaks = Utils.findRequiredViewAsType(source, R.id.rv_streaks, "field 'rvStreaks'", RecyclerView.class);
    target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rv_challenges, "field 'rvChallenges'", RecyclerView.class);
    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'rvArticles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_more_streaks, "field 'textViewMoreStreaks' and method 'onViewMoreStreaksClick'");
    target.textViewMoreStreaks = Utils.castView(view, R.id.tv_view_more_streaks, "field 'textViewMoreStreaks'", TextView.class);
    viewMoreStreaksClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMoreStreaksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_challenges, "field 'textViewMoreChallenges' and method 'onViewMoreChallengesClick'");
    target.textViewMoreChallenges = Utils.castView(view, R.id.tv_view_more_challenges, "field 'textViewMoreChallenges'", TextView.class);
    viewMoreChallengesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMoreChallengesClick();
      }
    });
    // The method named in this message must stay in step with the call in doClick below, so that a
    // missing-ID error points at the callback that is actually wired.
    view = Utils.findRequiredView(source, R.id.tv_view_more_articles, "field 'textViewMoreArticles' and method 'onViewMoreArticles'");
    target.textViewMoreArticles = Utils.castView(view, R.id.tv_view_more_articles, "field 'textViewMoreArticles'", TextView.class);
    viewMoreArticlesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMoreArticles();
      }
    });
    target.imageSkinAnalysis = Utils.findRequiredViewAsType(source, R.id.image_skin_analysis, "field 'imageSkinAnalysis'", ImageView.class);
    target.imageSkinLog = Utils.findRequiredViewAsType(source, R.id.image_skin_log, "field 'imageSkinLog'", ImageView.class);
    // groupReportDetails, groupLoading and groupError are cast to ConstraintLayout, unlike
    // groupStreaks, which is bound as a Group at the end. These three IDs must name real container
    // layouts, or the cast fails here.
    target.groupReportDetails = Utils.findRequiredViewAsType(source, R.id.group_report_details, "field 'groupReportDetails'", ConstraintLayout.class);
    target.groupLoading = Utils.findRequiredViewAsType(source, R.id.group_loading, "field 'groupLoading'", ConstraintLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.view_animation, "field 'animationView'", LottieAnimationView.class);
    target.uploadingProgressView = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'uploadingProgressView'", ProgressBar.class);
    target.submittingProgressView = Utils.findRequiredViewAsType(source, R.id.progress_submitting_request, "field 'submittingProgressView'", ProgressBar.class);
    target.textAnalysisProgress = Utils.findRequiredViewAsType(source, R.id.text_analysis_progress, "field 'textAnalysisProgress'", TextView.class);
    target.groupError = Utils.findRequiredViewAsType(source, R.id.group_error, "field 'groupError'", ConstraintLayout.class);
    target.textErrorTitle = Utils.findRequiredViewAsType(source, R.id.text_analysis_error_title, "field 'textErrorTitle'", TextView.class);
    target.textErrorDesc = Utils.findRequiredViewAsType(source, R.id.text_analysis_error_description, "field 'textErrorDesc'", TextView.class);
    // buttonAnalysisTryAgain is bound as a field only and gets no listener from this binding.
    target.buttonAnalysisTryAgain = Utils.findRequiredViewAsType(source, R.id.button_analysis_error_cta, "field 'buttonAnalysisTryAgain'", Button.class);
    // The whole skin analysis container carries the click handler. buttonCTASkinAnalysis, bound
    // further down, is only a TextView field with no listener of its own. The same split applies
    // to the skin log container and buttonCTASkinLog.
    view = Utils.findRequiredView(source, R.id.cl_cta_skin_analysis, "field 'groupCTASkinAnalysis' and method 'skinAnalysisButtonClick'");
    target.groupCTASkinAnalysis = Utils.castView(view, R.id.cl_cta_skin_analysis, "field 'groupCTASkinAnalysis'", ConstraintLayout.class);
    skinAnalysisCtaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skinAnalysisButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cta_skin_log, "field 'groupCTASkinLog' and method 'skinLogButtonClick'");
    target.groupCTASkinLog = Utils.castView(view, R.id.cl_cta_skin_log, "field 'groupCTASkinLog'", ConstraintLayout.class);
    skinLogCtaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skinLogButtonClick();
      }
    });
    target.buttonCTASkinAnalysis = Utils.findRequiredViewAsType(source, R.id.button_cta_skin_analysis, "field 'buttonCTASkinAnalysis'", TextView.class);
    target.buttonCTASkinLog = Utils.findRequiredViewAsType(source, R.id.button_cta_skin_log, "field 'buttonCTASkinLog'", TextView.class);
    target.textCommunityTitle = Utils.findRequiredViewAsType(source, R.id.text_community_title, "field 'textCommunityTitle'", TextView.class);
    target.imageCommunityBanner = Utils.findRequiredViewAsType(source, R.id.image_community_banner, "field 'imageCommunityBanner'", ImageView.class);
    // This is the last of the eight clickable bindings. Adding another clickable view needs a new
    // field here, a listener in this constructor and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.button_community_cta, "field 'buttonCommunityCTA' and method 'onJoinCommunityClick'");
    target.buttonCommunityCTA = Utils.castView(view, R.id.button_community_cta, "field 'buttonCommunityCTA'", Button.class);
    communityCtaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinCommunityClick();
      }
    });
    // Bound as a plain View with no cast, so any view type under this ID satisfies the lookup.
    target.viewCommunityBannerMargin = Utils.findRequiredView(source, R.id.view_community_banner_margin, "field 'viewCommunityBannerMargin'");
    target.groupStreaks = Utils.findRequiredViewAsType(source, R.id.group_streaks, "field 'groupStreaks'", Group.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind throw
    // immediately instead of repeating the work on a fragment that was already released.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field lets the old view hierarchy be collected while the fragment
    // instance lives on. Any later use of these fields before a new binding throws a
    // NullPointerException instead of touching a detached view.
    target.nsvScrollContainer = null;
    target.ivReport = null;
    target.tvUserName = null;
    target.tvReportDate = null;
    target.tvSkinType = null;
    target.tvSkinGoal = null;
    target.ivScoreDirection = null;
    target.tvSkinScoreName = null;
    target.ivShareReport = null;
    target.clViewSkinReportBtn = null;
    target.tvViewSkinReportTitle = null;
    target.ivViewSkinReport = null;
    target.nudgesLayout = null;
    target.clVideo = null;
    target.pbVideo = null;
    target.ivVideoPreview = null;
    target.ivVideoPlay = null;
    target.tvVideoDescription = null;
    target.tvVideoInfo = null;
    target.rvStreaks = null;
    target.rvChallenges = null;
    target.rvArticles = null;
    target.textViewMoreStreaks = null;
    target.textViewMoreChallenges = null;
    target.textViewMoreArticles = null;
    target.imageSkinAnalysis = null;
    target.imageSkinLog = null;
    target.groupReportDetails = null;
    target.groupLoading = null;
    target.animationView = null;
    target.uploadingProgressView = null;
    target.submittingProgressView = null;
    target.textAnalysisProgress = null;
    target.groupError = null;
    target.textErrorTitle = null;
    target.textErrorDesc = null;
    target.buttonAnalysisTryAgain = null;
    target.groupCTASkinAnalysis = null;
    target.groupCTASkinLog = null;
    target.buttonCTASkinAnalysis = null;
    target.buttonCTASkinLog = null;
    target.textCommunityTitle = null;
    target.imageCommunityBanner = null;
    target.buttonCommunityCTA = null;
    target.viewCommunityBannerMargin = null;
    target.groupStreaks = null;

    // The listeners are detached before the stored references are dropped, which removes the path
    // from each view back to the fragment through the captured target. These eight fields are
    // non-null here because the constructor either assigns all of them or throws, and this line is
    // reached only on the first unbind.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    viewSkinReportClickView.setOnClickListener(null);
    viewSkinReportClickView = null;
    viewMoreStreaksClickView.setOnClickListener(null);
    viewMoreStreaksClickView = null;
    viewMoreChallengesClickView.setOnClickListener(null);
    viewMoreChallengesClickView = null;
    viewMoreArticlesClickView.setOnClickListener(null);
    viewMoreArticlesClickView = null;
    skinAnalysisCtaClickView.setOnClickListener(null);
    skinAnalysisCtaClickView = null;
    skinLogCtaClickView.setOnClickListener(null);
    skinLogCtaClickView = null;
    communityCtaClickView.setOnClickListener(null);
    communityCtaClickView = null;
  }
}
