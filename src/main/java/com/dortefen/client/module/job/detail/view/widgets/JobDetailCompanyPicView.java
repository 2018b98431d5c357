/*
 * Shows a company's pictures as a horizontal list. setPicData splits one delimited string into
 * image paths, puts the download base from Config in front of each, and installs a new adapter
 * over them. Null or empty input returns at once and leaves whatever was shown before.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.adapter.JobDetailCompanyPicItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobDetailCompanyPicView extends LinearLayout {
    private RecyclerView mPicRecycle;
    /**
     * Reused list: it is cleared on each non-empty call and then refilled.
     */
    private List<String> mData;

    public JobDetailCompanyPicView(Context context) {
        this(context, null);
    }

    public JobDetailCompanyPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailCompanyPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_company_pic_view, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPicRecycle = findViewById(R.id.cm_jobdetail_pic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mPicRecycle.setLayoutManager(layoutManager);
    }

    private void initView() {
        JobDetailCompanyPicItemAdapter adapter = new JobDetailCompanyPicItemAdapter(mData);
        mPicRecycle.setAdapter(adapter);
    }

    public void setPicData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        List<String> list = getPicUrls(data);
        if (list == null || list.size() <= 0) {
            return;
        }
        mData.addAll(list);
        initView();
    }

    /**
     * 切割所有图片链接
     */
    private List<String> getPicUrls(String data) {
        List<String> dataList = new ArrayList<>();
        // A trailing "||" is stripped, and items are split on "||-". Example: "a.jpg||-b.jpg||"
        // becomes "a.jpg||-b.jpg", which yields a.jpg and b.jpg, each with the download base in
        // front.
        if (data.endsWith("||")) {
            data = data.substring(0, data.length() - 2);
        }
        String[] picList = data.split("\\|\\|-");
        // String.split drops trailing empty items but not inner ones. An input of only "||" strips
        // to an empty string, which splits into one empty item and so gives the download base
        // alone.
        if (picList.length > 0) {
            for (String url : picList) {
                dataList.add(Config.getTargetDownloadUrl() + url);
            }
        }
        return dataList;
    }

}
