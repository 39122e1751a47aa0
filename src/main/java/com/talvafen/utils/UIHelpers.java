/*
 * Static helpers that build and show the app's dialogs, a top snackbar, date, time and currency
 * pickers and a spotlight overlay, plus small view, keyboard, animation, scrolling and
 * image-loading utilities. Most dialog methods follow one path: inflate a layout without a parent,
 * fill its views, build an AlertDialog with a style, wire buttons so they dismiss the dialog
 * before calling any caller listener, then show it and, for bottom sheets, resize the window to
 * full width and pin it to the bottom. The insight dialogs turn domain data into list items and
 * hand them to two private renderers that share one set of view ids. Image loading goes through
 * GlideApp, guarded by isValidContextForGlide, and loadPhotoIntoViewWithRetry reissues failed
 * loads from the main looper.
 */
package com.talvafen.utils;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.mynameismidori.currencypicker.CurrencyPicker;
import com.mynameismidori.currencypicker.CurrencyPickerListener;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.RoundedRectangle;
import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.configs.Constants.Rating;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.UserSubscription;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.insights.InsightsMySkinFragment.InsightHealthFactorPoint;
import com.talvafen.screens.insights.InsightsMySkinFragment.InsightLifestyle;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.ui.listeners.DialogRatingListener;
import com.talvafen.ui.listitems.InsightFoodItem;
import com.talvafen.ui.listitems.InsightProductUsedItem;
import com.talvafen.ui.listitems.InsightTextItem;
import com.talvafen.ui.listitems.RatingItem;
import com.talvafen.ui.listitems.TextWithDotItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Has no instance state: every member is static and the only field is the log tag, so the helpers
 * can be called from any screen that holds a Context, Activity or view.
 */
public class UIHelpers {

    private static final String TAG = "UIHelpers";

    /**
     * Routes to the five-argument showOneButtonDialog, which passes 0 as the description, so only
     * the reject icon, the generic message and an OK button appear.
     */
    public static AlertDialog showUnknownErrorDialog(Context context, View.OnClickListener onButtonClickListener) {
        return showOneButtonDialog(context,
                R.drawable.ic_reject,
                R.string.something_went_wrong_try_again,
                R.string.text_ok, onButtonClickListener);
    }

    /* Begin: Public functions */

    public static AlertDialog showBottomInformationDialog(Context context,
                                                          int iconResId,
                                                          int titleResId,
                                                          @NonNull int... messageResIds) {
        // The layout is inflated with a null parent because the dialog becomes its parent through
        // setView; root layout params are therefore dropped, which is why the window size is set
        // explicitly after show.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_information_bottom, null, false);
        ImageView ivIcon = view.findViewById(R.id.dialog_information_bottom_ivIcon);
        TextView tvTitle = view.findViewById(R.id.dialog_information_bottom_tvTitle);
        RecyclerView rvList = view.findViewById(R.id.dialog_information_bottom_rvList);
        Button btnClose = view.findViewById(R.id.dialog_information_bottom_btnClose);

        ivIcon.setImageResource(iconResId);
        // A title resource id of 0 or below hides the title row, so callers can show just the icon
        // and the message list.
        if (titleResId > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleResId);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Bullets are drawn only when there are at least two messages; a single message renders as
        // plain text, and an empty array leaves the list empty with only the icon, title and close
        // button.
        boolean showBullet = messageResIds.length > 1;

        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (int messageResId : messageResIds) {
            String message = context.getString(messageResId);
            items.add(new TextWithDotItem(null, message, showBullet, Gravity.START));
        }

        FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(items);
        rvList.setAdapter(adapter);

        // The bottom-sheet style plus cancelable true lets the user close this dialog with back or
        // an outside tap as well as the close button.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();

        btnClose.setOnClickListener(clickedView -> dialog.dismiss());
        // The view is attached after the close listener is wired, and the window layout and
        // gravity are applied after show so they act on the window the theme has already set up;
        // before show the theme's own window attributes take over.
        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * The whole content view is the close target, and the callback runs from the dismiss listener,
     * so it fires however the dialog closes, including back press or an outside tap, since the
     * dialog is cancelable.
     */
    public static AlertDialog showBottomPersonalInsightsInfoDialog(Context context, @NonNull Runnable callback ) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pi_info_bottom, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                callback.run();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;

    }

    /**
     * Centered, non-cancelable information dialog; buttonTitleResId decides the layout variant and
     * the two click listeners are optional, each running after the dialog is dismissed.
     */
    public static AlertDialog showCenterInformationDialog(Context context,
                                                          int iconResId,
                                                          int titleResId,
                                                          @NonNull int[] messageResIds,
                                                          int messageTextGravity,
                                                          int buttonTitleResId,
                                                          View.OnClickListener onButtonClickListener,
                                                          boolean showCrossButton,
                                                          View.OnClickListener onCrossButtonClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_information_center, null, false);
        TextView tvTitle = view.findViewById(R.id.dialog_information_center_tvTitle);
        TextView tvTitleSmall = view.findViewById(R.id.dialog_information_center_tvTitleSmall);
        ImageView ivIcon = view.findViewById(R.id.dialog_information_center_ivIcon);
        ImageView ivClose = view.findViewById(R.id.dialog_information_center_ivClose);
        RecyclerView rvList = view.findViewById(R.id.dialog_information_center_rvList);
        Button btnClose = view.findViewById(R.id.dialog_information_center_btnClose);

