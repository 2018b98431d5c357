/*
 * A mutable data holder for an IM referral payload: an optional invitation record, a string field
 * zcm and a string-to-string map zcm_ext, with the invitation nesting a flow-source record. Every
 * string field starts as "" so its getter returns an empty string rather than null until a setter
 * stores something else, while invitation and flow_source start null. zcm_ext is created once and
 * never reassigned, and entries reach it through the two add methods, which filter their input
 * before writing.
 */
package com.dortefen.bangjob.common.im.refer;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ReferBean {
    private InvitationBean invitation;
    private String zcm = "";
    /**
     * Created eagerly and never reassigned, so getZcm_ext never returns null; the getter hands out
     * this same map instance, so changes made through it show up here.
     */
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

    public Map<String, String> getZcm_ext() {
        return zcm_ext;
    }

    /**
     * Merges every entry and overwrites keys already present; a null or empty map is ignored,
     * which avoids the exception putAll(null) would throw.
     */
    public void addZcmExts(Map<String, String> zcmExt) {
        if (zcmExt == null || zcmExt.isEmpty()) return;
        this.zcm_ext.putAll(zcmExt);
    }

    /**
     * Drops the call when the key is null or empty; a null value is stored as "", so this method
     * never puts a null value into the map, e.g. addZcmExt("a", null) stores "a" -> "".
     */
    public void addZcmExt(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        if (value == null) {
            value = "";
        }
        this.zcm_ext.put(key, value);
    }

    /**
     * Invitation details; each string field defaults to "", but flow_source stays null until set,
     * so callers must check it before reading its fields.
     */
    public static class InvitationBean {
        /**
         * id : 234324
         * title : 我想招人-title
         * rootcateid : 1234
         * cateid : 234
         * cate_extra : 这里是扩展信息,业务方可配置
         * role : root
         * scene : 1
         * cityid : 1
         * flow_source : {"channel_id":"1","product_id":"1","IMEI":"1","IMEI_extend":"1"}
         */

        private String id = "";
        private String title = "";
        private String url = "";
        private String rootcateid = "";
        private String cateid = "";
        private String cate_extra = "";
        private String role = "";
        private String scene = "";
        private String cityid = "";
        /**
         * Null until setFlow_source is called; unlike the string fields it has no default
         * instance.
         */
        private FlowSourceBean flow_source;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setCate_extra(String cate_extra) {
            this.cate_extra = cate_extra;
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

        public FlowSourceBean getFlow_source() {
            return flow_source;
        }

        public void setFlow_source(FlowSourceBean flow_source) {
            this.flow_source = flow_source;
        }

        /**
         * Flow-source identifiers, each string field defaulting to "" so its getter returns an
         * empty string rather than null when unset.
         */
        public static class FlowSourceBean {
            /**
             * channel_id : 1
             * product_id : 1
             * IMEI : 1
             * IMEI_extend : 1
             */

            private String channel_id = "";
            private String product_id = "";
            private String IMEI = "";
            private String IMEI_extend = "";

            public String getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getIMEI() {
                return IMEI;
            }

            public void setIMEI(String IMEI) {
                this.IMEI = IMEI;
            }

            public String getIMEI_extend() {
                return IMEI_extend;
            }

            public void setIMEI_extend(String IMEI_extend) {
                this.IMEI_extend = IMEI_extend;
            }
        }
    }
}
