/*
 * Checks whether the current user may publish a job, and prepares a job for publishing.
 * jobPublishLoadData runs JobCheckPublishTask and turns the activity busy state on and off around
 * it. It parses the JSON result into a PublishAuthorityVO and then, by result code and the
 * blocking flag, sends it to the listener, a company-info dialog, a publish pop-up or a
 * verification prompt. checkPublishParams validates a JobPublishVO field by field and shows a
 * toast for the first failure, and getBaseParams turns the same VO into the request map. The
 * callbacks read context, listener, blocking and isShowBusy when the result arrives, not when the
 * call starts.
 */
package com.dortefen.client.module.job.publish.common;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.common.CommonRequestListener;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobMiniRelJobListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.listener.CheckPublishListener;
import com.dortefen.client.module.job.publish.task.JobCheckPublishTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;

public class JobCheckPublishHelper {

      /**
       * Result code for which, when a message is present, the user is shown a verification
       * recommendation instead of an error.
       */
      public static final int PUBLISH_VERIFY_CODE = -100;
      // 求企业码被拒
      public static final int PUBLISH_COMPANY_DENIED_CODE = -105;

      private Context context;
      /**
       * Controls both the busy indicator and showErrorMsg; when false, failures reach only the
       * listener.
       */
      private boolean isShowBusy = true;
      private PageInfo pageInfo;
      /**
       * When set, it receives the success and error callbacks; when null, a successful check opens
       * the publish pop-up directly, but only if the context is a BaseActivity.
       */
      private CheckPublishListener checkPublishListener;
      /**
       * When true, a company-info error inside a successful response opens the company detail tips
       * dialog, and the success callback is skipped.
       */
      private boolean blocking = true;

      public JobCheckPublishHelper(Context context, PageInfo pageInfo) {
            this.context = context;
            this.pageInfo = pageInfo;
      }

      public void setBlocking(boolean blocking) {
            this.blocking = blocking;
      }

      public void setCheckPublishListener(CheckPublishListener checkPublishListener) {
            this.checkPublishListener = checkPublishListener;
      }

      public void setShowBusy(boolean showBusy) {
            isShowBusy = showBusy;
      }

