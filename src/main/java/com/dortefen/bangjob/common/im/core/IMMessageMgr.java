/*
 * Wraps the chat SDK's MessageManager for sending, resending, revoking and locally inserting
 * messages, and turns SDK callbacks into app-wide RxBus events. Public send and insert entry
 * points check the IM login state and build sender and receiver info. They then funnel into
 * realSendIMMsg or realInsertLocalMessage, which validate the receiver before calling the SDK.
 * Results come back through the shared send and insert listeners held by the enum singleton; these
 * convert SDK messages via IMSDKMgr.converter, post events such as im_send_message and
 * im_insert_local_message, and record trace statistics. Incoming messages reach the same bus only
 * after init registers receiveMsgListener, and variants taking an eb identifier send later, once
 * EbMbHelper has mapped it to a user id asynchronously.
 */
package com.dortefen.bangjob.common.im.core;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.MessageManager;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.UploadListener;
import com.common.gmacs.msg.data.IMAudioMsg;
import com.common.gmacs.msg.data.IMCallMsg;
import com.common.gmacs.msg.data.IMImageMsg;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.error.IMSourceError;
import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.nsysmsg.ZCMSystemMessageVo;
import com.dortefen.bangjob.common.im.msg.sysmsg.SystemMessage;
import com.dortefen.bangjob.common.im.msg.tip.IMTipMessage;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.rx.utils.serial.SendMsgEvent;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.MultiEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.module.serial.Event;
import com.dortefen.client.core.rx.module.serial.Serial;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single-element enum, so the listener fields below exist once and getSendImsgListener and
 * getInsertLocalMessageListener always hand out the same instances.
 */
public enum IMMessageMgr {
	INSTANCE;
	private static final String TAG = "IMMessageMgr";
	public static final int VIDEO_INTERVIEW_TIME = 120;

	public static IMMessageMgr getInstance() {
		return INSTANCE;
	}

	/**
	 * Until this registration runs, the SDK has no reference to receiveMsgListener, so no incoming
	 * message is posted as im_receive_message.
	 */
	public void init() {
		MessageManager.getInstance().regReceiveMsgListener(receiveMsgListener);
	}

	/**
	 * Handles each batch pushed by the SDK and ignores a null or empty list. Messages are
	 * processed one by one in list order, and a message the converter rejects is skipped without
	 * stopping the rest of the batch.
	 */
	MessageManager.ReceiveMsgListener receiveMsgListener = new MessageManager.ReceiveMsgListener() {
		@Override
		public void msgReceived(List<Message> messageList) {
			if (messageList == null || messageList.size() == 0) {
				return;
			}
			IMLog.logD(TAG, "msgReceived size:%d", messageList.size());
			for (Message message : messageList) {
				// Runs before conversion, so the refer is recorded even when the converter returns
				// null and the message is skipped.
				IMReferMgr.getInstance().updateIfNot(message);

				UIMessage uiMessage = IMSDKMgr.INSTANCE.converter(message);
				if (uiMessage == null) {
					continue;
				}
				IMLog.logD(TAG, "msgReceived-->" + uiMessage.toString());
				// System message types are handled by their own doDispose and are never posted as
				// im_receive_message, so bus subscribers do not see them.
				if (uiMessage instanceof SystemMessage) {
					((SystemMessage) uiMessage).doDispose();
				} else if (uiMessage instanceof ZCMSystemMessageVo) {
					((ZCMSystemMessageVo) uiMessage).doDispose();
				} else {
					// Every other converted message is posted, including ones this user sent from
					// elsewhere; only the receive trace below is limited to messages from the
					// other party.
					SimpleEvent<UIMessage> messageSimpleEvent = new SimpleEvent<>("im_receive_message", uiMessage);
					RxBus.getInstance().postEvent(messageSimpleEvent);

                	if (!uiMessage.isSelfSendMsg()) {
						ZCMTrace.trace(PageInfo.get(IMMessageMgr.class), "zcm_im_crate_receive", uiMessage.getFromuid() + "");
					}
				}
			}
		}
	};

