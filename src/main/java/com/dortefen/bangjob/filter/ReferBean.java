/*
 * Holds the parsed reference attached to an IM message: an InvitationBean with category ids and
 * the raw cate_extra JSON, plus a zcm string and a string map of zcm extras. setCate_extra also
 * parses the JSON into a CateExtra object, which ImMsgFilter reads for biz_line, biz_mode and
 * b_chatid. The raw string and the parsed object are kept in step only through that setter.
 * Equality and hashing ignore title, url, cityid, zcm and the extras.
 */
package com.dortefen.bangjob.filter;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: im消息引用模型
 *
 */

class ReferBean {
    /**
     * Null until set; ImMsgFilter hides any message whose bean has no invitation.
     */
    private InvitationBean invitation;
    /**
     * Fields start as an empty string and an empty map rather than null, so the getters return
     * non-null values unless a setter is given null.
     */
    private String zcm = "";
    private Map<String, String> zcm_ext = new HashMap<>();

    public InvitationBean getInvitation() {
        return invitation;
    }

    public void setInvitation(InvitationBean invitation) {
        this.invitation = invitation;
    }

    public String getZcm() {
        return zcm;
    }

    public void setZcm(String zcm) {
        this.zcm = zcm;
    }

    /**
     * Returns the field itself rather than a copy, so a caller's changes to the map affect this
     * bean.
     */
    public Map<String, String> getZcm_ext() {
        return zcm_ext;
    }

    /**
     * Null or empty maps are ignored, and incoming values overwrite existing keys.
     */
    public void addZcmExts(Map<String, String> extMap) {
        if (extMap == null || extMap.isEmpty()) {
            return;
        }
        zcm_ext.putAll(extMap);
    }

    /**
     * Null or empty keys are dropped, and a null value is stored as an empty string. Example:
     * addZcmExt("k", null) stores k -> "", and a repeated key overwrites the old value.
     */
    public void addZcmExt(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        zcm_ext.put(key, value);
    }


    /**
     * Matches hashCode, which also hashes only the invitation; two beans whose invitations are
     * both null count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReferBean referBean = (ReferBean) o;
        return Objects.equals(invitation, referBean.invitation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(invitation);
    }

    @Override
    public String toString() {
        // Prints only the invitation, so log output leaves out zcm and its extras.
        return "ReferBean{" +
                invitation +
                '}';
    }


    /**
     * Invitation data whose string fields all default to empty rather than null.
     */
    static class InvitationBean {
        private String id = "";
        private String title = "";
        private String url = "";
        private String rootcateid = "";
        private String cateid = "";
        /**
         * Raw JSON text; mCateExtra holds its parsed form once it is set through setCate_extra.
         */
        private String cate_extra = "";
        private String role = "";
        private String scene = "";
        /**
         * Root category ids that isRecruitMsgByRootCateId accepts as recruitment messages.
         */
        public static final String RECRUIT_ID_ONE = "574";
        public static final String RECRUIT_ID_TWO = "577";
        private String cityid = "";

