package com.talvafen.screens.home;

import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void theDiaryDayViewGreetsTheUserAndListsTodaysTasks() {
        Screens.signIn("home@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitUntil(() -> main.findViewById(R.id.diary_calendar_rvList) != null);
        RecyclerView tasks = main.findViewById(R.id.diary_calendar_rvList);
        waitUntil(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        TextView greeting = main.findViewById(R.id.diary_greeting_textView);
        assertEquals(View.VISIBLE, greeting.getVisibility());
        assertTrue(greeting.getText().length() > 0);
    }
}
