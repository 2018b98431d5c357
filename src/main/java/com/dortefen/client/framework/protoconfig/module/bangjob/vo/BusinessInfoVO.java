/*
 * Builds a serializable value object from a JSON object through the static factory from, the only
 * way to create one because the constructor is private. Top-level fields are read with defaults,
 * and the bizlist entry arrives as a string holding a JSON array, which is parsed into a list of
 * BizItem records. itemList stays null when that string is empty or the array has no elements, so
 * callers must check for null, not for an empty list.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInfoVO implements Serializable {

  private static final long serialVersionUID = 2547929659409532737L;

  public int showHuiCode;
  public int status;
  public String busmsg;
  /**
   * The page of all products (the dialog's "more" link).
   */
  public String moreProductUrl;

  public List<BizItem> itemList;

  public static class BizItem implements Serializable {
    public String title;
    public String subTitle;
    public int bsType;
    public String bsUrl;
    public String bsPageTitle;
    public String bsGraySrouce;
    public String bsSource;
    public String leftIcon;
    public String logPoint;
    public String recommendTips;
    public String discountInfo;
    public String unitPriceInfo;
  }

  public boolean isShowHui() {
    // Any code of 1 or more counts as shown; 0, the default when isShowHui is absent, and negative
    // codes do not.
    return showHuiCode >= 1;
  }

  private BusinessInfoVO() {

  }

  public static BusinessInfoVO from(JSONObject json) throws JSONException {
    BusinessInfoVO bizInfoVO = new BusinessInfoVO();
    // optInt yields 0 when busstate is missing or not numeric.
    bizInfoVO.status = json.optInt("busstate");
    bizInfoVO.busmsg = json.optString("busmsg");
    bizInfoVO.showHuiCode = json.optInt("isShowHui", 0);
    bizInfoVO.moreProductUrl = json.optString("moreProductUrl", "");

    // bizlist is read as text and parsed separately; a malformed string makes the JSONArray
    // constructor throw JSONException out of from.
    String tailorListStr = json.optString("bizlist", "");
    if (!TextUtils.isEmpty(tailorListStr)) {
      JSONArray jsonArray = new JSONArray(tailorListStr);
      if (jsonArray.length() > 0) {
        bizInfoVO.itemList = new ArrayList<BusinessInfoVO.BizItem>();
        for (int i = 0; i < jsonArray.length(); i++) {
          // getJSONObject throws if an element is not an object, so one bad entry aborts the whole
          // parse instead of being skipped.
          JSONObject bizItemJSON = jsonArray.getJSONObject(i);
          BizItem bizItem = new BizItem();
          bizItem.title = bizItemJSON.optString("title", "");
          bizItem.subTitle = bizItemJSON.optString("subTitle", "");
          bizItem.bsType = bizItemJSON.optInt("bsType");
          bizItem.bsUrl = bizItemJSON.optString("bsUrl", "");
          bizItem.bsPageTitle = bizItemJSON.optString("bsPageTitle", "");
          bizItem.bsGraySrouce = bizItemJSON.optString("bsGraySrouce", "");
          bizItem.bsSource = bizItemJSON.optString("bsSource", "");
          bizItem.leftIcon = bizItemJSON.optString("leftIcon", "");
          bizItem.logPoint = bizItemJSON.optString("logPoint", "");
          bizItem.recommendTips = bizItemJSON.optString("recommendTips", "");
          bizItem.discountInfo = bizItemJSON.optString("discountInfo", "");
          bizItem.unitPriceInfo = bizItemJSON.optString("unitPriceInfo", "");
          bizInfoVO.itemList.add(bizItem);
        }
      }
    }

    return bizInfoVO;

  }

}
