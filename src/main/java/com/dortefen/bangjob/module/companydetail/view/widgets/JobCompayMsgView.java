package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlMsgViewBinding;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobComplCertifyItemAdapter;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAuthVo;

import java.util.List;

/**
 * The company's base info card of the company page: name, short name, brand, industry, scale,
 * staff, type, address and website, its certifications, or the not-certified notice with its
 * button, and the review warning.
 */
public class JobCompayMsgView extends LinearLayout {

    private final CmCompDtlMsgViewBinding binding;
    private final TextView mCompanyName;

    public JobCompayMsgView(Context context) {
        this(context, null);
    }

    public JobCompayMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is set before inflating, and the rows are stacked top to bottom.
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout itself.
        binding = CmCompDtlMsgViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The lookup must follow the inflate on the line above; before it, tv_comp_name is not in
        // this view.
        mCompanyName = findViewById(R.id.tv_comp_name);
    }

    public void setCompanyName(String name) {
        mCompanyName.setText(name);
    }

    public void setAnotherName(String anotherName) {
        binding.tvCoAnotherContent.setText(anotherName);
    }

    public void setBrand(String brand) {
        binding.tvCoBrandContent.setText(brand);
    }

    public void setIndustory(String industry) {
        binding.tvCompIndustry.setText(industry);
    }

    public void setCompanyScale(String scale) {
        binding.tvCompSize.setText(scale);
    }

    public void setStaffScale(String staffScale) {
        binding.tvCompPeople.setText(staffScale);
    }

    public void setCompanyType(String type) {
        binding.tvCompType.setText(type);
    }

    public void setCompanyAdress(String address) {
        binding.tvCoAddressContent.setText(address);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole address row.
     * setCompanyAdress only changes the text.
     */
    public void setCompanyAddressVisibility(int visibility) {
        binding.tvCoAddressView.setVisibility(visibility);
    }

    public void setCompanyUrl(String url) {
        binding.tvCoUrlContent.setText(url);
    }

    public void setCompanyUrlVisibility(int visibility) {
        binding.tvCoUrlView.setVisibility(visibility);
    }

    /**
     * Shows the review warning above the card; an empty text shows none.
     */
    public void showCompanyWarning(String warning) {
        // The text is set even when it is empty, and the line below then hides it. Null counts as
        // empty.
        binding.tvTopErrorMsg.setText(warning);
        binding.tvTopErrorMsg.setVisibility(TextUtils.isEmpty(warning) ? View.GONE : View.VISIBLE);
    }

    public void setCertifyData(List<CompanyAuthVo> authList) {
        // setCertifyData and showCertifyError each show one block and hide the other, so whichever
        // is called last decides what shows.
        binding.llCertifyError.setVisibility(View.GONE);
        binding.compCertificationView.setVisibility(View.VISIBLE);
        binding.compCertificationView.setAuthenData(authList);
    }

    public void setCertifyClickListner(JobComplCertifyItemAdapter.OnItemClickListener listener) {
        binding.compCertificationView.setClickListener(listener);
    }

    /**
     * The company is not certified: the certification list gives way to the notice and its button.
     */
    public void showCertifyError(String message) {
        binding.compCertificationView.setVisibility(View.GONE);
        binding.llCertifyError.setVisibility(View.VISIBLE);
        binding.tvUncertifyMsg.setText(message);
    }

    /**
     * The button sits in the not-certified block, so it can only be tapped after showCertifyError
     * has made that block visible.
     */
    public void setGoCertifyClickListner(View.OnClickListener listener) {
        binding.btnGotoRec.setOnClickListener(listener);
    }
}
