/*
 * Keeps one refer per chat partner uid in an in-memory map. The map is filled from the database at
 * init, from message JSON refers, from XML card content or from ready beans, and is written back
 * to the database in batches. Incoming JSON passes through ReferJsonParser, then ReferData.update
 * merges it with any existing entry and fills common defaults before storing it. Each store queues
 * the uid and posts an RxBus event, and a throttled subscriber on the io scheduler persists the
 * current beans through ReferDbHelper. Reads come from the map, with a default bean substituted
 * where a caller needs a non-null result.
 */
package com.dortefen.bangjob.common.im.refer;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.common.gmacs.parse.message.Message;
import com.google.gson.Gson;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.ReferInvitation;
import com.dortefen.bangjob.common.model.orm.ReferInvitationDao;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.schedulers.Schedulers;

public class IMReferMgr {

    private static final String TAG = "IMReferMgr";
    private final ReferData mData;

    private static IMReferMgr mgr;

    /**
     * Creates the single manager lazily. The synchronized re-check stops two threads that both
     * pass the first null test from building two instances, which would also create two ReferData
     * bus subscriptions.
     */
    public static IMReferMgr getInstance() {
        if (mgr == null) {
            synchronized (IMReferMgr.class) {
                if (mgr == null) {
                    mgr = new IMReferMgr();
                }
            }
        }
        return mgr;
    }

    private IMReferMgr() {
        mData = new ReferData();
    }

    /**
     * 初始化本地缓存的所有refer
     */
    public void init() {
        // Loading runs on IMWorker, so this returns before the cache is filled. Lookups made in
        // between miss any uid whose refer is only in the database.
        mData.init();
    }


