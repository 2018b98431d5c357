/*
 * Process-wide manager that starts and stops the conversation and notification bus services as one
 * pair.
 */
package com.dortefen.bangjob.common.model.imservice;

import com.dortefen.bangjob.common.rx.bus.service.RxConversationService;
import com.dortefen.bangjob.common.rx.bus.service.RxNotificationService;
import com.dortefen.client.framework.base.IIMService;
import com.dortefen.client.framework.base.IMBaseService;

/**
 * im服务的管理类
 *
 */
public final class IMServiceManager extends IMBaseService implements IIMService{
	private static IMServiceManager instance = null;

	private IMServiceManager(){

	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static IMServiceManager getInstance(){
		if(instance == null){
			instance = new IMServiceManager();
		}

		return instance;
	}

	@Override
	public void startService() {
		// Conversation starts before notification, and closeService stops them in the same order.
		RxConversationService.INSTANCE.start();
		RxNotificationService.INSTANCE.start();
	}

	@Override
	public void closeService() {
		RxConversationService.INSTANCE.stop();
		RxNotificationService.INSTANCE.stop();
	}

}
