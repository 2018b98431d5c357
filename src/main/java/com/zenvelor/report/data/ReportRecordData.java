/*
 * Builds the recording report: device info, the record preset, one JSON entry per recorded
 * section, an array of composite outputs and an optional examines array. ReportActuator sends it
 * with type code 1, and createJson stores the body in the inherited json string before returning
 * it.
 */
package com.zenvelor.report.data;

import android.text.TextUtils;

import com.zenvelor.report.Keyword;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.VideoComposite;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoPresetRecord;
import com.zenvelor.report.bean.VideoSection;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportRecordData extends ReportBaseData {
  private BaseMsg mBaseMsg;
  private VideoPresetRecord mVideoPreset;
  private LinkedList<VideoSection> mVideoSectionList;
  private VideoComposite mVideoComposite;
  private LinkedList<VideoComposite> mVideoComposites;
  private String mVideoEt;

  /**
   * Returns the stored VideoPresetRecord through its VideoPreset type.
   */
  public VideoPreset getVideoPreset() {
    return mVideoPreset;
  }

  public void setVideoPreset(VideoPresetRecord videoPreset) {
    this.mVideoPreset = videoPreset;
  }

  public VideoComposite getVideoComposite() {
    return mVideoComposite;
  }

  public void setVideoComposite(VideoComposite videoComposite) {
    this.mVideoComposite = videoComposite;
  }

  public List<VideoComposite> getVideoComposites() {
    return mVideoComposites;
  }

  public void setVideoComposites(LinkedList<VideoComposite> videoComposite) {
    this.mVideoComposites = videoComposite;
  }

  public BaseMsg getBaseMsg() {
    return mBaseMsg;
  }

  public void setBaseMsg(BaseMsg baseMsg) {
    this.mBaseMsg = baseMsg;
  }

  public List<VideoSection> getVideoSection() {
    return mVideoSectionList;
  }

  public void setVideoSection(LinkedList<VideoSection> videoSectionList) {
    this.mVideoSectionList = videoSectionList;
  }

  public void setVideoEt(String ets) {
    mVideoEt = ets;
  }

  @Override
  public String createJson() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(Keyword.BASE, mBaseMsg.toJsonArray());
      jsonObject.put(Keyword.PRESET, mVideoPreset.toJsonArray());
      JSONArray jsonArray1 = new JSONArray();
      // The section list must be set. If it is null, the exception is caught and the previous json
      // is returned.
      for (int i = 0; i < mVideoSectionList.size(); i++) {
        jsonArray1.put(mVideoSectionList.get(i).toJson());
      }
      jsonObject.put(Keyword.SECTION, jsonArray1);
      JSONArray jsonArray2 = new JSONArray();
      // Composites are optional: a null or empty list still writes an empty composite array.
      if (mVideoComposites != null && mVideoComposites.size() > 0) {
        for (int i = 0; i < mVideoComposites.size(); i++) {
          jsonArray2.put(mVideoComposites.get(i).toJsonArray());
        }
      }
      jsonObject.put(Keyword.COMPOSITE, jsonArray2);
      // mVideoEt is parsed as JSON array text. Null or empty text leaves the value null, and
      // org.json then omits the examines key. Text that is not a JSON array throws, so json keeps
      // its previous value.
      JSONArray jsonArray3 = TextUtils.isEmpty(mVideoEt) ? null : new JSONArray(mVideoEt);
      jsonObject.put(Keyword.EXAMINES, jsonArray3);
      json = jsonObject.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return json;
  }
}
