/*
 * Unchecked exception offering message, cause, and message-plus-cause constructors, so callers
 * need not declare it.
 */
package com.dortefen.bangjob.mvp.exception;

public class MvpException extends RuntimeException {

	private static final long serialVersionUID = -2912559384646531479L;

	public MvpException(String detailMessage) {
		super(detailMessage);
	}
	
	public MvpException(Throwable throwable) {
		super(throwable);
	}

	public MvpException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	

}