        // An icon id of 0 or below removes the icon from the layout instead of leaving an empty
        // image.
        if (iconResId > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(iconResId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // With a button title the large title and the button are shown; with 0 the smaller title
        // takes its place and the button is hidden, so the cross icon or nothing is left to close
        // the dialog.
        if (buttonTitleResId > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitleSmall.setVisibility(View.GONE);

            btnClose.setVisibility(View.VISIBLE);
            btnClose.setText(buttonTitleResId);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvTitleSmall.setVisibility(View.VISIBLE);

            btnClose.setVisibility(View.GONE);
        }

        ivClose.setVisibility(showCrossButton ? View.VISIBLE : View.GONE);

        // Both title views get the same text so whichever one is visible is already filled when
        // the variant switches.
        tvTitle.setText(titleResId);
        tvTitleSmall.setText(titleResId);

        // Same bullet rule as the bottom information dialog, but the caller chooses the text
        // gravity of every row through messageTextGravity.
        boolean showBullet = messageResIds.length > 1;

        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (int messageResId : messageResIds) {
            String message = context.getString(messageResId);
            items.add(new TextWithDotItem(null, message, showBullet, messageTextGravity));
        }

        FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(items);
        rvList.setAdapter(adapter);

        // Not cancelable, so back presses and outside taps are ignored and the dialog closes only
        // through the button or the cross icon; with no button and showCrossButton false the
        // caller must dismiss the returned dialog itself.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .create();

        btnClose.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(clickedView);
            }
        });

        ivClose.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onCrossButtonClickListener != null) {
                onCrossButtonClickListener.onClick(clickedView);
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        return dialog;
    }

    /**
     * Every message always gets a bullet, whatever the count, and the dialog can close only
     * through the cross icon, which dismisses first and then runs the callback.
     */
    public static AlertDialog showNewFeatureInformationDialog(Context context,
                                                              @NonNull int[] messageResIds,
                                                              @NonNull Runnable callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_feature, null, false);
        ImageView ivClose = view.findViewById(R.id.dialog_new_feature_ivClose);
        RecyclerView rvList = view.findViewById(R.id.dialog_new_feature_rvList);

        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (int messageResId : messageResIds) {
            String message = context.getString(messageResId);
            items.add(new TextWithDotItem(null, message, true, Gravity.START));
        }

        FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(items);
        rvList.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .create();

        ivClose.setOnClickListener(clickedView -> {
            dialog.dismiss();
            callback.run();
        });

        dialog.show();
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        return dialog;
    }

    /**
     * Returns null when no container view is found, so callers must check the result; otherwise
     * the snackbar is already showing and can be dismissed through the returned reference.
     */
    public static TSnackbar showOneButtonSnackbar(Activity activity,
                                                  @DrawableRes int iconResId,
                                                  @StringRes int titleResId,
                                                  @StringRes int buttonTitleResId,
                                                  View.OnClickListener onButtonClickListener,
                                                  int duration) {

        // Set up container view
        View containerView = activity.getWindow().getDecorView();
        // The decor view is tried first; the content view is a second lookup used only when the
        // decor view is null.
        if (containerView == null) {
            containerView = activity.findViewById(android.R.id.content);
            if (containerView == null) {
                Log.w(TAG, "Could not find any container view to show Snackbar on it!");
                return null;
            }
        }

        // The status bar height becomes the top padding of the snackbar layout so its content sits
        // below the status bar instead of under it.
        int statusBarHeight = DeviceInfoHelpers.getStatusBarHeight(activity);

        // Create Snackbar
        TSnackbar snackbar = TSnackbar.make(containerView,
                "", duration);

        // Customize Snackbar layout
        TSnackbar.SnackbarLayout layout = (TSnackbar.SnackbarLayout) snackbar.getView();
        layout.setPadding(0, statusBarHeight, 0, 0); // This will drop the Snackbar down below the status bar
        layout.setClipChildren(false); // This is set to false so that the Snackbar view can be bleed out of the containerView's bounds
        layout.setClipToPadding(false);
        layout.setBackground(new ColorDrawable(Color.TRANSPARENT)); // Remove background from container view

        View snackbarView = LayoutInflater.from(activity).inflate(R.layout.snackbar_one_button, layout, false);
        MotionLayout motionLayout = snackbarView.findViewById(R.id.motionLayout);
        ImageView ivIcon = snackbarView.findViewById(R.id.snackbar_one_button_ivIcon);
        TextView tvTitle = snackbarView.findViewById(R.id.snackbar_one_button_tvTitle);
        Button btnCTA = snackbarView.findViewById(R.id.snackbar_one_button_btnCTA);

        // Resource id 0 means no icon; any non-zero id, unlike the dialogs that test for a
        // positive id, is treated as an icon.
        if (iconResId != 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(iconResId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        tvTitle.setText(titleResId);

        // The CTA button exists only when a title id is given; tapping it dismisses the snackbar
        // before the optional listener runs, so the listener sees an already closing snackbar.
        if (buttonTitleResId != 0) {
            btnCTA.setVisibility(View.VISIBLE);
            btnCTA.setText(buttonTitleResId);
            btnCTA.setOnClickListener(v -> {
                snackbar.dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(v);
                }
            });
        } else {
            btnCTA.setVisibility(View.GONE);
        }

        // Set up dismiss animation
        motionLayout.setTransitionListener(new TransitionAdapter() {
            // Set on the first crossing of the threshold so dismiss is called only once, even
            // though onTransitionChange keeps reporting progress above 0.9 and
            // onTransitionCompleted reports it again.
            private boolean mIsTransitioningToEndState;

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);
                dismissSnackbarIfNeeded(motionLayout.getProgress());
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                super.onTransitionChange(motionLayout, startId, endId, progress);
                dismissSnackbarIfNeeded(progress);
            }

            private void dismissSnackbarIfNeeded(float progress) {
                if (progress >= 0.9f && !mIsTransitioningToEndState) {
                    mIsTransitioningToEndState = true;

                    snackbar.dismiss();
                }
            }
        });

        // The custom view is added to the snackbar's own layout before show, and with that layout
        // made transparent only the custom view is visible.
        layout.addView(snackbarView);
        snackbar.show();

        return snackbar;
    }

    /**
     * Not cancelable, so the close button is the only way out of these tips.
     */
    public static AlertDialog showSkinAnalysisTipsDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_skin_analysis_tips, null, false);
        Button btnClose = view.findViewById(R.id.dialog_skin_analysis_tips_btnClose);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(false)
                .create();

        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * Not cancelable; the analyze button dismisses first and then forwards the click when a
     * listener is given, so passing null makes the button a plain close action.
     */
    public static AlertDialog showSkinAnalysisIntroDialog(Context context, View.OnClickListener onAnalyzeNowClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_skin_analysis_intro, null, false);
        CTAButton btnAnalyzeNow = view.findViewById(R.id.dialog_skin_analysis_intro_btnAnalyzeNow);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(false)
                .create();

        btnAnalyzeNow.setOnClickListener(v -> {
            dialog.dismiss();
            if (onAnalyzeNowClickListener != null) {
                onAnalyzeNowClickListener.onClick(v);
            }
        });

        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * Each content string becomes one text row in a vertical list; the colored badge takes the
     * health factor's color with no text and the factor's title doubles as the content heading.
     */
    public static AlertDialog showInsightLifestyleFactorDialog(Context context,
                                                               InsightLifestyle lifestyleFactor,
                                                               String createdAt,
                                                               InsightHealthFactorPoint healthFactorPoint,
                                                               List<String> content) {
        LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        for (String item : content) {
            adapterItems.add(new InsightTextItem(null, item));
        }

        return showInsightDetailsDialog(context,
                context.getString(lifestyleFactor.getTitleResId()),
                createdAt,
                null,
                healthFactorPoint.getColorResId(),
                null,
                context.getString(healthFactorPoint.getTitleResId()),
                layoutManager,
                adapterItems,
                false);
    }

    /**
     * Selected food choices are shown in a two-column grid; the dialog title always comes from the
     * FOOD lifestyle entry rather than from a parameter.
     */
    public static AlertDialog showInsightFoodDialog(Context context,
                                                    String createdAt,
                                                    InsightHealthFactorPoint healthFactorPoint,
                                                    Question foodQuestion) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        // Add selected choices items
        if (foodQuestion.selectedAnswer.choices != null && foodQuestion.selectedAnswer.choices.size() > 0) {
            for (Choice choice : foodQuestion.answers.choices) {
                if (foodQuestion.selectedAnswer.choices.contains(choice.id)) {
                    adapterItems.add(new InsightFoodItem(null, choice, null));
                }
            }
        }
        // Add 'other' item
        if (!TextUtils.isEmpty(foodQuestion.selectedAnswer.other)) {
            adapterItems.add(new InsightFoodItem(null, null, foodQuestion.answers.other));
        }

        return showInsightDetailsDialog(context,
                context.getString(InsightLifestyle.FOOD.getTitleResId()),
                createdAt,
                null,
                healthFactorPoint.getColorResId(),
                null,
                context.getString(healthFactorPoint.getTitleResId()),
                layoutManager,
                adapterItems,
                false);
    }

    public static AlertDialog showInsightProductsUsedDialog(Context context,
                                                            String dateTitle,
                                                            String createdAt,
                                                            List<RoutineStep> routineSteps,
                                                            List<UserRoutineLog> routineLogs) {
        // The count comes from the steps list itself, not from how many items end up in the list
        // below.
        int numberOfItemsUsed = routineSteps.size();

        // Produces text such as 3 products used; only counts above 1 select the plural string, so
        // 0 and 1 both use the singular one.
        @SuppressLint("StringFormatMatches") String contentTitle = String.format("%d %s %s",
                numberOfItemsUsed,
                context.getString(numberOfItemsUsed > 1 ? R.string.text_products : R.string.text_product),
                context.getString(R.string.text_used));
        LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        // For each step, the first log whose completed steps contain it supplies the routine for
        // that row and the inner loop stops; a step with no matching log gets no row, and matching
        // depends on RoutineStep equality.
        for (RoutineStep routineStep : routineSteps) {
            for (UserRoutineLog routineLog : routineLogs) {
                if (routineLog.completedSkinCareRoutineSteps.contains(routineStep)) {
                    UserRoutine routine = routineLog.skinCareRoutine;
                    adapterItems.add(new InsightProductUsedItem(null, routineStep, routine));
                    break;
                }
            }
        }
        // The badge shows the step count on the primary dark color, and the last argument makes
        // this the only insight dialog that spans the full screen width.
        return showInsightDetailsDialog(context,
                dateTitle,
                createdAt,
                null,
                R.color.primaryDark,
                String.valueOf(routineSteps.size()),
                contentTitle,
                layoutManager,
                adapterItems,
                true);
    }

    /**
     * Notes appear as plain text rows under a title icon tinted primary dark with an ellipsis
     * glyph; the color badge and content title are hidden by passing 0 and null.
     */
    public static AlertDialog showInsightNotesDialog(Context context,
                                                     String createdAt,
                                                     List<String> notes) {
        String dialogTitle = context.getString(R.string.notes);
        // The array is read positionally by the renderer: index 0 is the tint color resource,
        // index 1 the optional text resource.
        int[] titleIconBackgroundAndTextResIds = new int[]{R.color.primaryDark, R.string.ellipsis_center_vertical};
        LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        for (String note : notes) {
            adapterItems.add(new InsightTextItem(null, note));
        }

        return showInsightDetailsDialog(context,
                dialogTitle,
                createdAt,
                titleIconBackgroundAndTextResIds,
                0,
                null,
                null,
                layoutManager,
                adapterItems,
                false);
    }
    /**
     * Uses the text-only renderer, so the given name becomes the title and each content string one
     * row, without a title icon, badge or heading.
     */
    public static AlertDialog showInsightDialog(Context context,
                                                String name,
                                                String createdAt,
                                                List<String> content) {

        LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        for (String note : content) {
            adapterItems.add(new InsightTextItem(null, note));
        }

        return showInsightTextDetailsDialog(context,
                name,
                createdAt,
                null,
                0,
                null,
                null,
                layoutManager,
                adapterItems,
                false);
    }

    /**
     * Identical to the notes dialog except for the title string, with one text row per medication.
     */
    public static AlertDialog showInsightMedicationsDialog(Context context,
                                                           String createdAt,
                                                           List<String> medications) {
        String dialogTitle = context.getString(R.string.medication);
        int[] titleIconBackgroundAndTextResIds = new int[]{R.color.primaryDark, R.string.ellipsis_center_vertical};
        LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        for (String medication : medications) {
            adapterItems.add(new InsightTextItem(null, medication));
        }

        return showInsightDetailsDialog(context,
                dialogTitle,
                createdAt,
                titleIconBackgroundAndTextResIds,
                0,
                null,
                null,
                layoutManager,
                adapterItems,
                false);
    }


    /**
     * Shared renderer for the insight dialogs; optional parts are hidden by passing null for the
     * title icon array, 0 for the badge color and null or empty for the content title, and the
     * caller supplies the layout manager and ready-made items.
     */
    private static AlertDialog showInsightDetailsDialog(Context context,
                                                        String title,
                                                        String createdAt,
                                                        int[] titleIconBackgroundAndTextResIds,
                                                        int colorIconBackgroundResId,
                                                        String colorIconText,
                                                        String contentTitle,
                                                        LayoutManager layoutManager,
                                                        List<AbstractFlexibleItem> adapterItems,
                                                        boolean isMatchScreenWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_insight_details, null, false);
        TextView tvTitleIcon = view.findViewById(R.id.dialog_insight_details_tvTitleIcon);
        TextView tvTitle = view.findViewById(R.id.dialog_insight_details_tvTitle);
        TextView tvSubtitle = view.findViewById(R.id.dialog_insight_details_tvSubtitle);
        ImageView ivClose = view.findViewById(R.id.dialog_insight_details_ivClose);
        TextView tvColor = view.findViewById(R.id.dialog_insight_details_tvColor);
        TextView tvContentTitle = view.findViewById(R.id.dialog_insight_details_tvContentTitle);
        RecyclerView rvList = view.findViewById(R.id.dialog_insight_details_rvList);

        // Index 0 is always read for the tint, so a non-null array must hold at least one element;
        // a second element, when present, sets the icon text.
        if (titleIconBackgroundAndTextResIds != null) {
            tvTitleIcon.setVisibility(View.VISIBLE);
            setBackgroundTintColor(tvTitleIcon, titleIconBackgroundAndTextResIds[0]);
            if (titleIconBackgroundAndTextResIds.length > 1) {
                tvTitleIcon.setText(titleIconBackgroundAndTextResIds[1]);
            }
        } else {
            tvTitleIcon.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        // createdAt is parsed through Joda's DateTime string constructor and printed as day, short
        // month name and four-digit year.
        tvSubtitle.setText(new DateTime(createdAt).toString("d MMM yyyy"));

        // Only a positive color resource id shows the badge; its text may be null, which leaves it
        // blank, as the lifestyle and food dialogs do.
        if (colorIconBackgroundResId > 0) {
            tvColor.setVisibility(View.VISIBLE);
            tvColor.setText(colorIconText);
            setBackgroundTintColor(tvColor, colorIconBackgroundResId);
        } else {
            tvColor.setVisibility(View.GONE);
        }

        // Both null and empty content titles hide the heading row, since TextUtils.isEmpty covers
        // both.
        if (!TextUtils.isEmpty(contentTitle)) {
            tvContentTitle.setVisibility(View.VISIBLE);
            tvContentTitle.setText(contentTitle);
        } else {
            tvContentTitle.setVisibility(View.GONE);
        }

        rvList.setLayoutManager(layoutManager);
        FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(adapterItems);
        rvList.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setCancelable(true)
                .create();

        ivClose.setOnClickListener(clickedView -> dialog.dismiss());
        dialog.setView(view);
        dialog.show();
        // Width is set after show: full screen width when requested, otherwise wrapped to content;
        // height always wraps.
        dialog.getWindow().setLayout(isMatchScreenWidth ? MATCH_PARENT : WRAP_CONTENT, WRAP_CONTENT);

        return dialog;
    }

    /**
     * Same steps as showInsightDetailsDialog but on the text-only layout, which reuses the same
     * view ids; only the title icon, title, date and list are filled here.
     */
    private static AlertDialog showInsightTextDetailsDialog(Context context,
                                                        String title,
                                                        String createdAt,
                                                        int[] titleIconBackgroundAndTextResIds,
                                                        int colorIconBackgroundResId,
                                                        String colorIconText,
                                                        String contentTitle,
                                                        LayoutManager layoutManager,
                                                        List<AbstractFlexibleItem> adapterItems,
                                                        boolean isMatchScreenWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_insights_text_details, null, false);
        TextView tvTitleIcon = view.findViewById(R.id.dialog_insight_details_tvTitleIcon);
        TextView tvTitle = view.findViewById(R.id.dialog_insight_details_tvTitle);
        TextView tvSubtitle = view.findViewById(R.id.dialog_insight_details_tvSubtitle);
        ImageView ivClose = view.findViewById(R.id.dialog_insight_details_ivClose);
        RecyclerView rvList = view.findViewById(R.id.dialog_insight_details_rvList);

        if (titleIconBackgroundAndTextResIds != null) {
            tvTitleIcon.setVisibility(View.VISIBLE);
            setBackgroundTintColor(tvTitleIcon, titleIconBackgroundAndTextResIds[0]);
            if (titleIconBackgroundAndTextResIds.length > 1) {
                tvTitleIcon.setText(titleIconBackgroundAndTextResIds[1]);
            }
        } else {
            tvTitleIcon.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvSubtitle.setText(new DateTime(createdAt).toString("d MMM yyyy"));

        rvList.setLayoutManager(layoutManager);
        FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(adapterItems);
        rvList.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setCancelable(true)
                .create();

        ivClose.setOnClickListener(clickedView -> dialog.dismiss());
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setLayout(isMatchScreenWidth ? MATCH_PARENT : WRAP_CONTENT, WRAP_CONTENT);

        return dialog;
    }
    /**
     * Bottom-sheet rating picker; the listener receives the chosen position, which equals the
     * index of the Rating constant in Rating.values().
     */
    public static AlertDialog showRatingDialog(Context context,
                                               int initialSelectedPosition,
                                               DialogRatingListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null, false);
        Button btnCancel = view.findViewById(R.id.dialog_rating_btnCancel);
        Button btnDone = view.findViewById(R.id.dialog_rating_btnDone);
        RecyclerView rvList = view.findViewById(R.id.dialog_rating_rvList);

        List<AbstractFlexibleItem> items = new ArrayList<>();
        // One row per Rating constant in declaration order, so list position and enum index always
        // match.
        for (Rating rating : Rating.values()) {
            items.add(new RatingItem(rating.getImageResId(), rating.getTitleResId()));
        }

        FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(items);
        // Mode 1 is single selection, so at most one rating is selected at a time.
        adapter.setMode(1); // single selection
        // A tap enables Done, toggles selection at the tapped position and rebinds every row so
        // the selection state redraws; returning true marks the click as handled.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (itemView, position) -> {
            btnDone.setEnabled(true);

            adapter.toggleSelection(position);
            adapter.notifyDataSetChanged();

            return true;
        });
        // -1 means no preselected rating; any other value replaces the current selection with that
        // position.
        if (initialSelectedPosition != -1) {
            adapter.clearSelection();
            adapter.addSelection(initialSelectedPosition);
        }

        rvList.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();

        btnCancel.setOnClickListener(clickedView -> dialog.dismiss());
        // Done starts disabled even when an initial selection exists, so the user must tap a row
        // before confirming.
        btnDone.setEnabled(false);
        btnDone.setOnClickListener(clickedView -> {
            dialog.dismiss();

            // Reads the first selected position, the only one in single mode; if the user toggled
            // the selection off, nothing is reported even though the dialog closes.
            if (listener != null && !adapter.getSelectedPositions().isEmpty()) {
                int selectedPosition = (int) adapter.getSelectedPositions().get(0);
                listener.onRating(selectedPosition);
            }
        });
        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * Option arrays are matched by index: optionsTitles and optionListeners must have the same
     * length, and textColorRes, when given, must be at least that long.
     */
    public static AlertDialog showBottomSheet(Context context,
                                              String[] optionsTitles,
                                              @Nullable int[] textColorRes,
                                              View.OnClickListener[] optionListeners) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();
        LinearLayout containerView = view.findViewById(R.id.dialog_bottom_sheet_containerView);
        TextView btnCancel = view.findViewById(R.id.dialog_bottom_sheet_btnCancel);
        View wrapperView = view.findViewById(R.id.dialog_bottom_sheet_wrapperView);

        int optionHeight = (int) context.getResources().getDimension(R.dimen.bottom_sheet_option_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, optionHeight);
        // Loop from last item to first item, because each option is inserted at index 0
        for (int i = optionsTitles.length - 1; i >= 0; i--) {
            String title = optionsTitles[i];
            View.OnClickListener listener = optionListeners[i];
            // Without a color array every option uses the main dark color.
            int colorResId = textColorRes != null ? textColorRes[i] : R.color.mainDark;
            // An option with a null listener gets the plain text style and its click does nothing,
            // so it acts as a non-interactive label; options with a listener dismiss the dialog
            // and then run it.
            TextView textView = new TextView(context, null, 0, listener != null ? 
                    R.style.UI_BottomSheet_OptionTitle : R.style.UI_Text_Text2);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(colorResId));
            textView.setText(title);
            // The option's index is stored as the view tag, so a shared listener can tell from the
            // clicked view which option was chosen.
            textView.setTag(i);
            textView.setOnClickListener(clickedView -> {
                if (listener != null) {
                    dialog.dismiss();
                    listener.onClick(clickedView);
                }
            });

            // Inserting at index 0 while looping backwards leaves the options in array order, all
            // above any views already in the container.
            containerView.addView(textView, 0, params);
        }

        btnCancel.setOnClickListener(clickedView -> dialog.dismiss());

        // Taps on the wrapper around the sheet close the dialog, in addition to the cancel button
        // and the cancelable outside tap.
        wrapperView.setOnClickListener((v) -> dialog.dismiss());
        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * Shows the start and end dates of a subscription in a bottom sheet, with links to the legal
     * pages and a button that opens the store's subscription screen.
     */
    public static AlertDialog showSubscriptionDetailsDialog(Context context, UserSubscription subscription) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_subscription_details, null, false);

        TextView tvTitle = view.findViewById(R.id.dialog_subscription_details_tvTitle);
        TextView tvDesc = view.findViewById(R.id.dialog_subscription_details_tvDesc);
        TextView tvPP = view.findViewById(R.id.dialog_subscription_details_tvPP);
        TextView tvTOS = view.findViewById(R.id.dialog_subscription_details_tvTOS);
        CTAButton btnOpenStore = view.findViewById(R.id.dialog_subscription_details_btnOpenStore);
        CTAButton btnBackToApp = view.findViewById(R.id.dialog_subscription_details_btnBackToApp);

        var startDate = new DateTime(subscription.startDate);
        var endDate = new DateTime(subscription.endDate);

        // One specific trial product id gets the trial description, no title and a back button;
        // every other product shows the title and the standard description, where the end date
        // fills two placeholders.
        if (subscription.productId.equals("com.troveskin.subs.existingusertrial")) {
            tvTitle.setVisibility(View.GONE);
            tvDesc.setText(context.getString(R.string.subscription_existing_users_free_trial_description,
                    startDate.toString("d MMM yyyy"),
                    endDate.toString("d MMM yyyy")));
            btnBackToApp.setVisibility(View.VISIBLE);
            btnBackToApp.setOnClickListener(v -> dialog.dismiss());
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            var deadlineDate = endDate.toString("d MMM yyyy");
            tvDesc.setText(context.getString(R.string.subscription_details_description,
                    startDate.toString("d MMM yyyy"),
                    deadlineDate,
                    deadlineDate));
            btnBackToApp.setVisibility(View.GONE);
        }

        // The privacy and terms texts open their pages in the in-app browser through Navigator.
        tvPP.setOnClickListener(v -> Navigator.showInAppBrowser(context, "https://www.company.example/privacy-policy"));
        tvTOS.setOnClickListener(v -> Navigator.showInAppBrowser(context, "https://www.company.example/terms-of-use"));
        // Opening the store leaves the dialog open, so the user returns to it after the store
        // screen.
        btnOpenStore.setOnClickListener(v -> {
            Navigator.openPlayStoreAccountSubscriptions(context, subscription.productId);
        });

        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public static ProgressDialog showProgressDialog(Context context, int messageResId) {
        return showProgressDialog(context, context.getString(messageResId));
    }

    /**
     * The progress dialog cannot be cancelled by the user, so the caller must keep the returned
     * reference and dismiss it.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();

        return progressDialog;
    }

    /**
     * Not cancelable and without buttons, so the caller must dismiss the returned dialog; a
     * message id of 0 or below shows only the spinner.
     */
    public static AlertDialog showLoadingDialog(Context context, int messageResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_button, null, false);
        ImageView ivIcon = view.findViewById(R.id.dialog_no_button_ivIcon);
        TextView tvMessage = view.findViewById(R.id.dialog_no_button_tvMessage);

        ivIcon.setImageResource(R.drawable.drawable_anim_loading);
        // The cast assumes the loading drawable resource is an AnimationDrawable; the frame
        // animation is started on show and stopped on dismiss so it runs only while visible.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivIcon.getDrawable();
        // The tint is applied to the image view, not the drawable, so every animation frame is
        // drawn in the primary color.
        setImageTintResource(ivIcon, R.color.primary);

        if (messageResId > 0) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(messageResId);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .create();

        dialog.setOnShowListener(dialogInterface -> animationDrawable.start());
        dialog.setOnDismissListener(dialogInterface -> animationDrawable.stop());

        dialog.show();

        return dialog;
    }

    public static AlertDialog showNoButtonDialog(Context context, int iconResId, int messageResId,
                                                 DialogInterface.OnDismissListener onDismissListener) {
        // Resolves the message resource and delegates to the String overload.
        return showNoButtonDialog(context, iconResId, context.getString(messageResId), onDismissListener);
    }

    public static AlertDialog showNoButtonDialog(Context context, int iconResId, String message,
                                                 DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_button, null, false);
        ImageView ivIcon = view.findViewById(R.id.dialog_no_button_ivIcon);
        TextView tvMessage = view.findViewById(R.id.dialog_no_button_tvMessage);

        ivIcon.setImageResource(iconResId);
        tvMessage.setText(message);


        // Not cancelable; the caller's dismiss listener runs when the timer below closes the
        // dialog after about two seconds.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .setOnDismissListener(onDismissListener)
                .create();

        // Auto dismiss the dialog after 2 seconds
        delayExecute(2000)
                .doOnTerminate(() -> {
                    // doOnTerminate runs on completion or error of the timer, on the main thread,
                    // and the isShowing check skips dismissing a dialog that is already closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                })
                .subscribe(ret -> {
                }, throwable -> {
                });

        // show comes after the timer starts, so the two-second window is counted from just before
        // the dialog appears.
        dialog.show();

        return dialog;
    }

    public static AlertDialog showTwoButtonsDialog(Context context,
                                                   int titleResId,
                                                   int messageResId,
                                                   int buttonLeftTitleResId,
                                                   View.OnClickListener onButtonLeftClickListener,
                                                   int buttonRightTitleResId,
                                                   View.OnClickListener onButtonRightClickListener) {
        // Passes 0 for both title colors and both backgrounds, so the layout's default button look
        // is kept.
        return showTwoButtonsDialog(context, titleResId, messageResId, buttonLeftTitleResId, 0, 0, onButtonLeftClickListener,
                buttonRightTitleResId, 0, 0, onButtonRightClickListener);
    }

    public static AlertDialog showTwoButtonsDialog(Context context,
                                                   int titleResId,
                                                   int messageResId,
                                                   int buttonLeftTitleResId,
                                                   int buttonLeftBackgroundResId,
                                                   View.OnClickListener onButtonLeftClickListener,
                                                   int buttonRightTitleResId,
                                                   int buttonRightBackgroundResource,
                                                   View.OnClickListener onButtonRightClickListener) {
        // Passes 0 for both title colors while forwarding the background resources.
        return showTwoButtonsDialog(context, titleResId, messageResId,
                buttonLeftTitleResId, 0, buttonLeftBackgroundResId, onButtonLeftClickListener,
                buttonRightTitleResId, 0, buttonRightBackgroundResource, onButtonRightClickListener);
    }

    /**
     * Full version: non-positive title or message ids keep the layout's default text, and zero
     * color or background ids keep the layout's defaults for that button.
     */
    public static AlertDialog showTwoButtonsDialog(Context context,
                                                   int titleResId,
                                                   int messageResId,
                                                   int buttonLeftTitleResId,
                                                   int buttonLeftTitleColorResId,
                                                   int buttonLeftBackgroundResId,
                                                   View.OnClickListener onButtonLeftClickListener,
                                                   int buttonRightTitleResId,
                                                   int buttonRightTitleColorResId,
                                                   int buttonRightBackgroundResource,
                                                   View.OnClickListener onButtonRightClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_buttons, null, false);
        TextView tvTitle = view.findViewById(R.id.dialog_two_buttons_tvTitle);
        TextView tvMessage = view.findViewById(R.id.dialog_two_buttons_tvMessage);
        Button btnLeft = view.findViewById(R.id.dialog_two_buttons_btnLeft);
        Button btnRight = view.findViewById(R.id.dialog_two_buttons_btnRight);

        if (titleResId > 0) {
            tvTitle.setText(titleResId);
        }
        if (messageResId > 0) {
            tvMessage.setText(messageResId);
        }

        btnLeft.setText(buttonLeftTitleResId);
        // Colors are looked up through Resources.getColor, so the id must be a color resource; 0
        // skips the override.
        if (buttonLeftTitleColorResId != 0) {
            btnLeft.setTextColor(context.getResources().getColor(buttonLeftTitleColorResId));
        }
        if (buttonLeftBackgroundResId != 0) {
            btnLeft.setBackgroundResource(buttonLeftBackgroundResId);
        }

        btnRight.setText(buttonRightTitleResId);
        if (buttonRightTitleColorResId != 0) {
            btnRight.setTextColor(context.getResources().getColor(buttonRightTitleColorResId));
        }
        if (buttonRightBackgroundResource != 0) {
            btnRight.setBackgroundResource(buttonRightBackgroundResource);
        }

        // Not cancelable, so one of the two buttons must be pressed; each dismisses before calling
        // its optional listener.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .create();

        btnLeft.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onButtonLeftClickListener != null) {
                onButtonLeftClickListener.onClick(clickedView);
            }
        });

        btnRight.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onButtonRightClickListener != null) {
                onButtonRightClickListener.onClick(clickedView);
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * String variant: title and message must not be null because isEmpty is called on them; an
     * empty string keeps the layout's default text.
     */
    public static AlertDialog showTwoButtonsDialog(Context context,
                                                   String title,
                                                   String message,
                                                   int buttonLeftTitleResId,
                                                   View.OnClickListener onButtonLeftClickListener,
                                                   int buttonRightTitleResId,
                                                   View.OnClickListener onButtonRightClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_buttons, null, false);
        TextView tvTitle = view.findViewById(R.id.dialog_two_buttons_tvTitle);
        TextView tvMessage = view.findViewById(R.id.dialog_two_buttons_tvMessage);
        Button btnLeft = view.findViewById(R.id.dialog_two_buttons_btnLeft);
        Button btnRight = view.findViewById(R.id.dialog_two_buttons_btnRight);

        if (!title.isEmpty()) {
            tvTitle.setText(title);
        }

        if (!message.isEmpty()) {
            tvMessage.setText(message);
        }

        btnLeft.setText(buttonLeftTitleResId);
        btnRight.setText(buttonRightTitleResId);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .create();

        btnLeft.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onButtonLeftClickListener != null) {
                onButtonLeftClickListener.onClick(clickedView);
            }
        });

        btnRight.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onButtonRightClickListener != null) {
                onButtonRightClickListener.onClick(clickedView);
            }
        });

        dialog.show();

        return dialog;
    }

    public static AlertDialog showOneButtonDialog(Context context,
                                                  int iconResId,
                                                  int messageResId,
                                                  int buttonTitleResId,
                                                  View.OnClickListener onButtonClickListener) {
        // Passes 0 as the description so the secondary text line is hidden.
        return showOneButtonDialog(context, iconResId, messageResId, 0, buttonTitleResId, onButtonClickListener);
    }

    public static AlertDialog showOneButtonDialog(Context context,
                                                  int iconResId,
                                                  int messageResId,
                                                  int descriptionResId,
                                                  int buttonTitleResId,
                                                  View.OnClickListener onButtonClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_button, null, false);
        ImageView ivIcon = view.findViewById(R.id.dialog_one_button_ivIcon);
        TextView tvMessage = view.findViewById(R.id.dialog_one_button_tvMessage);
        TextView tvDescription = view.findViewById(R.id.dialog_one_button_tvDesc);
        TextView btnButton = view.findViewById(R.id.dialog_one_button_btnCTA);

        ivIcon.setImageResource(iconResId);
        tvMessage.setText(messageResId);
        // A description id of 0 removes the secondary text from the layout rather than leaving an
        // empty line.
        if (descriptionResId != 0) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(descriptionResId);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        btnButton.setText(buttonTitleResId);

        // Not cancelable, so the single button is the only way to close it; the listener runs
        // after dismissal.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_Dialog_Alert_Transparent)
                .setView(view)
                .setCancelable(false)
                .create();

        btnButton.setOnClickListener(clickedView -> {
            dialog.dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(clickedView);
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * The picker is closed before the selection is forwarded, and a null listener makes a
     * selection simply close the picker.
     */
    public static void showCurrencyPicker(AppCompatActivity activity, CurrencyPickerListener listener) {
        CurrencyPicker picker = CurrencyPicker.newInstance(null);
        picker.setListener((name, code, symbol, flagResId) -> {
            picker.dismiss();

            if (listener != null) {
                listener.onSelectCurrency(name, code, symbol, flagResId);
            }
        });
        picker.show(activity.getSupportFragmentManager(), null);
    }

    public static void showDatePickerDialog(AppCompatActivity activity, String title,
                                            @Nullable DateTime initialDate,
                                            @Nullable DateTime minDate,
                                            @Nullable DateTime maxDate,
                                            DatePickerDialog.OnDateSetListener listener) {
        // With no initial date the picker opens on the current date.
        if (initialDate == null) {
            initialDate = DateTime.now();
        }
        // Calendar months are zero-based and the picker's month argument is zero-based too, so the
        // values pass through unchanged.
        Calendar calendar = initialDate.toCalendar(null);
        DatePickerDialog dialog = DatePickerDialog.newInstance(listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Each bound is applied only when given, so null min or max leaves that side open.
        if (minDate != null) {
            dialog.setMinDate(minDate.toCalendar(null));
        }
        if (maxDate != null) {
            dialog.setMaxDate(maxDate.toCalendar(null));
        }

        dialog.setTitle(title);
        dialog.setAccentColor(ContextCompat.getColor(activity, R.color.accent));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    public static void showTimePickerDialog(AppCompatActivity activity, String title,
                                            String initialTime,
                                            TimePickerDialog.OnTimeSetListener listener) {
        // initialTime must be hour and minute separated by a colon, for example 07:30 gives hour 7
        // and minute 30; a value without a colon or with non-numeric parts throws before any
        // dialog is created.
        String[] splitTime = initialTime.split(":");
        Calendar calendar =
                DateTime.now()
                        .withTimeAtStartOfDay()
                        .withHourOfDay(Integer.parseInt(splitTime[0]))
                        .withMinuteOfHour(Integer.parseInt(splitTime[1]))
                        .toCalendar(null);

        // The last argument puts the picker in 24-hour mode.
        TimePickerDialog dialog = TimePickerDialog.newInstance(listener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        dialog.setTitle(title);
        dialog.setAccentColor(ContextCompat.getColor(activity, R.color.accent));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Cancelable bottom sheet; the close icon listener is attached after show, which still works
     * because the view is already part of the dialog.
     */
    public static void showSkinMatchDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_skin_match, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();
        ImageView ivClose = view.findViewById(R.id.dialog_skin_match_ivClose);
        dialog.setView(view);
        dialog.show();
        // Set up dialog width and gravity
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        ivClose.setOnClickListener(v -> dialog.dismiss());
    }

    @SuppressLint("RestrictedApi")
    public static void setImageTintResource(ImageView imageView, @ColorRes int tintColorResId) {
        // Resolves the color resource against the image view's own context and applies it through
        // setImageTintColor.
        setImageTintColor(imageView, imageView.getContext().getResources().getColor(tintColorResId));
    }

    @SuppressLint("RestrictedApi")
    public static void setImageTintColor(ImageView imageView, int tintColor) {
        // Wraps the single color in a ColorStateList, so the tint is the same in every view state.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor));
    }

    /**
     * Sets a background tint list from a color resource; the view must already have a background
     * for the tint to show.
     */
    public static void setBackgroundTintColor(View view, @ColorRes int tintColorResId) {
        view.setBackgroundTintList(ColorStateList.valueOf(view.getContext().getResources().getColor(tintColorResId)));
    }

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    public static boolean isActivityAvailable(Activity activity) {
        return !(activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Emits a single 0 after the delay and then completes; the delay runs off the main thread and
     * results are delivered on the main thread, so subscribers may touch views, as
     * showNoButtonDialog does.
     */
    public static Observable<Integer> delayExecute(int delayTimeInMillisecond) {
        return Observable.<Integer>create(e -> {
            e.onNext(0);
            e.onComplete();
        }).delay(delayTimeInMillisecond, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears focus from the focused view and hides the keyboard through its window token; with no
     * focused view nothing happens.
     */
    public static void dismissKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard through the given field's window token and then clears its focus.
     */
    public static void dismissKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request; the system may decline, for example when the field does
        // not hold focus.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void performHapticFeedback(Activity activity) {
        // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even when the user turned off
        // touch feedback system-wide.
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    /**
     * The draw flag must be set for the window to paint the status bar background itself,
     * otherwise setStatusBarColor has no visible effect.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();

        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Finally change the color
        window.setStatusBarColor(color);
    }

    /**
     * Uses RxJava 1 and RxBinding, unlike delayExecute's RxJava 2, and emits only after typing
     * pauses for 300 ms; debounce runs on a background scheduler, so results are moved back to the
     * main thread.
     */
    public static rx.Observable<TextViewAfterTextChangeEvent> afterTextChange(TextView textView) {
        return RxTextView.afterTextChangeEvents(textView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same as afterTextChange with an 800 ms pause, so username checks fire less often while the
     * user types.
     */
    public static rx.Observable<TextViewAfterTextChangeEvent> afterUsernameTextChange(TextView textView) {
        return RxTextView.afterTextChangeEvents(textView)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Animates the view's height from its current value to its full content height measured at the
     * parent's width.
     */
    public static void toggleViewExpansionAnimation(View v, int durationInMillisecond) {
        int currentHeight = v.getHeight();
        // Measure the full height of the view at its parent's width
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(currentHeight, targetHeight);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame writes the animated height into the layout params and requests a layout so
        // the new height takes effect.
        animator.addUpdateListener(animation -> {
            v.getLayoutParams().height = (int) animation.getAnimatedValue();
            v.requestLayout();
        });

        animator.setDuration(durationInMillisecond);

        animator.start();
    }

    @SuppressLint("RestrictedApi")
    public static void setTextAppearance(TextView textView, int styleResId) {
        TextViewCompat.setTextAppearance(textView, styleResId);
    }

    public static void animateViewAppearWithScale(View view, int durationInMillisecond) {
        view.setVisibility(View.VISIBLE);
        // Scales from zero to full size around the view's center; fillAfter keeps the final scale
        // once the bounce ends.
        ScaleAnimation animation = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new BounceInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(durationInMillisecond);

        view.startAnimation(animation);
    }

    /**
     * Dims the screen except for a pill-shaped hole around the target and shows a description
     * below it; a tap on the overlay ends the spotlight.
     */
    public static void showSpotlight(Activity activity, View target,
                                     float width, float height,
                                     int spotlightDescriptionViewPaddingTop,
                                     String descriptionMessage) {
        ViewGroup overlayView = (ViewGroup) LayoutInflater.from(activity).inflate(
                R.layout.layout_spotlight_overlay, null, false);

        int[] targetLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        // The anchor is the target's center in window coordinates: a target at 40,100 sized 200 by
        // 60 gives x 140 and y 130.
        float x = targetLocation[0] + target.getWidth() / 2f;
        float y = targetLocation[1] + target.getHeight() / 2f;

        Log.i("showSpotlight", "getLocationInWindow: x= " + x + ", y= " + y);

        // The corner radius is half the height, which turns the rounded rectangle into a pill; a
        // height of 60 gives a radius of 30.
        Target spotlightTarget = new Target.Builder()
                .setAnchor(x, y)
                .setShape(new RoundedRectangle(height, width, height / 2))
                .setOverlay(overlayView)
                .build();

        Spotlight spotlight = new Spotlight.Builder(activity)
                .setTargets(spotlightTarget)
                .setBackgroundColor(activity.getResources().getColor(R.color.overlay))
                .setDuration(1000L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                        toggleAnimateSpotlightDescriptionView(overlayView, x, y,
                                spotlightDescriptionViewPaddingTop, descriptionMessage, true);
                    }

                    @Override
                    public void onEnded() {
                        toggleAnimateSpotlightDescriptionView(overlayView, x, y,
                                spotlightDescriptionViewPaddingTop, descriptionMessage, false);
                    }
                }).build();
        spotlight.start();
        // The click listener removes itself first so repeated taps call finish only once.
        overlayView.setOnClickListener(v -> {
            v.setOnClickListener(null);
            spotlight.finish();
        });
    }

    @SuppressLint("InflateParams")
    private static void toggleAnimateSpotlightDescriptionView(ViewGroup overlayView,
                                                              float targetX, float targetY,
                                                              int topPadding,
                                                              String message,
                                                              boolean isAppearing) {
        // With attachToRoot true, inflate returns overlayView itself, so the message is looked up
        // across the whole overlay.
        View descriptionView = LayoutInflater.from(overlayView.getContext()).inflate(
                R.layout.layout_spotlight_description, overlayView, true);
        TextView textView = descriptionView.findViewById(R.id.layout_spotlight_description_tvMessage);
        textView.setText(message);
        // The message is placed topPadding pixels below the target's vertical center.
        textView.setY(targetY + topPadding);

        // Appearing grows the text from 0 to full scale, disappearing shrinks it from full scale
        // to 0.
        final float initialScale = isAppearing ? 0f : 1f;
        final float destinationScale = isAppearing ? 1f : 0f;

        textView.setScaleX(initialScale);
        textView.setScaleY(initialScale);
        // The 1000 ms start delay equals the spotlight's 1000 ms duration set in showSpotlight, so
        // the text changes after the overlay transition.
        textView.animate()
                .scaleX(destinationScale)
                .scaleY(destinationScale)
                .setStartDelay(1000)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator(2f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A shrunken text view is also set to GONE so it takes no space and
                        // receives no input.
                        if (!isAppearing) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                })
                .start();
    }

    public static void smoothScrollToTopOfItemAtPosition(int position, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also snap the item to the top;
        // other layout managers fall back to the default smooth scroll.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearSmoothScroller smoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Like smoothScrollToTopOfItemAtPosition, with caller-chosen snap and speed.
     */
    public static void smoothScrollToItemAtPosition(int position, RecyclerView recyclerView,
                                                    int snapPreference,
                                                    float msPerInch) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearSmoothScroller smoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return snapPreference;
                        }

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Converts milliseconds per inch into milliseconds per pixel; 100 ms
                            // per inch on a 400 dpi screen gives 0.25 ms per pixel.
                            return msPerInch / displayMetrics.densityDpi;
                        }
                    };
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Trims the text by hand to maxLines with a trailing ellipsis character, repeating on each
     * layout pass until the text fits.
     */
    public static void ellipsize(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() { 
              @Override
              public void onGlobalLayout() { 
                  int lineCount = textView.getLineCount();
                  int maxLines = textView.getMaxLines();
                  CharSequence text = textView.getText();
                  // if reach max lines, ellipsize tail and update view
                  if (lineCount > maxLines) {
                      int lastCharIndexOfEndingLine = textView.getLayout().getLineEnd(maxLines - 1);
                      textView.setText(text.subSequence(0, lastCharIndexOfEndingLine - 3) + "\u2026");
                  } else {  // if under max lines, remove this global listener
                      // Once the text fits, the listener removes itself so later layouts are not
                      // affected.
                      textView.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
                  }
              } 
          });
    }

    /**
     * Returns brand, name, first category and first benefit in that order, with null for any
     * missing value; a null product returns four nulls and leaves the image view untouched.
     */
    public static String[] loadStashProductImageAndExtractData(ImageView ivProduct, UserStashProduct stashProduct) {
        String brandName = null;
        String productName =null;
        String productCategory = null;
        String productBenefit = null;
        Context context = ivProduct.getContext();
        String productImageUrl = null;
        SelfiePhoto productImage = null;

        if (stashProduct != null) {
            // Catalog skin care products supply an image URL and use the first entry of their
            // category and benefit lists.
            if (stashProduct.type == StashProductType.SKIN_CARE_PRODUCT && stashProduct.skinCareProduct != null) {
                SkinCareProduct product = stashProduct.skinCareProduct;
                productImageUrl = product.imageUrl;
                brandName = product.brand != null ? product.brand.name : null;
                productName = product.name;
                productCategory = product.categories != null && product.categories.size() > 0 ? product.categories.get(0).name : null;
                productBenefit = product.benefits != null && product.benefits.size() > 0 ? product.benefits.get(0).name : null;
            } else {
                // Every other product uses the first user photo and the product's own brand and
                // name; category and benefit stay null.
                productImage = stashProduct.images != null && stashProduct.images.size() > 0 ?
                        stashProduct.images.get(0) : null;
                brandName = stashProduct.brandName;
                productName = stashProduct.name;
            }

            // A stored user photo wins over a URL; with neither the placeholder is set directly
            // without Glide.
            if (productImage != null) {
                GlideApp.with(ivProduct)
                        .load(GeneralHelpers.getStorageReferenceFromProduct(productImage, stashProduct.type, false))
                        .defaultPlaceholderWithFallbackImage(context, R.drawable.placeholder_product_no_image)
                        .cropProductImage(context)
                        .into(ivProduct);
            } else if(!TextUtils.isEmpty(productImageUrl)) {

                GlideApp.with(ivProduct)
                        .load(GeneralHelpers.getLoadableImageUrl(productImageUrl))
                        .defaultPlaceholderWithFallbackImage(context, R.drawable.placeholder_product_no_image)
                        .cropProductImage(context)
                        .into(ivProduct);

        }
            else {
                ivProduct.setImageResource(R.drawable.placeholder_product_no_image);
            }
        }


        return new String[]{brandName, productName, productCategory, productBenefit};
    }

    public static void loadPhotoIntoViewWithRetry(SelfiePhoto fullSelfiePhoto,
                                                  ImageView imageView,
                                                  int roundedCorner) {
        // The storage reference is computed once and reused by every retry.
        Object storageReference = GeneralHelpers.getStorageReferenceFromPhoto(fullSelfiePhoto, true);

        loadStorageReferenceIntoView(imageView, storageReference, roundedCorner, new RequestListener<Drawable>() {
            private static final int MAX_RETRY_ATTEMPT = 3;
            private static final int RETRY_DELAY_SECONDS = 1;
            private int retryAttempt;

            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        com.bumptech.glide.request.target.Target<Drawable> target,
                                        boolean isFirstResource) {
                // Retries up to three times, each one second after a failure, so a photo gets at
                // most four load attempts; the same listener instance is passed back in, so the
                // counter carries over.
                if (retryAttempt < MAX_RETRY_ATTEMPT) {
                    retryAttempt++;
                    Log.i(TAG, "loadPhotoIntoViewWithRetry > onLoadFailed, retryAttempt: " + retryAttempt + ", retry after " + RETRY_DELAY_SECONDS + " secs");
                    new Handler(Looper.getMainLooper())
                            .postDelayed(() -> loadStorageReferenceIntoView(imageView, storageReference, roundedCorner, this),
                                    RETRY_DELAY_SECONDS * 1000);
                } else {
                    Log.i(TAG, "loadPhotoIntoViewWithRetry > onLoadFailed, retryAttempt exceeds limit (" + MAX_RETRY_ATTEMPT + " times)");
                    return false;
                }
                // Returning true marks the failure as handled so Glide does not show its error
                // drawable while a retry is pending; after the last retry false lets Glide handle
                // it.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           com.bumptech.glide.request.target.Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide place the loaded drawable into the view as usual.
                return false;
            }
        });
    }

    private static void loadStorageReferenceIntoView(ImageView imageView, Object photo,
                                                     int roundedCorner,
                                                     RequestListener<Drawable> requestListener) {
        // Loads are skipped when the view's context is null or a finishing or destroyed activity,
        // since Glide rejects loads for a destroyed activity; a retry scheduled after the screen
        // closes then does nothing.
        if (isValidContextForGlide(imageView.getContext())){
        GlideApp.with(imageView)
                .load(photo)
                .defaultPlaceholderAndFallback(imageView.getContext())
                .centerCropWithRoundedCorners(roundedCorner)
                .listener(requestListener)
                .into(imageView);
        }
    }

    public static Fragment safeFindViewFragment(View view) {
        Fragment fragment = null;
        try {
            // FragmentManager.findFragment throws when the view is not inside a fragment; the
            // exception is logged and null returned.
            fragment = FragmentManager.findFragment(view);
        } catch (Exception e) {
            Log.w(TAG, e.getLocalizedMessage());
        }
        return fragment;
    }

    /**
     * Jumps close to the target first when it is more than four items from the first visible row,
     * then smooth scrolls, so long distances do not animate through many rows.
     */
    public static void smoothScrollOrJumpThenSmoothScrollToTopIfTooFarFromTop(RecyclerView recyclerView, int targetPosition) {
        final int BUFFER_ITEM_INDEX = 4;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            var linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

            int scrollPosition = targetPosition;
            boolean scrollImmediately = false;
            // Target above: first visible 20 and target 3 exceed the buffer, so the list jumps to
            // row 7 and smooth scrolls the last four rows; first visible 5 would skip the jump.
            if (firstVisiblePosition > targetPosition && firstVisiblePosition > targetPosition + BUFFER_ITEM_INDEX) {
                scrollPosition = targetPosition + BUFFER_ITEM_INDEX;
                scrollImmediately = true;
            } else if (firstVisiblePosition < targetPosition && firstVisiblePosition < targetPosition - BUFFER_ITEM_INDEX ) {
                scrollPosition = targetPosition - BUFFER_ITEM_INDEX;
                scrollImmediately = true;
            }

            if (scrollImmediately) {
                // The offset of 0 places the jump row at the top edge of the list.
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }

            // If the RecyclerView was already scrolled,
            // or the target position is not the first one,
            // then smooth scroll to the target position.
            if (recyclerView.computeVerticalScrollOffset() > 0
                    || targetPosition > 0 ) {
                // Only a list at offset 0 with target 0 skips scrolling, since it is already at
                // the target.
                recyclerView.smoothScrollToPosition(targetPosition);
            }
            
        } else {
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }

    /**
     * Returns false for a null context or a finishing or destroyed activity; any other context,
     * including one that merely wraps an activity, is accepted.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
