package com.dortefen.wchat.logic.chat.vm;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;

import java.util.List;

/**
 * 会话逻辑层对界面层的回调接口，及这个回调接口所要外部注入的实现
 */
public interface IChatVMCallBack {

    /**
     * 方法作用：判断指定位置范围内的消息当前是否未在界面上展示
     * @param startPosition
     * @param endPosition
     * @return
     */
    boolean areTheseMessageNotShowing(int startPosition, int endPosition);

    /**
     * 方法作用：如果开发者想要使用自己的自定义消息，并且自定义消息的 UI 控件也是自己写的那么可以重写这个方法并返回一个自定义的继承 MessageWrapper 的 Model，然后在界面开发上这种类型的消息，回到做 adapter 的时候可以使用自定义的消息Model来做具体的 UI 展示；也就是说这个 Model 一般情况下是和 adapter 里面的 ViewHolder 持有的 Model
     * 是为了扩展自定义类型消息，界面反馈自定义消息的 Model
     * @param message
     * @return
     */
    MessageWrapper extendMessageModel(Message message);

    /**
     * 方法文档：方法作用，生成一个消息提醒模型，首次接入必须要重写这个方法
     * @return
     */
    IMMessage generateReminderMessage();

    /**
     * 方法文档：消息列表发生改变, 用不到随便写，按照正常邏輯写就行
     * @param messageList
     * @param referItem 根据 mReferItem 计算偏移，偏移多少则是多少的 onMessageListChange，如果 mReferItem 为 null，getReferTop 则为 mList.size() - 1，offset 也为0
     */
    void onMessageListChanged(List<MessageWrapper> messageList, int referItem);

    /**
     * 方法文档：
     * 1. 消息列表发生聚焦事件改变（原生中的removeAllAndNew或者removeAllAndFirst，向服务器请求后，服务器返回来的新消息列表）, 用不到随便写，按照正常逻辑写就行
     * 2. 当这个方法有指定的focusPosition但smooth为false的时，一般来说是第一屏消息需要定位到未读消息上，之后需要将未读消息上方多出2屏你消息的position存起来，当用滑动加载历史消息的时候你把这个position拿来用，达到用户上滑历史消息无感的效果。
     * @param messageList
     * @param focusPosition 如果当前有未读消息，则这个参数为未读消息的position
     * @param smooth 如果是true, 则焦点消息必须在可见item的中间，如果是false, 则最后一条消息必须恰好在可见item的最底部
     */
    void onMessageListFocusChanged(List<MessageWrapper> messageList, final int focusPosition, final boolean smooth);

    /**
     * 方法文档：成功或失败都要告知开发者，成功了 MessageWrapper 是模型，失败了告告知失败的理由
     * @param result
     * @param failCode
     * @param failReason
     */
    void onSendMessageResult(Message result, int failCode, String failReason);

    /**
     * 在拉取第一屏数据时返回，参数包含提醒消息列表以及未处理过的会话上下文数量，未处理过的数量可能大于提醒消息列表
     * @param reminders
     * @param contextCount 未处理过的会话上下文数量
     */
    void onMessageReminderFetched(List<MessageWrapper> reminders, int contextCount);

    /**
     *
     * 方法作用：如果本地加载历史消息失败，则要告知开发者原因
     * @param failCode
     * @param failReason
     */
    void onLoadBackwardsFailed(int failCode, String failReason);

    /**
     *
     * 方法作用：如果本地加载历史消息失败，则要告知开发者原因
     * @param failCode
     * @param failReason
     */
    void onLoadForwardsFailed(int failCode, String failReason);

    /**
     * 方法文档：HasMoreBackWards：是否有无更多向上的历史消息，true 为有 false 为没有；HasMoreForwards：是否有无更多向下的历史消息，true 为有 false 为没有；如果还有更多的消息，因为每次都
     * 是get20条，在向上滑动获取历史消息时要去判断当前是否在底部，是的话要显示出来 loading，然后压入消息集合，后面就是不断地加载消息；如果已经没有更多的消息则可以不用展示 loading 了，但是不管有没有更多的消息，只要当前
     * 划屏滑到底部位置则必须自动滑动到最后一条消息位置
     * @param hasMoreBackwards
     * @param hasMoreForwards
     */
    void onBoundaryOfMessageChanged(boolean hasMoreBackwards, boolean hasMoreForwards);

    /**
     *
     * 方法作用：返回对方用户信息，用来刷新界面
     * @param userInfo
     */
    void onTalkOtherUserInfoChanged(final UserInfo userInfo);
    /**
     *
     * 方法作用：返回自己的用户信息，用来刷新界面
     * @param userInfo
     */
    void onSelfUserInfoChanged(final UserInfo userInfo);

    /**
     * 方法文档：在会话页onResume的时候会从本地或者网络中的回调，拿到草稿信息，并且页面退到后台的时候会将草稿信息设置进去，setDraft：同步，inputText为中文时传URLEncoder转的值
     *
     * @param draftMsg 输入框内容，如为中文，则为对输入框内容URLEncoder.encode后的字符串
     */
    void onDraftBoxMsgChanged(String draftMsg);

    /**
     *
     * 方法作用：对方已展示过的消息发生变动，眉毛中的用户头像会有有所改变
     */
    void onOtherShowedStatusChanged();

}
