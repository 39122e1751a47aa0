/*
 * Checks the data source's unread count: it counts only the current user's notifications whose
 * read flag is false or unset, and drops by one when one of them is marked read.
 */
package com.talvafen.data.models.notification;

import static org.junit.Assert.assertEquals;

import com.talvafen.data.AppDatabase;
import com.talvafen.data.models.notification.db.DBAppNotification;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationDbDataSourceTest {

    /**
     * isRead is a Boolean, so a notification may carry no read flag at all; such a row counts as
     * unread below.
     */
    private static DBAppNotification notification(String id, Boolean isRead) {
        DBAppNotification item = new DBAppNotification();
        item._id = id;
        item.isRead = isRead;
        return item;
    }

    @Test
    public void unreadCountIsTheCurrentUsersUnreadOrUnmarkedNotifications() {
        NotificationDbDataSource db = new NotificationDbDataSource(AppDatabase.getInstance().notificationDao());
        // saveAll stamps rows with the current user id, so switching ids here gives user 9 rows a,
        // b and c, and user 10 row d.
        PrefHelpers.updateCurrentUserId(9);
        db.saveAll(Arrays.asList(notification("a", null), notification("b", false), notification("c", true))).blockingFirst();
        PrefHelpers.updateCurrentUserId(10);
        db.saveAll(Arrays.asList(notification("d", false))).blockingFirst();
        PrefHelpers.updateCurrentUserId(9);

        // Two unread: a (null) and b (false); c is read and d belongs to user 10. Marking a read
        // leaves only b.
        assertEquals(Integer.valueOf(2), db.countUserUnreadNotifications().subscribeOn(Schedulers.io()).blockingGet());
        db.updateUserNotificationReadStatus("a", true).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(Integer.valueOf(1), db.countUserUnreadNotifications().subscribeOn(Schedulers.io()).blockingGet());
    }
}
