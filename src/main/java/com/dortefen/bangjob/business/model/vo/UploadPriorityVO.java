/*
 * Serializable carrier of an info id as a long, with price id and promotion days kept as strings.
 */
package com.dortefen.bangjob.business.model.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UploadPriorityVO implements Serializable {
	public long infoId;
	public String priceId;
	public String promotionDays;
}
