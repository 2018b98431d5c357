/*
 * Builds the text shown for a talk's last message in the conversation list. One instance, created
 * eagerly, holds an ordered list of TalkDescribe implementations. doDesc handles modify messages
 * itself by rewriting a name span to 您 or 对方. For any other message it asks each registered
 * describer in turn and returns the first non-empty text, falling back to the message's plain
 * text.
 */
package com.dortefen.bangjob.common.im.core;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMModifyMsg;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.conf.talkdes.UniversalCard2TalkDes;
import com.dortefen.bangjob.common.im.conf.talkdes.VideoTalkDes;
import com.dortefen.bangjob.common.im.interfaces.TalkDescribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话描述管理，生成会话列表中最后一条消息的描述
 */
public class TalkDesManager implements TalkDescribe {

    /**
     * Created when the class loads, so init's registration has finished before any getInstance
     * caller sees the instance.
     */
    private static TalkDesManager instance = new TalkDesManager();
    private List<TalkDescribe> talkDescribes = new ArrayList<TalkDescribe>();

    public static TalkDesManager getInstance() {
        return instance;
    }

    private TalkDesManager() {
        init();//初始化
    }

    private void init() {
        //注册所有的描述实体
        register(new VideoTalkDes());
        register(new UniversalCard2TalkDes());
    }

    private void register(TalkDescribe describe) {
        // Duplicates are skipped by equals, so the order of first registration sets the priority
        // used in doDesc.
        if (!talkDescribes.contains(describe)) {
            talkDescribes.add(describe);
        }

    }

    @Override
    public String doDesc(Talk talk) {
        Message lastMsg = talk.getLastMessage();
        if (lastMsg == null) {
            return "";
        }
        IMMessage imMsg = lastMsg.getMsgContent();
        if (imMsg == null) {
            return "";
        }
        String defText = imMsg.getPlainText();
        // Modify messages always return from this branch and never reach the registered
        // describers.
        if (imMsg instanceof IMModifyMsg) {
            String text = imMsg.getPlainText();
            IMModifyMsg modifyMessage = (IMModifyMsg) imMsg;
            if (modifyMessage.message == null) {
                return defText;
            }
            String name = null;
            if (modifyMessage.message.isSentBySelf) {//自己发的消息
                name = "您";
            } else {//对方发的消息
                name = "对方";
            }

            //修改消息：如果能替换文本，把指定区间的名称替换掉
            if (!TextUtils.isEmpty(text) && modifyMessage.canReplaceName()) {
                String replaceStr = name;
                String raw = text.substring(modifyMessage.replaceStart, modifyMessage.replaceEnd);
                if (TextUtils.isEmpty(replaceStr)) {
                    replaceStr = raw;
                }
                // Every occurrence of the span's text is replaced, not only the one between
                // replaceStart and replaceEnd.
                text = text.replace(raw, replaceStr);
                //特殊处理撤回消息的描述
                if (text.contains("撤回一条")) {
                    text = text.replace("撤回一条", "撤回了一条");
                }
            }
            return text;
        }

        // The first describer that returns non-empty text wins. If all return empty, the message's
        // plain text is used.
        if (this.talkDescribes != null && talkDescribes.size() > 0) {
            for (TalkDescribe d : talkDescribes) {
                String tempdes = d.doDesc(talk);
                if (!TextUtils.isEmpty(tempdes)) {
                    return tempdes;
                }
            }
        }
        return defText;
    }
}
