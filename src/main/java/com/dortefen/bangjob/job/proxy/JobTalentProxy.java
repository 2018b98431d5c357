/*
 * Backs the talent tab. On construction it marks the tab as initialised in JobCache, tells its
 * handler through setReqResultData about pending resume invites and chats, and builds the sort and
 * sex filter option lists. Static helpers keep per-user counters in shared preferences, keyed by a
 * setting name plus the user id, to decide whether the comment dialog may appear and whether the
 * user first logged in today. updateRobTalentData parses an XML talent record, keeps the newest
 * one by sortid with a running count, and raises a local notification and an unread-tab callback.
 * The filter lists are owned here and handed out by reference through getFliterItemListData.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.proxy.RxProxy;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.dialog.JobFullScreenGuideDialog;
import com.dortefen.bangjob.job.model.vo.JobInviteJobExperienceVO;
import com.dortefen.bangjob.job.model.vo.JobRobTalentVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class JobTalentProxy extends RxProxy {
  /**
   * Selectors accepted by getFliterItemListData; any value other than FLITER_SORT or FLITER_SEX
   * falls through to the experience list.
   */
  public static final int FLITER_SORT = 0;
  public static final int FLITER_SEX = 1;
  public static final int FLITER_EXPERIENCE = 2;

  /**
   * Action names sent to the handler, each with data 1 through setReqResultData.
   */
  public static final String ACTION_ALERADY_RECEIVE_TALENT = "action_alerady_receive_talent";
  public static final String ACTION_ALERADY_RECEIVE_FIGURE_CHAT = "action_alerady_receive_figure_chat";

  /**
   * Filter option lists created in the constructor; the experience list stays empty until
   * setFliterExperiencrArr fills it.
   */
  private ArrayList<BaseFilterEntity> fliterSortArr;
  private ArrayList<BaseFilterEntity> fliterSexArr;
  private ArrayList<BaseFilterEntity> fliterExperiencrArr;

  /**
   * Latest talent record kept by updateRobTalentData; its num field counts how many records have
   * been accepted.
   */
  private JobRobTalentVO robTalentVO;

  public static final String ACTION_SET_TAB_TALENT_UNREAD = "action_set_tab_talent_unread";


  /**
   * initFliterListData needs mContext, which the super constructor receives; initData may send
   * callbacks to the handler before the filter lists exist.
   */
  public JobTalentProxy(Handler handler, Context con) {
    super(handler, con);
    JobCache.getInstance().talentTabInited = true;
    initNotify();
    initData();
    initFliterListData();
  }

  private void initNotify() {
  }

  /**
   * Sends one callback for each pending count, carrying 1 rather than the count itself, so the
   * receiver only learns that invites or chats exist.
   */
  private void initData() {
    int receiveTalentNum = JobCache.getInstance().receiveTalentNum;//已有简历邀请数
    if (receiveTalentNum > 0) {
      setReqResultData(ACTION_ALERADY_RECEIVE_TALENT, 1);
    }
    if (JobCache.getInstance().receiveFigureChatNum > 0) {
      setReqResultData(ACTION_ALERADY_RECEIVE_FIGURE_CHAT, 1);
    }
  }


  /**
   * Stores today's visits to the invite tab as '<count>|<yymmdd>'. If the stored string already
   * contains today's date, the leading digit is incremented, so '2|<today>' becomes '3|<today>';
   * otherwise the counter restarts at '1|<today>'. checkComment reads the same key.
   */
  public void recordInviteTabShowTime() {
    String times = SpManager.getSP().getString(JobSharedKey.ENTER_INVITE_VIEW_TODAY_TIMES + User.getInstance().getUid(), "");
    String today = DateUtil.formatYYMMDD(System.currentTimeMillis());
    if (times.contains(today)) {//同一天
      int alreadyCount = times.charAt(0) - '0';
      alreadyCount += 1;
      SpManager.getSP().setString(JobSharedKey.ENTER_INVITE_VIEW_TODAY_TIMES + User.getInstance().getUid(), alreadyCount + "|" + today);
    } else {
      SpManager.getSP().setString(JobSharedKey.ENTER_INVITE_VIEW_TODAY_TIMES + User.getInstance().getUid(), "1" + "|" + today);
    }
  }

  //--------------------------------------------------

  public static final int COMMENT_MAX_TIMES = 3;//总共弹出赞信的最大次数
  public static final int COMMENT_MAX_TIMES_EACHDAY = 3;//每天最多弹出赞信次数

  /**
   * The show log holds one '+<yymmdd>' entry per showing, so counting '+' gives the total number
   * of showings; three showings, or one already today, block the dialog. Otherwise it returns true
   * only when the invite tab was entered at least three times today: '3|<today>' gives true, while
   * '3|<yesterday>' or '2|<today>' give false.
   */
  public static boolean checkComment() {
    Logger.td("devuser", "checkComment");
    int showTimes = 0;
    String times = SpManager.getSP().getString(JobSharedKey.COMMENT_DIALOG_SHOW_TIMES + User.getInstance().getUid(), "");
    for (int m = 0; m < times.length(); m++) {
      if (times.charAt(m) == '+') {
        showTimes += 1;
      }
    }
    String today = DateUtil.formatYYMMDD(System.currentTimeMillis());
    if (showTimes >= COMMENT_MAX_TIMES || times.contains(today)) {
      return false;
    }
    String inviteTimes = SpManager.getSP().getString(JobSharedKey.ENTER_INVITE_VIEW_TODAY_TIMES + User.getInstance().getUid(), "");

    int alreadyCount = 0;

    // An empty string leaves the count at 0, so a user who never opened the tab gets false.
    if (!TextUtils.isEmpty(inviteTimes)) {
      alreadyCount = inviteTimes.charAt(0) - '0';
    }

    if (inviteTimes.contains(today) && alreadyCount >= COMMENT_MAX_TIMES_EACHDAY) {
      return true;
    }
    return false;
  }

  /**
   * The first call for a user stores the current time and returns true. Later calls return true
   * only while that stored time falls on the current day, so the user counts as new for the rest
   * of the first day.
   */
  public static boolean checkIsNew() {
    long loginTime = SpManager.getSP().getLong(JobSharedKey.JOB_IS_NEW_LOGIN + User.getInstance().getUid());
    if (loginTime == 0) {
      SpManager.getSP().setLong(JobSharedKey.JOB_IS_NEW_LOGIN + User.getInstance().getUid(), System.currentTimeMillis());
      return true;
    }
    return DateUtil.isToday(loginTime);
  }

  /**
   * Appends one '+<yymmdd>' entry, which raises the '+' count and marks today as already shown for
   * checkComment.
   */
  public static void saveCommentShowTimes() {
    String times = SpManager.getSP().getString(JobSharedKey.COMMENT_DIALOG_SHOW_TIMES + User.getInstance().getUid(), "");
    times += ("+" + DateUtil.formatYYMMDD(System.currentTimeMillis()));
    saveCommentShowTimes(times);
  }

  public static void saveCommentShowTimes(String times) {
    SpManager.getSP().setString(JobSharedKey.COMMENT_DIALOG_SHOW_TIMES + User.getInstance().getUid(), times);
  }

  /**
   * Three '+' characters reach COMMENT_MAX_TIMES, so checkComment returns false from then on for
   * this user.
   */
  public static void closeCommentDialogShow() {
    String times = "+++";
    saveCommentShowTimes(times);
  }

  /**
   * For each START_TAG with a known name, nextText reads the element's text and moves the parser
   * to the matching end tag; numeric fields go through Long.parseLong or Integer.parseInt.
   */
  private void updateRobTalentData(String xml) {
    XmlPullParser parser;
    JobRobTalentVO rtvo = null;
    try {
      parser = XmlPullParserFactory.newInstance().newPullParser();
      parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
      int event = parser.getEventType();

      rtvo = new JobRobTalentVO();

      while (event != XmlPullParser.END_DOCUMENT) {
        switch (event) {
          case XmlPullParser.START_TAG:
            String nodeName = parser.getName();
            if ("userid".equals(nodeName)) {
              rtvo.userid = parser.nextText();
            }
            if ("name".equals(nodeName)) {
              rtvo.name = parser.nextText();
            }
            if ("resumeid".equals(nodeName)) {
              rtvo.resumeId = Long.parseLong(parser.nextText());
            }
            if ("sex".equals(nodeName)) {
              // '1' gives the first label; any other value, including empty text, gives the
              // second.
              rtvo.sex = parser.nextText().equals("1") ? "男" : "女";
            }
            if ("experience".equals(nodeName)) {
              // A parser error on experience or educational is caught here so it does not discard
              // the whole record.
              try {
                rtvo.experience = parser.nextText();
              } catch (XmlPullParserException e) {
              }
            }
            if ("applyposition".equals(nodeName)) {
              rtvo.applyJob = parser.nextText();
            }
            if ("educational".equals(nodeName)) {
              try {
                rtvo.educational = parser.nextText();
              } catch (XmlPullParserException e) {
              }
            }
            if ("business".equals(nodeName)) {
              rtvo.business= parser.nextText();
            }
            if ("sortid".equals(nodeName)) {
              rtvo.sortid= Long.parseLong(parser.nextText());
            }
            if ("distance".equals(nodeName)) {
              rtvo.distance= parser.nextText();
            }
            if ("status".equals(nodeName)) {
              rtvo.status = Integer.parseInt(parser.nextText());
            }
            break;
        }
        event = parser.next();
      }
      Logger.td(getTag(),"xml解析完毕");
    } catch (XmlPullParserException e) {
      e.printStackTrace();
      rtvo = null;
    } catch (IOException e) {
      e.printStackTrace();
      rtvo = null;
    }

    if (rtvo == null) {
      return;
    }

    // A record whose sortid is at least the stored one replaces it and inherits num plus one: a
    // stored sortid 10 with num 2, followed by an incoming sortid 12, gives num 3. A record with a
    // lower sortid is dropped without any callback.
    if (robTalentVO != null) {
      User.getInstance();
      if (robTalentVO.sortid <= rtvo.sortid) {
        int num = robTalentVO.num;
        robTalentVO = rtvo;
        robTalentVO.num = num+1;
        robTalentVO.setTime(robTalentVO.sortid);
        // The remind setting gates only the notification; the unread callback below is sent either
        // way.
        if(JobCache.getInstance().jobRobTalentRemind){
          showMessage(MessageFormat.format(mContext.getString(R.string.job_rob_notify), rtvo.applyJob));
        }
        setReqResultData(ACTION_SET_TAB_TALENT_UNREAD, 1);
      }
    } else {
      robTalentVO = rtvo;
      robTalentVO.num = 1;
      robTalentVO.setTime(robTalentVO.sortid);
      if(JobCache.getInstance().jobRobTalentRemind){
        showMessage(MessageFormat.format(mContext.getString(R.string.job_rob_notify), rtvo.applyJob));
      }
      setReqResultData(ACTION_SET_TAB_TALENT_UNREAD, 1);
    }
  }

  /**
   * Wraps an action and its payload in a ProxyEntity with error code 0 and hands it to the RxProxy
   * callback.
   */
  private void setReqResultData(String action, Object data) {
    ProxyEntity entity = new ProxyEntity();
    entity.setAction(action);
    entity.setData(data);
    entity.setErrorCode(0);
    callback(entity);
  }

  //生成通知
  private void showMessage(String content) {

    // The outer intent carries the text and ticker. The nested intent opens the main activity on
    // the talent tab with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing
    // instance.
    Intent intent = new Intent();
    intent.putExtra("content_text", content);
    intent.putExtra("ticker", content);

    Intent timelineIntent = new Intent();
    timelineIntent.setClass(App.getApp().getApplicationContext(), JobMainInterfaceActivity.class);
    timelineIntent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
    timelineIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("intent", timelineIntent);

    Docker.getService(CFTimingPush.class).addNotification(intent);
  }

  private void initFliterListData() {
    fliterSortArr = new ArrayList<BaseFilterEntity>();
    fliterSexArr = new ArrayList<BaseFilterEntity>();
    fliterExperiencrArr = new ArrayList<BaseFilterEntity>();

    // The id strings are the values a selection reports: sort uses 0, 1 and 2; sex uses -1 for
    // any, 1 for man and 0 for woman.
    fliterSortArr.add(new BaseFilterEntity("0", mContext.getString(R
      .string.recommend_sort)));
    fliterSortArr.add(new BaseFilterEntity("1", mContext.getString(R
      .string.online_sort)));
    fliterSortArr.add(new BaseFilterEntity("2", mContext.getString(R
      .string.nearby_sort)));

    fliterSexArr.add(new BaseFilterEntity("-1", mContext.getString(R
      .string.filter_sex_unlimit)));
    fliterSexArr.add(new BaseFilterEntity("1", mContext.getString(R
      .string.filter_man)));
    fliterSexArr.add(new BaseFilterEntity("0", mContext.getString(R
      .string.filter_woman)));
  }

  /**
   * Rebuilds the list in place, so references already returned by getFliterItemListData see the
   * new items. '-1' for no limit always comes first, followed by each experience id and label in
   * input order.
   */
  public void setFliterExperiencrArr(List<JobInviteJobExperienceVO> data) {
    fliterExperiencrArr.clear();
    fliterExperiencrArr.add(new BaseFilterEntity("-1", mContext.getString(R
      .string.filter_experience_unlimit)));
    for (int m = 0; m < data.size(); m++) {
      fliterExperiencrArr.add(new BaseFilterEntity("" + data.get(m).getExperienceId(), data.get(m).getExperienceVal()));
    }
  }

  //获取筛选弹窗的列表数据
  public ArrayList<BaseFilterEntity> getFliterItemListData(int action) {
    if (action == FLITER_SORT) {
      return fliterSortArr;
    } else if (action == FLITER_SEX) {
      return fliterSexArr;
    } else {
      return fliterExperiencrArr;
    }
  }

  /**
   * Returns true only for a user whose createdJob is '1' and who has not yet seen full-screen
   * guide 1.
   */
  public static boolean showInviteListGuide() {
    JobUserInfo userInfo = JobUserInfo.getInstance();
    if (userInfo != null && "1".equals(userInfo.getCreatedJob())) {
      boolean isShowed = JobFullScreenGuideDialog.isShowed(1);
      return !isShowed;
    }
    return false;
  }
}
