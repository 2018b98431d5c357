/*
 * Serializable holder pairing a card's title, detail and price text with a product id.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInviteGuideBuyCardInfoVo implements Serializable{

    public String title;
    public String detail;
    public String price;
    public int productId;
}
