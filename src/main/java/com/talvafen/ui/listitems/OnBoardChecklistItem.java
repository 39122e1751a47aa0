/*
 * A FlexibleAdapter list row, placed under a section header, for one onboarding checklist task on
 * the Today screen. The task enum supplies the title, description, button text and icon, and the
 * completed flag switches the row between a call-to-action button and a completed panel. Up to
 * three optional completion records decide the completed text, the screen opened from the panel,
 * and the time used by compareTo to sort rows. Callers build the row with a task, then use the
 * setters to mark it completed and attach records before the adapter binds it.
 */
package com.talvafen.ui.listitems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.products.ProductsListActivity;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.screens.quiz.QuizDataHolder;
import com.talvafen.screens.quiz.QuizFragment;
import com.talvafen.screens.today.TodayFragment;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class OnBoardChecklistItem extends AbstractSectionableItem<OnBoardChecklistItem.ViewHolder, AbstractHeaderItem>  implements Comparable<OnBoardChecklistItem> {

    /**
     * Chooses every text, the icon and the click target, and takes part in equals and hashCode.
     */
    private TodayFragment.OnBoardChecklistTask task;
    /**
     * Defaults to false, so a new row shows its button until setCompleted(true) is called.
     */
    private boolean completed;

    /**
     * These three records may each be null; whichever are set feed getCreatedAt and the completed
     * branch of binding and clicks.
     */
    private Questionnaire checklistCompletedQuestionnaire;
    private SelfieLog checklistCompletedSelfieLog;
    private UserStashProduct checklistCompletedStashProduct;

    public OnBoardChecklistItem(AbstractHeaderItem header, TodayFragment.OnBoardChecklistTask task) {
        super(header);
        this.task = task;
    }

    /**
     * Starts one year before now, so a row with no completion record sorts ahead of rows completed
     * within the last year. Later checks overwrite earlier ones: with both a selfie log and a
     * stash product set, the stash product's updatedAt wins.
     */
    public DateTime getCreatedAt() {
        DateTime time = DateTime.now().minusYears(1);
        // If a conversion throws, the time reached so far is returned.
        try {
            if (checklistCompletedSelfieLog != null) {
                time = new DateTime(checklistCompletedSelfieLog.createdAt);
            }
            if (checklistCompletedQuestionnaire != null) {
                time = new DateTime(checklistCompletedQuestionnaire.userQuestionnaireAnswersCreatedAt);
            }
            if (checklistCompletedStashProduct != null) {
                time = new DateTime(checklistCompletedStashProduct.updatedAt);
            }
        } catch (Exception e ) {
            FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(e.getMessage()));
            e.printStackTrace();
        }

        Log.d("SORT_LIST", "time:" + time.toString());
        return  time;
    }

    /**
     * Rows match on task and completed status only, so the attached completion records do not
     * affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OnBoardChecklistItem) {
            OnBoardChecklistItem someTask = (OnBoardChecklistItem) o;
            return this.task == someTask.task && this.completed == someTask.completed;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal rows share a hash.
        return Objects.hash(task, completed);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Resets all four task texts and the icon on every bind, since the adapter reuses holders
     * across rows.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> list) {
        Context context = holder.itemView.getContext();
        holder.tvTitle.setText(this.task.getTitleResId());
        holder.tvDescription.setText(this.task.getDescriptionResId());
        holder.btnChecklist.setText(this.task.getBtnTextResId());
        holder.ivChecklistImage.setImageResource(this.task.getIconResId());
        if (this.completed) {
            holder.linearLayoutCompleted.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            holder.btnChecklist.setVisibility(View.INVISIBLE);
            // When the user info exists but has no skin type, tvCompleted is left as it was; with
            // no user info the final else branch shows the task's generic completed text.
            if (getTask() == TodayFragment.OnBoardChecklistTask.SKIN_TYPE && PrefHelpers.getCurrentUserInfo() != null) {
                if (PrefHelpers.getCurrentUserInfo().skinType != null) {
                    holder.tvCompleted.setText(PrefHelpers.getCurrentUserInfo().skinType.getDisplayTextResId());
                    // The display name just set is read back and used as the argument of the
                    // completed_checklist_skin_type format string.
                    String skinTypeComplete = context.getString(R.string.completed_checklist_skin_type,  holder.tvCompleted.getText());
                    holder.tvCompleted.setText(skinTypeComplete);
                }
            } else if (getTask() == TodayFragment.OnBoardChecklistTask.SKIN_LOG && this.checklistCompletedQuestionnaire != null) {
                // A SKINLOG questionnaire shows the morning text; any other category shows the
                // evening text, matching the two choices in showSkinLogOptions.
                if (this.checklistCompletedQuestionnaire.category == QuestionnaireCategory.SKINLOG) {
                    holder.tvCompleted.setText(context.getString(R.string.home_completed_your_morning_log));
                } else {
                    holder.tvCompleted.setText(context.getString(R.string.home_completed_your_evening_log));
                }
            } else {
                // Also covers SKIN_LOG with no questionnaire, since the previous condition needs
                // one.
                holder.tvCompleted.setText(this.task.getCompletedDescResId());
            }
        } else {
            holder.linearLayoutCompleted.setVisibility(View.GONE);
            holder.btnChecklist.setVisibility(View.VISIBLE);
        }

        // Both listeners are attached whatever the state; each one checks isCompleted itself, so
        // only the visible control acts.
        holder.btnChecklist.setOnClickListener(this.btnClickListener);
        holder.linearLayoutCompleted.setOnClickListener(this.doneTvClickListener);
    }

    /**
     * Opens the screen that starts the task. The view's context is cast to Activity, so the row
     * must sit in an Activity-hosted list.
     */
    View.OnClickListener btnClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isCompleted()) {
                if (getTask() == TodayFragment.OnBoardChecklistTask.STASH_PRODUCT) {
                    Navigator.showSkincareProductsSearchScreen(((Activity) v.getContext()), false);
                }
                if (getTask() == TodayFragment.OnBoardChecklistTask.SKIN_LOG) {
                    showSkinLogOptions(((Activity) v.getContext()));
                }
                if (getTask() == TodayFragment.OnBoardChecklistTask.TAKE_SELFIE) {
                    Navigator.showSelfieLogScreen(((Activity) v.getContext()), null);
                }
                if (getTask() == TodayFragment.OnBoardChecklistTask.SKIN_TYPE) {
                    Navigator.showSkinTypeQuizScreen(((Activity) v.getContext()));
                }
            }
        }
    };

    /**
     * Opens the screen that reviews the finished task. TAKE_SELFIE casts the context to
     * MainActivity, so that case works only inside MainActivity.
     */
    View.OnClickListener doneTvClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isCompleted()) {
                if (getTask() == TodayFragment.OnBoardChecklistTask.STASH_PRODUCT) {
                    Navigator.showProductsListScreen((Activity) v.getContext(), ProductsListActivity.ListItemType.STASH);
                }
                if (getTask() == TodayFragment.OnBoardChecklistTask.SKIN_LOG && checklistCompletedQuestionnaire != null) {
                    Navigator.showQuestionnaireScreen((Activity) v.getContext(), checklistCompletedQuestionnaire.category, checklistCompletedQuestionnaire, true);
                }
                if (getTask() == TodayFragment.OnBoardChecklistTask.TAKE_SELFIE) {
                    ((MainActivity) v.getContext()).onShowDiarySkin();
                }
                if (getTask() == TodayFragment.OnBoardChecklistTask.SKIN_TYPE) {
                    // Builds one chip question listing the skin type options, with the save label
                    // passed to the quiz screen below.
                    QuizDataHolder quizDataHolder = new QuizDataHolder(v.getContext().getString(R.string.skin_type_question_title),
                            null, GeneralHelpers.getSkinTypeOptions(v.getContext()), 1, QuizFragment.QuizItemType.CHIP, false, R.string.skin_type_quiz_cta_title, R.string.skin_type_quiz_cta_subtitle);
                    List<Integer> savedOptions = getUserSkinTypeAsInitialSelectedOptions();
                    // With no saved skin type the holder's own default selection is kept.
                    if (savedOptions != null) {
                        quizDataHolder.initialSelectedOptions = savedOptions;
                    }
                    Navigator.showQuizScreen(((Activity) v.getContext()), v.getContext().getString(R.string.text_save), Collections.singletonList(quizDataHolder), QuizActivity.SubmissionType.SKIN_TYPE);
                }
            }
        }
    };

    /**
     * Wraps the user's skin type ordinal as the single preselected option, or returns null when
     * there is no user or no skin type.
     */
    private List<Integer> getUserSkinTypeAsInitialSelectedOptions(){
        User user = PrefHelpers.getCurrentUserInfo();
        if (user != null && user.skinType != null) {
            List<Integer> options = new ArrayList<>();
            options.add(user.skinType.ordinal());
            return options;
        }
        return null;
    }

    /**
     * Orders rows by ascending getCreatedAt, so older completions come first and rows with no
     * record come before those completed within the last year.
     */
    @Override
    public int compareTo(OnBoardChecklistItem onBoardChecklistItem) {
        return  getCreatedAt().compareTo(onBoardChecklistItem.getCreatedAt());
    }

    /**
     * Shows a bottom sheet offering a morning log (SKINLOG) or an evening log (LIFESTYLELOG); each
     * choice opens the back-logging questionnaire and then dismisses the sheet.
     */
    private void showSkinLogOptions(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_skin_log_options_checklist, null, false);

        TextView morningLogCta = dialogView.findViewById(R.id.dialog_morning_log_cta);
        TextView eveningLogCta = dialogView.findViewById(R.id.dialog_evening_log_cta);

        // Captured once when the sheet is built, so both choices pass the same UTC timestamp even
        // if the user waits before tapping.
        String currentTimeInUTC = DateTime.now().withZone(DateTimeZone.UTC).toString();
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.UI_BottomSheet)
                .setCancelable(true)
                .create();

        morningLogCta.setOnClickListener(v -> {
            Navigator.showBackLoggingQuestionnaireScreen(activity, QuestionnaireCategory.SKINLOG, currentTimeInUTC);
            dialog.dismiss();
        });

        eveningLogCta.setOnClickListener(v -> {
            Navigator.showBackLoggingQuestionnaireScreen(activity, QuestionnaireCategory.LIFESTYLELOG, currentTimeInUTC);
            dialog.dismiss();
        });

        dialog.setView(dialogView);
        dialog.show();
        // Set after show() so the full width and bottom gravity apply to the window as it is
        // displayed.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_onboard_checklist;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
     * binding's unbind.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_onboard_checklist_imageview)
        ImageView ivChecklistImage;
        @BindView(R.id.item_onboard_checklist_title_textview)
        TextView tvTitle;
        @BindView(R.id.item_onboard_checklist_desc_textview)
        TextView tvDescription;
        @BindView(R.id.item_onboard_checklist_btn_cta)
        Button btnChecklist;
        @BindView(R.id.item_onboard_checklist_completed_view)
        LinearLayout linearLayoutCompleted;
        @BindView(R.id.item_onboard_checklist_completed_textview)
        TextView tvCompleted;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public TodayFragment.OnBoardChecklistTask getTask() {
        return task;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Changing this alters equals and hashCode, and the next bind switches between button and
     * panel.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Questionnaire getChecklistCompletedQuestionnaire() {
        return checklistCompletedQuestionnaire;
    }

    /**
     * Setting a record can change the sort position, since getCreatedAt reads it.
     */
    public void setChecklistCompletedQuestionnaire(Questionnaire checklistCompletedQuestionnaire) {
        this.checklistCompletedQuestionnaire = checklistCompletedQuestionnaire;
    }

    public SelfieLog getChecklistCompletedSelfieLog() {
        return checklistCompletedSelfieLog;
    }

    public void setChecklistCompletedSelfieLog(SelfieLog checklistCompletedSelfieLog) {
        this.checklistCompletedSelfieLog = checklistCompletedSelfieLog;
    }

    public UserStashProduct getChecklistCompletedStashProduct() {
        return checklistCompletedStashProduct;
    }

    public void setChecklistCompletedStashProduct(UserStashProduct checklistCompletedStashProduct) {
        this.checklistCompletedStashProduct = checklistCompletedStashProduct;
    }
}
