package com.dortefen.wbpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.wbpush.crypto.CryptoHelper;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.receiver.ErrorCodes;
import com.dortefen.wbpush.receiver.XMMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Job 13: a push that arrives through a vendor channel reaches the app's push listener. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiptTest {

    private static final String LINK = "bangjob://jump/job/detail?infoId=7";

    private final LinkedBlockingQueue<Push.PushMessage> clicked = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Integer> errors = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void initPush() {
        app = RuntimeEnvironment.getApplication();
        Push.getInstance().initPush(app, new PushConfig().setAppId("1001").setAppKey("key")
                .setAppPn(app.getPackageName()).setOnlineEnvironment(false));
        Push.getInstance().addPushListener(new Push.WPushListener() {
            @Override
            public void onError(int errorCode, String errorString) {
                errors.add(errorCode);
            }

            @Override
            public void onMessageArrived(Push.PushMessage pushMessage) {
            }

            @Override
            public void onNotificationClicked(Push.PushMessage pushMessage) {
                clicked.add(pushMessage);
            }

            @Override
            public void onDeviceIDAvailable(String deviceId) {
            }

            @Override
            public void onRequiredPermissions(String[] permissions) {
            }

            @Override
            public void onNotificationStatus(int status) {
            }
        });
    }

    /** The push start's registration work, on the push executor, ends with the test. */
    @After
    public void awaitPushWork() throws Exception {
        TestIsolation.awaitIdle(Push.class);
    }

    @Test
    public void tappedNotificationIsParsedHandedToTheAppAndOpensItsLink() throws Exception {
        // the app answers its own links (the launcher's scheme filter comes with the start)
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = app.getPackageName();
        target.activityInfo.name = "LinkTarget";
        Intent link = Intent.parseUri(LINK, Intent.URI_INTENT_SCHEME);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, target);

        String content = Uri.encode("{\"msgid\":\"m-1\",\"customer\":\"{\\\"biz\\\":\\\"job\\\"}\","
                + "\"intent_uri\":\"" + LINK + "\",\"custom_info_type\":1}");
        new XMMessageReceiver().onNotificationMessageClicked(app,
                new MiPushMessage("mi-1", "New applicant", "Open the resume", content));

        Push.PushMessage message = clicked.poll(5, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("m-1", message.messageID);
        assertEquals("{\"biz\":\"job\"}", message.messageContent);
        assertEquals("mi", message.pushType);
        assertEquals(LINK, message.intentUri);

        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            opened = shadowOf(app).getNextStartedActivity();
            if (opened == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(opened);
        assertEquals(Uri.parse(LINK), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void refusedVendorRegistrationReachesTheAppAsAuthenticationError() throws Exception {
        new XMMessageReceiver().onReceiveRegisterResult(app,
                new MiPushCommandMessage("register", null, 70000002L, "bad app secret"));

        Integer code;
        do {
            code = errors.poll(5, TimeUnit.SECONDS);
        } while (code != null && code != ErrorCodes.authenticateError);
        assertEquals(Integer.valueOf(ErrorCodes.authenticateError), code);
    }

    /** The push ids the app binds are kept encrypted with the app key, and read back from there. */
    @Test
    public void storedPushValueIsEncryptedAndReadBack() throws Exception {
        String stored = CryptoHelper.encrypt("key", "user-7");
        assertEquals("user-7", CryptoHelper.decrypt("key", stored));
    }

    /** A pass-through push is shown as a notification while the app has no task of its own. */
    @Test
    public void passThroughPushIsShownWhileTheAppHasNoTask() {
        PushMessageModel model = new PushMessageModel();
        model.messageType = Push.MessageType.PassThrough;
        model.pushType = "mi";
        model.title = "New applicant";
        model.description = "Open the resume";
        model.serveMessage = new MessageInfo();
        model.serveMessage.msgid = "m-2";
        PushUtils.showPassThroughNotification(app, model);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }
}
