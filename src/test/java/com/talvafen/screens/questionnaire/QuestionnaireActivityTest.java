package com.talvafen.screens.questionnaire;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Job 17: a morning log back-logged for a past day, its required questions answered. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    @Test
    public void aBackLoggedMorningLogIsSubmittedForItsDay() {
        Screens.signIn("logger@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showBackLoggingQuestionnaireScreen(host, QuestionnaireCategory.SKINLOG, "2024-06-03T09:00:00.000Z");
        QuestionnaireActivity log = Robolectric.buildActivity(QuestionnaireActivity.class, started(host)).setup().get();
        RecyclerView questions = log.findViewById(R.id.questionnaire_rvQuestions);
        waitUntil(() -> !choiceLists(questions).isEmpty());

        for (RecyclerView choices : choiceLists(questions)) {
            waitUntil(() -> choices.getChildCount() > 0);
            choices.getChildAt(0).performClick();
        }
        Screens.tap(log.findViewById(R.id.questionnaire_btnSubmit));

        waitUntil(() -> Screens.held("questionnaires") == 1);
        JsonObject saved = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonArray("questionnaires").get(0).getAsJsonObject();
        assertEquals("skinlog", saved.get("category").getAsString());
        assertEquals("2024-06-03", saved.get("valueDate").getAsString().substring(0, 10));
    }

    /** The choice lists of the single choice questions, with every question laid out. */
    private static List<RecyclerView> choiceLists(RecyclerView questions) {
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 20000);
        List<RecyclerView> found = new ArrayList<>();
        for (int i = 0; i < questions.getChildCount(); i++) {
            View choices = questions.getChildAt(i).findViewById(R.id.item_single_choice_question_rvChoices);
            if (choices != null) found.add((RecyclerView) choices);
        }
        return found;
    }
}