	/**
	 * Shared send callback: the send and resend methods here that call realSendIMMsg pass it
	 * either directly or inside a wrapper that calls it before the caller's own listener.
	 */
	private MessageManager.SendIMMsgListener mPrivateSendIMsgListener = new MessageManager.SendIMMsgListener() {
		@Override
		public void onAfterSaveMessage(Message message, int errCode, String errMsg) {
			IMLog.logD(TAG, "onAfterSaveMessage errCode=" + errCode + ";errMsg=" + errMsg);
			IMLog.logD(TAG, "onAfterSaveMessage -->" + message.toString());
			// A failed save posts nothing, so im_send_message subscribers only see messages the
			// SDK stored and IMSDKMgr could convert.
			if (errCode != 0) {
				return;
			}
			UIMessage uiMessage = IMSDKMgr.INSTANCE.converter(message);
			if (uiMessage == null) {
				return;
			}
			SimpleEvent<UIMessage> event = new SimpleEvent<>("im_send_message", uiMessage);
			RxBus.getInstance().postEvent(event);

		}

		@Override
		public void onSendMessageResult(Message message, int errCode, String errMsg) {
			IMLog.logD(TAG, "onSendMessageResult errCode=" + errCode + ";errMsg=" + errMsg);
			IMLog.logD(TAG, "onSendMessageResult -->" + message.toString());

			// The result event is posted for failures too, carrying the raw Message plus errorCode
			// and errorMessage, so subscribers must check errorCode themselves.
			Map<String, Object> map = new HashMap<>();
			map.put("message", message);
			map.put("errorCode", errCode);
			map.put("errorMessage", errMsg);
			MultiEvent event = new MultiEvent("im_send_message_result_call_back", map);
			RxBus.getInstance().postEvent(event);

			// Only successful sends reach the trace and the im_uid check. For example, with
			// TaskManager.im_uid set to "123", a successful send to receiver "123" leaves it null,
			// while a send to "456" keeps it.
			if (errCode != 0) {
				return;
			}
			String mUserId = message.mReceiverInfo.mUserId;
			ZCMTrace.trace(PageInfo.get(IMMessageMgr.class), "zcm_im_crate_send", mUserId + "$common");
			if (mUserId.equals(TaskManager.im_uid)) {
				TaskManager.im_uid = null;
			}
		}
	};

	/**
	 * Shared insert callback; on success it records call statistics before posting
	 * im_insert_local_message, so the traces run whether or not anyone subscribes.
	 */
	private MessageManager.InsertLocalMessageCb mPrivateInsertLocalMessageListener = new MessageManager.InsertLocalMessageCb() {
		@Override
		public void onInsertLocalMessage(int errCode, String errMsg, Message message) {
			IMLog.logD(TAG, "onInsertLocalMessage errCode=" + errCode + ";errMsg=" + errMsg);
			IMLog.logD(TAG, "onInsertLocalMessage -->" + message.toString());
			if (errCode != 0) {
				return;
			}
			UIMessage uiMessage = IMSDKMgr.INSTANCE.converter(message);
			if (uiMessage == null) {
				return;
			}
			videoMessagePoint(message, uiMessage);
			SimpleEvent<UIMessage> event = new SimpleEvent<>("im_insert_local_message", uiMessage);
			RxBus.getInstance().postEvent(event);
		}
	};

	/**
	 * The common send step. A null message is logged with a stack and dropped without calling the
	 * listener. Otherwise the receiver is checked, which only reports and never blocks, and the
	 * SDK sends with the given talk type, refer and at-info.
	 */
	private static void realSendIMMsg(int talkType, IMMessage imMessage,
									  String refer, Message.MessageUserInfo receiverInfo,
									  Message.AtInfo[] atInfos,
									  MessageManager.SendIMMsgListener sendIMMsgListener) {
		if (imMessage == null) {
			Logger.eStack(TAG, "msg is null!!!");
			return;
		}
		checkReceiverUserInfo(receiverInfo);
		MessageManager.getInstance().sendIMMsg(talkType, imMessage, refer, receiverInfo,
				atInfos, sendIMMsgListener);
	}

