/*
 * Keeps the latest community notice summary in a static field and also in shared preferences as
 * JSON, under a key suffixed with the current user's uid. Readers go through getLastInfo, which
 * prefers the in-memory copy and falls back to the stored JSON. From it they derive the unread
 * count, the badge text and the last message text. Writers go through setMsgInfo, which also posts
 * the job_boss_fresh_msg event on RxBus.
 */
package com.dortefen.client.module.boss.community.helper;

import android.text.TextUtils;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.boss.community.task.GetFreshMsgTask;
import com.dortefen.client.module.boss.community.vo.InteractiveNetVo;

public class CommunityNoticeMsgRepository {
    private static InteractiveNetVo msgInfo;
    private static final String SP_KEY_LAST_NOTIFY_MSG = "community_last_notify_msg";

    public static void setMsgInfo(InteractiveNetVo info) {
        msgInfo = info;
        SpManager.getSP().setString(SP_KEY_LAST_NOTIFY_MSG + User.getInstance().getUid(),JsonUtils.toJson(msgInfo));
        RxBus.getInstance().postEmptyEvent("job_boss_fresh_msg");
    }

    public static InteractiveNetVo getLastInfo()
    {
        if(msgInfo != null)
        {
            return msgInfo;
        }
        // The stored entry is parsed again on every call while msgInfo is null. The result is not
        // copied back into the field.
        return JsonUtils.getDataFromJson(SpManager.getSP().getString(SP_KEY_LAST_NOTIFY_MSG + User.getInstance().getUid(),""),InteractiveNetVo.class);
    }

    public static int getNoReadNum()
    {
        InteractiveNetVo noticeMsg = getLastInfo();
        if(noticeMsg == null)
        {
            return 0;
        }
        try {
            // vCount is held as text. A negative number gives 0, and text that fails to parse is
            // logged and also gives 0.
            return Math.max(0, Integer.parseInt(noticeMsg.getvCount()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getNoReadText(int num)
    {
        // Badge text: 0 or less gives an empty string, 150 gives "99+", and 42 gives "42".
        if(num <= 0)
        {
            return "";
        }
        if(num > 99)
        {
            return "99+";
        }
        return String.valueOf(num);
    }

    public static String getLastMsgText()
    {
        InteractiveNetVo noticeMsg = getLastInfo();
        if(noticeMsg != null && noticeMsg.getContent() != null)
        {
            return noticeMsg.getContent();
        }
        return "";
    }

    public static boolean isMsgInfoEmpty()
    {
        InteractiveNetVo noticeMsg = getLastInfo();
        return noticeMsg == null || TextUtils.isEmpty(noticeMsg.getContent());
    }

    public static void refresh()
    {
        // The fetch result is not handled here, because the subscriber passed in is an empty
        // SimpleSubscriber.
        new GetFreshMsgTask().exec(null, new SimpleSubscriber<>());
    }

    public static void onRead(int ct)
    {
        try {
            // Marks ct messages as read: vCount "5" with ct 2 becomes "3", and with ct 8 it clamps
            // to "0". An empty count becomes "0". The result is saved through setMsgInfo even when
            // no message exists. A parse failure jumps to the catch and skips the save and the
            // event.
            InteractiveNetVo noticeMsg = getLastInfo();
            if(noticeMsg != null)
            {
                if(TextUtils.isEmpty(noticeMsg.getvCount()))
                {
                    noticeMsg.setvCount("0");
                }
                else
                {
                    noticeMsg.setvCount("" + Math.max(0, Integer.parseInt(noticeMsg.getvCount()) - ct));
                }
            }
            setMsgInfo(noticeMsg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
