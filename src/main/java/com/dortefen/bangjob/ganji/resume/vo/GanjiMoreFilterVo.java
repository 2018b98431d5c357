/*
 * Describes filter options. Static tables map each type code to a display label and to a
 * single-choice flag, and each instance holds per-type selection data plus a category list.
 * filterTypes lists five of the six codes, leaving out TYPE_CATE, and the constructor fills
 * mListMap with exactly those five keys; category choices live in cateList instead. Adding a
 * filter type means updating the constants, filterTypes, both static maps and the constructor
 * together.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;
import com.dortefen.bangjob.ganji.job.vo.GanjiLocalInfos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GanjiMoreFilterVo implements Serializable{
    private static final long serialVersionUID = 6118742655125672780L;
    public static final String TYPE_CATE = "0";
    public static final String TYPE_EXP = "1";
    public static final String TYPE_EDU = "2";
    public static final String TYPE_AGE = "3";
    public static final String TYPE_TIME = "4";
    public static final String TYPE_SEX = "5";

    /**
     * filterTypes, filterName and filterSingle are static and mutable, so a change made anywhere
     * is seen by every instance. Being static, they are also not part of the serialized form.
     */
    public static String[] filterTypes = new String[]{TYPE_EXP, TYPE_EDU, TYPE_AGE, TYPE_TIME, TYPE_SEX};
    public static Map<String, String> filterName = new HashMap<String, String>();
    public static Map<String, Boolean> filterSingle = new HashMap<String, Boolean>();
    public GanjiLocalInfos cateList = new GanjiLocalInfos();
    public Map<String, MutliFilterData> mListMap = null;
    static {
        filterName.put(TYPE_CATE, "职位");
        filterSingle.put(TYPE_CATE, true);

        filterName.put(TYPE_EXP, "经验");
        filterSingle.put(TYPE_EXP, true);

        filterName.put(TYPE_EDU, "学历");
        filterSingle.put(TYPE_EDU, true);

        filterName.put(TYPE_AGE, "年龄");
        // TYPE_AGE is the only type marked false in filterSingle; every other code, TYPE_CATE
        // included, is true.
        filterSingle.put(TYPE_AGE, false);

        filterName.put(TYPE_TIME, "活跃时间");
        filterSingle.put(TYPE_TIME, true);

        filterName.put(TYPE_SEX, "性别");
        filterSingle.put(TYPE_SEX, true);
    }

    public GanjiMoreFilterVo() {
        mListMap = new HashMap<String, MutliFilterData>();
        mListMap.put(TYPE_EXP, new MutliFilterData());
        mListMap.put(TYPE_EDU, new MutliFilterData());
        mListMap.put(TYPE_AGE, new MutliFilterData());
        mListMap.put(TYPE_TIME, new MutliFilterData());
        mListMap.put(TYPE_SEX, new MutliFilterData());
    }

}
