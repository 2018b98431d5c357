package com.dortefen.bangjob.common.im.interfaces;

import android.content.Context;
import android.view.View;

import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

import rx.Observable;

/**
 * The chat screen as the message rows, events and helpers see it.
 */
public interface ChatPage {

    Context context();

    PageInfo getPageInfo();

    FriendInfo getFriendInfo();

    /**
     * Row code reads this list as the page's current rows.
     */
    List<UIMessage> getMessageList();

    /**
     * The peer's EB uid, fetched when the page does not know it yet.
     */
    Observable<String> getEb();

    /**
     * A registered event is run at each of the page's life-cycle steps; see OnChatPageEvent for
     * which calls consume input.
     */
    void registerOnChatPageEvent(OnChatPageEvent event);

    void add(UIMessage uiMessage);

    /**
     * The wildcard lets a list of any UIMessage subtype be added without copying or casting it.
     */
    void add(List<? extends UIMessage> uiMessageList);

    void retractInputOptBar();

    void hideInputOptBar();

    void showInputOptBar();

    void setBottomView(View view);

    void setBottomToDefaultView();

    void showMoreLayout();

    void reEditMsg(String msg);

    void reDrawPage();

    void setTopPromptView(int type);

    void hideSendMessage();

    void moveToLastItem();

    void setHeadPortraitJobResumeListener(View.OnClickListener listener);

    void exchangeWX();

    void setUnfit(boolean unfit);

    void showMsg(String msg, int type);

    void showErrormsg();
}
