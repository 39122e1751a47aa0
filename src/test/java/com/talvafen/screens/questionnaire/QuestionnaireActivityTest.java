package com.talvafen.screens.questionnaire;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.QuestionnaireRepository;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;
import com.talvafen.data.models.questionaires.db.DBUserQuestionnaireAnswer;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * A morning log back-logged for a past day, its required questions answered, then edited or deleted from the diary;
 * an evening log started from the Today tab, offering the medication named in an earlier evening log.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    @Test
    public void aBackLoggedMorningLogIsSubmittedForItsDay() {
        Screens.signIn("logger@example.com");
        submitMorningLog();
        JsonObject saved = savedOnServer();
        // The date is compared only up to its tenth character, so the time and zone part of the
        // stored valueDate do not matter; the back-logged "2024-06-03T09:00:00.000Z" must give
        // "2024-06-03".
        assertEquals("skinlog", saved.get("category").getAsString());
        assertEquals("2024-06-03", saved.get("valueDate").getAsString().substring(0, 10));
    }

    @Test
    public void anEveningLogFromTheTodayTabIsSavedWithTheGlassesOfWaterCounted() {
        Screens.signIn("evening@example.com");
        QuestionnaireActivity log = eveningLogFromToday();
        RecyclerView questions = log.findViewById(R.id.questionnaire_rvQuestions);
        // The rows bind after the screen is set up, so the test loops until at least one
        // single-choice list has been laid out.
        waitUntil(() -> !choiceLists(questions).isEmpty());

        for (RecyclerView choices : choiceLists(questions)) {
            waitUntil(() -> choices.getChildCount() > 0);
            choices.getChildAt(0).performClick();
        }
        // findViewById returns the first multi-choice list under the question list, so only that
        // question gets a pick here.
        RecyclerView food = questions.findViewById(R.id.item_multi_choice_question_rvChoices);
        waitUntil(() -> food.getChildCount() > 0);
        food.getChildAt(0).performClick();
        // Two clicks on the counter's right icon must leave the stored answer at 6, as asserted
        // below.
        View water = questions.findViewById(R.id.item_counter_question_ivRightIcon);
        water.performClick();
        water.performClick();
        Screens.tap(log.findViewById(R.id.questionnaire_btnSubmit));

        waitUntil(() -> Screens.held("questionnaires") == 1);
        JsonObject saved = savedOnServer();
        assertEquals("lifestylelog", saved.get("category").getAsString());
        // -1 stays only when no answer carries question id 206, and then the exact comparison with
        // 6.0 fails.
        double glasses = -1;
        for (JsonElement answer : saved.getAsJsonArray("answers")) {
            if (answer.getAsJsonObject().get("questionId").getAsInt() == 206) glasses = answer.getAsJsonObject().get("value").getAsDouble();
        }
        assertEquals(6.0, glasses, 0);
    }

    @Test
    public void theMedicationNamedInYesterdaysEveningLogIsSuggestedInTodays() {
        Screens.signIn("medication@example.com");
        // Yesterday's log is submitted through the repository, not the screen, with the free text
        // "Ibuprofen" as the "other" answer to question 202, dated one day back in UTC.
        NetworkSelectedAnswer medication = new NetworkSelectedAnswer();
        medication.questionId = 202;
        medication.other = "Ibuprofen";
        Screens.offMain(() -> {
            Repositories.getInstance().questionnaireRepository.submitQuestionnaireAnswers(2, Collections.singletonList(medication),
                    QuestionnaireCategory.LIFESTYLELOG, DateTime.now().minusDays(1).withZone(DateTimeZone.UTC).toString()).blockingAwait();
            // yesterday's log was made in the app, which has kept the evening log's questions since
            return Repositories.getInstance().questionnaireRepository.query().where("category", "lifestylelog").findFirst().blockingGet();
        });

        QuestionnaireActivity log = eveningLogFromToday();
        RecyclerView questions = log.findViewById(R.id.questionnaire_rvQuestions);
        // choiceLists is called for its layout pass only; the condition holds once the first view
        // showing "Ibuprofen" is the first suggestion chip.
        waitUntil(() -> {
            choiceLists(questions);
            ArrayList<View> suggested = new ArrayList<>();
            questions.findViewsWithText(suggested, "Ibuprofen", View.FIND_VIEWS_WITH_TEXT);
            return !suggested.isEmpty() && suggested.get(0).getId() == R.id.item_single_choice_chip_suggestion_1;
        });
    }

    @Test
    public void anEditedLogIsSavedAndShownWithItsNewAnswer() {
        QuestionnaireActivity log = openFromDiary("editor@example.com");
        // The answers are copied before editing, so the later wait can tell when the server holds
        // different ones.
        JsonArray before = savedOnServer().getAsJsonArray("answers");
        Screens.tap(log.findViewById(R.id.header_bar_ivRightButton));
        RecyclerView questions = log.findViewById(R.id.questionnaire_rvQuestions);
        RecyclerView first = choiceLists(questions).get(0);
        // At least two choices must be bound, because the second one is picked to differ from the
        // first choice the morning log saved.
        waitUntil(() -> first.getChildCount() > 1);
        // The title is read before the click, to be compared with what the saved log shows
        // afterwards.
        CharSequence picked = ((TextView) first.getChildAt(1).findViewById(R.id.item_text_with_image_tvTitle)).getText();
        first.getChildAt(1).performClick();
        Screens.tap(log.findViewById(R.id.header_bar_btnRightButton));

        waitUntil(() -> !before.equals(savedOnServer().getAsJsonArray("answers")));
        // The edit must replace the log on the server, so the count stays at one.
        assertEquals(1, Screens.held("questionnaires"));
        // After saving, the first question must show a single row, and that row must carry the
        // title picked above.
        waitUntil(() -> choiceLists(questions).get(0).getChildCount() == 1);
        assertEquals(picked.toString(), ((TextView) choiceLists(questions).get(0).getChildAt(0)
                .findViewById(R.id.item_text_with_image_tvTitle)).getText().toString());
    }

    @Test
    public void aDeletedLogIsGoneFromTheServerAndTheDiary() {
        QuestionnaireActivity log = openFromDiary("deleter@example.com");
        RecyclerView questions = log.findViewById(R.id.questionnaire_rvQuestions);
        choiceLists(questions); // lays the list out, the delete button last
        // The CTA button inside the question list is the log's delete button; the dialog it opens
        // is confirmed with its left button.
        questions.findViewById(R.id.item_cta_button_btnCTA).performClick();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_buttons_btnLeft));

        waitUntil(() -> Screens.held("questionnaires") == 0);
        // The screen must close itself once the delete is done, and the day must then hold no logs
        // in the database.
        waitUntil(log::isFinishing);
        assertTrue(diaryDay().isEmpty());
    }

    @Test
    public void aGroupOfQuestionsKeepsTheirTitlesInItsDatabaseForm() {
        // toDatabaseModel must carry each question's id and title into the stored group; one
        // question is enough to check both.
        Question question = new Question();
        question.id = 201;
        question.title = "How does your skin feel?";
        question.category = QuestionnaireCategory.SKINLOG;
        QuestionsGroup group = new QuestionsGroup();
        group.title = "Skin";
        group.questions = Collections.singletonList(question);
        DBQuestion stored = ((DBQuestionsGroup) group.toDatabaseModel()).questions.get(0);
        assertEquals(201, stored.id);
        assertEquals("How does your skin feel?", stored.title);
    }

    @Test
    public void anAnswerWhoseQuestionnaireIsNotStoredHasNoDetails() {
        // Questionnaire id 99 is not stored in the database here, so filling in its details is
        // expected to give null.
        DBUserQuestionnaireAnswer answer = new DBUserQuestionnaireAnswer();
        answer.questionnaireId = 99;
        answer.category = QuestionnaireCategory.SKINLOG;
        assertNull(Screens.offMain(() -> Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetails(answer)));
    }

    /** Back-logs a morning log for 3 June 2024 with the first choice of every question. */
    private static void submitMorningLog() {
        // A bare Activity serves as the caller whose started intent is read back with
        // started(host).
        Activity host = Robolectric.setupActivity(Activity.class);
        // the app's first fetch after sign-in, which stores the questionnaires of the user's own logs only, is over
        waitUntil(() -> !TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime()));
        Navigator.showBackLoggingQuestionnaireScreen(host, QuestionnaireCategory.SKINLOG, "2024-06-03T09:00:00.000Z");
        QuestionnaireActivity log = Robolectric.buildActivity(QuestionnaireActivity.class, started(host)).setup().get();
        RecyclerView questions = log.findViewById(R.id.questionnaire_rvQuestions);
        waitUntil(() -> !choiceLists(questions).isEmpty());

        // Each single-choice question gets its first choice; every question this morning log shows
        // is expected to be answerable that way before submit.
        for (RecyclerView choices : choiceLists(questions)) {
            waitUntil(() -> choices.getChildCount() > 0);
            choices.getChildAt(0).performClick();
        }
        Screens.tap(log.findViewById(R.id.questionnaire_btnSubmit));
        // Returns only once the submitted log is counted on the server, so callers can read it at
        // once.
        waitUntil(() -> Screens.held("questionnaires") == 1);
    }

    /** Today's evening log, opened from its task on the Today tab. */
    private static QuestionnaireActivity eveningLogFromToday() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The checklist may be absent right after setup, so the test waits until it can be found
        // before tapping the task row.
        waitUntil(() -> main.findViewById(R.id.daily_task_checklist_rv) != null);
        Screens.tapRow(main.findViewById(R.id.daily_task_checklist_rv), "Do evening log");
        return Robolectric.buildActivity(QuestionnaireActivity.class, started(main)).setup().get();
    }

    /** A submitted log, opened from the diary's list of that day as an editable log. */
    private static QuestionnaireActivity openFromDiary(String email) {
        Screens.signIn(email);
        submitMorningLog();
        waitUntil(() -> !diaryDay().isEmpty());
        Activity host = Robolectric.setupActivity(Activity.class);
        Questionnaire saved = diaryDay().get(0);
        // The log read back from the database is passed with the flag set to true, which the
        // callers then edit or delete.
        Navigator.showQuestionnaireScreen(host, saved.category, saved, true);
        return Robolectric.buildActivity(QuestionnaireActivity.class, started(host)).setup().get();
    }

    /** The logs the database holds for 3 June 2024, with their answers, as the app reads a day's logs. */
    private static List<Questionnaire> diaryDay() {
        QuestionnaireRepository logs = Repositories.getInstance().questionnaireRepository;
        // The range spans the whole UTC day; blockingFirst with an empty list gives no logs when
        // the query emits nothing.
        return Screens.offMain(() -> logs.fillUserQuestionnaireAnswersDetails(logs.getUserQuestionnaireAnswersInTimeRange(
                "2024-06-03T00:00:00.000Z", "2024-06-03T23:59:59.999Z").blockingFirst(new ArrayList<>())).blockingFirst());
    }

    private static JsonObject savedOnServer() {
        // Reads the first questionnaire of the signed-in user's server snapshot; get(0) throws
        // when none is held, so callers wait for one first.
        return Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonArray("questionnaires").get(0).getAsJsonObject();
    }

    /** The choice lists of the single choice questions, with every question laid out. */
    private static List<RecyclerView> choiceLists(RecyclerView questions) {
        // A 20000-pixel-tall layout lets many more rows become children than a screen's height
        // would, so lists of lower questions are found too.
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 20000);
        List<RecyclerView> found = new ArrayList<>();
        for (int i = 0; i < questions.getChildCount(); i++) {
            View choices = questions.getChildAt(i).findViewById(R.id.item_single_choice_question_rvChoices);
            // Rows with no single-choice list, such as multi-choice, counter or button rows, are
            // skipped.
            if (choices != null) found.add((RecyclerView) choices);
        }
        return found;
    }
}
