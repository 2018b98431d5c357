/*
 * Binds the cm_comp_dtl_tag_pic_item_layout layout: a RelativeLayout root holding a
 * SimpleDraweeView, a TextView and a JobCompanyAddTagTipView. inflate produces the tree and passes
 * it to bind, which finds the three children in order. bind either returns a binding with all of
 * them set or throws, naming the first one not found.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyAddTagTipView;

public final class CmCompDtlTagPicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final JobCompanyAddTagTipView tvPicTag;

  private CmCompDtlTagPicItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvPicCount,
      @NonNull JobCompanyAddTagTipView tvPicTag) {
    this.rootView = rootView;
    this.sdvItemPic = sdvItemPic;
    this.tvPicCount = tvPicCount;
    this.tvPicTag = tvPicTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlTagPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlTagPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The caller chooses attachment through
    // attachToParent, which requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_tag_pic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlTagPicItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The lookups run in the order sdvItemPic, tvPicCount, tvPicTag. If both tv_pic_count and
      // tv_pic_tag are absent, only "tvPicCount" is reported, because the first break ends the
      // block.
      missingId = "sdvItemPic";
      SimpleDraweeView sdvItemPic = rootView.findViewById(R.id.sdv_item_pic);
      if (sdvItemPic == null) {
        break missingId;
      }

      missingId = "tvPicCount";
      TextView tvPicCount = rootView.findViewById(R.id.tv_pic_count);
      if (tvPicCount == null) {
        break missingId;
      }

      missingId = "tvPicTag";
      // A view with the tv_pic_tag ID that is not a JobCompanyAddTagTipView fails the implicit
      // cast with ClassCastException rather than producing the missing-ID message.
      JobCompanyAddTagTipView tvPicTag = rootView.findViewById(R.id.tv_pic_tag);
      if (tvPicTag == null) {
        break missingId;
      }

      return new CmCompDtlTagPicItemLayoutBinding((RelativeLayout) rootView, sdvItemPic,
          tvPicCount, tvPicTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
