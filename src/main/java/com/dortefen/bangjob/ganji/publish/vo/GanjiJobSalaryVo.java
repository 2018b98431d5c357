/*
 * Serializable salary option with an id, a raw string, a display string and a selection flag.
 * parseSarLevel turns a JSON array into a list of these options.
 */
package com.dortefen.bangjob.ganji.publish.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 薪资的 实体类
 */
public class GanjiJobSalaryVo implements Serializable {
    /**
     * Changing this value breaks deserialization of instances that were serialized with the old
     * value.
     */
    private static final long serialVersionUID = 7638144742067766073L;

    private String salaryId;
    private String salaryStr;
    private String salaryDisplay;
    private boolean selected;

    public String getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 将json数组中的salLevel字段的内容解析为薪资vo
     */
    public ArrayList<GanjiJobSalaryVo> parseSarLevel(JSONArray result) {
        // The method never reads or changes this instance; it builds fresh objects, so any
        // instance can be used to call it.
        ArrayList<GanjiJobSalaryVo> salaryList = new ArrayList<GanjiJobSalaryVo>();

        // Each element becomes a new option with its id from salid and its text from salstring,
        // kept in array order; a two-element array gives a two-item list. optString returns an
        // empty string for an absent key, so such an entry still appears with an empty field.
        // salaryDisplay and selected stay null and false, and an empty array gives an empty list.
        for (int i = 0; i < result.length(); i++) {
            GanjiJobSalaryVo vo = new GanjiJobSalaryVo();
            JSONObject jobject = result.optJSONObject(i);
            vo.setSalaryId(jobject.optString("salid"));
            vo.setSalaryStr(jobject.optString("salstring"));
            salaryList.add(vo);
        }

        return salaryList;
    }

	public String getSalaryDisplay() {
		return salaryDisplay;
	}

	public void setSalaryDisplay(String salaryDisplay) {
		this.salaryDisplay = salaryDisplay;
	}
}
