/*
 * Declares group operations: reading group info, creating and listing groups, membership changes,
 * attribute updates, authority transfer and group list listeners. A group is addressed by its gid
 * plus an int gsource. Most writes report through ClientManager.CallBack, while reads and creation
 * use GroupManager callback types.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.pair.Pair;

import java.util.HashSet;
import java.util.List;

public interface IGroupManager {
    /**
     * These three getters share one signature and GetGroupInfoCb. Their names mark an unqualified,
     * a latest and a local lookup; what each one reads is left to the implementation.
     */
    void getGroupInfoAsync(String gid,
                           int gsource,
                           final GroupManager.GetGroupInfoCb callback);

    void getLatestGroupInfoAsync(String gid,
                                 int gsource,
                                 final GroupManager.GetGroupInfoCb callback);

    void getLocalGroupInfoAsync(String gid,
                                int gsource,
                                final GroupManager.GetGroupInfoCb callback);


    /**
     * createGroup takes the initial members as a List of GroupMember and the add-member and talk
     * permissions as int codes. No gid is passed in; the outcome comes back through CreateGroupCb.
     */
    void createGroup(String groupName,
                     String logo,
                     int addMemberAuthType,
                     int talkAuthType,
                     String notice,
                     String desc,
                     List<GroupMember> members,
                     final GroupManager.CreateGroupCb callback);

    void getGroupsAsync(final GroupManager.GetGroupsCb callback);

    void updateGroupInviteCnt(String gid,
                              int gsource,
                              int inviteCnt,
                              final ClientManager.CallBack callBack);

    void applyJoinGroup(String gid,
                        int gsource,
                        String extend,
                        final ClientManager.CallBack callBack);

    /**
     * inviteJoinGroup takes users as a HashSet of Pair, while removeGroupMember and
     * setSilentInGroup take a List of GroupMember, so invites and removals need different
     * collection types.
     */
    void inviteJoinGroup(HashSet<Pair> users,
                         String gid,
                         int gsource,
                         String extend,
                         String tipMsg,
                         final ClientManager.CallBack callBack);

    void updateGroupMemberNickName(String gid,
                                   int gsource,
                                   String nickName,
                                   final ClientManager.CallBack callBack);

    void getGroupQRCodeInfo(String gid,
                            int gsource,
                            String qrCodeInfoStr,
                            final ClientManager.CallBack callBack);

    void getGroupQRCodeId(String gid,
                          int gsource,
                          String qrName,
                          final ClientManager.CallBack callBack);

    /**
     * Only the talk permission has an update method here; this interface offers no method to
     * change the add-member auth type given at creation.
     */
    void updateGroupAuthType(String gid,
                             int gsource,
                             int talkAuthType,
                             final ClientManager.CallBack callBack);

    void updateGroupDesc(String gid,
                         int gsource,
                         String desc,
                         final ClientManager.CallBack callBack);

    void updateGroupName(String gid,
                         int gsource,
                         String groupName,
                         final ClientManager.CallBack callBack);

    void updateGroupAvatar(String gid,
                           int gsource,
                           String avatar,
                           final ClientManager.CallBack callBack);

    void updateGroupNotice(String gid,
                           int gsource,
                           String notice,
                           final ClientManager.CallBack callBack);

    void quitGroup(String gid,
                   int gsource,
                   final ClientManager.CallBack callBack);

    void disbandGroup(String gid,
                      int gsource,
                      final ClientManager.CallBack callBack);

    void acceptJoinGroup(String gid,
                         int gsource,
                         String extend,
                         final ClientManager.CallBack callBack);

    /**
     * setSilentInGroup addresses the group by gid and a long cid instead of gsource, unlike its
     * neighbours, and silent is an int rather than a boolean.
     */
    void setSilentInGroup(String gid,
                          long cid,
                          List<GroupMember> users,
                          int silent,
                          final ClientManager.CallBack callBack);

    void removeGroupMember(String gid,
                           int gsource,
                           List<GroupMember> users,
                           final ClientManager.CallBack callBack);


    void transferGroupAuthority(String gid,
                                int gsource,
                                String otherId,
                                int otherSource,
                                final ClientManager.CallBack callBack);


    /**
     * masterConfirm identifies the message twice: by its client message id string and by its long
     * message id.
     */
    void masterConfirm(String gid,
                       int gsource,
                       String clientMessageId,
                       long messageId,
                       final ClientManager.CallBack callBack);

    /**
     * Group list listeners use a separate GroupsChangeCb type and come as a reg/unReg pair.
     */
    void regGroupListChangeCb(final GroupManager.GroupsChangeCb groupsChangeCb);

    void unRegGroupListChangeCb(final GroupManager.GroupsChangeCb groupsChangeCb);
}
