/*
 * Builds one VIP record from a JSONObject. It copies four string arrays into lists plus a set of
 * string and number fields, each only when its key is present. The constructor does all the
 * parsing, and the getters return what it stored. The public int constants name product, product
 * type and category ids. A null object, a missing key or a parse failure leaves the affected
 * fields at null or zero.
 */
package com.dortefen.bangjob.common.model.bean.user;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Vip信息
 *
 */
public class VipInfo {
    // 产品ID
    public static final int PRODUCT_ID_REAL_HOUSE = 100302; // 房屋出售真实性认证
    public static final int PRODUCT_ID_FREETAX = 100303;
    public static final int PRODUCT_ID_PUSH = 100301; // Push
    public static final int PRODUCT_ID_ERSHOUCHEV10 = 100501;
    public static final int PRODUCT_ID_ERSHOUCHE_HONESTV21 = 100506;
    public static final int PRODUCT_ID_ERSHOUCHEV20 = 100503;
    public static final int PRODUCT_ID_ERSHOUCHEV21 = 100505;
    public static final int PRODUCT_ID_ERSHOUCHEV_HONEST10 = 100502;

    // 产品类别
    public static final int PRODUCT_TYPE_SHENGHUO = 1001;
    public static final int PRODUCT_TYPE_ZHAOPIN = 1002;
    public static final int PRODUCT_TYPE_FANGCHAN = 1003;
    public static final int PRODUCT_TYPE_CHONGWU = 1004;
    public static final int PRODUCT_TYPE_QICHE = 1005;
    public static final int PRODUCT_TYPE_TIAOZAO = 1006;
    public static final int PRODUCT_TYPE_OTHER = -100;
    public static final int PRODUCT_TYPE_NONE = -99;

    // 产品类别id
    public static final int DISPCATE_HOUSE_RENT_ID = 8; // 房屋-租
    public static final int DISPCATE_HOUSE_SECOND_ID = 12;
    public static final int DISPCATE_HOUSE_RENT_SECOND_ID = 10; // 二手(租房)
    public static final int DISPCATE_HOUSE_OFFICE_ID = 13; // 写字楼
    public static final int DISPCATE_HOUSE_SHOP_ID = 14; // 商铺
    public static final int DISPCATE_HOUSE_FACTORY_ID = 15; // 工厂

    /**
     * Public, and also exposed by getDispcityList. Like the other three lists, it stays null
     * unless the JSON has the key, so callers must tell null (key absent) from empty (key present
     * with an empty array).
     */
    public ArrayList<String> dispcityList;
    private ArrayList<String> dispAreaList;
    private ArrayList<String> dispBizAreaList;
    private ArrayList<String> dispcateList;
    private String endDate;
    private String isTrial;
    private String openDate;
    private String orderId;
    private String packageId;
    private String state;
    private String userId;
    private long wltId;
    private long wltType;
    private long wltFatherType;
    private int productTypeid;
    /**
     * Stored as parsed, with no check against the PRODUCT_ID constants, so any int from the JSON
     * is kept.
     */
    private int productId;
    private String priceItemId;

    public VipInfo(JSONObject obj) {
        super();
        // Null input returns at once, leaving every list and string null and every number zero.
        if (null == obj) {
            return;
        }
        // Keys are read in a fixed order: the four lists, then endDate, isTrial, openDate,
        // orderId, packageId, priceItemId, productId, productTypeid, state, userId and wltId. Any
        // exception ends parsing and is only printed, so a bad value leaves everything after it
        // unset. For example, a dispAreaList that is not an array throws at getJSONArray and
        // leaves all 15 parsed fields at their defaults.
        try {
            if(obj.has("dispAreaList")) {
                JSONArray array = null;
                array = obj.getJSONArray("dispAreaList");
                int len = array.length();
                // A new list is created only once the key is known to be present, and elements are
                // copied in array order.
                dispAreaList = new ArrayList<String>();
                for (int j = 0; j < len; j++) {
                    dispAreaList.add(array.getString(j));
                }
            }

            if(obj.has("dispBizAreaList")) {
                JSONArray array = obj.getJSONArray("dispBizAreaList");
                int len = array.length();
                dispBizAreaList = new ArrayList<String>();
                for (int j = 0; j < len; j++) {
                    dispBizAreaList.add(array.getString(j));
                }
            }

            if(obj.has("dispcateList")) {
                JSONArray array = obj.getJSONArray("dispcateList");
                int len = array.length();
                dispcateList = new ArrayList<String>();
                for (int j = 0; j < len; j++) {
                    dispcateList.add(array.getString(j));
                }
            }

            if(obj.has("dispcityList")) {
                JSONArray array = obj.getJSONArray("dispcityList");
                int len = array.length();
                dispcityList = new ArrayList<String>();
                for (int j = 0; j < len; j++) {
                    dispcityList.add(array.getString(j));
                }
            }

            if(obj.has("endDate")) {
                endDate = obj.getString("endDate");
            }

            if(obj.has("isTrial")) {
                isTrial = obj.getString("isTrial");
            }

            if(obj.has("openDate")) {
                openDate = obj.getString("openDate");
            }

            if(obj.has("orderId")) {
                orderId = obj.getString("orderId");
            }

            if(obj.has("packageId")) {
                packageId = obj.getString("packageId");
            }

            if(obj.has("priceItemId")) {
                priceItemId = obj.getString("priceItemId");
            }

            if(obj.has("productId")) {
                productId = obj.getInt("productId");
            }

            if(obj.has("productTypeid")) {
                productTypeid = obj.getInt("productTypeid");
            }

            if(obj.has("state")) {
                state = obj.getString("state");
            }

            if(obj.has("userId")) {
                userId = obj.getString("userId");
            }

            if(obj.has("wltId")) {
                wltId = obj.getLong("wltId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getWltFatherType() {
        return wltFatherType;
    }

    public long getWltType() {
        return wltType;
    }

    public long getWltId() {
        return wltId;
    }

    public String getUserId() {
        return userId;
    }

    public int getProductTypeid() {
        return productTypeid;
    }

    public int getProductId() {
        return productId;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object. The same holds for the other list getters.
     */
    public ArrayList<String> getDispcateList() {
        return dispcateList;
    }

    public ArrayList<String> getDispcityList() {
        return dispcityList;
    }

    public ArrayList<String> getDispAreaList() {
        return dispAreaList;
    }

    public ArrayList<String> getDispBizAreaList() {
        return dispBizAreaList;
    }

    public String getState() {
        return state;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPriceItemId() {
        return priceItemId;
    }
}
