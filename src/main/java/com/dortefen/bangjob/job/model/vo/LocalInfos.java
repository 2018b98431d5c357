/*
 * Holds a first-level list of TreeMetaData and a map from string keys to second-level lists, both
 * starting empty; toString renders the whole object as JSON through JsonUtils.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalInfos implements Serializable {
    public List<TreeMetaData> mFirstTreeData = new ArrayList<TreeMetaData>();
    public Map<String, List<TreeMetaData>> mSecendTreeData = new HashMap<String, List<TreeMetaData>>();

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
