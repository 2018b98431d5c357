/*
 * Binds the views of a dialog layout rooted in a RelativeLayout, holding each as a final field so
 * callers can fill text and attach listeners without further lookups. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up seventeen views by id in field order
 * and calls the private constructor only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobNewUgPublishDialogBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; every other field is a view found from it by id, which
   * can be the root itself if the root carries that id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView ivJobCityIcon;

  @NonNull
  public final IMImageView ivJobEduIcon;

  @NonNull
  public final IMImageView ivJobExpIcon;

  @NonNull
  public final LinearLayout llBaseMsgRoot;

  /**
   * Declared as a plain ImageView, unlike the three icons above. Each field's type must match the
   * class used in the layout, or the assignment in bind fails with ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final ImageView newUgPdClose;

  @NonNull
  public final TextView newUgPdEditJob;

  @NonNull
  public final TextView newUgPdJobDesContent;

  @NonNull
  public final TextView newUgPdJobDescribe;

  @NonNull
  public final TextView newUgPdJobName;

  @NonNull
  public final TextView newUgPdJobPublish;

  @NonNull
  public final TextView newUgPdSalary;

  @NonNull
  public final TextView newUgPdTitle;

  @NonNull
  public final TextView newUgPdWork;

  @NonNull
  public final TextView newUgPdWorkAddress;

  @NonNull
  public final IMTextView tvJobCity;

  @NonNull
  public final IMTextView tvJobEdu;

  @NonNull
  public final IMTextView tvJobExp;

  /**
   * Private: only bind builds instances, after every lookup has returned non-null.
   */
  private JobNewUgPublishDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IMImageView ivJobCityIcon, @NonNull IMImageView ivJobEduIcon,
      @NonNull IMImageView ivJobExpIcon, @NonNull LinearLayout llBaseMsgRoot,
      @NonNull ImageView newUgPdClose, @NonNull TextView newUgPdEditJob,
      @NonNull TextView newUgPdJobDesContent, @NonNull TextView newUgPdJobDescribe,
      @NonNull TextView newUgPdJobName, @NonNull TextView newUgPdJobPublish,
      @NonNull TextView newUgPdSalary, @NonNull TextView newUgPdTitle, @NonNull TextView newUgPdWork,
      @NonNull TextView newUgPdWorkAddress, @NonNull IMTextView tvJobCity,
      @NonNull IMTextView tvJobEdu, @NonNull IMTextView tvJobExp) {
    this.rootView = rootView;
    this.ivJobCityIcon = ivJobCityIcon;
    this.ivJobEduIcon = ivJobEduIcon;
    this.ivJobExpIcon = ivJobExpIcon;
    this.llBaseMsgRoot = llBaseMsgRoot;
    this.newUgPdClose = newUgPdClose;
    this.newUgPdEditJob = newUgPdEditJob;
    this.newUgPdJobDesContent = newUgPdJobDesContent;
    this.newUgPdJobDescribe = newUgPdJobDescribe;
    this.newUgPdJobName = newUgPdJobName;
    this.newUgPdJobPublish = newUgPdJobPublish;
    this.newUgPdSalary = newUgPdSalary;
    this.newUgPdTitle = newUgPdTitle;
    this.newUgPdWork = newUgPdWork;
    this.newUgPdWorkAddress = newUgPdWorkAddress;
    this.tvJobCity = tvJobCity;
    this.tvJobEdu = tvJobEdu;
    this.tvJobExp = tvJobExp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and its layout attributes get no
   * LayoutParams until the caller adds it.
   */
  @NonNull
  public static JobNewUgPublishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNewUgPublishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams for the root. Attaching is done by
    // addView below so that bind always gets the layout root, never the parent that inflate would
    // return with true.
    View root = inflater.inflate(R.layout.job_new_ug_publish_dialog, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNewUgPublishDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first miss, so when several ids are absent
    // only the earliest is reported; fixing it may reveal the next on the following call.
    missingId: {
      // If an id occurs more than once under the root, findViewById returns the first match in its
      // traversal, so only that view is bound.
      id = R.id.iv_job_city_icon;
      IMImageView ivJobCityIcon = rootView.findViewById(id);
      if (ivJobCityIcon == null) {
        break missingId;
      }

      id = R.id.iv_job_edu_icon;
      IMImageView ivJobEduIcon = rootView.findViewById(id);
      if (ivJobEduIcon == null) {
        break missingId;
      }

      id = R.id.iv_job_exp_icon;
      IMImageView ivJobExpIcon = rootView.findViewById(id);
      if (ivJobExpIcon == null) {
        break missingId;
      }

      id = R.id.ll_base_msg_root;
      LinearLayout llBaseMsgRoot = rootView.findViewById(id);
      if (llBaseMsgRoot == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_close;
      ImageView newUgPdClose = rootView.findViewById(id);
      if (newUgPdClose == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_edit_job;
      TextView newUgPdEditJob = rootView.findViewById(id);
      if (newUgPdEditJob == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_job_des_content;
      TextView newUgPdJobDesContent = rootView.findViewById(id);
      if (newUgPdJobDesContent == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_job_describe;
      TextView newUgPdJobDescribe = rootView.findViewById(id);
      if (newUgPdJobDescribe == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_job_name;
      TextView newUgPdJobName = rootView.findViewById(id);
      if (newUgPdJobName == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_job_publish;
      TextView newUgPdJobPublish = rootView.findViewById(id);
      if (newUgPdJobPublish == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_salary;
      TextView newUgPdSalary = rootView.findViewById(id);
      if (newUgPdSalary == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_title;
      TextView newUgPdTitle = rootView.findViewById(id);
      if (newUgPdTitle == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_work;
      TextView newUgPdWork = rootView.findViewById(id);
      if (newUgPdWork == null) {
        break missingId;
      }

      id = R.id.new_ug_pd_work_address;
      TextView newUgPdWorkAddress = rootView.findViewById(id);
      if (newUgPdWorkAddress == null) {
        break missingId;
      }

      id = R.id.tv_job_city;
      IMTextView tvJobCity = rootView.findViewById(id);
      if (tvJobCity == null) {
        break missingId;
      }

      id = R.id.tv_job_edu;
      IMTextView tvJobEdu = rootView.findViewById(id);
      if (tvJobEdu == null) {
        break missingId;
      }

      id = R.id.tv_job_exp;
      IMTextView tvJobExp = rootView.findViewById(id);
      if (tvJobExp == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed, so a root that is not a
      // RelativeLayout is reported as ClassCastException only when every id was found.
      return new JobNewUgPublishDialogBinding((RelativeLayout) rootView, ivJobCityIcon, ivJobEduIcon,
          ivJobExpIcon, llBaseMsgRoot, newUgPdClose, newUgPdEditJob, newUgPdJobDesContent,
          newUgPdJobDescribe, newUgPdJobName, newUgPdJobPublish, newUgPdSalary, newUgPdTitle,
          newUgPdWork, newUgPdWorkAddress, tvJobCity, tvJobEdu, tvJobExp);
    }
    // Example: if the first thirteen lookups succeed and new_ug_pd_work_address is absent, id
    // holds that id and getResourceName turns it into the package:type/entry name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
