/*
 * Robolectric test that opens MainActivity for a user signed in before each test, then clicks
 * every bottom navigation tab in turn and checks which fragment is on show after each click. The
 * shown fragment is found by scanning the fragment manager.
 */
package com.talvafen;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.talvafen.screens.diary.MySkinFragment;
import com.talvafen.screens.home.HomeFragment;
import com.talvafen.screens.insights.InsightsWrapperFragment;
import com.talvafen.screens.products.ProductsFragment;
import com.talvafen.screens.routines.RoutinesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen of a signed-in user: each tab of the bottom navigation shows its fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signIn() {
        // The user pool is reset first so every test signs up and in from the same starting state;
        // both callbacks ignore their results, so a failure here is not reported at this point.
        AWSCognitoAuthPlugin.resetUserPool();
        Amplify.Auth.signUp("ana@mail.example", "password123", null, r -> { }, e -> { });
        Amplify.Auth.signIn("ana@mail.example", "password123", r -> { }, e -> { });
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the fragment transactions posted during setup, so the check
        // sees the committed fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeFragment.class, visibleFragment(main));

        // tabs and fragments are parallel arrays: clicking tabs[i] must show fragments[i]; the
        // last entry returns to the today tab, which checks that coming back to HomeFragment works
        // too.
        int[] tabs = {R.id.navigation_diary, R.id.navigation_products, R.id.navigation_routines,
                R.id.navigation_insights, R.id.navigation_today};
        Class<?>[] fragments = {MySkinFragment.class, ProductsFragment.class, RoutinesFragment.class,
                InsightsWrapperFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], visibleFragment(main));
        }
    }

    /**
     * Returns the class of the first fragment, in the manager's order, that is not hidden and has
     * a view; it returns null when none qualifies, which fails the assertEquals in the caller.
     */
    private static Class<?> visibleFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment.getClass();
            }
        }
        return null;
    }
}