	/**
	 * Resend path for a Message the SDK already holds; the receiver being checked is taken from
	 * the message itself.
	 */
	private static void realSendIMMsg(Message message, MessageManager.SendIMMsgListener sendIMMsgListener) {
		if (message == null) {
			Logger.eStack(TAG, "msg is null!!!");
			return;
		}
		checkReceiverUserInfo(message.mReceiverInfo);
		MessageManager.getInstance().resendIMMsg(message, sendIMMsgListener);
	}

	/**
	 * Applies the same checks as realSendIMMsg before asking the SDK to store a message locally
	 * without sending it. The caller supplies both sender and receiver, so the direction is
	 * decided upstream.
	 */
	public static void realInsertLocalMessage(int talkType, Message.MessageUserInfo mSenderInfo,
											  Message.MessageUserInfo mReceiverInfo
			, String refer, IMMessage imMessage, boolean hideOnTalkList,
											  boolean sendIMFinish, boolean markAsRead,
											  MessageManager.InsertLocalMessageCb cb) {
		if (imMessage == null) {
			Logger.eStack(TAG, "msg is null!!!");
			return;
		}
		checkReceiverUserInfo(mReceiverInfo);
		MessageManager.getInstance().insertLocalMessage(talkType, mSenderInfo, mReceiverInfo, refer, imMessage
				, hideOnTalkList, sendIMFinish, markAsRead, cb);
	}

	/**
	 * Asynchronous revoke by message id; the outcome arrives only through callback, and this class
	 * posts no bus event for it.
	 */
	public static void revokeIMMessage(String msgId, int talkType, long destid, ClientManager.CallBack callback) {
		MessageManager.getInstance().undoByMsgIdAsync(msgId, talkType, destid, callback);
	}

	/**
	 * 目前仅仅只支持比头聊天，如果是其他聊天的话 也上报
	 */
	private static void checkReceiverUserInfo(Message.MessageUserInfo inputPersonInfo) {
		// A null receiver is reported as IMSourceError and this check returns, but the caller
		// still goes on to the SDK call.
		if (inputPersonInfo == null) {
			Logger.eStack(TAG, "checkReceiverUserInfo receiverInfo is null!!!");
			ZCMCrashReport.report(new IMSourceError());
			return;
		}
		// Sources 2 and 3 pass silently. Any other value, e.g. 1, is logged and reported along
		// with that source, yet the message still goes out.
		if (inputPersonInfo.mUserSource != 3 &&
				inputPersonInfo.mUserSource != 2) {
			Logger.eStack(TAG, "checkReceiverUserInfo realSendIMMsg ->" + inputPersonInfo.toString());
			ZCMCrashReport.report(new IMSourceError(inputPersonInfo.mUserSource));
		}
	}

	public static MessageManager.SendIMMsgListener getSendImsgListener() {
		return INSTANCE.mPrivateSendIMsgListener;
	}

	public static MessageManager.InsertLocalMessageCb getInsertLocalMessageListener() {
		return INSTANCE.mPrivateInsertLocalMessageListener;
	}

