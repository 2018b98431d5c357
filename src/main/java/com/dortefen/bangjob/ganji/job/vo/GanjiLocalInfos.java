/*
 * Holds a first-level list of TreeMetaData and a map from a string key to second-level lists;
 * toString returns the whole object as JSON through JsonUtils.
 */
package com.dortefen.bangjob.ganji.job.vo;

import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GanjiLocalInfos implements Serializable {

    private static final long serialVersionUID = -186604375314011464L;

    public List<TreeMetaData> mFirstTreeData = new ArrayList<>();

    /**
     * Both collections start empty, so they are non-null unless a caller replaces them.
     */
    public Map<String, List<TreeMetaData>> mSecendTreeData = new HashMap<>();

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

}
