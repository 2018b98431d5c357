/*
 * A LinearLayout that inflates its platform tip layout into itself and finds a container, a text
 * view and an inner layout in onFinishInflate. setTipsVisibility then shows the container and
 * exactly one of the two children, chosen by a JobPublishPlatform flag.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.vo.JobPublishPlatform;

public class JobPublishPlatformView extends LinearLayout {

    public LinearLayout platformContainer;
    public TextView tv58Platform;
    public LinearLayout layoutAllPlatorm;

    public JobPublishPlatformView(Context context) {
        this(context, null);
    }

    public JobPublishPlatformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobPublishPlatformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated views as children of this view.
        inflate(context, R.layout.cm_jobpublish_platform_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The three fields stay null until this runs, and setTipsVisibility returns early while
        // either of the two it checks is null.
        platformContainer = (LinearLayout) findViewById(R.id.job_publish_layout_platform);
        tv58Platform = (TextView) findViewById(R.id.job_publish_58_platform);
        layoutAllPlatorm = (LinearLayout) findViewById(R.id.job_publish_all_platform);
    }

    public void setTipsVisibility(JobPublishPlatform platform) {
        if (platform == null || tv58Platform == null || layoutAllPlatorm == null) {
            return;
        }

        platformContainer.setVisibility(View.VISIBLE);
        // For example, isDisplay true shows the all-platform layout and hides the text with GONE,
        // so the text takes no space; false does the reverse.
        if(platform.isDisplay){
            layoutAllPlatorm.setVisibility(View.VISIBLE);
            tv58Platform.setVisibility(View.GONE);
        }else{
            layoutAllPlatorm.setVisibility(View.GONE);
            tv58Platform.setVisibility(View.VISIBLE);
        }
    }


}