      // 检查发布权限
      public void jobPublishLoadData() {
            if (context == null) {
                  return;
            }
            // Sent as "-1" when no JobUserInfo instance exists.
            String vipType = "-1";
            if (JobUserInfo.getInstance() != null) {
                  vipType = JobUserInfo.getInstance().getUserTypeVip();
            }

            JobCheckPublishTask jobCheckPublishTask = new JobCheckPublishTask(vipType);
            if (context != null && context instanceof RxActivity && isShowBusy) {
                  ((RxActivity) context).setOnBusy(true);
            }

            Subscription subscription = jobCheckPublishTask.exeForObservable()
                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                          @Override
                          public void onNext(Wrapper02 data) {
                                // The busy state is cleared first, so every branch below runs with
                                // the indicator off.
                                if (context != null && context instanceof RxActivity && isShowBusy) {
                                      ((RxActivity) context).setOnBusy(false);
                                }
                                //addEventLog
                                if (data.resultcode != 0) {
                                      // Any non-zero code, including -100 and -105, is traced as a
                                      // failure.
                                      ZCMTrace.trace(pageInfo, "bjob_fa_failed");
                                }
                                if (data.resultcode == 0) {
                                      PublishAuthorityVO publishAuthorityVO = parseJsonObject(data);
                                      // null means data.result was not a JSONObject or parsing
                                      // threw; this is reported as a server failure, and the
                                      // server's own resultmsg, if any, is also shown.
                                      if (publishAuthorityVO == null) {
                                            if (checkPublishListener != null) {
                                                  checkPublishListener.checkPublishOnError(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
                                            }
                                            showErrorMsg(data);
                                            return;
                                      } else {
                                            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                                            if (jobUserInfo != null) {
                                                  // createfirm true stores "0" and false stores "1";
                                                  // parseJsonObject defaults createfirm to true when
                                                  // the key is absent.
                                                  if (publishAuthorityVO.createfirm) {
                                                        jobUserInfo.setCreateqy("0");
                                                  } else {
                                                        jobUserInfo.setCreateqy("1");
                                                  }
                                            }
                                            //公司信息异常
                                            if (publishAuthorityVO.errorcode == JobCompanyInfoCheckResultVo.RESULT_CODE && publishAuthorityVO.jobCompanyInfoCheckResultVo != null && blocking && context != null) {
                                                  // Reached only when errorcode equals
                                                  // JobCompanyInfoCheckResultVo.RESULT_CODE, comerrors
                                                  // was present and blocking is on; the listener then
                                                  // gets no callback, the dialog's callbacks do
                                                  // nothing, and if the service is null nothing
                                                  // happens at all.
                                                  CompDetailService detailService = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
                                                  if (detailService != null) {
                                                        detailService.openCompanyDetailTipsDialog(context, publishAuthorityVO.jobCompanyInfoCheckResultVo, false, new CommonRequestListener() {
                                                              @Override
                                                              public void onSuccess(Object o) {

                                                              }

                                                              @Override
                                                              public void onFailure() {

                                                              }
                                                        });
                                                  }
                                            } else {
                                                  // Reached when there is no company-info error, or
                                                  // when blocking is off.
                                                  if (checkPublishListener != null) {
                                                        checkPublishListener.checkPublishOnSuccess(publishAuthorityVO);
                                                  } else {
                                                        if (context != null && context instanceof BaseActivity) {
                                                              JobPublishPopWinUtils.popPublishWin(publishAuthorityVO, (BaseActivity) context);
                                                        }
                                                  }
                                            }
                                      }
                                } else if (data.resultcode == PUBLISH_VERIFY_CODE && !TextUtils.isEmpty(data.resultmsg)) {
                                      // 推荐认证
                                      JobPublishPopWinUtils.recommendVerify(pageInfo, data.resultmsg, true, context);
                                } else if (data.resultcode == PUBLISH_COMPANY_DENIED_CODE && !TextUtils.isEmpty(data.resultmsg)) {
                                      // 求企业码拒绝
                                      JobPublishPopWinUtils.recommendVerify(pageInfo, data.resultmsg, false, context);
                                } else {
                                      // Codes -100 and -105 with an empty message also end up
                                      // here; the listener is told only when there is a message to
                                      // pass, and showErrorMsg applies the same rule to the toast.
                                      if (checkPublishListener != null && !TextUtils.isEmpty(data.resultmsg)) {
                                            checkPublishListener.checkPublishOnError(data.resultmsg);
                                      }
                                      showErrorMsg(data);
                                }
                                super.onNext(data);
                          }

                          @Override
                          public void onError(Throwable e) {
                                // A failure of the stream is reported the same way as an
                                // unparseable response, with the generic server-failure text.
                                if (checkPublishListener != null) {
                                      checkPublishListener.checkPublishOnError(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
                                }
                                if (context != null && context instanceof RxActivity && isShowBusy) {
                                      ((RxActivity) context).setOnBusy(false);
                                }
                                // A fresh Wrapper02 carries the generic text so that showErrorMsg
                                // can display it.
                                Wrapper02 errorData = new Wrapper02();
                                errorData.resultmsg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER);
                                showErrorMsg(errorData);
                                super.onError(e);
                          }
                    });
            // The subscription is handed to the activity only for RxActivity contexts; other
            // contexts keep no reference to it.
            if (context != null && context instanceof RxActivity) {
                  ((RxActivity) context).addSubscription(subscription);
            }
      }

      /**
       * Copies fields from the JSON result into a PublishAuthorityVO using opt reads, so absent
       * keys take defaults instead of throwing; any exception, such as a result that is not a
       * JSONObject, yields null.
       */
      private PublishAuthorityVO parseJsonObject(Wrapper02 data) {
            PublishAuthorityVO publishAuthorityVO = null;
            try {
                  publishAuthorityVO = new PublishAuthorityVO();
                  JSONObject jobj = (JSONObject) data.result;
                  publishAuthorityVO.errorcode = jobj.optInt("errorcode");

                  ArrayList<JobMiniRelJobListVo> jobsList = null;
                  // jobsList stays null when jobdatas is absent, and is an empty list when
                  // jobdatas is present but empty or not an array.
                  if (jobj.has("jobdatas")) {
                        jobsList = new ArrayList<>();
                        JSONArray jsonArray = jobj.optJSONArray("jobdatas");
                        if (jsonArray != null && jsonArray.length() > 0) {
                              for (int k = 0; k < jsonArray.length(); k++) {
                                    JobMiniRelJobListVo relJojInfoVo = new JobMiniRelJobListVo();
                                    // getJSONObject throws if an element is not an object, which
                                    // makes the whole parse return null.
                                    relJojInfoVo.setJobId(jsonArray.getJSONObject(k).optString("jobid"));
                                    relJojInfoVo.setJobInfo(jsonArray.getJSONObject(k).optString("jobinfo"));
                                    relJojInfoVo.setJobTitle(jsonArray.getJSONObject(k).optString("jobtitle"));
                                    relJojInfoVo.setSalary(jsonArray.getJSONObject(k).optString("sal"));
                                    relJojInfoVo.setSalayrId(jsonArray.getJSONObject(k).optString("salid"));
                                    jobsList.add(relJojInfoVo);
                              }
                        }
                  }
                  String canPublish = jobj.optString("canpublish");
                  String canpublishquick = jobj.optString("canpublishquick");
                  publishAuthorityVO.jobsList = jobsList;
                  publishAuthorityVO.orderNumber = jobj.optInt("ordernumber", 0);
                  publishAuthorityVO.canPublishJob = canPublish;
                  publishAuthorityVO.canpublishquick = canpublishquick;
                  publishAuthorityVO.canPulishJz = jobj.optString("canpublishjz");
                  String jzUrl = jobj.optString("jzurl");
                  if (!TextUtils.isEmpty(jzUrl)) {
                        // Takes the query after the last '?'. Example: for "page?cityid=0", params
                        // is "cityid=0"; a located cityId "12" turns it into "cityid=12" in the
                        // URL, while with no accurate location record cityId stays "" and the URL
                        // ends in "cityid=". Only a query that is exactly cityid=0 is rewritten.
                        String params = jzUrl.substring(jzUrl.lastIndexOf("?") + 1, jzUrl.length());
                        if ("cityid=0".equals(params)) {
                              CFLocationBaseService gpsService = Docker.getService(CFLocationBaseService.class);
                              String cityId = "";
                              // When User.isGanji() holds and an accurate GJ record exists, that
                              // record is used; otherwise the accurate record from
                              // get58LocationModel is used, if there is one.
                              if (User.getInstance().isGanji() && gpsService.hasGJAccurateRecord()) {
                                    cityId = gpsService.getLastRecord().getGJLocationInfo().getCityId();
                              } else if (gpsService.hasWuBaAccurateRecord()) {
                                    cityId = gpsService.getLastRecord().get58LocationModel().getCityId();
                              }
                              params = params.replace("0", cityId);
                              jzUrl = jzUrl.replace("cityid=0", params);
                        }
                  }
                  publishAuthorityVO.jzurl = jzUrl;
                  publishAuthorityVO.ptcode = jobj.optInt("ptcode", 0);
                  publishAuthorityVO.ptresultmsg = jobj.optString("ptresultmsg");
                  publishAuthorityVO.hasKZOrder = jobj.optBoolean("hadkzorder");
                  publishAuthorityVO.publishMsg = jobj.optString("publishMsg", "");

                  publishAuthorityVO.createfirm = jobj.optBoolean("createfirm", true);
                  publishAuthorityVO.showLive = jobj.optInt("showLive", 0);
                  publishAuthorityVO.showLiveGift = jobj.optInt("showLiveGift", 0);
                  publishAuthorityVO.giftStrategy = jobj.optString("giftStrategy", "");
                  if (jobj.has("comerrors")) {
                        // comerrors feeds the company-info branch in jobPublishLoadData.
                        publishAuthorityVO.jobCompanyInfoCheckResultVo = JobCompanyInfoCheckResultVo.parse(jobj.optJSONObject("comerrors"));
                  }

            } catch (Exception e) {
                  publishAuthorityVO = null;
            }
            return publishAuthorityVO;
      }

      /**
       * Shows resultmsg only for an RxActivity context with isShowBusy on; null data or an empty
       * message shows nothing.
       */
      private void showErrorMsg(Wrapper02 data) {
            if (context == null) {
                  return;
            }
            if (data == null) {
                  return;
            }
            if (TextUtils.isEmpty(data.resultmsg)) {
                  return;
            }
            if (context instanceof RxActivity && isShowBusy) {
                  ((RxActivity) context).showMsg(data.resultmsg);
            }
      }

      // params check
      public boolean checkPublishParams(JobPublishVO vo) {
            // Checks run in this order and stop at the first failure, so at most one toast is
            // shown; the result is true only if all six pass.
            return checkJobName(vo.jobName, context)
                    && checkSalary(vo.salaryStr)
                    && checkWorkPlace(vo.address, vo.worklocalnames, context)
                    && checkJobId(vo.jobTypeId, context)
                    && checkJobInfo(vo.jobContent, context)
                    && checkAddressID(vo.addressId, context);
      }

      /**
       * The JobPublishParamsCheckUtils checks return error text, which is null or empty when the
       * value is valid; that text becomes the toast.
       */
      private boolean checkJobName(String jobName, Context context) {
            String checkJobName = JobPublishParamsCheckUtils.checkJobName(jobName);
            if (!StringUtils.isNullOrEmpty(checkJobName)) {
                  //判断职位名是否有效
                  IMCustomToast.showFail(context, checkJobName + "");
                  return false;
            }
            return true;
      }

      private boolean checkWorkPlace(String address, String worklocalnames, Context context) {
            String checkCompanyPlace = JobPublishParamsCheckUtils.checkCompanyPlace(address);
            if (!StringUtils.isNullOrEmpty(checkCompanyPlace)) {
                  //判断工作地址是否有效
                  IMCustomToast.showFail(context, checkCompanyPlace + "");
                  return false;
            }
            return true;
      }

      private boolean checkJobId(int jobId, Context context) {
            // A type id of zero or below means no category was chosen.
            if (jobId <= 0) {
                  //判断职位类别是否有效
                  IMCustomToast.showFail(context, "请选择职位类别");
                  return false;
            }
            return true;
      }

      private boolean checkJobInfo(String jobContent, Context context) {
            String checkJobInfo = JobPublishParamsCheckUtils.checkJobInfo(jobContent, context);
            //判断职位描述健全性
            if (!StringUtils.isNullOrEmpty(checkJobInfo)) {
                  IMCustomToast.showFail(context, checkJobInfo + "");
                  return false;
            }
            return true;
      }

      private boolean checkAddressID(String addressId, Context context) {
            if (TextUtils.isEmpty(addressId)) {
                  // The message comes from resources; an empty resource string still fails the
                  // check, only without a toast.
                  String addressIdError = context.getResources().getString(R.string.cm_jobpublish_str_address_id_error);
                  if (!TextUtils.isEmpty(addressIdError)) {
                        IMCustomToast.showFail(context, addressIdError);
                  }
                  return false;
            }

            return true;
      }

      /**
       * Only a range containing '-' gets numeric checks; a single value or text without '-'
       * passes. Example: "3000-5000元" splits into "3000" and "5000元", the 元 is dropped, and
       * checkSalaryNum accepts the pair. "3000-" splits into one element and is accepted.
       */
      private boolean checkSalary(String salaryStr) {
            if (TextUtils.isEmpty(salaryStr)) {
                  IMCustomToast.showFail(context, "请完善职位薪资");
                  return false;
            }

            if (salaryStr.contains("-")) {
                  String[] salaryResult = salaryStr.split("-");
                  if (salaryResult.length > 1) {
                        String salaryMax = salaryResult[1];
                        salaryMax = salaryMax.replace("元", "");
                        String salaryMin = salaryResult[0];
                        salaryMin = salaryMin.replace("元", "");
                        String message = checkSalaryNum(salaryMax, salaryMin);
                        if (!TextUtils.isEmpty(message)) {
                              IMCustomToast.showFail(context, message);
                              return false;
                        }
                  }
            }
            return true;
      }

      /**
       * Returns the error text, or "" when the range is valid.
       */
      private String checkSalaryNum(String maxNum, String minNum) {
            if (UIStringUtils.isNullOrEmpty(maxNum) || UIStringUtils.isNullOrEmpty(minNum)) {
                  return "请输入完整薪资信息";
            }
            if (minNum.equals("") || maxNum.equals("")) {
                  return "请输入月薪";
            } else {
                  // One to five digits keeps parseInt within int range (at most 99999) and rejects
                  // decimals, signs and spaces.
                  String pattern = "[0-9]{1,5}";
                  Pattern p = Pattern.compile(pattern);
                  Matcher m = p.matcher(maxNum);
                  Matcher m2 = p.matcher(minNum);
                  if (m.matches() && m2.matches()) {
                        int maxNums = Integer.parseInt(maxNum);
                        int minNums = Integer.parseInt(minNum);
                        // Equal bounds fail too, for example 4000-4000.
                        if (minNums >= maxNums) {
                              return "月薪最大值必须大于最小值";
                        }
                        // The maximum may be at most twice the minimum: 3000-6000 passes and
                        // 3000-6001 fails; min*2 cannot overflow with five digits.
                        if (minNums * 2 < maxNums) {
                              return "月薪最大值不可大于最小值的两倍";
                        }
                  } else {
                        return "请输入正确的薪资";
                  }
            }

            return "";
      }

      /**
       * get base params
       *
       * @param onlyCheckLocation 为 true 时 checklocation 上传 0,否则上传 1
       */
      public Map<String, String> getBaseParams(JobPublishVO vo, String source, boolean onlyCheckLocation,
                                               Context context) {

            // Values are put as they are, so null fields in the VO become null map values.
            Map<String, String> params = new HashMap<>();
            params.put("jobname", vo.jobName);
            params.put("appmac", AndroidUtil.getLocalMacAddress(context));
            params.put("source", String.valueOf(source));
            // 薪资id
            params.put("salaryid", vo.salaryId);
            // 薪资了字符串
            params.put("salarystring", vo.salaryStr);
            // 福利id
            params.put("welfareid", vo.welfareId);
            // 福利字符串
            params.put("welfarestring", vo.welfareStr);
            // 职位id
            params.put("jobtypeid", String.valueOf(vo.jobTypeId));
            // 职位描述
            params.put("jobcontent", vo.jobContent);
            params.put("postsourceid", String.valueOf(29000013));
            // 职位标签
            params.put("joblabelid", vo.joblableid);
            // circleid falls back to dispLocalId when circleId is zero or negative.
            if (vo.circleId > 0) {
                  params.put("circleid", String.valueOf(vo.circleId));
            } else {
                  params.put("circleid", String.valueOf(vo.dispLocalId));
            }
            params.put("cityid", String.valueOf(vo.cityId));
            // 详细地址
            params.put("address", vo.address);
            // 详细地址对应id
            params.put("addressid", vo.addressId);
            // 经度
            params.put("longitude", String.valueOf(vo.longitude));
            // 纬度
            params.put("latitude", String.valueOf(vo.latitude));
            // 公司名
            params.put("companyname", vo.companyName);
            // These optional fields are left out of the map instead of being sent as 0 or empty.
            if (vo.eduId != 0) {
                  params.put("eduid", String.valueOf(vo.eduId));
            }
            if (vo.experienceId != 0) {
                  params.put("experienceid", String.valueOf(vo.experienceId));
            }
            if (!TextUtils.isEmpty(vo.personNumber)) {
                  params.put("personnumber", vo.personNumber);
            }

            params.put("checklocation", String.valueOf(!onlyCheckLocation ? 1 : 0));

            return params;
      }
}
