/*
 * Shows a horizontal list of a company's certifications built from CompanyAuthVo entries.
 * setAuthenData keeps only entries whose status equals STATUS_ACIVE, turns each into a
 * DetailCertificationData holding its name, colour and icon, and only then creates the adapter.
 * setClickListener passes its listener to that adapter, so it has an effect only after
 * setAuthenData has built one. Icons for four of the names come from an array supplied by the
 * CFCmnResService found through Docker.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobComplCertifyItemAdapter;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAuthVo;
import com.dortefen.client.framework.service.resource.CFCmnResService;

import java.util.ArrayList;
import java.util.List;

public class JobCompanyCertifyListView extends LinearLayout {

    /**
     * Created by initView on each setAuthenData call that gets that far; null until then.
     */
    JobComplCertifyItemAdapter mAdapter;
    /**
     * Rows handed to the adapter. The list is reused and cleared on each call that gets past the
     * empty-input check.
     */
    private List<DetailCertificationData> mData;

    /**
     * Names compared with getAuthName() to choose each row's icon; a name matching none of them
     * leaves the icon id at 0.
     */
    private final String TYPE_LEGAL     = "法人人脸认证";
    private final String TYPE_LISCEN    = "营业执照";
    private final String TYPE_MAIL      = "企业邮箱认证";
    private final String TYPE_FACE      = "人脸认证";
    private final String TYPE_COMPNAY   = "企业已认证";

    /**
     * Only entries whose auth status equals this string are listed.
     */
    private final String STATUS_ACIVE = "2";

    private RecyclerView mRecycle;

    /**
     * Icon ids from CFCmnResService. Indexes 0 to 3 are read for the first four names, so the
     * array is expected to hold at least four entries when those names occur. The array from the
     * previous call is kept if the service is absent.
     */
    private int[] enableImgIDs;

    public JobCompanyCertifyListView(Context context) {
        this(context, null);
    }

    public JobCompanyCertifyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyCertifyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.cm_comp_dtl_certify_list_view, this);
        mRecycle = (RecyclerView) findViewById(R.id.layout_comp_recycle_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list is also looked up in the constructor, after its layout is inflated, so it is
        // set even when the widget is not inflated from XML.
        mRecycle = (RecyclerView) findViewById(R.id.layout_comp_recycle_view);
    }

    /**
     * Sets a horizontal, non-reversed layout manager and a new adapter over mData, replacing any
     * earlier adapter; a listener set on the old adapter is not carried over.
     */
    private void initView() {
        if (mRecycle != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);

            mRecycle.setLayoutManager(manager);
        }

        mAdapter = new JobComplCertifyItemAdapter(mData);
        mRecycle.setAdapter(mAdapter);
    }

    /**
     * Ignored for a null listener, and does nothing before setAuthenData has created the adapter.
     */
    public void setClickListener(JobComplCertifyItemAdapter.OnItemClickListener clickListener) {
        if (clickListener == null) {
            return;
        }
        if (mRecycle == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(clickListener);
        }
    }

    /**
     * A null or empty list returns before mData is touched, so the previous rows stay. Otherwise
     * mData is cleared first, and if no icon array is available the method returns with mData
     * empty and without building a new adapter.
     */
    public void setAuthenData(List<CompanyAuthVo> resourceMiniList) {
        if (resourceMiniList == null || resourceMiniList.isEmpty()) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        CFCmnResService enableCertifyService = Docker.getService(CFCmnResService.class);
        if (enableCertifyService != null) {
            enableImgIDs = enableCertifyService.getEnableCertifyIcons();
        }
        if (enableImgIDs == null || enableImgIDs.length == 0) {
            return;
        }
        for (CompanyAuthVo vo : resourceMiniList) {
            // Calling equals on the constant means a null status is skipped here instead of
            // throwing.
            if (STATUS_ACIVE.equals(vo.getAuthStatus())) {
                //激活
                mData.add(getItemDataByAuthVo(vo));
            }
        }

        initView();
    }

    /**
     * Builds one row from an entry. The name becomes the row text and also picks the icon: the
     * four names backed by enableImgIDs take indexes 0 to 3 in the order they are checked, and
     * TYPE_COMPNAY uses a drawable from this module. The only caller passes active entries, so
     * isAcitive is true here.
     */
    private DetailCertificationData getItemDataByAuthVo(CompanyAuthVo vo) {
        DetailCertificationData res = new DetailCertificationData();
        boolean isAcitive = vo.getAuthStatus().equals(STATUS_ACIVE);
        res.setActive(isAcitive);
        res.setDesValue(vo.getAuthName());

        if (isAcitive) {
            res.setDesColorID(R.color.color_5);
        } else {
            res.setDesColorID(R.color.color_5);
        }

        if (TYPE_LISCEN.equals(vo.getAuthName())) {
            if (isAcitive) {
                res.setImgID(enableImgIDs[0]);
            }
        } else if (TYPE_LEGAL.equals(vo.getAuthName())) {
            if (isAcitive) {
                res.setImgID(enableImgIDs[1]);
            }
        } else if (TYPE_MAIL.equals(vo.getAuthName())) {
            if (isAcitive) {
                res.setImgID(enableImgIDs[2]);
            }
        } else if (TYPE_FACE.equals(vo.getAuthName())) {
            if (isAcitive) {
                res.setImgID(enableImgIDs[3]);
            }
        } else if (TYPE_COMPNAY.equals(vo.getAuthName())) {
            if (isAcitive) {
                res.setImgID(R.drawable.cm_comp_dtl_certivy_company_icon);
            }
        }
        return res;
    }


    /**
     * Holds one row's icon id, text, active flag and text colour id. Each setter returns this so
     * calls can be chained. As an inner class, each instance needs an enclosing
     * JobCompanyCertifyListView.
     */
    public class DetailCertificationData {

        private int imgID;
        private String desValue;
        private boolean isActive;
        private int desColorID;

        public DetailCertificationData() {
        }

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
            this.isActive = active;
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
