/*
 * Serializable order state; ContractPresenter compares status with "success" after getorder.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

public class OrderModel implements Serializable {
	public String status;

	public String cashmoney;

	public String orderMoney;

	public String finishTime;

	public String payId;

}
