/*
 * Turns incoming IM messages from the bus into local notifications. Its one subscription, added on
 * start, receives each "im_receive_message" event on the main thread. It drops messages the user
 * is already viewing or sent themself, and hands the rest to the timing-push service as an Intent
 * of extras.
 */
package com.dortefen.bangjob.common.rx.bus.service;

import android.content.Intent;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;

public class RxNotificationService extends BaseService {
	public static RxNotificationService INSTANCE = new RxNotificationService();

	private RxNotificationService() {
	}

	@Override
	protected void onStart() {
		IMLog.log("[RxNotificationService.onStart]");
		initMsgRxEvent();
	}

	private void initMsgRxEvent() {
		addSubscription(RxBus.getInstance()
				.toObservableOnMain("im_receive_message")
				.subscribe(new SimpleSubscriber<Event>() {
					@Override
					public void onNext(Event event) {
						super.onNext(event);
						IMLog.log("[NotificationService.notifyCallback]C_MSG NOTIFY TMP_NOTIFY");
						// Assumes the event is a SimpleEvent carrying a UIMessage; any other
						// payload fails the cast.
						UIMessage uiMessage = (UIMessage) ((SimpleEvent) event).getAttachObj();
						// Suppressed only when both hold: the app is in the foreground and the
						// open chat is with this sender. A message from another friend, or any
						// message while the app is in the background, still notifies unless it was
						// self-sent.
						if (!AndroidUtil.isBackground(App.getApp())
								&& IMChatMgr.INSTANCE.getCurChatFriendId().equals(uiMessage.getFromuid())) {
							return;
						}
						if (uiMessage.isSelfSendMsg()) {
							return;
						}
						// The Intent to open comes from the business proxy and travels inside the
						// extras, next to the prefixed body text and the ticker.
						Intent intent = BusinessBehaviorProxy.getInstance().getIMNotifyIntent();
						Intent tmpNotify = new Intent();
						tmpNotify.putExtra("content_text", "[未读信息] " + uiMessage.getFromname() + ": " + uiMessage.getDescription());
						tmpNotify.putExtra("ticker", uiMessage.getFromname() + ": " + uiMessage.getDescription());
						tmpNotify.putExtra("intent", intent);
						Docker.getService(CFTimingPush.class).addNotification(tmpNotify);
					}
				}));
	}

}
