/*
 * A company verification block for a job detail screen: a horizontal list of certification badges,
 * a warning text and the company name. setAuthenData turns each JobCompanyAuthVo into a
 * DetailCertificationData. It picks each badge's icon by verification type and active state from
 * icon arrays supplied by CFCmnResService, then installs a new adapter over the result.
 * certificationWarningShow hides the list and shows the warning text in its place.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.adapter.JobDetailCertifyItemAdapter;
import com.dortefen.client.module.job.detail.vo.JobCompanyAuthVo;

import java.util.ArrayList;
import java.util.List;

public class JobDetailCertificationView extends LinearLayout {
    /**
     * These auth type codes are matched against getAuthtype, and each maps to a fixed index in
     * both icon arrays: licesen 0, leagleface 1, email 2, renface 3, zhima 4.
     */
    private final String TYPE_LEGAL = "leagleface";
    private final String TYPE_LISCEN = "licesen";
    private final String TYPE_MAIL = "email";
    private final String TYPE_FACE = "renface";
    private final String TYPE_CM = "zhima";
    /**
     * An auth state equal to this string counts as active; any other value is inactive.
     */
    private final String STATUS_ACIVE = "1";

    private RecyclerView mRecycle;
    private TextView mCertifyWarning;
    private TextView mCompanyName;
    /**
     * Icon resource ids indexed by auth type, kept from the last setAuthenData call in which the
     * service was found.
     */
    private int[] enableImgIDs;
    private int[] disableImgIDs;
    /**
     * Reused across calls: it is cleared and refilled, while a new adapter is created each time.
     */
    private List<DetailCertificationData> mData;

    public JobDetailCertificationView(Context context) {
        this(context, null);
    }

    public JobDetailCertificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailCertificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_certification_view, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecycle = findViewById(R.id.cm_jobdetail_certification);
        mCertifyWarning = findViewById(R.id.cm_jobdetail_certification_warning);
        mCompanyName = findViewById(R.id.cm_jobdetail_certification_company_name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecycle.setLayoutManager(layoutManager);
    }

    private void initView() {
        JobDetailCertifyItemAdapter adapter = new JobDetailCertifyItemAdapter(mData);
        mRecycle.setAdapter(adapter);
    }

    public void setAuthenData(List<JobCompanyAuthVo> list) {
        // A null or empty list returns before mData is cleared, so the badges already shown stay
        // on screen.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        // If the service is missing, icons from an earlier call are reused. If no icons were ever
        // loaded, the method stops after clearing mData and sets no new adapter.
        CFCmnResService resSer = Docker.getService((CFCmnResService.class));
        if (resSer != null) {
            enableImgIDs = resSer.getEnableCertifyIcons();
            disableImgIDs = resSer.getDisableCertifyIcons();
        }
        if (enableImgIDs == null && disableImgIDs == null) {
            return;
        }
        // One badge per entry, in list order, including entries whose type matches none of the
        // five codes.
        for (JobCompanyAuthVo vo : list) {
            DetailCertificationData data = getItemDataByAuthVo(vo);
            mData.add(data);
        }
        initView();
    }

    private DetailCertificationData getItemDataByAuthVo(JobCompanyAuthVo vo) {
        DetailCertificationData data = new DetailCertificationData();
        // equals is called on the values from getAuthstate and getAuthtype, so both must be
        // non-null.
        boolean isActive = vo.getAuthstate().equals(STATUS_ACIVE);
        data.setActive(isActive);
        data.setDesValue(vo.getAuthname());
        // Every badge gets the same description colour, whatever its state.
        data.setDesColorID(R.color.cm_jobdetail_color_5);
        //资质证件：licesen
        //法人授权书：leagleface
        //邮箱:email
        //人脸+姓名+身份证:renface
        //芝麻:zhima
        if (vo.getAuthtype().equals(TYPE_LISCEN)) {
            if (isActive) {
                data.setImgID(enableImgIDs[0]);
            } else {
                data.setImgID(disableImgIDs[0]);
            }
        } else if (vo.getAuthtype().equals(TYPE_LEGAL)) {
            if (isActive) {
                data.setImgID(enableImgIDs[1]);
            } else {
                data.setImgID(disableImgIDs[1]);
            }
        } else if (vo.getAuthtype().equals(TYPE_MAIL)) {
            if (isActive) {
                data.setImgID(enableImgIDs[2]);
            } else {
                data.setImgID(disableImgIDs[2]);
            }
        } else if (vo.getAuthtype().equals(TYPE_FACE)) {
            if (isActive) {
                data.setImgID(enableImgIDs[3]);
            } else {
                data.setImgID(disableImgIDs[3]);
            }
        } else if (vo.getAuthtype().equals(TYPE_CM)) {
            if (isActive) {
                data.setImgID(enableImgIDs[4]);
            } else {
                data.setImgID(disableImgIDs[4]);
            }
        }
        // A type matching none of the five codes returns with imgID left at 0, with the name and
        // state still set. Example: type email with state 1 takes enableImgIDs[2]; with state 0 it
        // takes disableImgIDs[2].
        return data;
    }

    /**
     * A one-way switch: the class has no call that shows the list again, and the visibility check
     * makes repeat calls do nothing.
     */
    public void certificationWarningShow() {
        if (mCertifyWarning.getVisibility() != VISIBLE) {
            mCertifyWarning.setVisibility(VISIBLE);
            mRecycle.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text keeps the current name.
     */
    public void setCompanyName(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mCompanyName != null) {
            mCompanyName.setText(text);
        }
    }

    /**
     * Row model for one badge; setters return this so calls can be chained. As a non-static inner
     * class, each instance holds a reference to the enclosing view.
     */
    public class DetailCertificationData {
        private int imgID;
        private String desValue;
        private boolean isActive;
        private int desColorID;

        public int getImgID() {
            return imgID;
        }

        public DetailCertificationData setImgID(int imgID) {
            this.imgID = imgID;
            return this;
        }

        public String getDesValue() {
            return desValue;
        }

        public DetailCertificationData setDesValue(String desValue) {
            this.desValue = desValue;
            return this;
        }

        public boolean isActive() {
            return isActive;
        }

        public DetailCertificationData setActive(boolean active) {
            isActive = active;
            return this;
        }

        public int getDesColorID() {
            return desColorID;
        }

        public DetailCertificationData setDesColorID(int desColorID) {
            this.desColorID = desColorID;
            return this;
        }
    }
}
