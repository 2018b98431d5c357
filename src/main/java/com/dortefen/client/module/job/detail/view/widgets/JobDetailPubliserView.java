/*
 * Shows who published a job: avatar, name, position and company name, each set on its own. Each
 * setter ignores null or empty input, which keeps what is shown, and skips a child that was not
 * found after inflation. The avatar is a Fresco SimpleDraweeView, which loads the image from the
 * given URI.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.detail.R;

public class JobDetailPubliserView extends LinearLayout {
    private SimpleDraweeView mHeader;
    private TextView mPublisherName;
    private TextView mPublisherPosition;
    private TextView mCompanyName;

    public JobDetailPubliserView(Context context) {
        this(context, null);
    }

    public JobDetailPubliserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailPubliserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_publisher_view, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPublisherName = findViewById(R.id.cm_jobdetail_publisher_name);
        mPublisherPosition = findViewById(R.id.cm_jobdetail_position);
        mCompanyName = findViewById(R.id.cm_jobdetail_company_name);
        mHeader = findViewById(R.id.cm_jobdetail_publisher_head_icon);
    }

    public void setPublisherName(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mPublisherName != null) {
            mPublisherName.setText(text);
        }
    }

    public void setPublisherPosition(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mPublisherPosition != null) {
            mPublisherPosition.setText(text);
        }
    }

    public void setCompanyName(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mCompanyName != null) {
            mCompanyName.setText(text);
        }
    }

    public void setPublisherHead(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mHeader != null) {
            // Uri.parse does not validate its input, so a malformed string is passed on and left
            // for the image load to handle.
            mHeader.setImageURI(Uri.parse(url));
        }
    }
}
