/*
 * Serializable picture URL cache: image maps in a list and one commitment map, each keyed by int.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AuditSelfCacheVo implements Serializable {
    public List<Map<Integer, List<String>>> images;
    public Map<Integer,List<String>> commit;
}
