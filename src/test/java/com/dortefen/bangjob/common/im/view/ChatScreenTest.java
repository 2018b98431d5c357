package com.dortefen.bangjob.common.im.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    @Test
    public void probe() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatHelper.openChat(new Request.Builder().setContext(host).setFriendMB("12345").setSource(2).setFriendName("Li").build());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        System.out.println("PROBE finishing=" + chat.isFinishing());
    }
}
