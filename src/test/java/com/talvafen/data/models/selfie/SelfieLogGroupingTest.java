/*
 * Checks that the selfie log repository groups logs under the day cut from their timestamps,
 * keeping the given order of days and of the logs within each day, and that a log keeps its date,
 * notes and photo path when turned into its database form and back.
 */
package com.talvafen.data.models.selfie;

import static org.junit.Assert.assertEquals;

import com.talvafen.data.Repositories;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfieLogGroupingTest {

    private static DBSelfieLog log(int id, String valueDate) {
        DBSelfieLog log = new DBSelfieLog();
        log.id = id;
        log.valueDate = valueDate;
        return log;
    }

    @Test
    public void logsAreGroupedByDayInTheOrderGiven() {
        // Logs from the same day share one key; the map keeps keys in first-seen order, here
        // newest day first because the input lists it first.
        LinkedHashMap<String, List<SelfieLog>> days = Repositories.getInstance().selfieLogRepository
                .classifySelfieLogsByDate(Arrays.asList(log(3, "2021-03-02T13:00:00.000Z"),
                        log(2, "2021-03-02T11:00:00.000Z"), log(1, "2021-03-01T12:00:00.000Z")))
                .blockingFirst();
        assertEquals(Arrays.asList("2021-03-02", "2021-03-01"), new ArrayList<>(days.keySet()));
        // Within a day the given order is kept as well: log 3 first, then log 2.
        assertEquals(2, (int) days.get("2021-03-02").get(1).id);
    }

    @Test
    public void aLogKeepsItsDateNotesAndPhotoInItsDatabaseForm() {
        SelfieLog log = new SelfieLog();
        log.valueDate = "2021-03-02T13:00:00.000Z";
        log.notes = "dry cheeks";
        // The photo is built from a storage path, and the round trip must hand that path back as
        // fullPath.
        log.neckImage = SelfiePhoto.fromStoragePath("selfies/7/a.jpg");
        SelfieLog back = (SelfieLog) log.toDatabaseModel().toDomainModel();
        assertEquals("2021-03-02T13:00:00.000Z", back.valueDate);
        assertEquals("dry cheeks", back.notes);
        assertEquals("selfies/7/a.jpg", back.neckImage.fullPath);
    }
}
