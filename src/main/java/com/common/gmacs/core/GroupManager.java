package com.common.gmacs.core;

import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.pair.Pair;
import com.common.gmacs.utils.ListUtils;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.ContactInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Groups of one client. A group is a user whose source is 10000 or more: its info comes through
 * the contacts engine, its changes are posts to the IM server. A call made while the client is not
 * ready answers its callback at once with ERROR_CONNECTION_INVALID.
 */
public class GroupManager extends InternalProxy implements IGroupManager {

    /**
     * volatile makes sure a thread passing the unlocked null check never sees a half-built
     * instance.
     */
    private static volatile GroupManager instance = null;
    private final List<GroupsChangeCb> groupsChangeCbs = new ArrayList<>();

    GroupManager() {
    }

    public static GroupManager getInstance() {
        if (instance == null) {
            synchronized (GroupManager.class) {
                if (instance == null) {
                    instance = new GroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * A change of the contacts list reloads the groups for the group-list listeners.
     */
    void attachClient(WChatClient wChatClient) {
        initClient(wChatClient);
        wChatClient.getContactsManager().regContactsChangeCb(new ContactsManager.ContactsChangeCb() {
            @Override
            public void onContactsChanged(int changeType) {
                // The lock is held only for the emptiness check and is released before the async
                // reload, so registering while a reload runs does not block. With no listeners,
                // nothing is loaded.
                synchronized (groupsChangeCbs) {
                    if (groupsChangeCbs.isEmpty()) {
                        return;
                    }
                }
                getGroupsAsync(new GetGroupsCb() {
                    @Override
                    public void done(int errorCode, String errorMessage, List<Group> groups) {
                        // A failed reload is dropped, so listeners only ever hear a list that
                        // loaded without error.
                        if (errorCode != 0) {
                            return;
                        }
                        // Listeners run while the list is locked and being iterated. A listener
                        // that registers or unregisters from inside onGroupsChanged would make the
                        // loop throw ConcurrentModificationException.
                        synchronized (groupsChangeCbs) {
                            for (GroupsChangeCb cb : groupsChangeCbs) {
                                cb.onGroupsChanged(groups);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Both fields are sent as strings; source 10001 becomes "10001".
     */
    private static HashMap<String, String> group(String gid, int gsource) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", gid);
        params.put("group_source", String.valueOf(gsource));
        return params;
    }

    /**
     * A null or empty list gives "[]". Each member becomes an object like
     * {"user_id":"u1","user_source":2}.
     */
    private static String members(List<GroupMember> users) {
        JSONArray array = new JSONArray();
        if (users != null) {
            for (GroupMember member : users) {
                JSONObject json = new JSONObject();
                try {
                    json.put("user_id", member.getId());
                    json.put("user_source", member.getSource());
                } catch (JSONException e) {
                    // keys and values are plain
                }
                array.put(json);
            }
        }
        return array.toString();
    }

    private void request(String path, HashMap<String, String> params, final ClientManager.CallBack cb) {
        // When not ready, the callback is answered at once on the caller's thread. On a server
        // answer, the data body is ignored and only the error code and message reach cb.
        if (!isClientReady()) {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
            return;
        }
        getUniversalToolsImp().requestSessionByForm(path, params, new Define.RequestSessionCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String data) {
                if (cb != null) {
                    cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                }
            }
        });
    }

    /**
     * Only the first Group in the batch answer is passed on. If no entry is a Group, the group is
     * null while the engine's error code still goes through unchanged. A null callback skips
     * building the result.
     */
    private Define.GetUserInfoBatchCb groupCallback(final GetGroupInfoCb callback) {
        return new Define.GetUserInfoBatchCb() {
            @Override
            public void done(Define.ErrorInfo error, List<ContactInfo> retInfo) {
                if (callback == null) {
                    return;
                }
                Group group = null;
                for (UserInfo userInfo : ContactsManager.buildUserInfos(retInfo)) {
                    if (userInfo instanceof Group) {
                        group = (Group) userInfo;
                        break;
                    }
                }
                callback.done(error.getErrorCode(), error.getErrorMessage(), group);
            }
        };
    }

    /**
     * A false result means the callback has already been answered with ERROR_CONNECTION_INVALID
     * and a null group.
     */
    private boolean ready(GetGroupInfoCb callback) {
        if (isClientReady()) {
            return true;
        }
        if (callback != null) {
            callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
        return false;
    }

    /**
     * This is a one-entry batch, so the group lookups can use the engine's batch calls.
     */
    private static String[] pair(String gid, int gsource) {
        HashSet<Pair> pairs = new HashSet<>(1);
        pairs.add(new Pair(gid, gsource));
        return ListUtils.getStringList(pairs);
    }

    @Override
    public void getGroupInfoAsync(String gid, int gsource, GetGroupInfoCb callback) {
        if (ready(callback)) {
            getContactsImp().getUserInfoBatch(pair(gid, gsource), groupCallback(callback));
        }
    }

    @Override
    public void getLatestGroupInfoAsync(String gid, int gsource, GetGroupInfoCb callback) {
        if (ready(callback)) {
            getContactsImp().getLastUserInfoBatch(pair(gid, gsource), groupCallback(callback));
        }
    }

    @Override
    public void getLocalGroupInfoAsync(String gid, int gsource, GetGroupInfoCb callback) {
        if (ready(callback)) {
            getContactsImp().getLocalUserInfoBatch(pair(gid, gsource), groupCallback(callback));
        }
    }

    @Override
    public void createGroup(String groupName, String logo, int addMemberAuthType, int talkAuthType, String notice, String desc,
                            List<GroupMember> members, final CreateGroupCb callback) {
        // groupId null and groupSource -1 are the same values a failed server answer gives.
        if (!isClientReady()) {
            if (callback != null) {
                callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null, -1);
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Null strings become "" so that every form key is always sent.
        params.put("group_name", groupName == null ? "" : groupName);
        params.put("avatar", logo == null ? "" : logo);
        params.put("auth_type", String.valueOf(addMemberAuthType));
        params.put("talk_auth_type", String.valueOf(talkAuthType));
        params.put("notice", notice == null ? "" : notice);
        params.put("desc", desc == null ? "" : desc);
        params.put("members", members(members));
        getUniversalToolsImp().requestSessionByForm("/group/create_group", params, new Define.RequestSessionCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String data) {
                if (callback == null) {
                    return;
                }
                // These are the defaults on failure, on unparsable data or when there is no "data"
                // object. On success without the keys, optString gives "" rather than null, and
                // optInt gives -1.
                String groupId = null;
                int groupSource = -1;
                Gmacs.ContentWrapper wrapper;
                // The body is parsed only when the error code is 0, and the assignment inside the
                // condition makes the parse happen at most once.
                if (errorInfo.getErrorCode() == 0 && (wrapper = Gmacs.ContentWrapper.parse(data)) != null && wrapper.getData() != null) {
                    groupId = wrapper.getData().optString("group_id");
                    groupSource = wrapper.getData().optInt("group_source", -1);
                }
                callback.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), groupId, groupSource);
            }
        });
    }

    @Override
    public void getGroupsAsync(final GetGroupsCb callback) {
        if (isClientReady()) {
            getContactsImp().getGroups(new Define.GetContactsCb() {
                @Override
                public void getContactsCb(Define.ErrorInfo error, List<ContactInfo> infoList) {
                    if (callback != null) {
                        // buildGroups runs on the engine's list even when the error code is not 0.
                        callback.done(error.getErrorCode(), error.getErrorMessage(), Group.buildGroups(infoList));
                    }
                }
            });
        } else if (callback != null) {
            callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    @Override
    public void updateGroupInviteCnt(String gid, int gsource, int inviteCnt, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("invite_cnt", String.valueOf(inviteCnt));
        request("/group/update_invite_cnt", params, callBack);
    }

    @Override
    public void applyJoinGroup(String gid, int gsource, String extend, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("extend", extend == null ? "" : extend);
        request("/group/apply_join", params, callBack);
    }

    @Override
    public void inviteJoinGroup(HashSet<Pair> users, String gid, int gsource, String extend, String tipMsg, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        List<GroupMember> members = new ArrayList<>();
        if (users != null) {
            for (Pair user : users) {
                // Every invitee is sent with AUTHORITY_NORMAL. Null users gives "members" = "[]".
                members.add(new GroupMember(user.userId, user.userSource, GroupMember.AUTHORITY_NORMAL));
            }
        }
        params.put("members", members(members));
        params.put("extend", extend == null ? "" : extend);
        params.put("tip_msg", tipMsg == null ? "" : tipMsg);
        request("/group/invite_join", params, callBack);
    }

    @Override
    public void updateGroupMemberNickName(String gid, int gsource, String nickName, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("nick_name", nickName == null ? "" : nickName);
        request("/group/update_member_nick_name", params, callBack);
    }

    @Override
    public void getGroupQRCodeInfo(String gid, int gsource, String qrCodeInfoStr, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("qrcode_info", qrCodeInfoStr == null ? "" : qrCodeInfoStr);
        request("/group/get_qrcode_info", params, callBack);
    }

    @Override
    public void getGroupQRCodeId(String gid, int gsource, String qrName, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("qrcode_name", qrName == null ? "" : qrName);
        request("/group/get_qrcode_id", params, callBack);
    }

    @Override
    public void updateGroupAuthType(String gid, int gsource, int talkAuthType, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("talk_auth_type", String.valueOf(talkAuthType));
        request("/group/update_auth_type", params, callBack);
    }

    @Override
    public void updateGroupDesc(String gid, int gsource, String desc, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("desc", desc == null ? "" : desc);
        request("/group/update_desc", params, callBack);
    }

    @Override
    public void updateGroupName(String gid, int gsource, String groupName, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("group_name", groupName == null ? "" : groupName);
        request("/group/update_name", params, callBack);
    }

    @Override
    public void updateGroupAvatar(String gid, int gsource, String avatar, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("avatar", avatar == null ? "" : avatar);
        request("/group/update_avatar", params, callBack);
    }

    @Override
    public void updateGroupNotice(String gid, int gsource, String notice, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("notice", notice == null ? "" : notice);
        request("/group/update_notice", params, callBack);
    }

    @Override
    public void quitGroup(String gid, int gsource, ClientManager.CallBack callBack) {
        request("/group/quit", group(gid, gsource), callBack);
    }

    @Override
    public void disbandGroup(String gid, int gsource, ClientManager.CallBack callBack) {
        request("/group/disband", group(gid, gsource), callBack);
    }

    @Override
    public void acceptJoinGroup(String gid, int gsource, String extend, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("extend", extend == null ? "" : extend);
        request("/group/accept_join", params, callBack);
    }

    @Override
    public void setSilentInGroup(String gid, long cid, List<GroupMember> users, int silent, ClientManager.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", gid);
        params.put("cid", String.valueOf(cid));
        params.put("members", members(users));
        params.put("silent", String.valueOf(silent));
        request("/group/set_silent", params, callBack);
    }

    @Override
    public void removeGroupMember(String gid, int gsource, List<GroupMember> users, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        params.put("members", members(users));
        request("/group/remove_member", params, callBack);
    }

    @Override
    public void transferGroupAuthority(String gid, int gsource, String otherId, int otherSource, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        // Unlike the other string fields, otherId is put as it is, with no "" default.
        params.put("target_user_id", otherId);
        params.put("target_user_source", String.valueOf(otherSource));
        request("/group/transfer_authority", params, callBack);
    }

    @Override
    public void masterConfirm(String gid, int gsource, String clientMessageId, long messageId, ClientManager.CallBack callBack) {
        HashMap<String, String> params = group(gid, gsource);
        // A null client id is sent as "". msg_id is sent in decimal.
        params.put("c_msg_id", clientMessageId == null ? "" : clientMessageId);
        params.put("msg_id", String.valueOf(messageId));
        request("/group/master_confirm", params, callBack);
    }

    @Override
    public void regGroupListChangeCb(GroupsChangeCb groupsChangeCb) {
        synchronized (groupsChangeCbs) {
            // Null is ignored, and a listener equal to one already registered is not added twice.
            if (groupsChangeCb != null && !groupsChangeCbs.contains(groupsChangeCb)) {
                groupsChangeCbs.add(groupsChangeCb);
            }
        }
    }

    @Override
    public void unRegGroupListChangeCb(GroupsChangeCb groupsChangeCb) {
        synchronized (groupsChangeCbs) {
            // Removing a listener that is not registered does nothing.
            groupsChangeCbs.remove(groupsChangeCb);
        }
    }

    public interface GetGroupInfoCb {
        void done(int errorCode, String errorMessage, Group group);
    }

    public interface CreateGroupCb {
        void done(int errorCode, String errorMessage, String groupId, int groupSource);
    }

    public interface GetGroupsCb {
        void done(int errorCode, String errorMessage, List<Group> groups);
    }

    /**
     * This is called while the listener list is locked, only after a reload that succeeded.
     */
    public interface GroupsChangeCb {
        void onGroupsChanged(List<Group> groups);
    }
}
