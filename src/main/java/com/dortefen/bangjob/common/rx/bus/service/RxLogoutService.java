/*
 * Listens on the main thread for the finish-all-and-clean-data action. On each such event it logs
 * out of IM, closes the IM service, removes all notifications and clears both job caches.
 */
package com.dortefen.bangjob.common.rx.bus.service;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.model.imservice.IMServiceManager;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.actions.JobActions;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;

/**
 * 登出服务
 */
public class RxLogoutService extends BaseService {
	public static RxLogoutService INSTANCE = new RxLogoutService();

	@Override
	protected void onStart() {
		initMsgRxEvent();
	}

	private void initMsgRxEvent() {
		// The subscription joins the base group, so after stop() later events no longer trigger
		// cleanup.
		addSubscription(RxBus.getInstance()
				.toObservableOnMain(JobActions.FINISH_ALL_ACTIVITY_AND_CLEAN_DATA)
				.subscribe(new SimpleSubscriber<Event>() {
					@Override
					public void onNext(Event event) {
						super.onNext(event);
						doClean();
					}
				}));
	}

	/**
	 * Runs every time the action arrives; none of the steps reads anything from the event itself.
	 */
	private void doClean() {
		IMSDKMgr.getInstance().logout(1);
		IMServiceManager.getInstance().closeService();
		Docker.getService(CFTimingPush.class).cleanAllNotification();
		clearGanji();
		clearWuba();
	}

	private void clearGanji() {
		GanjiCache.getInstance().clear();
	}

	private void clearWuba(){
		JobCache.getInstance().clear();
	}
}
