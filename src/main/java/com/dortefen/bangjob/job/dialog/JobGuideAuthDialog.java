/*
 * Holds the operate code chosen by the caller and passes it to JobGuideAuthNewDialog when showing
 * the guide prompt. It also routes a JobGuideAuthVo to the matching verification screen according
 * to its confirmauth value. startAuthenticate is static, so the prompt's confirm button calls it
 * directly. Business licence verification first goes through checkCreateCompany.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Intent;

import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.activity.JobPersonalCreateActivity;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

/**
 * 引导认证弹窗的入口，并负责跳转到对应的认证页面
 */

public class JobGuideAuthDialog {
  /**
   * Passed unchanged to JobGuideAuthNewDialog.show, where a value of 1 queues the prompt and any
   * other value shows it at once.
   */
  private int jobGuideAuthOperate;

  public JobGuideAuthDialog(int jobGuideAuthOperate) {
    this.jobGuideAuthOperate = jobGuideAuthOperate;
  }

  /**
   * 显示引导认证弹窗
   */
  public void showJobGuideAuthDialog(final Activity activity, final JobGuideAuthVo data, PositiveClickListener positiveClickListener) {
    JobGuideAuthNewDialog.show(activity, data, jobGuideAuthOperate, positiveClickListener);
  }

  /**
   * 去认证页面
   */
  public static void startAuthenticate(Activity activity, JobGuideAuthVo gudieAuthVo) {
    if (gudieAuthVo == null) {
      return;
    }
    int confirmType = gudieAuthVo.confirmauth;
    // Values outside 0 to 4 do nothing. For example, confirmauth 3 opens company mail verification
    // with the VO's mailAuthCheckVo.
    switch (confirmType) {
      default:
        break;
      case 0: {  //营业执照认证，需先创建企业
        // When the user has no company, checkCreateCompany has already opened the company creation
        // page, so certification is skipped.
        if (!checkCreateCompany(activity)) {
          return;
        }
        JobAuthenticationHelper.startCertify(activity, CertifyItem.LICENSE,null);
        break;
      }
      case 1: {  //法人认证
        JobAuthenticationHelper.startCertify(activity, CertifyItem.LegalAuth,null);
        break;
      }
      case 2: {
      activity.startActivity(new Intent(activity, JobAuthenticationActivity.class));
        break;
      }
      case 3: {   //企业邮箱认证
        JobAuthGuide.startCompanyMailAuth(activity, gudieAuthVo.mailAuthCheckVo);
        break;
      }
      case 4:{  //实名认证
        JobAuthenticationHelper.startCertify(activity, CertifyItem.REALNAME,null);
        break;
      }
    }
  }

  /**
   * Returns false and opens JobPersonalCreateActivity only when user info exists and getCreateqy
   * is not "1". A null user instance returns true without any navigation.
   */
  public static boolean checkCreateCompany(Activity activity) {
    JobUserInfo jobuser = JobUserInfo.getInstance();
    if (jobuser != null && !"1".equals(jobuser.getCreateqy())) {
      activity.startActivity(new Intent(activity, JobPersonalCreateActivity.class));
      return false;
    }
    return true;
  }
}
