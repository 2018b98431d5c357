/*
 * Thread that runs a GetRequest set by execute(); a second execute fails because a thread can
 * start only once.
 */
package com.dortefen.bangjob.operations.operate;

/**
 * 运营广告，拉取线程
 * 
 */
public class GetOperationsTask extends Thread{

	private final String REQUEST_OPERATIONS_URL = "";
	GetRequest request;

	@Override
	public void run() {
		super.run();
		if(request!=null){
			request.run();
		}
		
	}
	
	public void execute(GetRequest request){
		this.request = request;
		start();
	}

}
