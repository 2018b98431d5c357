/*
 * Maps each concrete chat message class to the generator that inflates, binds and assigns a view
 * type to its list item, and forwards each call to that generator. The single shared instance
 * fills the map once during construction with 25 message class and generator pairs, and after that
 * the map is only read. Every public method looks up the generator by the message's exact runtime
 * class, so a subclass of a registered message type does not match its parent's entry. contain
 * answers the same lookup without dispatching to a generator.
 */
package com.dortefen.bangjob.common.im.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.aiinterroom.AIInterRoomInviteItemViewGen;
import com.dortefen.bangjob.common.im.msg.aiinterroom.AIInterRoomInviteMessage;
import com.dortefen.bangjob.common.im.msg.aiinterroom.AIInterRoomItemViewGen;
import com.dortefen.bangjob.common.im.msg.aiinterroom.AIInterRoomMessage;
import com.dortefen.bangjob.common.im.msg.askforresume.AskForResumeMessage;
import com.dortefen.bangjob.common.im.msg.askforresume.AskForResumeViewGen;
import com.dortefen.bangjob.common.im.msg.bell.BellItemViewGen;
import com.dortefen.bangjob.common.im.msg.bell.BellMessage;
import com.dortefen.bangjob.common.im.msg.downloadtip.DownTipMessage;
import com.dortefen.bangjob.common.im.msg.downloadtip.TipDownloadViewGen;
import com.dortefen.bangjob.common.im.msg.error.UnknownMessageViewGen;
import com.dortefen.bangjob.common.im.msg.error.UnknownUIMessage;
import com.dortefen.bangjob.common.im.msg.exchangewx.IMExchangeWXGen;
import com.dortefen.bangjob.common.im.msg.exchangewx.IMExchangeWXMessage;
import com.dortefen.bangjob.common.im.msg.invitation.InvitationItemViewGen;
import com.dortefen.bangjob.common.im.msg.invitation.InvitationMsg;
import com.dortefen.bangjob.common.im.msg.invitationtip.InviTipItemViewGen;
import com.dortefen.bangjob.common.im.msg.invitationtip.InviTipMessage;
import com.dortefen.bangjob.common.im.msg.location.LocationItemViewGen;
import com.dortefen.bangjob.common.im.msg.location.LocationMessage;
import com.dortefen.bangjob.common.im.msg.nopasstip.AiHrTipItemViewGen;
import com.dortefen.bangjob.common.im.msg.nopasstip.AiHrTipMessage;
import com.dortefen.bangjob.common.im.msg.nopasstip.SDKTipItemViewGen;
import com.dortefen.bangjob.common.im.msg.nopasstip.SDKTipMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalAudioItemViewGen;
import com.dortefen.bangjob.common.im.msg.normal.NormalAudioMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalFaceItemViewGen;
import com.dortefen.bangjob.common.im.msg.normal.NormalFaceMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalImageItemViewGen;
import com.dortefen.bangjob.common.im.msg.normal.NormalImageMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalTextItemViewGen;
import com.dortefen.bangjob.common.im.msg.normal.NormalTextMessage;
import com.dortefen.bangjob.common.im.msg.positioncard.IMPostCardGen;
import com.dortefen.bangjob.common.im.msg.positioncard.IMPostCardMessage;
import com.dortefen.bangjob.common.im.msg.recall.RecallEditMessage;
import com.dortefen.bangjob.common.im.msg.recall.RecallItemViewGen;
import com.dortefen.bangjob.common.im.msg.resuinvi.ResuinviMessage;
import com.dortefen.bangjob.common.im.msg.resuinvi.ResuinviViewGen;
import com.dortefen.bangjob.common.im.msg.resume.ResumeItemViewGen;
import com.dortefen.bangjob.common.im.msg.resume.ResumeMessage;
import com.dortefen.bangjob.common.im.msg.tip.TipItemViewGen;
import com.dortefen.bangjob.common.im.msg.tip.TipMessage;
import com.dortefen.bangjob.common.im.msg.universalcard2.UnCard2Message;
import com.dortefen.bangjob.common.im.msg.universalcard2.UniversalCard2ViewGen;
import com.dortefen.bangjob.common.im.msg.video.VideoItemViewGen;
import com.dortefen.bangjob.common.im.msg.video.VideoMessage;
import com.dortefen.bangjob.common.im.msg.videointerview.VideoInterviewGen;
import com.dortefen.bangjob.common.im.msg.videointerview.VideoInterviewMessage;
import com.dortefen.bangjob.common.im.msg.videointerviewtip.VideoInterviewTipGen;
import com.dortefen.bangjob.common.im.msg.videointerviewtip.VideoInterviewTipMessage;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @brief 该类主要用来管理对话的ItemViewGeneator相关类
 */
public final class IMLayoutManager {

    /**
     * 单例类
     */
    public static final IMLayoutManager INSTANCE = new IMLayoutManager();

    private IMLayoutManager() {
        // Instance field initializers, including the map declared further down, run before this
        // constructor body, so the map already exists when init fills it.
        init();
    }