    // 根据uid判断是否可以进行refer的初始化
    public void updateIfNotWithWubaCard(String uid, String refer) {
        Logger.d(TAG, "updateIfNotWithWubaCard");
        // An existing entry means the card is ignored, so a refer already held is never replaced
        // by one built from XML. An empty uid also stops here, because hasRefer reports true for
        // it.
        if(mData.hasRefer(uid)) {
            return;
        }

        try {
            if(!TextUtils.isEmpty(refer)) {
                XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();

                ByteArrayInputStream stream = new ByteArrayInputStream(refer.getBytes());
                pullParser.setInput(stream, "utf-8");
                //获取到解析器的事件类型
                int eventType = pullParser.getEventType();

                boolean isZp = false;
                String infoid = "";
                String rootcateid = "";
                String cateid = "";
                String catename = "";
                String jobUrl = "";

                // Walks every tag to the end of the document, and each content tag overwrites the
                // fields, so the last one wins. An interview tag switches later content tags to
                // the catename attribute, so it only takes effect when it comes before content in
                // document order.
                while(eventType != XmlPullParser.END_DOCUMENT){
                    if(eventType == XmlPullParser.START_TAG){
                        //如果事件类型等于标签开始事件，获取标签名字
                        String nodeName = pullParser.getName();
                        if("content".equals(nodeName)){
                            infoid = pullParser.getAttributeValue(null, "id");
                            jobUrl = pullParser.getAttributeValue(null, "joburl");
                            if(!isZp){
                                catename = pullParser.getAttributeValue(null, "c");

                                // Outside the interview case, the im attribute must hold JSON with
                                // rootcateid and cateid. A missing attribute or key throws into
                                // the catch below and leaves the cache unchanged.
                                String im = pullParser.getAttributeValue(null, "im");
                                JSONObject jsonObject = new JSONObject(im);
                                rootcateid = jsonObject.getString("rootcateid");
                                cateid = jsonObject.getString("cateid");
                            }else{
                                catename = pullParser.getAttributeValue(null, "catename");
                            }
                        } else if("interview".equals(nodeName)){
                            isZp = true;
                        }
                    }
                    eventType = pullParser.next();
                }

                // The card maps onto an invitation only, with no zcm_ext, catename as the title
                // and cityid forced empty. update then rejects it if every field is empty, and
                // otherwise fills the defaults.
                ReferBean referBean = new ReferBean();
                ReferBean.InvitationBean invitation = new ReferBean.InvitationBean();
                invitation.setId(infoid);
                invitation.setRootcateid(rootcateid);
                invitation.setCateid(cateid);
                invitation.setTitle(catename);
                invitation.setUrl(jobUrl);
                invitation.setCityid("");

                referBean.setInvitation(invitation);
                update(uid, referBean);
            }
        }catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 根据UIMessage中的refer初始化缓存的refer
     *
     * @param message
     */
    public void updateIfNot(Message message) {
        Logger.dn(TAG, "updateIfNot UIMessage");
        String refer = message.getRefer();
        String uid = null;
        // The partner uid is the receiver for messages this user sent and the sender otherwise, so
        // both directions of a chat key the same entry.
        if (message.isSentBySelf) {
            uid = message.mReceiverInfo.mUserId;
        } else {
            uid = message.mSenderInfo.mUserId;
        }

        if (TextUtils.isEmpty(refer)) {
            Logger.e(TAG, "updateIfNot UIMessage refer is empty!!!;uid=" + uid);
            return;
        }

        updateIfNot(uid, refer);
    }

    /**
     * 根据ReferBean初始化缓存的refer
     */
    public void updateIfNot(String uid, ReferBean referBean) {
        Logger.dn(TAG, "updateIfNot ReferBean");
        // Only an empty uid or a null bean is filtered here. Whether an existing entry is kept or
        // extended is decided in ReferData.update.
        if (TextUtils.isEmpty(uid) || null == referBean) {
            return;
        }
        update(uid, referBean);
    }

    /**
     * 根据refer初始化缓存的refer
     *
     * @param refer json格式
     */
    private void updateIfNot(String uid, String refer) {
        if (TextUtils.isEmpty(refer)) {
            Logger.e(TAG, "updateIfNot refer is empty!!!");
            return;
        }

        Logger.in(TAG, "uid=" + uid + ";;refer-->" + refer);
        try {
            // A parse failure is logged and dropped. The format flag in the pair is not used on
            // this path.
            ReferJsonParser referJsonParser = new ReferJsonParser(refer);
            Pair<Boolean, ReferBean> booleanReferBeanPair = referJsonParser.parser();
            update(uid, booleanReferBeanPair.second);
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 更新缓存的refer，针对uid
     *
     * @param uid 用户ID
     * @param referBean 业务参数
     */
    private synchronized void update(String uid, ReferBean referBean) {
        // Synchronized on the manager, so writers are serialized with the synchronized getters as
        // well as under ReferData's own lock.
        mData.update(uid, referBean);
    }

    /**
     * 获取缓存的refer，针对uid
     *
     * @param uid 用户ID
     * @return 业务参数的json格式string
     */
    public synchronized String get(String uid) {
        // With no cached refer, a freshly built default bean is serialized instead. It is not
        // stored, so every such call builds a new one.
        ReferBean referBean = getRefer(uid);
        if (referBean == null) {
            // 如果缓存的refer为null，使用默认的
            Logger.d(TAG, "getFormComm");
            referBean = mData.fillCommReferArgs(null);
        }

        return mData.getReferString(referBean);
    }

    /**
     * 获取缓存的refer
     *
     * @param uid 用户ID
     * @return 返回用户ID对应的业务参数
     */
    public synchronized ReferBean getRefer(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        ReferBean referBean = mData.get(uid);
        if (referBean != null) {
            Logger.dn(TAG, "uid=" + uid + ";;getRefer-->" + mData.getReferString(referBean));
        }else {
            Logger.d(TAG,"getRefer null");
        }

        return referBean;
    }

    /**
     * 获取缓存的refer
     *
     * @param uid 用户ID
     * @return 返回用户ID对应的业务参数
     */
    public synchronized ReferBean getNonNullRefer(String uid) {
        ReferBean referBean = getRefer(uid);
        // Same fallback as get, returned as a bean rather than as JSON.
        return referBean != null ? referBean : mData.fillCommReferArgs(null);
    }

    public synchronized ReferBean getRefer(String uid, String lastMsgRefer) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        ReferBean referBean = mData.get(uid);
        // On a cache miss, the last message's JSON refer is parsed and stored through update, then
        // read again. If update rejects it as empty, the result is still null.
        if (referBean == null && !TextUtils.isEmpty(lastMsgRefer)) {
            Logger.e(TAG, "using last msg refer");
            updateIfNot(uid, lastMsgRefer);
            referBean = mData.get(uid);
        }

        if (referBean != null) {
            Logger.dn(TAG, "uid=" + uid + ";;getRefer-->" + mData.getReferString(referBean));
        }else {
            Logger.dn(TAG, "getRefer null");
        }

        return referBean;
    }

    /**
     * 建立缓存，uid和refer一一对应关系
     * 本地持久化，建立在uid与refer一一对应关系上
     *
     */
    private static class ReferData {

        /**
         * Bus key that links reqUpdateDb to the persisting subscriber set up below.
         */
        private static final String ACTION_UPDATE_REFER_DB = "action_update_refer_db";

        /**
         * 可能涉及到多线程
         */
        private Map<String, ReferBean> mData = new ConcurrentHashMap<>();
        /**
         * Uids changed since the last database write. reqUpdateDb adds to it from the caller's
         * thread and updateReferDB drains it on the io scheduler; Vector synchronizes each of
         * those calls.
         */
        private final Vector<String> mChangeUid = new Vector<>();
        private Gson gson;

        {
            gson = new Gson();

            // throttleLast passes on only the last event in each 500 ms window. For example, ten
            // uids queued within 200 ms lead to one updateReferDB call that writes all ten.
            // Exceptions are caught inside onNext, so a failed write does not end the
            // subscription.
            RxBus.getInstance()
                    .toObservable(ACTION_UPDATE_REFER_DB)
                    .throttleLast(500, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<Event>() {
                        @Override
                        public void onNext(Event event) {
                            try {
                                updateReferDB();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Serializes the current bean of each queued uid to JSON and removes the uid as it goes.
         * Empty uids, and uids whose entry is no longer in the map, are dropped without producing
         * a row.
         */
        private void updateReferDB() {
            if (mChangeUid.isEmpty()) {
                return;
            }

            Logger.d(TAG, "updateReferDB");
            final List<ReferInvitation> invitations = new ArrayList<>();
            for (Iterator<String> iterator = mChangeUid.iterator(); iterator.hasNext(); ) {
                String uid = iterator.next();
                if (TextUtils.isEmpty(uid)) {
                    iterator.remove();
                    continue;
                }

                ReferBean referBean = mData.get(uid);
                if (referBean != null) {
                    ReferInvitation invitation = new ReferInvitation();
                    invitation.setUid(uid);
                    invitation.setContent(getReferString(referBean));
                    invitations.add(invitation);
                }
                iterator.remove();
            }

            if (invitations.isEmpty()) {
                return;
            }

            Logger.d(TAG, "updateReferDB size=" + invitations.size());
            // The whole batch goes to the DAO in a single insertOrReplaceInTx call.
            ReferDbHelper.saveOrUpdate(invitations);
        }

        /**
         * 从本地持久uid与refer建立缓存
         */
        void init() {
            Logger.e(TAG, "init");
            // The database read and parsing run on IMWorker instead of the caller's thread. Any
            // exception ends the load and keeps the entries already placed in the map.
            IMWorker.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<ReferInvitation> invitations = ReferDbHelper.findAll();
                        if (invitations == null || invitations.isEmpty()) {
                            Logger.e(TAG, "db is empty");
                            return;
                        }

                        Logger.d(TAG, "init db refer size=" + invitations.size());
                        for (ReferInvitation invitation : invitations) {
                            final String refer = invitation.getContent();
                            final String uid = invitation.getUid();

                            // 如果uid和refer为null或者空的，则从数据库删除
                            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(refer)) {
                                ReferDbHelper.delete(invitation);
                                Logger.e(TAG, "db uid/refer is empty");
                                continue;
                            }

                            ReferBean validReferBean = null;
                            try {
                                ReferJsonParser referJsonParser = new ReferJsonParser(refer);
                                Pair<Boolean, ReferBean> booleanReferBeanPair = referJsonParser.parser();
                                validReferBean = booleanReferBeanPair.second;
                                // Defaults are filled before storing, so loaded entries match the
                                // shape of ones that came through update.
                                validReferBean = fillCommReferArgs(validReferBean);
                                if (booleanReferBeanPair.first) {
                                    // 历史的格式不对，把新格式更新到db和内存
                                    ReferDbHelper.delete(invitation);
                                    // The uid is queued after its old row is deleted. The rewrite
                                    // serializes whatever the map holds for that uid when the
                                    // throttled write runs.
                                    reqUpdateDb(uid);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.e(TAG, "Refer parser error-->" + e.toString());
                            }

                            if (validReferBean != null) {
                                // 如果refer不为null，更新uid与refer的一一对应关系
                                mData.remove(uid);
                                mData.put(uid, validReferBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public synchronized ReferBean get(String uid) {
            // Plain map read: returns null for an unknown uid and fills no defaults.
            return mData.get(uid);
        }

        /**
         * 在refer有效性的前提下（内容不能全为null或空的），更新uid的refer
         *
         * @param uid      用户id
         * @param referBean 业务参数
         */
        public synchronized void update(String uid, ReferBean referBean) {
            // A refer with no zcm_ext and no non-empty invitation field is rejected. For a uid
            // already cached, a new refer with an empty zcm_ext is ignored even if its invitation
            // differs. Otherwise its zcm_ext pairs are added to the cached bean, which keeps its
            // old invitation. Example: cached id 5 plus incoming id 7 with zcm_ext a=1 leaves id 5
            // with a=1.
            if (TextUtils.isEmpty(uid) || checkReferEmpty(referBean)) {
                return;
            }

            ReferBean realReferBean = mData.get(uid);
            if (realReferBean != null) {
                // 之前该uid已经存在refer
                if (referBean.getZcm_ext().isEmpty()) {
                    // 之前已经存在refer，新refer的zcm_ext为空
                    return;
                } else {
                    realReferBean.addZcmExts(referBean.getZcm_ext());
                    referBean = realReferBean;
                }
            }
            // fillCommReferArgs changes the bean in place, so the cached object itself carries the
            // defaults. Then the entry is replaced and its persistence is scheduled.
            ReferBean useReferBean = fillCommReferArgs(referBean);
            mData.remove(uid);
            mData.put(uid, useReferBean);
            reqUpdateDb(uid);
        }

        /**
         * 需要更新refer到本地数据库
         *
         * @param uid 更新refer对应的uid
         */
        private void reqUpdateDb(String uid) {
            Logger.d(TAG, "reqUpdateDb");
            // The uid is queued before the event is posted because the subscriber returns at once
            // when mChangeUid is empty.
            mChangeUid.add(uid);
            RxBus.getInstance().postEmptyEvent(ACTION_UPDATE_REFER_DB);
        }

        /**
         * uid对应的refer是否已经存在
         *
         * @param uid 对应的uid
         * @return true uid对应的refer缓存可以用，false uid对应的refer缓存不可用
         */
        boolean hasRefer(String uid) {
            // An empty uid reports true, so updateIfNotWithWubaCard skips it without parsing
            // anything.
            if(TextUtils.isEmpty(uid)) {
                return true;
            }
            return mData.containsKey(uid);
        }

        /**
         * 所有refer需要的公共参数
         *
         * @param referBean
         */
        private ReferBean fillCommReferArgs(ReferBean referBean) {
            // Creates missing parts and fills only fields that are empty, with two exceptions. zcm
            // is always overwritten with "zcm". IMEI and IMEI_extend are both reset to the current
            // device id when either one is empty.
            if (referBean == null) {
                referBean = new ReferBean();
            }

            referBean.setZcm("zcm");

            if (referBean.getInvitation() == null) {
                referBean.setInvitation(new ReferBean.InvitationBean());
            }

            ReferBean.InvitationBean invitation = referBean.getInvitation();
            if (TextUtils.isEmpty(invitation.getRole())) {
                invitation.setRole("1");
            }

            if (TextUtils.isEmpty(invitation.getScene())) {
                invitation.setScene("footprint");
            }

            if (TextUtils.isEmpty(invitation.getRootcateid())) {
                invitation.setRootcateid("574");
            }

            if (referBean.getInvitation().getFlow_source() == null) {
                referBean.getInvitation().setFlow_source(new ReferBean.InvitationBean.FlowSourceBean());
            }
            ReferBean.InvitationBean.FlowSourceBean flowSourceBean = referBean.getInvitation().getFlow_source();

            if (TextUtils.isEmpty(flowSourceBean.getChannel_id())) {
                // The channel comes from AndroidUtil.getChannel on the App context, and only when
                // none was parsed or set before.
                flowSourceBean.setChannel_id(AndroidUtil.getChannel(App.getApp()));
            }

            if (TextUtils.isEmpty(flowSourceBean.getProduct_id())) {
                flowSourceBean.setProduct_id("1");
            }

            if (TextUtils.isEmpty(flowSourceBean.getIMEI()) || TextUtils.isEmpty(flowSourceBean.getIMEI_extend())) {
                String deviceId = AndroidUtil.getDeviceId(App.getApp());
                flowSourceBean.setIMEI(deviceId);
                flowSourceBean.setIMEI_extend(deviceId);
            }

            return referBean;
        }

        private String getReferString(ReferBean referBean) {
            return gson.toJson(referBean);
        }

        private boolean checkReferEmpty(ReferBean referBean) {
            // A refer counts as empty only when it is null, or when it has no zcm_ext and either
            // no invitation or all nine invitation strings empty. flow_source is not checked.
            if (referBean == null) {
                return true;
            }

            if (!referBean.getZcm_ext().isEmpty()) {
                return false;
            }

            ReferBean.InvitationBean invitation = referBean.getInvitation();
            if (invitation == null) {
                return true;
            }

            return isValuesAllEmpty(invitation.getId(),
                    invitation.getCate_extra(),
                    invitation.getCateid(),
                    invitation.getCityid(),
                    invitation.getRole(),
                    invitation.getRootcateid(),
                    invitation.getScene(),
                    invitation.getTitle(),
                    invitation.getUrl());
        }

        /**
         * Returns false at the first non-empty string; with no arguments it returns true.
         */
        private boolean isValuesAllEmpty(String... strings) {
            for (String string : strings) {
                if (!TextUtils.isEmpty(string)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * The invitation part of a refer, for the session info of the chat pages.
     */
    static ReferBean.InvitationBean parseInvitation(JSONObject jsonObject) throws JSONException {
        // A parser built with null json is enough here, because parserInvitation reads only its
        // argument.
        return new ReferJsonParser(null).parserInvitation(jsonObject);
    }

    /**
     * A refer json read whole: true first when its format must be rewritten, the refer second.
     */
    static Pair<Boolean, ReferBean> parseRefer(String json) throws JSONException {
        return new ReferJsonParser(json).parser();
    }

    private static class ReferJsonParser {

        private final String json;

        ReferJsonParser(String json) {
            this.json = json;
        }

        Pair<Boolean, ReferBean> parser() throws JSONException {
            // Accepts two layouts: a wrapper with zcm, invitation and zcm_ext keys, or a flat
            // object that is itself the invitation. The flag is true when zcm_ext is absent, and
            // init uses it to rewrite the stored row from the current bean. Example: {"id":"5"}
            // gives invitation id 5, zcm null, no ext and flag true.
            JSONObject jsonObject = new JSONObject(json);

            String zcm = null;
            if (jsonObject.has("zcm")) {
                zcm = jsonObject.getString("zcm");
            }

            JSONObject invitationJson;
            if (jsonObject.has("invitation")) {
                // If the invitation key holds something other than an object, getJSONObject throws
                // and the whole parse fails.
                invitationJson = jsonObject.getJSONObject("invitation");
            } else {
                invitationJson = jsonObject;
            }

            ReferBean.InvitationBean invitation = null;
            if (invitationJson != null) {
                invitation = parserInvitation(invitationJson);
            }

            Map<String, String> zcmExtMap = null;
            JSONObject zcmExtJson = null;
            boolean isRefreshNeeded = true;
            // A failure in this block is only logged and leaves the map null, so it never fails
            // the parse. If zcm_ext is present but not an object, the flag stays true; once it has
            // been read as an object, the flag is already false.
            try {
                if (jsonObject.has("zcm_ext")) {
                    zcmExtJson = jsonObject.getJSONObject("zcm_ext");
                    isRefreshNeeded = false;
                }

                if (zcmExtJson != null) {
                    zcmExtMap = parserZCMExtMap(zcmExtJson);
                }
            } catch (Exception e) {
                Logger.e(TAG, "parser zcm_ext error-->" + (zcmExtJson != null ? zcmExtJson.toString() : e.toString()));
            }

            ReferBean referBean = new ReferBean();
            referBean.addZcmExts(zcmExtMap);
            referBean.setInvitation(invitation);
            referBean.setZcm(zcm);
            return Pair.create(isRefreshNeeded, referBean);
        }

        private Map<String, String> parserZCMExtMap(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }

            // Copies every key with its value read as a string, so an empty object gives an empty
            // map.
            Iterator<String> keys = jsonObject.keys();
            Map<String, String> exts = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                exts.put(key, jsonObject.getString(key));
            }

            return exts;
        }

        private ReferBean.InvitationBean parserInvitation(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }

            ReferBean.InvitationBean invitation = new ReferBean.InvitationBean();
            // Only the keys present are copied, so absent fields keep whatever a new bean holds.
            if (jsonObject.has("id")) {
                invitation.setId(jsonObject.getString("id"));
            }

            if (jsonObject.has("title")) {
                invitation.setTitle(jsonObject.getString("title"));
            }

            if (jsonObject.has("url")) {
                invitation.setUrl(jsonObject.getString("url"));
            }

            if (jsonObject.has("rootcateid")) {
                invitation.setRootcateid(jsonObject.getString("rootcateid"));
            }

            if (jsonObject.has("cateid")) {
                invitation.setCateid(jsonObject.getString("cateid"));
            }

            if (jsonObject.has("cate_extra")) {
                invitation.setCate_extra(jsonObject.getString("cate_extra"));
            }

            if (jsonObject.has("role")) {
                invitation.setRole(jsonObject.getString("role"));
            }

            if (jsonObject.has("scene")) {
                invitation.setScene(jsonObject.getString("scene"));
            }

            if (jsonObject.has("cityid")) {
                invitation.setCityid(jsonObject.getString("cityid"));
            }

            if (jsonObject.has("flow_source")) {
                // A flow_source that is not an object is logged and skipped instead of failing the
                // invitation.
                try {
                    invitation.setFlow_source(parserFlowSource(jsonObject.getJSONObject("flow_source")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return invitation;
        }

        private ReferBean.InvitationBean.FlowSourceBean parserFlowSource(JSONObject jsonObject) throws JSONException {
            // The bean is created on the first key found. An object with none of the four keys
            // yields null, and fillCommReferArgs later supplies a fresh one.
            ReferBean.InvitationBean.FlowSourceBean flowSource = null;

            if (jsonObject.has("channel_id")) {
                flowSource = new ReferBean.InvitationBean.FlowSourceBean();
                flowSource.setChannel_id(jsonObject.getString("channel_id"));
            }

            if (jsonObject.has("product_id")) {
                if (flowSource == null) {
                    flowSource = new ReferBean.InvitationBean.FlowSourceBean();
                }
                flowSource.setProduct_id(jsonObject.getString("product_id"));
            }

            if (jsonObject.has("IMEI")) {
                if (flowSource == null) {
                    flowSource = new ReferBean.InvitationBean.FlowSourceBean();
                }
                flowSource.setIMEI(jsonObject.getString("IMEI"));
            }

            if (jsonObject.has("IMEI_extend")) {
                if (flowSource == null) {
                    flowSource = new ReferBean.InvitationBean.FlowSourceBean();
                }
                flowSource.setIMEI_extend(jsonObject.getString("IMEI_extend"));
            }

            return flowSource;
        }
    }

    /**
     *
     * 涉及到app重启，所有持久化在数据库
     * 持久化uid活动期间的refer，哪个uid有活动则持久化哪个，不能保证所有uid都持久化
     * uid和refer为一一对应关系
     *
     */
    private static class ReferDbHelper {

        private static final String TAG = "ReferDbHelper";

        /** 控制refer数量在REFER_LIMIT个以内 */
        public static final int REFER_LIMIT = 1200;

        private static boolean hasReferByUid(String uid) {
            if(TextUtils.isEmpty(uid)) {
                return false;
            }

            // False for an empty uid or an unavailable DAO; otherwise true when any row matches
            // the uid.
            boolean isRefer = false;
            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao != null) {
                final QueryBuilder<ReferInvitation> builder = dao.queryBuilder();
                final WhereCondition condition = ReferInvitationDao.Properties.Uid.eq(uid);
                isRefer = builder.where(condition).count() > 0;
            }
            return isRefer;
        }

        private static ReferInvitation selectByUid(String uid) {
            if (TextUtils.isEmpty(uid)) {
                return null;
            }

            // Returns the first matching row, or null for an empty uid, an unavailable DAO or no
            // match.
            List<ReferInvitation> referInvitations = null;
            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao != null) {
                final WhereCondition condition = ReferInvitationDao.Properties.Uid.eq(uid);
                final QueryBuilder<ReferInvitation> builder = dao.queryBuilder();
                referInvitations = builder.where(condition).list();
            }
            return referInvitations == null || referInvitations.isEmpty() ? null : referInvitations.get(0);
        }

        private static void deleteByUid(String uid) {
            if (TextUtils.isEmpty(uid)) {
                return;
            }

            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao == null) {
                return;
            }

            final WhereCondition condition = ReferInvitationDao.Properties.Uid.eq(uid);
            final QueryBuilder<ReferInvitation> builder = dao.queryBuilder();
            // Removes every row for the uid in one transaction, not just the first.
            List<ReferInvitation> invitations = builder.where(condition).list();
            dao.deleteInTx(invitations);
        }

        private static void delete(ReferInvitation invitation) {
            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao == null) {
                return;
            }

            dao.delete(invitation);
        }

        private static void saveOrUpdate(String uid, String refer) {
            if (TextUtils.isEmpty(uid)) {
                return;
            }

            if (TextUtils.isEmpty(refer)) {
                return;
            }

            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao == null) {
                return;
            }

            // When a row already exists for the uid, that row's content is updated before
            // insertOrReplace instead of a new row being built.
            ReferInvitation invitation = selectByUid(uid);
            if (invitation == null) {
                invitation = new ReferInvitation();
                invitation.setUid(uid);
            }
            invitation.setContent(refer);
            dao.insertOrReplace(invitation);
        }

        private static void saveOrUpdate(List<ReferInvitation> invitations) {
            // Nothing is written when the DAO is unavailable.
            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao == null) {
                return;
            }

            dao.insertOrReplaceInTx(invitations);
        }

        private static List<ReferInvitation> findAll() {
            List<ReferInvitation> invitations = null;
            final ReferInvitationDao dao = IMUserDaoMgr.getInstance().getmReferInvitationDao();
            if (dao == null) {
                return null;
            }

            // Above REFER_LIMIT rows the table is wiped and null is returned, so init starts with
            // an empty cache instead of loading a partial set. For example, 1201 rows means
            // nothing loads, and the uptime spent in deleteAll is logged. Otherwise at most
            // REFER_LIMIT rows are read.
            long count = dao.count();
            Logger.d(TAG, String.format("findAll refer count:%s", count));
            ZCMTrace.traceDev("dev_im_db_refer_size", String.valueOf(count));
            if (count > REFER_LIMIT) {
                long currentTimeMillis = SystemClock.uptimeMillis();
                dao.deleteAll();
                Logger.d(TAG, String.format("delete all refer:%s", SystemClock.uptimeMillis() - currentTimeMillis));
            } else {
                final QueryBuilder<ReferInvitation> builder = dao.queryBuilder();
                // The raw condition appends GROUP BY uid, so duplicate rows for a uid come back as
                // one. This query leaves it to the database which of the duplicates is returned.
                invitations = builder.where(new WhereCondition.StringCondition(" 1=1 GROUP BY uid"))
                        .limit(REFER_LIMIT)
                        .build()
                        .list();
                Logger.d(TAG, String.format("findAll refer:%s", invitations == null ? 0 : invitations.size()));
            }

            return invitations;
        }
    }
}
