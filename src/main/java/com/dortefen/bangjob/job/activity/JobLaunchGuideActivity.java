/*
 * Shows a three-page onboarding ViewPager built from plain text views. Both the skip button and a
 * tap on the third page lead to endActivity. endActivity stores false under "guide_need_launch"
 * and reuses the launching intent, pointed at the class named in the PARAM_TARGET_CLZ extra. It
 * then starts that intent and finishes. The adapter serves pages from viewList, and its fixed
 * count of 3 must match the three views added in initView.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

public class JobLaunchGuideActivity extends BaseActivity {

    /**
     * Extra key whose value is the fully qualified class name of the screen to open after the
     * guide.
     */
    public static final String PARAM_TARGET_CLZ = "PARAM_TARGET_CLZ";

    private ViewPager viewPager;
    private List<View> viewList;
    private TextView btnSkip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_launch_guide);

        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter reads viewList only when it creates or removes pages, so the list must be
        // filled before the pager first builds its pages.
        viewPager.setAdapter(new ViewPagerAdapter());

        btnSkip = (TextView) findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipBtnOnClick();
            }
        });

        viewList = new ArrayList<>();

        IMTextView view01 = new IMTextView(this);
        view01.setText("page01");
        view01.setGravity(Gravity.CENTER);

        viewList.add(view01);

        IMTextView view02 = new IMTextView(this);
        view02.setText("page02");

        viewList.add(view02);
        view02.setGravity(Gravity.CENTER);

        IMTextView view03 = new IMTextView(this);
        // Only the last page reacts to taps, and it ends the guide the same way the skip button
        // does.
        view03.setText("立即体验");
        view03.setGravity(Gravity.CENTER);
        view03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endActivity();
            }
        });

        viewList.add(view03);
    }


    public void skipBtnOnClick() {
        endActivity();
    }

    /**
     * 结束LaunchGuideActivity
     */
    private void endActivity() {
        // Both exit paths reach this method, so the flag is written whichever way the user leaves.
        SpManager.getSP().setBoolean("guide_need_launch", false);
        Intent intent = getIntent();

        String targetCtrlClz = intent.getStringExtra(PARAM_TARGET_CLZ);
        try {
            // Class.forName resolves the name from the extra, and setClass retargets the original
            // intent so its extras pass on to the next screen.
            intent.setClass(this, Class.forName(targetCtrlClz));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        startActivity(intent);
        finish();
    }

    /**
     * Hands out the prebuilt views by position instead of inflating new ones.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewList.get(position), 0, new ViewGroup
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
            // The view itself is the key object, which is why isViewFromObject can compare by
            // identity.
            return viewList.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the number of views in viewList; adding a page means
            // changing both.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
