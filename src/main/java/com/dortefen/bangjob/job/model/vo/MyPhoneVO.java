package com.dortefen.bangjob.job.model.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 可接听电话列表: the phones a boss has added, how many are allowed, and the state of the number
 * protection.
 */
public class MyPhoneVO {
    private int curCount;
    private int maxCount;
    private int isVip;
    private int isOpenNumberProtect;
    /**
     * Starts empty and is only filled in the constructor; getPhones returns this list itself.
     */
    private List<MyPhoneItemVO> phones = new ArrayList<>();

    /**
     * Entries of "phones" that are not objects are skipped; a missing list leaves it empty.
     */
    public MyPhoneVO(JSONObject jsonObject) throws JSONException {
        // Missing counts and flags read as 0.
        this.curCount = jsonObject.optInt("curcount");
        this.maxCount = jsonObject.optInt("maxcount");
        this.isVip = jsonObject.optInt("isvip");
        this.isOpenNumberProtect = jsonObject.optInt("isopennumberprotect");
        // optJSONArray gives null for a missing or non-array value, which leaves phones empty.
        JSONArray array = jsonObject.optJSONArray("phones");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for non-object items, so phones can be shorter than the
                // array.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    phones.add(new MyPhoneItemVO(item));
                }
            }
        }
    }

    public int getCurCount() {
        return curCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsOpenNumberProtect() {
        return isOpenNumberProtect;
    }

    public List<MyPhoneItemVO> getPhones() {
        return phones;
    }
}
