package com.dortefen.client.framework.service.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.service.notify.service.CFAwakeNotificationService;
import com.dortefen.client.framework.service.notify.service.CFAwakenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The local pushes of the timing-push service: a scheduled push sets an alarm, which shows its
 * notification; a push whose schedule was replaced by a later one shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    @Test
    public void scheduledPushIsShownUnlessALaterScheduleReplacedIt() {
        FrameworkDocker.ensureInit();
        Application app = RuntimeEnvironment.getApplication();
        CFTimingPush push = Docker.getService(CFTimingPush.class);
        long at = System.currentTimeMillis() + 60_000;

        CFAwakeModel model = new CFAwakeModel(at, CFAwakeModel.SPName.PUSH_REGISTER1, "https://m.example/a", "come back", "hello");
        model.setRequestCode(272);
        push.startAwaken(model);
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CFAwakenService.class, start).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(CFAwakeNotificationService.class, fired).create().startCommand(0, 2);
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notifications.cancelAll();
        push.startAwaken(new CFAwakeModel(at + 60_000, CFAwakeModel.SPName.PUSH_REGISTER1, "https://m.example/b", "later", "hello"));
        Robolectric.buildService(CFAwakeNotificationService.class, fired).create().startCommand(0, 3);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
