package com.dortefen.client.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.login.activity.LaunchActivityTest;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sharing a job page (job 25): by link, and to WeChat where WeChat is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class ShareDeviceTest {

    // The action URL is the only field the link share is expected to copy. The title and
    // description must not end up on the clipboard.
    private WebInfo page() {
        WebInfo info = new WebInfo();
        info.setTitle("招聘：店员");
        info.setDescription("月薪6000");
        info.setActionUrl("https://m.example/job/123");
        return info;
    }

    @Test
    public void linkShareCopiesThePageAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // The clipboard gets the page address exactly, with nothing added.
        new ShareDevice().share(app, 7, page());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.example/job/123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weChatShareWithoutWeChatTellsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // the application init sets the share SDK up with the app's keys
        AppLike.applicationInit(app);
        // No WeChat is installed under Robolectric, so the SDK must report it as unavailable
        // through a toast.
        new ShareDevice().share(app, 0, page());
        // the init's device-id fetch retries its fixed host for minutes
        TestIsolation.interrupt(GetDeviceidTask.class);
        // The toast text comes from the app's string resource, so it is checked against that
        // resource and not a literal.
        assertEquals(app.getString(R.string.not_install_or_support_current_wx_login), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // An unavailable WeChat must not fall back to copying the link. The clipboard stays empty.
        assertNull(clipboard.getPrimaryClip());
    }
}