        /**
         * Parsed form of cate_extra, null when cate_extra is empty, and not part of equals or
         * hashCode.
         */
        private CateExtra mCateExtra;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            InvitationBean that = (InvitationBean) o;
            // Compares the id and category fields only, so beans that differ in title, url or
            // cityid are still equal. The raw cate_extra strings are compared as text, so
            // equivalent JSON with a different key order is unequal.
            return Objects.equals(id, that.id)
                    && Objects.equals(rootcateid, that.rootcateid)
                    && Objects.equals(cateid, that.cateid)
                    && Objects.equals(cate_extra, that.cate_extra)
                    && Objects.equals(role, that.role)
                    && Objects.equals(scene, that.scene);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, rootcateid, cateid, cate_extra, role, scene);
        }

        @Override
        public String toString() {
            // Includes cityid even though equals ignores it, and leaves out the parsed mCateExtra.
            return "InvitationBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", rootcateid='" + rootcateid + '\'' +
                    ", cateid='" + cateid + '\'' +
                    ", cate_extra='" + cate_extra + '\'' +
                    ", role='" + role + '\'' +
                    ", scene='" + scene + '\'' +
                    ", cityid='" + cityid + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public CateExtra getCateExtra() {
            return mCateExtra;
        }

        /**
         * Sets the parsed object directly without touching the raw cate_extra string, so the two
         * can stop matching.
         */
        public void setCateExtra(CateExtra extra) {
            this.mCateExtra = extra;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRootcateid() {
            return rootcateid;
        }

        public void setRootcateid(String rootcateid) {
            this.rootcateid = rootcateid;
        }

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getCate_extra() {
            return cate_extra;
        }

        /**
         * Also reparses the string and replaces mCateExtra; a null or empty string sets it to
         * null.
         */
        public void setCate_extra(String cate_extra) {
            this.cate_extra = cate_extra;
            this.mCateExtra = CateExtra.parseFromJson(cate_extra);
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        /**
         * Values read from the cate_extra JSON; missing keys keep their empty-string or null
         * defaults.
         */
        public static class CateExtra {
            private String tjfrom = "";
            private String biz_mode = "";
            private String b_chatid = "";
            private String c_chatid = "";
            private String biz_line = "";
            private Object wis_shop;
            private Object wisDispatch;
            /**
             * The allowed biz_mode values and the recruitment biz_line value that ImMsgFilter
             * compares against.
             */
            public static final String NORMAL = "normal";
            public static final String BIZ_LINE = "zhaopin";
            public static final String CHINAHR = "chinahr";
            public static final String BOSSCIRCLE = "bosscircle";

            /**
             * Returns null for empty input and otherwise a CateExtra, even after an error. Keys
             * are copied in order; getString coerces numbers to text, but getJSONObject throws if
             * wis_shop or wisDispatch is not an object. Parsing then stops, so earlier fields stay
             * filled and later ones keep their defaults. Example:
             * {"biz_line":"zhaopin","wis_shop":5} sets biz_line, then fails on wis_shop.
             */
            public static CateExtra parseFromJson(String extra) {
                if (TextUtils.isEmpty(extra)) return null;
                CateExtra extra1 = new CateExtra();
                try {
                    // Malformed JSON throws here, so the result is a CateExtra with every field at
                    // its default rather than null.
                    JSONObject jsonObject = new JSONObject(extra);
                    if (jsonObject.has("tjfrom")) {
                        extra1.setTjfrom(jsonObject.getString("tjfrom"));
                    }
                    if (jsonObject.has("biz_mode")) {
                        extra1.setBiz_mode(jsonObject.getString("biz_mode"));
                    }
                    if (jsonObject.has("b_chatid")) {
                        extra1.setB_chatid(jsonObject.getString("b_chatid"));
                    }
                    if (jsonObject.has("c_chatid")) {
                        extra1.setC_chatid(jsonObject.getString("c_chatid"));
                    }
                    if (jsonObject.has("biz_line")) {
                        extra1.setBiz_line(jsonObject.getString("biz_line"));
                    }
                    if (jsonObject.has("wis_shop")) {
                        // The JSONObject itself is stored, which is why the field is typed as
                        // Object.
                        extra1.setWis_shop(jsonObject.getJSONObject("wis_shop"));
                    }
                    if (jsonObject.has("wisDispatch")) {
                        extra1.setWisDispatch(jsonObject.getJSONObject("wisDispatch"));
                    }
                } catch (JSONException e) {
                    LogProxy.d("CateExtra", "CateExtra:%s" + extra);
                }
                return extra1;


            }

            public String getB_chatid() {
                return b_chatid;
            }

            public String getBiz_line() {
                return biz_line;
            }

            public String getBiz_mode() {
                return biz_mode;
            }

            public String getC_chatid() {
                return c_chatid;
            }

            public String getTjfrom() {
                return tjfrom;
            }

            public Object getWisDispatch() {
                return wisDispatch;
            }

            public Object getWis_shop() {
                return wis_shop;
            }

            public void setB_chatid(String b_chatid) {
                this.b_chatid = b_chatid;
            }

            public void setBiz_line(String biz_line) {
                this.biz_line = biz_line;
            }

            public void setBiz_mode(String biz_mode) {
                this.biz_mode = biz_mode;
            }

            public void setC_chatid(String c_chatid) {
                this.c_chatid = c_chatid;
            }

            public void setTjfrom(String tjfrom) {
                this.tjfrom = tjfrom;
            }

            public void setWisDispatch(Object wisDispatch) {
                this.wisDispatch = wisDispatch;
            }

            public void setWis_shop(Object wis_shop) {
                this.wis_shop = wis_shop;
            }

            @Override
            public String toString() {
                return "CateExtra{" +
                        "tjfrom='" + tjfrom + '\'' +
                        ", biz_mode='" + biz_mode + '\'' +
                        ", b_chatid='" + b_chatid + '\'' +
                        ", c_chatid='" + c_chatid + '\'' +
                        ", biz_line='" + biz_line + '\'' +
                        ", wis_shop=" + wis_shop +
                        ", wisDispatch=" + wisDispatch +
                        '}';
            }
        }
    }

}
