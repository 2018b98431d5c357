/*
 * Holds one selectable city, either read by Gson from JSON under the keys cityname, cityid, py and
 * pyjx, or built in code, plus an index letter used to group cities. The three-argument
 * constructor derives the pinyin and short name from the city name through PinyinUtils. The
 * five-argument constructor takes both as given, and the two-argument one leaves them empty. type
 * tells a city row (TYPE_CITY) from a title row (TYPE_TITLE).
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dortefen.zpb.settle.in.util.PinyinUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class City implements Serializable {
    private static final long serialVersionUID = 1L;

    public final static int TYPE_CITY = 0;
    public final static int TYPE_TITLE = 1;

    @SerializedName("cityname")
    private String name = "";
    @SerializedName("cityid")
    private String id = "";

    private String letter = "";
    @SerializedName("py")
    private String pinyinName = "";
    @SerializedName("pyjx")
    private String shortName = "";

    private int type = TYPE_CITY;

    private ArrayList pinyin = new ArrayList(395);

    public City() {

    }

    public City(String id, String name) {
        this.id = id;
        this.name = name;
        this.letter = "";
    }

    public City(String id, String name, String letter) {
        this.id = id;
        this.name = name;
        this.letter = letter;
        this.pinyinName = PinyinUtils.getPinyin(name);
        this.shortName = PinyinUtils.getChaineseShortPinyinName(name);
    }

    public City(String id, String name, String letter, String pinyin, String shortName) {
        this.id = id;
        this.name = name;
        this.letter = letter;
        this.pinyinName = pinyin;
        this.shortName = shortName;
    }

    /**
     * An id that is null or empty comes back as "0". For example, a City made with the no-argument
     * constructor keeps id "" and so returns "0".
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return "0";
        } else {
            return id;
        }
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public String getShortName() {
        return shortName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