	/**
	 * Records call statistics for local call-record messages, and returns early for non-call
	 * content. Each branch is selected by sender side, then callType, then finalState, and a value
	 * outside the listed cases traces nothing. callType 1 traces are labelled "1" and callType 2
	 * traces "0".
	 */
	private static void videoMessagePoint(Message message, UIMessage uiMessage) {
		IMMessage imMessage = message.getMsgContent();
		if (imMessage == null) {
			return;
		}
		IMCallMsg imCallMsg = null;
		if (imMessage instanceof IMCallMsg) {
			imCallMsg = (IMCallMsg) imMessage;
		}
		if (imCallMsg == null) {
			return;
		}
		if (uiMessage.isSelfSendMsg()) {
			if (1 == imCallMsg.callType) {
				switch (imCallMsg.finalState) {
					case 0:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_start_cancel_sum", "1");
						break;
					case 1:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_start_refused_sum", "1");
						break;
					case 2:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_noanswer_sum", "1");
						break;
					// Only the user's own calls with finalState 3 also trace the time elapsed
					// since the stored IM connect time. Example: an own callType 1 record with
					// finalState 3 and 45 seconds traces start_success "1", then the connect time,
					// then voice_call_time "45".
					case 3:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_start_success_sum", "1");
						connectIMTrace();
						break;
				}
				// Durations of zero or below produce no duration trace.
				if (imCallMsg.durationInSeconds > 0) {
					IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_voice_call_time", imCallMsg.durationInSeconds + "");
				}
			} else if (2 == imCallMsg.callType) {
				switch (imCallMsg.finalState) {
					case 0:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_start_cancel_sum", "0");
						break;
					case 1:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_start_refused_sum", "0");
						break;
					case 2:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_noanswer_sum", "0");
						break;
					case 3:
						connectIMTrace();
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_start_success_sum", "0");
						break;
				}
				if (imCallMsg.durationInSeconds > 0) {
					IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_video_call_time", imCallMsg.durationInSeconds + "");
				}
				int durationInSeconds = imCallMsg.durationInSeconds;
			}
		} else {
			// Received call records have no success case, so finalState 3 traces nothing on this
			// side.
			if (1 == imCallMsg.callType) {
				switch (imCallMsg.finalState) {
					case 0:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_receive_cancel_sum", "1");
						break;
					case 1:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_receive_refused_sum", "1");
						break;
					case 2:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_noanswer_sum", "1");
						break;
				}
			} else if (2 == imCallMsg.callType) {
				switch (imCallMsg.finalState) {
					case 0:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_receive_cancel_sum", "0");
						break;
					case 1:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_receive_refused_sum", "0");
						break;
					case 2:
						IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_noanswer_sum", "0");
						break;
				}
			}
		}
	}

	/**
	 * Sends plain text with talk type 2 and an empty extra. The refer comes from IMReferMgr for
	 * this user, and, unlike image sends, the receiver carries no device id.
	 */
	public static void sendIMTextMsg(String text, String mUserId, int mUserSource) {
		if (checkIsNotLogin())
			return;
		IMTextMsg textMsg = new IMTextMsg();
		textMsg.mMsg = text;
		textMsg.extra = "";
		Message.MessageUserInfo receiverInfo = new Message.MessageUserInfo();
		receiverInfo.mUserId = mUserId;
		receiverInfo.mUserSource = mUserSource;
		realSendIMMsg(2,
				textMsg, IMReferMgr.getInstance().get(mUserId), receiverInfo,
				null, getSendImsgListener());
	}

	/**
	 * The action trace is written once the send has been handed off, so it is recorded whatever
	 * the SDK later reports; when the user is not logged in, neither happens.
	 */
	public static void sendIMTextMsg(String text, String userId, int userSource, String sence) {
		if (checkIsNotLogin())
			return;
		sendIMTextMsg(text, userId, userSource);
		IMTrace.traceForDoSendAction( PageInfo.get(IMMessageMgr.class),sence, userId);
	}

	/**
	 * The send happens later, after EbMbHelper maps eb to a user id. If the map has no entry for
	 * eb or CommTools.isUidEmpty rejects the id, nothing is sent or traced.
	 */
	public static void sendIMTextMsgWithEb(String text, String eb, int source, String senceid) {
		if (checkIsNotLogin())
			return;
		EbMbHelper.requestSingleMapping(eb, EbMbHelper.TYPE_EB_2_MB)
				.subscribe(new SimpleSubscriber<Map<String, String>>(){
					@Override
					public void onNext(Map<String, String> stringStringMap) {
						String userId = stringStringMap.get(eb);
						if (CommTools.isUidEmpty(userId))
							return;
						sendIMTextMsg(text, userId, source);
						IMTrace.traceForDoSendAction(PageInfo.get(IMMessageMgr.class),senceid, userId);
					}
				});
	}

