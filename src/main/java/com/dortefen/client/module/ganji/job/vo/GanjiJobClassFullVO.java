/*
 * Serializable holder that pairs a major's id and name with a tag's id and name, all kept as
 * strings.
 */
package com.dortefen.client.module.ganji.job.vo;

import java.io.Serializable;

public class GanjiJobClassFullVO implements Serializable {
    private static final long serialVersionUID = 488962852440890958L;


    public String majorId;
    public String majorName;
    public String tagId;
    public String tagName;
}
