/*
 * Describes one filter group: a title, two descriptions and the list of selectable items.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;
import java.util.List;

public class JobDisableFilterVo {
    public String title;
    public String des;
    public String subDesc;
    public List<JobSelectFileItem> list = new ArrayList<>();

    /**
     * Joins the ids of checked items with commas, stopping at the first null item. Checked 3,
     * unchecked 5 and checked 7 give "3,7"; none checked gives empty.
     */
    public String getIdStr(){
        if (list == null || list.isEmpty()) return "";
        StringBuilder ids = new StringBuilder();
        for (JobSelectFileItem item : list){
            if (item == null) break;
            if (item.isCheck) ids.append(item.id + ",");
        }
        if (ids.length() < 1) return "";
        return ids.deleteCharAt(ids.length() - 1).toString();
    }
}
