/*
 * Checks that Gson reads the serialized value "1" as MALE, and that getDeterminer maps MALE to the
 * "his" string and a null gender to the "her" string.
 */
package com.talvafen.data.enums;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.talvafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenderTest {

    @Test
    public void serializedGenderReadsBackWithItsDeterminer() {
        Context context = RuntimeEnvironment.getApplication();
        Gender gender = new Gson().fromJson("\"1\"", Gender.class);
        assertEquals(Gender.MALE, gender);
        // Ids are compared by the strings they resolve to, so the check holds in any locale the
        // tests run in.
        assertEquals(context.getString(R.string.text_his), context.getString(Gender.getDeterminer(gender)));
        // A missing gender falls back to FEMALE's determiner, as GenderConverter reads a null back.
        assertEquals(context.getString(R.string.text_her), context.getString(Gender.getDeterminer(null)));
    }
}
