package com.dortefen.bangbang.uicomponents.filterentities;

import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * One option of a filter: the name it shows, its id, and the letter it sorts under.
 */
public class BaseFilterEntity implements com.dortefen.bangbang.uicomponents.multilistview.sortlist.vo.BaseFilterEntity, Serializable {

    private String mName;
    private String mId;
    private String mSortLetter;

    public BaseFilterEntity() {
    }

    public BaseFilterEntity(String name, String id) {
        mName = name;
        mId = id;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        mName = name;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String id) {
        mId = id;
    }

    public void setSortLetter(String sortLetter) {
        mSortLetter = sortLetter;
    }

    /**
     * The letter set by setSortLetter, else the initial of the name's pinyin, or "#" for a name
     * that does not start with a letter.
     */
    @Override
    public String getSortLetter() {
        // A letter set explicitly is returned as given, without the A–Z check.
        if (mSortLetter != null) {
            return mSortLetter;
        }
        // A null name gives an empty string, which ends as "#".
        String pinyin = mName == null ? "" : UIPinyinUtils.getPinYin(mName);
        // Upper-casing with a fixed locale keeps the result independent of the device locale, such
        // as Turkish dotted i.
        String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase(Locale.CHINA) : "";
        // Anything outside A–Z after upper-casing, e.g. a digit, sorts under "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
