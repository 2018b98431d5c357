/*
 * Serializable holder of four public string fields, with no behaviour.
 */
package com.dortefen.bangjob.business.model.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PriorityMoneyDayVO implements Serializable {

	public String i;

	public String k;

	public String m;

	public String v;

}
