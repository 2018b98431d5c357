/*
 * Parses one page of a list response: data into JobInviteOrderVo entries, joblist into
 * JobInviteJobListVO, explist into experience options, plus refresh texts, font and exposure info.
 * parse fills the object it is called on and appends to its lists without clearing them, so one
 * object built page by page holds every page. Its return value is a separate, empty JobInviteVO,
 * or null on failure, so results are read from the receiver.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobInviteVO implements Serializable {
	private static final long serialVersionUID = -5378473961212285945L;
	private String forbidtip;
	/**
	 * -1 until parse reads recswitch, and it stays -1 when the response lacks the key.
	 */
	private int recswitch = -1;
	/**
	 * 1 when a tourist may open the resumes of the list (the gray switch of the tourist flow).
	 */
	public int zcmTouristGray;

	/**
	 * Parsed only while still null, so the first font found is kept for later pages and its key is
	 * stamped on each order.
	 */
	private FontBean fontBean;
	private ExposureLog exposureLog;

	/**
	 * parse never sets this; it changes only through the constructor and setTotal.
	 */
	private int total = 0;

	private ArrayList<JobInviteOrderVo> mJobInviteOrderVos = new ArrayList<>();

	private List<JobInviteJobListVO> mJobInviteJobListVOs = new ArrayList<JobInviteJobListVO>();

	private ArrayList<JobInviteJobExperienceVO> mJobInviteJobExperienceVOs = new ArrayList<JobInviteJobExperienceVO>();

    private String refreshmsg = "";
	private int refreshcode = 0;
    private String extdatamsg = "";
	public JobInviteVO() {
		total = 0;
	}

	public List<JobInviteJobExperienceVO> getmJobInviteJobExperienceVOs() {
		return mJobInviteJobExperienceVOs;
	}

	public List<JobInviteJobListVO> getmJobInviteJobListVOs() {
		return mJobInviteJobListVOs;
	}

	public ArrayList<JobInviteOrderVo> getmJobInviteOrderVos() {
		return mJobInviteOrderVos;
	}

	public void setmJobInviteOrderVos(ArrayList<JobInviteOrderVo> mJobInviteOrderVos) {
		this.mJobInviteOrderVos = mJobInviteOrderVos;
	}

	public String getRefreshmsg() {
		return refreshmsg;
	}

	public String getExtdatamsg() {
		return extdatamsg;
	}

	public String getForbidtip() {
		return forbidtip;
	}

	public int getRefreshcode() {
		return refreshcode;
	}

	public int getRecswitch() {
		return recswitch;
	}

	public FontBean getFontBean() {
		return fontBean;
	}

	public void setFontBean(FontBean fontBean) {
		this.fontBean = fontBean;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ExposureLog getExposureLog() {
		return exposureLog;
	}

	public void setExposureLog(ExposureLog exposureLog) {
		this.exposureLog = exposureLog;
	}

	public JobInviteVO parse(JSONObject jObject, int pageIndex) {
		JSONArray resume_List = jObject.optJSONArray("data");
		JSONArray explist = jObject.optJSONArray("explist");
		JSONArray joblist = jObject.optJSONArray("joblist");
        String refreshmsg = jObject.optString("refreshmsg", "");
		int refreshcode = jObject.optInt("refreshcode", 0);
        String extdatamsg  = jObject.optString("extdatamsg", "");
		String mOperationId =jObject.optString("operationId","");
        // Stored before the try, so these keep their new values even when parse later returns
        // null; zcmTouristGray becomes 0 when the key is missing.
        this.recswitch= jObject.optInt("recswitch",-1);
        this.zcmTouristGray = jObject.optInt("zcmTouristGray");

        JobInviteVO jobInviteVO = new JobInviteVO();

        if(fontBean == null){
            fontBean = FontBean.parse(jObject);
        }
        exposureLog = ExposureLog.parse(jObject);
        try {
			// With no data entries, forbidtip is read instead; when entries exist, forbidtip keeps
			// whatever it held.
			if (resume_List != null && !"".equals(resume_List) && resume_List.length() > 0) {
				for (int i = 0; i < resume_List.length(); i++) {
					JobInviteOrderVo jobInviteOrderVo = JobInviteOrderVo.parse(resume_List.getJSONObject(i));

					// An order is kept only when it parsed and has both a user name and an applied
					// job; dropped entries still advance i.
					if (jobInviteOrderVo != null && (!TextUtils.isEmpty(jobInviteOrderVo.getUserName())) && (!TextUtils.isEmpty(jobInviteOrderVo.getApplyJob()))) {
						// On page 1 the operation id goes to even raw positions below 20, i = 0,
						// 2, ..., 18, so at most ten orders get it. Dropped entries count toward
						// these positions.
						if (pageIndex == 1 && (i+1) % 2 == 1 && i < 20) {
							jobInviteOrderVo.setOperationId(mOperationId);
						}
						if(fontBean!=null&&fontBean.getFontKey()!=null){
							jobInviteOrderVo.setFontKey(fontBean.getFontKey());
						}
						mJobInviteOrderVos.add(jobInviteOrderVo);
					}
				}
			} else {
				this.forbidtip = jObject.optString("forbidtip", "");
			}

			if (joblist != null && !"".equals(joblist) && joblist.length() > 0) {
				for (int i = 0; i < joblist.length(); i++) {
					JobInviteJobListVO jobInviteOrderVo = JobInviteJobListVO
							.parse(joblist.getJSONObject(i));
					if (jobInviteOrderVo != null)
						mJobInviteJobListVOs.add(jobInviteOrderVo);
				}
			}

			if (explist != null && !"".equals(explist) && explist.length() > 0) {
				for (int i = 0; i < explist.length(); i++) {
					JobInviteJobExperienceVO jobInviteJobExperienceVO = JobInviteJobExperienceVO
							.parse(explist.getJSONObject(i));
					if (jobInviteJobExperienceVO != null)
						mJobInviteJobExperienceVOs.add(jobInviteJobExperienceVO);
				}
			}
            // Stored only after all three arrays parsed. If an exception is thrown, these keep
            // their old values while the lists keep the entries added before it.
            this.refreshmsg = refreshmsg;
            this.refreshcode = refreshcode;
            this.extdatamsg = extdatamsg;

		} catch (Exception e) {
			// Reached, for example, when getJSONObject meets a non-object element.
			return null;
		}
		return jobInviteVO ;
	}
}
