/*
 * Represents the logged-in user: profile fields, a Group that decides the user kind, and an
 * extension map holding IM online state. getInstance hands out the User held by the UserComponent,
 * or a shared EMPTY placeholder when none is registered. Auth strings come from AuthStorage rather
 * than from this object, and the PPU helpers format them differently per group. Instances are
 * built only through Build, which validates uid and group and links the group back to the user;
 * toJson and fromJson convert to and from a JSON object.
 */
package com.dortefen.client.framework.user;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.group.GanjiGroup;
import com.dortefen.client.framework.user.group.GroupFactory;
import com.dortefen.client.framework.user.group.WubaGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class User {

    /**
     * The uid is 101 because build rejects any uid of zero or less; building also binds
     * Group.EMPTY to this placeholder, and isEmpty compares against this exact instance.
     */
    static final User EMPTY = new Build()
            .setUid(101L)
            .setUserHead("")
            .setUserName("")
            .setUserNickName("")
            .setUserRealName("")
            .setUserHead("")
            .setGroup(Group.EMPTY)
            .build();

    public static final String KEY_EXTEND_IM_ONLINE = "key_extend_im_online";

    private long mUid;
    private String mUserName = "";
    private String mUserNickName = "";
    private String mUserRealName = "";
    private String mUserHead;
    private Group group;
    private Map<String, Object> extend;

    private int crmClose;

    private User(long uid,
                 String userName,
                 String userNickName,
                 String userRealName,
                 String userHead,
                 Group group) {
        this.mUid = uid;
        this.mUserName = userName;
        this.mUserNickName = userNickName;
        this.mUserRealName = userRealName;
        this.mUserHead = userHead;
        this.group = group;


        // The map is always created here, which setOnline relies on when it writes without a null
        // check.
        extend = new HashMap<>();
    }

    /**
     * 获取用户实例
     */
    public static User getInstance() {
      // The component is looked up twice; when none is registered, callers get EMPTY rather than
      // null.
      if (Docker.getComponent(UserComponent.class)!=null){
          return Docker.getComponent(UserComponent.class).getUser();
      }else {
          return EMPTY;
      }

    }

    public long getUid() {
        return mUid;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserNickName() {
        return mUserNickName;
    }

    public String getUserRealName() {
        return mUserRealName;
    }

    public String getUserHead() {
        return mUserHead;
    }

    /**
     * Returns an empty string when AuthStorage has no current AuthInfo.
     */
    public String getAuth() {
      AuthInfo info = AuthStorage.getCurAuthInfo();
      if (info==null){
          Logger.d("User","[getAuth] curAuthInfo is null");
      }
      return info != null ? info.auth : "";
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.mUserNickName = userNickName;
    }

    public void setUserRealName(String userRealName) {
        this.mUserRealName = userRealName;
    }


    public void setUserHead(String userHead) {
        this.mUserHead = userHead;
    }

    /**
     * A missing entry counts as offline.
     */
    public boolean isOnline(){
        Object o = extend == null?null:extend.get(KEY_EXTEND_IM_ONLINE);
        return o==null?false : (boolean) o;
    }

    public int getCrmClose() {
        return crmClose;
    }

    public void setCrmClose(int crmClose) {
        this.crmClose = crmClose;
    }

    /**
     * The event is posted only on an actual change, e.g. false to true posts it while true to true
     * does not.
     */
    public void setOnline(boolean isOnLine){
        boolean oldOnline = isOnline();
        extend.put(KEY_EXTEND_IM_ONLINE , isOnLine);
        if (oldOnline!=isOnLine) RxBus.getInstance().postEmptyEvent("IM_CONNECT_STATUS_CHANGED");
    }

    /**
     * For an auth of abc, a Ganji user gets PPU=abc, a Wuba user gets PPU="abc" with quotes, and
     * any other group gets abc unchanged; an empty auth stays empty.
     */
    @Deprecated
    public String getAuthWithPPU() {
        String auth = getAuth();
        if (TextUtils.isEmpty(auth)) return "";
        if (isGanji()) {
            return "PPU="+auth;
        } else if (isWuba()) {
            return "PPU=\""+auth+"\"";
        }
        return auth;
    }

    /**
     * Same as getAuthWithPPU except that Ganji users get the raw auth, e.g. abc.
     */
    @Deprecated
    public String getAuthWithPPUIfWuba() {
        String auth = getAuth();
        if (TextUtils.isEmpty(auth)) return "";
        if (isWuba()) {
            return "PPU=\""+auth+"\"";
        }
        return auth;
    }

    @Deprecated
    public Group getGroup() {
        return group;
    }

    @Override
    public String toString() {
        return "User{" +
                "mUid=" + mUid +
                ", mUserName='" + mUserName + '\'' +
                ", mUserNickName='" + mUserNickName + '\'' +
                ", mUserRealName='" + mUserRealName + '\'' +
                ", mUserHead='" + mUserHead + '\'' +
                ", group=" + group +
                ", extend=" + extend +
                '}';
    }

    /**
     * Two users match only when their uids are equal and both groups are non-null with the same
     * id.
     */
    public boolean myEquals(User another) {
        if (another == null) return false;
        if (this.mUid != another.getUid()) return false;
        if (this.group == null || another.getGroup() == null) return false;
        return this.group.getId() == another.getGroup().getId();
    }

    //--------------------- JSON --------------------------

    public static JSONObject toJson(User user) {
        // crmClose is not written here; fromJson reads it as optional with 0 as its default.
        // getGroup is never null for a built user, since build rejects a null group.
        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", user.getUid());
            jo.put("username", user.getUserName());
            jo.put("nickname", user.getUserNickName());
            jo.put("realname", user.getUserRealName());
            jo.put("userhead", user.getUserHead());

            jo.put("group", user.getGroup().toJson());

            return jo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * uid and group are required: a missing one raises JSONException and gives null, while a group
     * that GroupFactory cannot build, or a uid of zero or less, throws a RuntimeException to the
     * caller; missing name and head fields become empty strings.
     */
    public static User fromJson(JSONObject jo) {
        if (jo == null) return null;
        try {
            long uid = jo.getLong("uid");
            Group group = GroupFactory.buildGroupFromJson(jo.getJSONObject("group"));
            if (group == null) throw new RuntimeException("无效group");
            String userName = jo.has("username") ? jo.getString("username") : "";
            String userNickName = jo.has("nickname") ? jo.getString("nickname") : "";
            String userRealName = jo.has("realname") ? jo.getString("realname") : "";
            String userHead = jo.has("userhead") ? jo.getString("userhead") : "";
            int crmClose = jo.optInt("crmClose", 0);
            return new Build()
                    .setUid(uid)
                    .setUserHead(userHead)
                    .setUserNickName(userNickName)
                    .setUserName(userName)
                    .setGroup(group)
                    .setUserRealName(userRealName)
                    .setCrmClose(crmClose)
                    .build();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }
    //-------------------END-------------------------------


    //--------------------utils----------------------------

    public boolean isWuba() {
        // The user kind follows the Group subclass, so EMPTY, with its anonymous group, is neither
        // Wuba nor Ganji.
        return group instanceof WubaGroup;
    }

    public boolean isGanji() {
        return group instanceof GanjiGroup;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }


    //---------------------END-------------------------------


    static class Build {
        private long mUid;
        private String mUserName = "";
        private String mUserNickName = "";
        private String mUserRealName = "";
        private String mUserHead;
        private Group group;

        private int crmClose;


        public Build() {
        }

        public Build setUid(long uid) {
            mUid = uid;
            return this;
        }

        public Build setCrmClose(int crmClose) {
            this.crmClose = crmClose;
            return this;
        }

        public Build setUserName(String userName) {
            mUserName = userName;
            return this;
        }

        public Build setUserNickName(String userNickName) {
            mUserNickName = userNickName;
            return this;
        }

        public Build setUserRealName(String userRealName) {
            mUserRealName = userRealName;
            return this;
        }

        public Build setUserHead(String userHead) {
            mUserHead = userHead;
            return this;
        }

        public Build setGroup(Group group) {
            this.group = group;
            return this;
        }

        /**
         * Rejects a uid of zero or less and a null group, copies crmClose after construction, then
         * points the group back at the new user so setZcmInfo can enforce its type per group.
         */
        public User build() {
            if (mUid <= 0) throw new RuntimeException("无效的uid");
            if (group == null) throw new RuntimeException("group 不能为空");
            User user = new User(mUid, mUserName, mUserNickName, mUserRealName, mUserHead, group);
            user.crmClose = crmClose;
            group.setUser(user);
            return user;
        }
    }

    /**
     * 获取当前用户组的zcmInfo
     */
    @SuppressWarnings("unchecked")
    public <T> T getZcmInfo() {
        // The cast is unchecked, so a wrong T only fails as a ClassCastException where the caller
        // uses the result.
        return (T) getGroup().getZcmInfo();
    }
}