	public static void sendIMImageMsg(String imgPath, String userId, int userSource) {
		sendIMImageMsg(imgPath, userId, userSource, false, null, null);
	}

	/**
	 * The optional UploadListener is attached only when non-null. The receiver gets the SDK device
	 * id through getReceiverInfo, and the talk type comes from TALKTYPE_NORMAL.
	 */
	public static void sendIMImageMsg(String imgPath, String userId, int userSource, boolean sendRawImage, String extra, UploadListener listener) {
		IMLog.logD(TAG, "sendIMImageMsg : path=" + imgPath + ";fid=" + userId);
		if (checkIsNotLogin())
			return;
		IMImageMsg imMessage = buildIMImageMsg(imgPath, extra, sendRawImage);
		if (listener != null) {
			imMessage.setUploadListener(listener);
		}
		Message.MessageUserInfo receiverInfo = getReceiverInfo(userId, userSource);
		realSendIMMsg(Gmacs.TalkType.TALKTYPE_NORMAL.getValue(), imMessage, IMReferMgr.getInstance().get(userId),
				receiverInfo, null, getSendImsgListener());
	}

	private static Message.MessageUserInfo getReceiverInfo(String mUserId, int mUserSource) {
		Message.MessageUserInfo receiverInfo = new Message.MessageUserInfo();
		receiverInfo.mUserId = mUserId;
		receiverInfo.mUserSource = mUserSource;
		// The device id comes from IMSDKMgr rather than from the caller.
		receiverInfo.mDeviceId = IMSDKMgr.getInstance().getDeviceId();
		return receiverInfo;
	}

	/**
	 * Mirrors sendIMTextMsg: talk type 2, an empty extra, a refer looked up by user id, and a
	 * receiver without a device id.
	 */
	public static void sendIMVoiceMsg(String mUrl, int second, String mUserId, int mUserSource) {
		if (checkIsNotLogin())
			return;
		IMAudioMsg audioMessage = new IMAudioMsg();
		audioMessage.mUrl = mUrl;
		audioMessage.mDuration = second;
		audioMessage.extra = "";
		Message.MessageUserInfo receiverInfo = new Message.MessageUserInfo();
		receiverInfo.mUserId = mUserId;
		receiverInfo.mUserSource = mUserSource;
		realSendIMMsg(2, audioMessage, IMReferMgr.getInstance().get(mUserId),
				receiverInfo, null, getSendImsgListener());
	}

	/**
	 * Passing an empty refer makes the full overload fall back to the refer IMReferMgr stores for
	 * the user.
	 */
	public static void sendIMMsg(IMMessage imMessage, String mUserId, int mUserSource) {
		if (checkIsNotLogin())
			return;
		sendIMMsg(imMessage, mUserId, mUserSource, "");
	}

	public static void sendIMMsg(IMMessage imMessage, String userId, int userSource, String refer) {
		if (checkIsNotLogin())
			return;
		sendIMMsg(imMessage, userId, userSource, refer, null);
	}

