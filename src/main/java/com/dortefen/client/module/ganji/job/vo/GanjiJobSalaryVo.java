/*
 * Serializable salary option holding an id, a raw string, display text and a selection flag, plus
 * a parser that turns a JSON array into a list of options.
 */
package com.dortefen.client.module.ganji.job.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GanjiJobSalaryVo implements Serializable {
    private static final long serialVersionUID = 7638144742067766073L;
    private String salaryId;
    private String salaryStr;
    private String salaryDisplay;
    /**
     * Defaults to false; parseSarLevel never sets it, so parsed options all start unselected.
     */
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
     * Builds a new list with one option per array element, in array order. It reads salid and
     * salstring through optString, so a missing key yields an empty string. For example,
     * [{"salid":"3","salstring":"2000-3000"}] gives one option with id 3 and string 2000-3000. An
     * empty array gives an empty list. It reads no fields of the receiving instance.
     */
    public ArrayList<GanjiJobSalaryVo> parseSarLevel(JSONArray jsonArray) {

        ArrayList<GanjiJobSalaryVo> salarylist = new ArrayList<GanjiJobSalaryVo>();


        for(int i=0;i<jsonArray.length();i++){
            GanjiJobSalaryVo salInfo = new GanjiJobSalaryVo();
            JSONObject obj =jsonArray.optJSONObject(i);
            salInfo.setSalaryId(obj.optString("salid"));
            salInfo.setSalaryStr(obj.optString("salstring"));

            salarylist.add(salInfo);
        }
        return salarylist;
    }
    public String getSalaryDisplay() {
        return salaryDisplay;
    }

    public void setSalaryDisplay(String salaryDisplay) {
        this.salaryDisplay = salaryDisplay;
    }
}
