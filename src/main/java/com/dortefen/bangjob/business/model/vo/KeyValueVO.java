/*
 * Serializable holder of two public string fields, with no behaviour.
 */
package com.dortefen.bangjob.business.model.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class KeyValueVO implements Serializable {

	public String k;
	public String v;

}