	/**
	 * A non-null, non-empty refer wins over the stored one. The SDK gets a wrapper listener that
	 * forwards each callback to the shared listener first, so bus events are posted before the
	 * caller's optional listener runs.
	 */
	public static void sendIMMsg(final IMMessage imMessage, final String mUserId, final int mUserSource, final String refer, final MessageManager.SendIMMsgListener sendIMMsgListener) {
		if (checkIsNotLogin())
			return;
		Message.MessageUserInfo receiverInfo = new Message.MessageUserInfo();
		receiverInfo.mUserId = mUserId;
		receiverInfo.mUserSource = mUserSource;
		realSendIMMsg(2, imMessage,
				(refer != null && !refer.isEmpty()) ? refer : IMReferMgr.getInstance().get(mUserId), receiverInfo, null,
				new MessageManager.SendIMMsgListener() {
					@Override
					public void onAfterSaveMessage(Message message, int errCode, String errMsg) {
						getSendImsgListener().onAfterSaveMessage(message, errCode, errMsg);
						if (sendIMMsgListener != null) {
							sendIMMsgListener.onAfterSaveMessage(message, errCode, errMsg);
						}
					}

					@Override
					public void onSendMessageResult(Message message, int errCode, String errMsg) {
						getSendImsgListener().onSendMessageResult(message, errCode, errMsg);
						if (sendIMMsgListener != null) {
							sendIMMsgListener.onSendMessageResult(message, errCode, errMsg);
						}
					}
				});
	}

	/**
	 * Hands an existing message to the resend path with the shared listener; unlike the send entry
	 * points, no login check runs first.
	 */
	public static void resendIMMsg(Message message) {
		realSendIMMsg(message, getSendImsgListener());
	}

	/**
	 * 列表中最多只支持发9个IM消息
	 */
	public static void sendIMMsgListSerial(List<IMMessage> imList, String mUserId, int mUserSource, String refer) {
		// More than nine messages throws at once, before any event is built. Each message becomes
		// a SendMsgEvent in list order and is handed to Serial; an empty list starts a Serial with
		// no events, and no login check happens here.
		if (imList.size() > 9) {
			throw new IndexOutOfBoundsException("sendIMMsgListSerial方法只支持串行发送9个以内的消息");
		}
		List<Event> events = new ArrayList<>();
		for (IMMessage message : imList) {
			events.add(new SendMsgEvent(message, mUserId, mUserSource, refer));
		}
		Serial serial = new Serial(events);
		serial.start();
	}

	/**
	 * Every overload in this chain repeats the login check; this one passes an empty refer so that
	 * the stored refer is used after mapping.
	 */
	public static void sendIMMsgWithEb(IMMessage imMessage, String eb, int userSource) {
		if (checkIsNotLogin())
			return;
		sendIMMsgWithEb(imMessage, eb, userSource, "");
	}

	public static void sendIMMsgWithEb(IMMessage imMessage, String eb, int userSource, String refer) {
		if (checkIsNotLogin())
			return;
		sendIMMsgWithEb(imMessage, eb, userSource, refer, null);
	}

	/**
	 * Mapping eb to a user id is asynchronous, and a missing or empty id drops the message without
	 * ever calling sendIMMsgListener.
	 */
	public static void sendIMMsgWithEb(IMMessage msg, String eb, int source, String refer, final MessageManager.SendIMMsgListener sendIMMsgListener) {
		if (checkIsNotLogin())
			return;
		EbMbHelper.requestSingleMapping(eb, EbMbHelper.TYPE_EB_2_MB)
				.subscribe(new SimpleSubscriber<Map<String, String>>(){
					@Override
					public void onNext(Map<String, String> stringStringMap) {
						String userId = stringStringMap.get(eb);
						if (CommTools.isUidEmpty(userId))
							return;
						sendIMMsg(msg, userId, source, refer, sendIMMsgListener);
					}
				});
	}

	/**
	 * 添加提示消息
	 *
	 * @param text
	 * @param userId
	 * @param userSource
	 */
	public static void insertLocalTipMessage(String text, String userId, int userSource) {
		// The tip type defaults to 0.
		insertLocalTipMessage(text, 0, userId, userSource);
	}

	/**
	 * 添加提示消息
	 *
	 * @param text
	 * @param type
	 * @param userId
	 * @param userSource
	 */
	public static void insertLocalTipMessage(String text, int type, String userId, int userSource) {
		// Tips are inserted as received rather than sent by this user, stay visible on the talk
		// list and are marked read; the login check happens in the overload this delegates to.
		IMTipMessage imMessage = new IMTipMessage();
		imMessage.setTip(text);
		imMessage.setType(type);
		insertLocalMessage(imMessage, userId, userSource, false, false, true);
	}

