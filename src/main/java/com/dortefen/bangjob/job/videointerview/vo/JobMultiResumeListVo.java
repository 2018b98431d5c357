/*
 * Wraps a list of resume items that starts empty rather than null.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import java.util.ArrayList;
import java.util.List;

public class JobMultiResumeListVo {

	public List<JobMultiResumeItemVo> list = new ArrayList<>();


}
