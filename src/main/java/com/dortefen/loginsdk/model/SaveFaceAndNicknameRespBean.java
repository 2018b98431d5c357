/*
 * Decodes the answer to a face and nickname update, putting the upper-case FACE and NICKNAME keys
 * of "data" into a nested InfoBean.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.log.LOGGER;

import org.json.JSONObject;

/**
 * 修改头像和昵称返回信息bean
 */
public class SaveFaceAndNicknameRespBean extends BaseCommonBean implements BaseType {

	private InfoBean infoBean;
    @Override
    public void decode(JSONObject jsonObject) {
        super.decode(jsonObject);
        try {
        	if (jsonObject.has("data")) {
                JSONObject obj = jsonObject.getJSONObject("data");
                // A fresh InfoBean is built on each decode, and absent keys leave its strings
                // null. This local shadows the field, so only the setInfoBean call below stores
                // it.
                InfoBean infoBean = new InfoBean();
                
                if (obj.has("FACE")) {
                	infoBean.faceUrl = obj.getString("FACE");
                }

                if (obj.has("NICKNAME")) {
                	infoBean.nickname = obj.getString("NICKNAME");
                }
                
                setInfoBean(infoBean);
        	}
        } catch (Exception e) {
            // A "data" value that is not an object ends up here; it is logged, and infoBean keeps
            // its earlier value.
            LOGGER.e("SaveFaceAndNicknameRespBean", "decode login json error", e);
        }
    }

    @Override
    public void encode(JSONObject jsonObject) {
        super.encode(jsonObject);
    }

	public InfoBean getInfoBean() {
		return infoBean;
	}

	public void setInfoBean(InfoBean infoBean) {
		this.infoBean = infoBean;
	}
	public static class InfoBean{
		
		public String faceUrl;
		
		public String nickname ;
	}
}