	public static void insertLocalTextMessage(String text, String userId, int userSource, boolean sendIMFinish) {
		if (checkIsNotLogin())
			return;
		IMTextMsg textMeessage = new IMTextMsg();
		textMeessage.mMsg = text;
		insertLocalMessage(textMeessage, userId, userSource, sendIMFinish);
	}

	/**
	 * Has no login check of its own, because the four-argument insert overload performs it; the
	 * image is built with an empty extra and not as a raw image.
	 */
	public static void insertLocalImageMessage(String imgPath, String userId, int userSource, boolean sendIMFinish) {
		IMImageMsg imMessage = buildIMImageMsg(imgPath, "", false);
		insertLocalMessage(imMessage, userId, userSource, sendIMFinish);
	}

	public static IMImageMsg buildIMImageMsg(String imgPath, String extra, boolean sendRawImage) {
		IMLog.logD(TAG, String.format("buildIMImageMsg imgPath=%s;extra=%s;sendRawImage=", imgPath, extra) + sendRawImage);
		return new IMImageMsg(imgPath, extra, sendRawImage);
	}

	public static void insertLocalVoiceMessage(String mUrl, int second, String userId, int userSource, boolean sendIMFinish) {
		if (checkIsNotLogin())
			return;
		IMAudioMsg audioMessage = new IMAudioMsg();
		audioMessage.mUrl = mUrl;
		// Both mUrl and mLocalUrl point at the same given path.
		audioMessage.mLocalUrl = mUrl;
		audioMessage.mDuration = second;
		insertLocalMessage(audioMessage, userId, userSource, sendIMFinish);
	}

	/**
	 * Uses the defaults: shown on the talk list and marked read.
	 */
	public static void insertLocalMessage(IMMessage imMessage, String userId, int userSource, boolean isSend) {
		if (checkIsNotLogin())
			return;
		insertLocalMessage(imMessage, userId, userSource, isSend, false, true);
	}

	public static void insertLocalMessage(IMMessage imMessage, String userId, int userSource, boolean isSend, boolean hideOnTalkList, boolean isRead) {
		if (checkIsNotLogin())
			return;
		insertLocalMessage(imMessage, userId, userSource, isSend, hideOnTalkList, isRead, null);
	}

	/**
	 * sendIMFinish only chooses the direction. True makes the logged-in user the sender and userId
	 * the receiver, and false swaps them. The SDK is always given talk type 2, an empty refer and
	 * sendIMFinish true, and the wrapper calls the shared insert listener before the optional
	 * caller callback.
	 */
	public static void insertLocalMessage(IMMessage imMessage, String userId, int userSource, boolean sendIMFinish, boolean hideOnTalkList, boolean markAsRead, final MessageManager.InsertLocalMessageCb insertLocalMessageCb) {
		if (checkIsNotLogin())
			return;
		Message.MessageUserInfo receiverInfo = null;
		Message.MessageUserInfo senderInfo = null;
		if (sendIMFinish) {//true表示发出
			senderInfo = createLoginUserInfo();
			receiverInfo = createMessageUserInfo(userId, userSource, 2, "");
		} else {
			receiverInfo = createLoginUserInfo();
			senderInfo = createMessageUserInfo(userId, userSource, 2, "");
		}
		realInsertLocalMessage(2, senderInfo,
				receiverInfo, "", imMessage, hideOnTalkList, true, markAsRead, new MessageManager.InsertLocalMessageCb() {
					@Override
					public void onInsertLocalMessage(int errCode, String errMsg, Message message) {
						getInsertLocalMessageListener().onInsertLocalMessage(errCode, errMsg, message);
						if (insertLocalMessageCb != null) {
							insertLocalMessageCb.onInsertLocalMessage(errCode, errMsg, message);
						}
					}
				});
	}

