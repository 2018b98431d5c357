/*
 * Data holder for a group's notice, settings, counts, creator, owner and member list, with two
 * nested types. MemberInfo describes one member by id, source, names, authority and a forbidden
 * flag. MemberChange pairs a member's id and source with a list of change strings.
 */
package com.dortefen.wchat.api.bean;

public class GroupInfo {
    public String notice;    //群公告
    public String desc;      //群描述
    public String custom_info;  //群自定义信息
    public int group_type;  //群类型
    public int auth_type;    //群验证类型
    public int max_count;   //群最大人数
    public int current_count;  //群当前人数
    public MemberInfo creator;   //群创建者
    public MemberInfo owner;     //群拥有者
    public long create_time;      //创建时间
    public long update_time;   //更新时间
    /**
     * Starts as an empty array rather than null, so code that loops over members works before any
     * are filled in.
     */
    public MemberInfo[] member = new MemberInfo[]{};   //成员信息
    public MemberInfo self_info;    //本身信息
    public int invite_cnt;     //邀请数

    public static class MemberInfo {
        public String user_id;
        public int user_source;
        public String nick_name;
        public String nick_spell;
        public int authority;
        /**
         * Defaults to false, and none of the constructors set it.
         */
        public boolean is_forbidden = false;

        public MemberInfo() {
        }

        public MemberInfo(String user_id, int user_source, int authority, String nick_name) {
            this.user_id = user_id;
            this.user_source = user_source;
            this.authority = authority;
            this.nick_name = nick_name;
        }

        /**
         * Same as the four-argument constructor but also sets nick_spell.
         */
        public MemberInfo(String user_id, int user_source, int authority, String nick_name, String nick_spell) {
            this.user_id = user_id;
            this.user_source = user_source;
            this.authority = authority;
            this.nick_name = nick_name;
            this.nick_spell = nick_spell;
        }
    }

    public static class MemberChange {
        private String user_id;
        private int user_source;
        private String[] changeList;

        public MemberChange(String user_id, int user_source, String[] changeList) {
            this.user_id = user_id;
            this.user_source = user_source;
            // A null or zero-length list leaves changeList null, so an empty change list is stored
            // as null rather than as an empty array.
            if (changeList != null && changeList.length != 0)
                this.changeList = changeList;
        }

    }
}