    /**
     * Registers one generator per message type, and that one instance serves every message of its
     * class for the life of the singleton. The order of these calls would only matter if a class
     * were listed twice, because the first registration is kept.
     */
    private void init() {
        registerIVG(NormalTextMessage.class, new NormalTextItemViewGen());
        registerIVG(NormalImageMessage.class, new NormalImageItemViewGen());
        registerIVG(NormalAudioMessage.class, new NormalAudioItemViewGen());
        registerIVG(NormalFaceMessage.class, new NormalFaceItemViewGen());
        registerIVG(InviTipMessage.class, new InviTipItemViewGen());
        registerIVG(ResumeMessage.class, new ResumeItemViewGen());
        registerIVG(ResuinviMessage.class, new ResuinviViewGen());
        registerIVG(BellMessage.class, new BellItemViewGen());
        registerIVG(InvitationMsg.class, new InvitationItemViewGen());
        registerIVG(TipMessage.class, new TipItemViewGen());
        registerIVG(VideoMessage.class, new VideoItemViewGen());
        registerIVG(SDKTipMessage.class, new SDKTipItemViewGen());
        registerIVG(AiHrTipMessage.class, new AiHrTipItemViewGen());
        registerIVG(DownTipMessage.class, new TipDownloadViewGen());
        registerIVG(VideoInterviewTipMessage.class, new VideoInterviewTipGen());
        registerIVG(UnCard2Message.class, new UniversalCard2ViewGen());
        registerIVG(AskForResumeMessage.class, new AskForResumeViewGen());
        registerIVG(LocationMessage.class, new LocationItemViewGen());
        registerIVG(VideoInterviewMessage.class, new VideoInterviewGen());
        registerIVG(AIInterRoomMessage.class, new AIInterRoomItemViewGen());
        registerIVG(AIInterRoomInviteMessage.class, new AIInterRoomInviteItemViewGen());
        registerIVG(IMExchangeWXMessage.class, new IMExchangeWXGen());
        registerIVG(IMPostCardMessage.class, new IMPostCardGen());
        registerIVG(UnknownUIMessage.class, new UnknownMessageViewGen());
        registerIVG(RecallEditMessage.class, new RecallItemViewGen());
    }

    /**
     * A null class or null generator is silently ignored, and an existing entry is never replaced,
     * so a second call for the same class leaves the first generator in place.
     */
    private void registerIVG(Class<? extends UIMessage> clzz, ItemViewGeneator ivg) {
        if (clzz == null || ivg == null) {
            return;
        }
        if (IVGMap.containsKey(clzz)) {
            return;
        }
        IVGMap.put(clzz, ivg);
    }

    /**
     * A plain HashMap keyed by exact class objects. It is written only inside the constructor,
     * which completes during class initialization before INSTANCE can be read.
     */
    private Map<Class<? extends UIMessage>, ItemViewGeneator> IVGMap = new HashMap<Class<? extends UIMessage>, ItemViewGeneator>();

    /**
     * 创建对话列表item,并且将创建好的对话列表item给holder
     * @param pageInfo {@link PageInfo}
     * @param context 手机上下文
     * @param inflater xml资源加载器
     * @param message 生成对话的数据源
     * @return 生成的对话item
     */
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, UIMessage message) {
        // A null message produces no view, so the caller gets null instead of an exception.
        if (message == null) {
            return null;
        }
        // getClass returns the runtime class, so a NormalTextMessage, for example, selects the
        // NormalTextItemViewGen registered in init.
        Class<? extends UIMessage> clzz = message.getClass();
        return IVGMap.get(clzz).create(pageInfo, context, inflater, message);
    }

    /**
     * 根据不同的对话数据源，填充对话界面
     * @param holder 界面管理类
     * @param message 对话数据源
     */
    public void bindView(ChatPage page,ItemViewGeneator.ViewHolder holder, UIMessage message) {
        // A null message leaves the holder untouched.
        if (message == null) {
            return;
        }
        // This uses the same class lookup as create, so the generator that built the item view is
        // the one that binds data into it.
        Class<? extends UIMessage> clzz = message.getClass();
        IVGMap.get(clzz).bindView(page, holder, message);
    }

    /**
     * 获取item的type,该值用来在refreshAdapter中区分item的类型
     * @param message 对话数据源
     * @return 该对话数据源对应的类型
     */
    public int getViewType(UIMessage message) {
        // The message must be non-null, because getClass is called on it directly.
        Class<? extends UIMessage> clzz = message.getClass();
        // The generator receives the message itself, so the view type can depend on the message's
        // contents as well as on its class.
        return IVGMap.get(clzz).getViewType(message);
    }

    /**
     * 判断IVGMap中是否存在该对话的MessageType
     * @param message 消息回话数据源 {@link UIMessage}
     * @return true:包含 false：不包含
     */
    public boolean contain(UIMessage message) {
        if (message == null) {
            return false;
        }
        Class<? extends UIMessage> clzz = message.getClass();
        // This is the same exact-class lookup the other methods dispatch through, so a true result
        // means create, bindView and getViewType will find a generator.
        return IVGMap.containsKey(clzz);
    }
}
