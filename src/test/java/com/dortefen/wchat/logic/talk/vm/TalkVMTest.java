package com.dortefen.wchat.logic.talk.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.gmacs.ImClient;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.wchat.api.bean.ContactInfo;
import com.dortefen.wchat.api.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Job 9: the talk list keeps its types, merges the app's talks in and sorts stuck talks first. */
@RunWith(RobolectricTestRunner.class)
public class TalkVMTest {

    private static final int NORMAL = Gmacs.TalkType.TALKTYPE_NORMAL.getValue();

    /**
     * ses_top 1 in msg_set marks a talk as stuck. is_deleted 1 marks it as deleted.
     */
    private static Talk sdkTalk(WChatClient client, String id, int type, long sortTime, boolean stuck, boolean deleted) {
        com.dortefen.wchat.api.bean.Talk bean = new com.dortefen.wchat.api.bean.Talk();
        bean.talk_id = id;
        bean.other_id = id;
        bean.other_source = 2;
        bean.talk_type = type;
        bean.talk_sort_time = sortTime;
        bean.is_deleted = deleted ? 1 : 0;
        bean.contact_info = new ContactInfo();
        bean.contact_info.user_info = new UserInfo();
        bean.contact_info.user_info.user_id = id;
        bean.contact_info.user_info.user_source = 2;
        bean.contact_info.user_info.msg_set = stuck ? "{\"ses_top\":1}" : "{}";
        return Talk.buildTalk(client, bean);
    }

    private static ITalk businessTalk(final String id, final long sortTime) {
        return new ITalk() {
            @Override
            public String getTalkId() {
                return id;
            }

            @Override
            public long getTalkSortTime() {
                return sortTime;
            }

            @Override
            public boolean isStickPost() {
                return false;
            }
        };
    }

    @Test
    public void talksOfItsTypesMergeWithBusinessTalksStuckFirstThenLatest() {
        WChatClient client = ImClient.first();
        // Only talks whose type is in this array are kept, here only normal talks.
        TalkVM talkVM = TalkVM.getTalkVM(client, new int[]{NORMAL});
        final List<String> shown = new ArrayList<>();
        talkVM.bind(new TalkInterface.ITalkStatusCallBack() {
            @Override
            public void onTalkListChanged(List<ITalk> list) {
                shown.clear();
                for (ITalk talk : list) {
                    shown.add(talk.getTalkId());
                }
            }
        });

        talkVM.onTalkListChanged(Arrays.asList(
                sdkTalk(client, "old", NORMAL, 100, false, false),
                sdkTalk(client, "new", NORMAL, 300, false, false),
                sdkTalk(client, "pinned", NORMAL, 50, true, false),
                sdkTalk(client, "gone", NORMAL, 900, false, true),
                sdkTalk(client, "group", Gmacs.TalkType.TALKTYPE_GROUP.getValue(), 800, false, false)));
        // List changes reach the bound callback through the main looper. Idling it delivers them.
        shadowOf(Looper.getMainLooper()).idle();
        // "gone" (deleted) and "group" (another type) drop out. The stuck talk comes first despite
        // its oldest time of 50. The rest follow by latest sort time: new 300, then old 100.
        assertEquals(Arrays.asList("pinned", "new", "old"), shown);

        // an app talk takes the place of the SDK talk with its id
        talkVM.addBusinessTalkToTalkList(new HashSet<>(Arrays.asList(businessTalk("app", 200), businessTalk("old", 400))));
        shadowOf(Looper.getMainLooper()).idle();
        // The app talk "old" at 400 replaces the SDK talk "old" at 100. That gives pinned, old
        // 400, new 300, app 200.
        assertEquals(Arrays.asList("pinned", "old", "new", "app"), shown);
        assertEquals("new", talkVM.getTalk("new").getTalkId());
        // A talk filtered out by type cannot be looked up either.
        assertNull(talkVM.getTalk("group"));
    }
}
