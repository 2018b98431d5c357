/*
 * A message value object whose getType always reports type 21.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobCheckPhoneVO extends JobMessageVO {
	@Override
	public int getType() {
		return 21;
	}
}
