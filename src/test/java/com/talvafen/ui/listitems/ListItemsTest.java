/*
 * Binds list items through a FlexibleAdapter in a RecyclerView and checks what each row shows for
 * its data. Each test builds items from model objects or from JSON parsed with Gson, and list puts
 * them on screen and lays them out. The row and text helpers then read views from the bound
 * holders. Helpers set only the fields a row reads, and some give rows distinct ids or names.
 */
package com.talvafen.ui.listitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvafen.R;
import com.talvafen.adapters.items.wellbeing.WellBeingItem;
import com.talvafen.data.enums.AppNotificationType;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.ProductBenefitType;
import com.talvafen.data.enums.RiskLevelType;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.follow.domain.Follow;
import com.talvafen.data.models.follow.domain.FollowDetail;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.data.models.notification.domain.AppNotification;
import com.talvafen.data.models.notification.domain.AppNotificationPayload;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.today.TodayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/** What the list items show for their data, bound through FlexibleAdapter in a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class ListItemsTest {

    /**
     * JUnit makes a new test instance per test method, so every list gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void ingredientRowsShowTheirEwgScoreRangeAndRiskColour() {
        // The ranges cover four cases: a negative low score shows only the high one ("EWG 3"),
        // distinct scores show a range ("EWG 1-4"), a low of 0 shows only the high ("EWG 4"), and
        // equal scores show one number ("EWG 2").
        RecyclerView list = list(ingredient(RiskLevelType.LOW, -1, 3), ingredient(RiskLevelType.HIGH, 1, 4),
                ingredient(RiskLevelType.MODERATE, 0, 4), ingredient(RiskLevelType.LOW, 2, 2));
        String[] scores = {"EWG 3", "EWG 1-4", "EWG 4", "EWG 2"};
        // Text colour follows the risk level: low is black, high is insight red and moderate is
        // brighter yellow.
        int[] colours = {R.color.black, R.color.insight_red, R.color.insight_brighter_yellow, R.color.black};
        for (int i = 0; i < scores.length; i++) {
            TextView ewg = text(list, i, R.id.item_product_ingredient_tvEwgType);
            assertEquals(scores[i], ewg.getText().toString());
            assertEquals(ContextCompat.getColor(activity, colours[i]), ewg.getCurrentTextColor());
            // Row numbers count from 1, so position 0 shows "1".
            assertEquals(String.valueOf(i + 1), text(list, i, R.id.item_product_ingredient_tvNumber).getText().toString());
        }
        assertEquals(activity.getString(R.string.risk_level_high), text(list, 1, R.id.item_product_ingredient_tvEwgSafeData).getText().toString());
        RecyclerView effects = row(list, 0).findViewById(R.id.item_product_ingredient_rvIngredientEffect);
        // The single benefit each ingredient gets yields one effect row.
        assertEquals(1, effects.getAdapter().getItemCount());
    }

    @Test
    public void routineLogRowsListAtMostTwoStepsWithTheirProducts() {
        // The cleanser's product comes from the catalogue and the toner's is the user's own, so
        // the two are stored in different step fields.
        RoutineStep cleanser = step("Cleanser", stash("Gentle Foaming Cleanser", null));
        RoutineStep toner = step("Toner", stash(null, "My own toner"));
        // The night log has three steps and only two rows for them, so "Serum" is expected not to
        // appear.
        RecyclerView list = list(routineLog(TimeOfDay.NIGHT, cleanser, toner, step("Serum", null)),
                routineLog(TimeOfDay.MORNING, step("Sunscreen", null)));

        assertEquals("Cleanser: Gentle Foaming Cleanser", text(list, 0, R.id.item_routine_log_tvStep1).getText().toString());
        assertEquals("Toner: My own toner", text(list, 0, R.id.item_routine_log_tvStep2).getText().toString());
        // A step with no product still shows its name followed by ": " and nothing else.
        assertEquals("Sunscreen: ", text(list, 1, R.id.item_routine_log_tvStep1).getText().toString());
        // With only one step, the second step's row is hidden.
        assertEquals(View.GONE, text(list, 1, R.id.item_routine_log_tvStep2).getVisibility());
        // The title is the routine's name, which routineLog sets to "Evening" for night routines.
        assertEquals("Evening", text(list, 0, R.id.item_routine_log_tvTitle).getText().toString());
    }

    @Test
    public void aWellBeingRowWithoutAnEntryIgnoresATap() {
        // The row's entry is null, so a tap must not start any activity.
        RecyclerView list = list(new WellBeingItem(new Navigator(), null, true));
        row(list, 0).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anotherUsersListOffersOneFollowButtonByRequestState() {
        UserFollowRequest pending = new UserFollowRequest();
        pending.status = FollowStatusType.PENDING;
        UserFollowRequest approved = new UserFollowRequest();
        approved.status = FollowStatusType.APPROVED;
        // All three rows are in another user's list; they differ only in follow request state.
        RecyclerView list = list(following(null, true), following(pending, true), following(approved, true));

        // No request offers "Follow" in white, a pending request shows "Requested" and an approved
        // one "Following", both in the primary colour.
        String[] titles = {"Follow", "Requested", "Following"};
        int[] colours = {R.color.white, R.color.primary, R.color.primary};
        for (int i = 0; i < titles.length; i++) {
            TextView button = text(list, i, R.id.item_following_tvFollowOtherAction);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(titles[i], button.getText().toString());
            assertEquals(ContextCompat.getColor(activity, colours[i]), button.getCurrentTextColor());
            assertEquals(View.GONE, row(list, i).findViewById(R.id.item_following_ivAccept).getVisibility());
        }
    }

    @Test
    public void aPendingRequestInTheOwnListOffersAcceptAndRejectOnly() {
        // A follow in the user's own list whose status is set to pending afterwards is expected to
        // show accept and reject only.
        FollowingItem request = following(null, false);
        request.setFollowStatusType(FollowStatusType.PENDING);
        FollowingItem follower = following(null, false);
        // Both follows would otherwise have the id "f", since following builds the id from a null
        // request.
        follower.getFollow()._id = "f2";
        RecyclerView list = list(request, follower);

        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_following_ivAccept).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_following_ivReject).getVisibility());
        for (int id : new int[]{R.id.item_following_btnRemove, R.id.item_following_tvFollowing, R.id.item_following_tvFollowOtherAction}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        // An approved follower in the user's own list offers "· Follow" and a remove button, with
        // no accept.
        assertEquals("· Follow", text(list, 1, R.id.item_following_tvFollow).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_following_btnRemove).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_following_ivAccept).getVisibility());
    }

    @Test
    public void unreadNotificationsAreMarkedAndNameTheActingUserAndPost() {
        // The first notification is unread and about a routine log; the second is read and has no
        // post type.
        RecyclerView list = list(notification("n1", false, FeedType.ROUTINE_LOG), notification("n2", true, null));

        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.indicatorView).getVisibility());
        // Unread rows get the highlight background and the indicator dot.
        assertEquals(ContextCompat.getColor(activity, R.color.feed_comment_highlight), ((ColorDrawable) row(list, 0).getBackground()).getColor());
        // The message names the acting user and the post type's label.
        assertEquals("Ann liked your " + activity.getString(R.string.notification_routine_log),
                text(list, 0, R.id.item_app_notification_tvMessage).getText().toString());

        assertEquals(View.GONE, row(list, 1).findViewById(R.id.indicatorView).getVisibility());
        // Read rows keep a fully transparent background.
        assertEquals(0, ((ColorDrawable) row(list, 1).getBackground()).getAlpha());
        // With no post type, the message falls back to "post".
        assertEquals("Ann liked your post", text(list, 1, R.id.item_app_notification_tvMessage).getText().toString());
    }

    @Test
    public void logRowsShowTheFirstTwoAnswersOfTheirGroupAndHideAnUnansweredOne() {
        // Two choices shared by both logs: id 1 is "Yes" and id 2 is "No".
        String choices = "\"answers\": {\"choices\": [{\"id\": 1, \"text\": \"Yes\"}, {\"id\": 2, \"text\": \"No\"}]}";
        // The skin log's single choice 2 shows as "No", and slider value 60 over five labels is
        // expected to show "Good", the fourth label.
        RecyclerView list = list(log("skinlog", "[{\"questions\": [{\"type\": \"single_choice\", \"title\": \"Did you have a breakout today?\", " + choices
                        + ", \"selectedAnswer\": {\"choice\": 2}}, {\"type\": \"slider\", \"title\": \"How is your mood?\", \"totalSteps\": 5, "
                        + "\"stepLabels\": [\"Very low\", \"Low\", \"Neutral\", \"Good\", \"Great\"], \"selectedAnswer\": {\"value\": 60}}]}]"),
                log("lifestylelog", "[{\"questions\": []}, {\"questions\": [{\"type\": \"single_choice\", \"title\": \"Did you take any medication?\", "
                        + choices + ", \"selectedAnswer\": {\"other\": \"Ibuprofen\"}}, {\"type\": \"counter\", \"title\": \"Water\"}]}]"));

        assertEquals("No", text(list, 0, R.id.item_questionnaire_log_tvAnswer1).getText().toString());
        assertEquals("Good", text(list, 0, R.id.item_questionnaire_log_tvAnswer2).getText().toString());
        assertEquals("Ibuprofen", text(list, 1, R.id.item_questionnaire_log_tvAnswer1).getText().toString());
        assertEquals(View.GONE, text(list, 1, R.id.item_questionnaire_log_tvQuestion2).getVisibility());
        // The lifestyle category takes the daily evening log title.
        assertEquals(activity.getString(R.string.daily_evening_log), text(list, 1, R.id.item_questionnaire_log_tvTitle).getText().toString());
    }

    @Test
    public void selectedRowsShowTheirCheckMark() {
        // English has no subtitle, so its subtitle row is expected to be hidden.
        SelectionOptionWithCheckMarkItem english = new SelectionOptionWithCheckMarkItem(null, "English", null, R.drawable.ic_checked_circle);
        SelectionOptionWithCheckMarkItem french = new SelectionOptionWithCheckMarkItem(null, "Français", "French", R.drawable.ic_checked_circle);
        RecyclerView list = list(english, french, new DayOfWeekItem(null, "Mon"), new DayOfWeekItem(null, "Tue"));
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        // Multi mode lets positions 1 and 3 be selected together.
        adapter.setMode(SelectableAdapter.Mode.MULTI);
        adapter.toggleSelection(1);
        adapter.toggleSelection(3);
        // Rows are rebound and laid out again so they reflect the new selection.
        adapter.notifyDataSetChanged();
        layout(list);

        int icon = R.id.item_selection_option_with_checkmark_ivIcon;
        // The unselected English row hides its check icon, and the selected French row shows it.
        assertEquals(View.GONE, row(list, 0).findViewById(icon).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_selection_option_with_checkmark_tvSubtitle).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(icon).getVisibility());
        // Day rows show the empty icon when unselected and the checked icon when selected.
        assertEquals(R.drawable.ic_unchecked_empty, checkIcon(list, 2));
        assertEquals(R.drawable.ic_checked_circle, checkIcon(list, 3));
    }

    @Test
    public void aTaskGridOfFewerThanSixTasksKeptCollapsedStillShowsEveryTask() {
        // Three tasks, with the grid passed false for its first flag, are expected to show all
        // three rows.
        DailyTaskListItem grid = new DailyTaskListItem(null, new ArrayList<>(Arrays.asList(
                new DailyTaskItem(null, "Do morning log", TodayFragment.DailyTask.SKIN_LOG),
                new DailyTaskItem(null, "Do evening log", TodayFragment.DailyTask.LIFESTYLE_LOG),
                new DailyTaskItem(null, "Take a selfie", TodayFragment.DailyTask.SELFIE_LOG))), false, false, null);
        RecyclerView list = list(grid);

        RecyclerView tasks = row(list, 0).findViewById(R.id.daily_task_checklist_rv);
        assertEquals(3, tasks.getAdapter().getItemCount());
    }

    @Test
    public void aSavedMultipleChoiceAnswerIsEditedByItsChoiceIds() {
        Question question = new Gson().fromJson("{\"id\": 103, \"type\": \"multiple_choice\", \"subType\": \"text\", "
                + "\"title\": \"Where did you notice skin concerns today?\", \"columns\": 2, \"answers\": {\"choices\": "
                + "[{\"id\": 11, \"text\": \"Forehead\"}, {\"id\": 12, \"text\": \"Nose\"}, {\"id\": 13, \"text\": \"Cheeks\"}]}, "
                + "\"selectedAnswer\": {\"choices\": [12]}}", Question.class);
        MultiChoiceQuestionItem item = new MultiChoiceQuestionItem(null, question, 100, false);
        // The item is bound in a row before its answer is read.
        list(item);

        // The saved choice id 12 is expected back as the only choice; a null answer fails the
        // comparison rather than throwing.
        NetworkSelectedAnswer answer = item.getSelectedAnswer();
        assertEquals(Collections.singletonList(12), answer == null ? null : answer.choices);
    }

    /**
     * Index 3 of the relative compound drawables is the bottom one; the day row's check icon is
     * read from it.
     */
    private static int checkIcon(RecyclerView list, int position) {
        return Shadows.shadowOf(text(list, position, R.id.item_day_of_week_tvTitle).getCompoundDrawablesRelative()[3]).getCreatedFromResId();
    }

    /**
     * The name joins both scores, for example "Niacinamide 14", so each row gets its own name;
     * each ingredient has one brightening benefit.
     */
    private static ProductIngredientItem ingredient(RiskLevelType risk, int low, int high) {
        ProductIngredient ingredient = new ProductIngredient();
        ingredient.name = "Niacinamide " + low + high;
        ingredient.riskLevel = risk;
        ingredient.ewgLowScore = low;
        ingredient.ewgHighScore = high;
        ProductBenefit benefit = new ProductBenefit();
        benefit.tag = ProductBenefitType.BRIGHTENING;
        ingredient.benefits = Collections.singletonList(benefit);
        return new ProductIngredientItem(null, ingredient);
    }

    /**
     * A product with a catalogue entry goes in the stash item field; a product without one, or
     * null, goes in the request field.
     */
    private static RoutineStep step(String name, UserStashProduct product) {
        RoutineStep step = new RoutineStep();
        step.name = name;
        if (product != null && product.skinCareProduct != null) {
            step.userSkinCareProductStashItem = product;
        } else {
            step.userSkinCareProductRequest = product;
        }
        return step;
    }

    /**
     * A catalogue name becomes a nested SkinCareProduct, while an own name sets the product's own
     * name; either may be null.
     */
    private static UserStashProduct stash(String catalogueName, String ownName) {
        UserStashProduct product = new UserStashProduct();
        if (catalogueName != null) {
            product.skinCareProduct = new SkinCareProduct();
            product.skinCareProduct.name = catalogueName;
        }
        product.name = ownName;
        return product;
    }

    /**
     * Night logs are named "Evening" and all others "Morning", and the steps are copied into a
     * mutable list.
     */
    private static RoutineLogItem routineLog(TimeOfDay timeOfDay, RoutineStep... steps) {
        UserRoutineLog log = new UserRoutineLog();
        log.valueDate = "2024-03-01T20:15:00.000Z";
        log.skinCareRoutine = new UserRoutine();
        log.skinCareRoutine.name = timeOfDay == TimeOfDay.NIGHT ? "Evening" : "Morning";
        log.skinCareRoutine.timeOfDay = timeOfDay;
        log.skinCareRoutine.steps = new ArrayList<>(Arrays.asList(steps));
        return new RoutineLogItem(null, log);
    }

    /**
     * Builds a questionnaire log from JSON with the given category, a fixed value date and the
     * groups JSON inserted as given.
     */
    private static QuestionnaireLogItem log(String category, String groups) {
        return new QuestionnaireLogItem(null, new Gson().fromJson("{\"category\": \"" + category
                + "\", \"userQuestionnaireAnswersValueDate\": \"2024-03-01T20:15:00.000Z\", \"questionsGroups\": " + groups + "}", Questionnaire.class));
    }

    /**
     * The id is "f" followed by the request status, for example "fPENDING", or just "f" with no
     * request. The follower is always the same user, listed as a follower with approved status.
     */
    private static FollowingItem following(UserFollowRequest request, boolean otherUser) {
        Follow follow = new Follow();
        follow._id = "f" + (request == null ? "" : request.status);
        follow.reqUserFollowReq = request;
        follow.follower = new FollowDetail();
        follow.follower._id = "u1";
        follow.follower.tsId = 41;
        follow.follower.name = "Ann";
        follow.follower.username = "ann";
        return new FollowingItem(null, follow, FollowRequestType.FOLLOWER, FollowStatusType.APPROVED, otherUser);
    }

    /**
     * Each notification is a post like by "Ann" with the given read state and post type.
     */
    private static AppNotificationItem notification(String id, boolean read, FeedType postType) {
        AppNotification notification = new AppNotification();
        notification._id = id;
        notification.isRead = read;
        notification.type = AppNotificationType.POST_LIKE;
        notification.actingUser = new FeedUser();
        notification.actingUser.name = "Ann";
        notification.data = new AppNotificationPayload();
        notification.data.postType = postType;
        notification.updatedAt = "2024-03-01T08:00:00.000Z";
        return new AppNotificationItem(null, notification);
    }

    /**
     * Puts the items in a FlexibleAdapter, shows the list as the activity's content and lays it
     * out so rows are bound.
     */
    private RecyclerView list(IFlexible... items) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FlexibleAdapter<>(Arrays.asList(items)));
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * The 20000-pixel height lets every row in these short lists be laid out, since
     * findViewHolderForAdapterPosition returns null for rows not laid out.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the row position when the row has no bound holder.
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    private static TextView text(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }
}
