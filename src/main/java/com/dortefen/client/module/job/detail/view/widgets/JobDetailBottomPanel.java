/*
 * A two-button bar for a job detail screen: the left button edits or restores a job, and the right
 * button starts promotion. Each button is enabled or disabled from a job status code. setDataVo
 * stores the status and job data and sets up the buttons, while setEditavailable says whether
 * editing is allowed and which toast to show when it is not. A click first runs the panel's own
 * action (open the edit screen, send a recover request, or hand off to promotion) and then tells
 * the registered BottomClickListener; with no listener set, a click does nothing. The host Context
 * is cast to BaseActivity for edit and recover and to ActionActivity for promotion.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxLinearLayout;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.helper.JobManagmentHelper;

public class JobDetailBottomPanel extends RxLinearLayout implements View.OnClickListener {
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private BottomClickListener mListener;
    private JobJobManagerListVo mListVo;
    private int mJobStatus;
    /**
     * Starts as true, so the left click opens editing until setEditavailable says otherwise;
     * editToast is read only while this is false.
     */
    private boolean isEditavailable = true;
    private String editToast = "";
    private JobManagmentHelper jobManagmentHelper = new JobManagmentHelper();

    public JobDetailBottomPanel(Context context) {
        this(context, null);
    }

    public JobDetailBottomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The panel inflates its layout into itself. onFinishInflate, which finds the two buttons,
        // runs only when the panel is itself inflated from XML, and the null checks in setLeftText
        // and setRightText cover the case where it has not run.
        inflate(context, R.layout.cm_jobdetail_common_btm_panel, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftBtn = findViewById(R.id.btn_btn_panel_left);
        mRightBtn = findViewById(R.id.btn_btn_panel_right);
        mRightBtn.setOnClickListener(this);
        // The right button gets its promotion label once here; initBtnWithData only changes the
        // left button's text.
        mRightBtn.setText(R.string.cm_jobdetail_promotion_position);
        mLeftBtn.setOnClickListener(this);
    }

    /**
     * Stores the status that onClick later uses to choose between recover and edit, and the job
     * data that the edit, recover and promotion calls receive.
     */
    public void setDataVo(int jobStatus, JobJobManagerListVo vo) {
        mListVo = vo;
        mJobStatus = jobStatus;
        initBtnWithData(jobStatus);
    }

    /**
     * This only affects left clicks while the status is not 0; a null or empty toast makes a
     * blocked click silent.
     */
    public void setEditavailable(boolean editavailable, String toast) {
        isEditavailable = editavailable;
        editToast = toast;
    }

    /**
     * The left label is reset to edit first, so a panel set again after status 0 loses the recover
     * label. Example: status 4 keeps the edit label, enables the left button and disables the
     * right; status 3 disables both; any status not listed enables both.
     */
    private void initBtnWithData(int status) {
        mLeftBtn.setText(R.string.cm_jobdetail_edit_postion);
        switch (status) {
            case 0: //左按钮变为恢复职位
                mLeftBtn.setText(R.string.cm_jobdetail_recover_position);
                setDisableButt(mLeftBtn, false);
                setDisableButt(mRightBtn, true);
                break;
            case 3:
                setDisableButt(mLeftBtn, true);
                setDisableButt(mRightBtn, true);
                break;
            case 4:
            case 6:
                setDisableButt(mLeftBtn, false);
                setDisableButt(mRightBtn, true);
                break;
            default:
                setDisableButt(mLeftBtn, false);
                setDisableButt(mRightBtn, false);
                break;
        }
    }

    public void setLeftText(CharSequence text) {
        if (mLeftBtn != null) {
            mLeftBtn.setText(text);
        }
    }

    public void setRightText(CharSequence text) {
        if (mRightBtn != null) {
            mRightBtn.setText(text);
        }
    }


    /**
     * The flag is inverted: true calls setEnabled(false).
     */
    private void setDisableButt(TextView view, boolean disable) {
        view.setEnabled(!disable);
    }

    public void setBottomClickListener(BottomClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that AndroidUtil.isFastClick flags as too soon after the previous one,
        // so a quick double tap does not run the action twice.
        if (AndroidUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_btn_panel_left) {
            if (mListener == null) {
                return;
            }
            // Status 0 takes priority over the edit flag: the recover request is sent even when
            // isEditavailable is false, and the listener hears onRecoverClick instead of
            // onEditClick.
            if (mJobStatus == 0) {
                openRevover();
                mListener.onRecoverClick();
                return;
            }
            if (!isEditavailable) {
                if (TextUtils.isEmpty(editToast)) {
                    return;
                }
                IMCustomToast.show(v.getContext(), editToast);
                return;
            }
            openJobEdit();
            mListener.onEditClick();
        } else if (v.getId() == R.id.btn_btn_panel_right) {
            if (mListener == null) {
                return;
            }
            // As with edit and recover, the panel's own action runs before the listener is told.
            openJobSpread();
            mListener.onSpreadClick();
        }
    }

    /**
     * 打开职位编辑
     */
    private void openJobEdit() {
        if (mListVo == null) {
            return;
        }
        // The publish module is looked up through Docker at click time; if it is not registered,
        // the click only reaches the listener.
        JobPublishService service = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (service != null) {
            service.openJobModifyAct((BaseActivity) getContext(), mListVo, false, -1);
        }
    }

    /**
     * Records a trace event, then asks the helper to recover the job under this view's composite
     * subscription. Each ProxyEntity the request emits is passed on to the activity's proxy
     * callback handler.
     */
    private void openRevover() {
        BaseActivity act = (BaseActivity) getContext();
        if (act == null) {
            return;
        }
        ZCMTrace.trace(PageInfo.get(this), "bjob_zwgl_huif_click");
        jobManagmentHelper.jobRecover(mListVo, getCompositeSubscription(), new SimpleSubscriber<ProxyEntity>() {
            @Override
            public void onNext(ProxyEntity proxyEntity) {
                // Message.obtain with the handler sets it as the target, so sendToTarget delivers
                // the entity to the activity's handler and not to this view.
                Message message = Message.obtain(act.getProxyCallbackHandler());
                message.obj = proxyEntity;
                message.sendToTarget();
            }
        });
    }

    /**
     * 打开职位推广界面
     */
    private void openJobSpread() {
        ActionActivity act = (ActionActivity) getContext();
        Docker.getGlobalVisitor().handleJobSpread(mListVo, act);
    }

    /**
     * Callbacks fired after the panel's own action for edit, recover or promotion.
     */
    public interface BottomClickListener {
        void onEditClick();

        void onRecoverClick();

        void onSpreadClick();
    }

}