	public static void insertLocalTextMessageWithEb(String text, String eb, int source, boolean sendIMFinish) {
		if (checkIsNotLogin())
			return;
		IMTextMsg textMeessage = new IMTextMsg();
		textMeessage.mMsg = text;
		insertLocalMessageWithEb(textMeessage, eb, source, sendIMFinish);
	}

	public static void insertLocalMessageWithEb(IMMessage imMessage, String eb, int source, boolean sendIMFinish) {
		if (checkIsNotLogin())
			return;
		insertLocalMessageWithEb(imMessage, eb, source, sendIMFinish, false, true);
	}

	/**
	 * Inserts after the asynchronous eb mapping; an unmapped or empty id inserts nothing, and
	 * onError only defers to SimpleSubscriber's default handling.
	 */
	public static void insertLocalMessageWithEb(IMMessage msg, String eb, int source, boolean isSend, boolean hideOnTalkList, boolean isRead) {
		if (checkIsNotLogin())
			return;
		EbMbHelper.requestSingleMapping(eb, EbMbHelper.TYPE_EB_2_MB)
				.subscribe(new SimpleSubscriber<Map<String, String>>(){
					@Override
					public void onNext(Map<String, String> stringStringMap) {
						String userId = stringStringMap.get(eb);
						if (CommTools.isUidEmpty(userId))
							return;
						insertLocalMessage(msg, userId, source, isSend, hideOnTalkList, isRead);
					}
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
	}

	/**
	 * 检测是否已经登录
	 */
	public static boolean checkIsNotLogin() {
		// Returns true when IM login has not succeeded. Every entry point that calls this then
		// returns silently, apart from this log line.
		if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
			IMLog.log("[ChatHelper.checkIsNotLogin]is Login is false");
			return true;
		}
		return false;
	}

	public static void updateLocalMessage(Message message) {
		updateLocalMessage(message, null);
	}

	/**
	 * Delegates to the SDK update. The result only reaches callBack, which the one-argument
	 * overload passes as null.
	 */
	public static void updateLocalMessage(Message message, ClientManager.CallBack callBack) {
		MessageManager.getInstance().updateMessage(message, callBack);
	}

	/**
	 * Builds the peer side of a local insert, with an empty device id supplied by the caller.
	 */
	private static Message.MessageUserInfo createMessageUserInfo(String mUserId, int mUserSource, int talkType, String mDeviceId) {
		Message.MessageUserInfo messageUserInfo = new Message.MessageUserInfo();
		messageUserInfo.mUserId = mUserId;
		messageUserInfo.mUserSource = mUserSource;
		messageUserInfo.mDeviceId = mDeviceId;
		return messageUserInfo;
	}

	/**
	 * Reads the currently logged-in identity from ClientManager, for use as the local side of
	 * inserted messages.
	 */
	private static Message.MessageUserInfo createLoginUserInfo() {
		Message.MessageUserInfo messageUserInfo = new Message.MessageUserInfo();
		messageUserInfo.mUserId = ClientManager.getInstance().getUserId();
		messageUserInfo.mUserSource = ClientManager.getInstance().getSource();
		messageUserInfo.mDeviceId = ClientManager.getInstance().getDeviceId();
		return messageUserInfo;
	}

	/**
	 * Reads the stored IM connect time, 0 if absent, and traces the seconds elapsed since then.
	 * For example, a value stored 90000 ms before now gives 90000 / 1000 = 90.
	 */
	private static void connectIMTrace() {
		long im_connect_time = SpManager.getSP().getLong(JobSharedKey.JOB_IM_CONNECT_TIME, 0l);
		int connect_time = (int) (System.currentTimeMillis() - im_connect_time) / 1000;
		String other = connect_time + "";

		IMTrace.trace(PageInfo.get(IMMessageMgr.class), "bjob_chat_connect_success_time", other);
	}
}
