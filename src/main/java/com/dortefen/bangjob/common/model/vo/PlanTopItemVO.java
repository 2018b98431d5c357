/*
 * Public key and value strings for one plan-top item; both start as null.
 */
package com.dortefen.bangjob.common.model.vo;

public class PlanTopItemVO{
	public String key;
	public String value;
}
