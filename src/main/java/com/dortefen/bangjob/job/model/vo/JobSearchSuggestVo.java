/*
 * Serializable search suggestion: a keyword, highlight strings, a nullable Integer category id and
 * ln.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.List;

public class JobSearchSuggestVo implements Serializable {
    public String keyword;
    public List<String> highlight;
    public Integer cateId;
    public String ln;

}
