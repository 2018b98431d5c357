package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dortefen.bangjob.databinding.DialogInviteSelectConsumeItemBinding;
import com.dortefen.bangjob.job.model.vo.JobInviteSelectConsumeVo;

/**
 * One way to pay for an invite in the consume dialog: its title and description, checked when
 * the option is selected ("1"), and the remaining text when it cannot be chosen ("0").
 */
public class JobSelectConsumeView extends RelativeLayout {

    private final DialogInviteSelectConsumeItemBinding mBinding;

    public JobSelectConsumeView(Context context) {
        this(context, null);
    }

    public JobSelectConsumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobSelectConsumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DialogInviteSelectConsumeItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setInviteViewShow(JobInviteSelectConsumeVo vo) {
        // A null option hides the whole view and leaves the last shown texts and states in place.
        if (vo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mBinding.jobConsumeTitle.setText(vo.title);
        mBinding.jobConsumeContent.setText(vo.desc);
        // Only an exact "0" makes the option unchoosable, and only an exact "1" selects it. Null
        // or any other string counts as choosable and unselected.
        boolean choosable = !"0".equals(vo.choosable);
        boolean selected = "1".equals(vo.selected);
        mBinding.jobConsumeIcon.setSelected(selected);
        mBinding.jobSelectConsumeContainer.setSelected(selected);
        // A disabled container does not fire its click listener. The remaining text below then
        // takes the place of the choice.
        mBinding.jobSelectConsumeContainer.setEnabled(choosable);
        mBinding.jobNotConsumeTv.setText(vo.remainstr);
        mBinding.jobNotConsumeTv.setVisibility(choosable ? GONE : VISIBLE);
    }
}
