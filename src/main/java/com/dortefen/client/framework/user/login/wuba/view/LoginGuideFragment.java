/*
 * Shows a swipeable pager of three guide images with a page indicator, and sends the user on to a
 * login page when the gateway button is tapped. The pager, indicator and button are all wired in
 * onCreateView, which also posts a delayed move to the second image two seconds later. The adapter
 * inflates its pages with the fragment's shared inflater, so that inflater is set before the
 * adapter is attached. On a tap, the fragment picks the SMS page or the one-key gateway page,
 * records that choice in UserComponent and asks the hosting LoginActivity to switch to it.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.v2.custom.LoginHackyViewPager;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.PageIndicator;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.loginsdk.external.LoginClient;

public class LoginGuideFragment extends RxFragment {
    private TextView mLoginGateWay;
    private LoginHackyViewPager mHackyViewPager;
    private ImagePagerAdapter mPageAdapter;
    /**
     * Page order follows this array, because the adapter reads it by position.
     */
    private int[] images = {
            R.drawable.client_framework_guide_1, R.drawable.client_framework_guide_2,
            R.drawable.client_framework_guide_3
    };
    /**
     * Assigned in onCreateView and read by ImagePagerAdapter.instantiateItem whenever a page is
     * built.
     */
    private LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the busy state every time the fragment comes back to the foreground.
        setOnBusy(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater
                .inflate(R.layout.client_framework_fragment_login_guide_layout, container, false);
        ZCMTrace.trace(pageInfo(), "start_login_guide");
        // Must be assigned before setAdapter on the next lines, because the pager may ask the
        // adapter for pages, and instantiateItem inflates them with this field.
        mInflater = LayoutInflater.from(getActivity());
        mHackyViewPager = mContentView.findViewById(R.id.guide_viewpager);
        mPageAdapter = new ImagePagerAdapter(getActivity(), images);
        mHackyViewPager.setAdapter(mPageAdapter);
        mHackyViewPager.setCurrentItem(0);
        PageIndicator mIndicator = mContentView.findViewById(R.id.guide_indicator);
        mIndicator.setViewPager(mHackyViewPager);

        // After 2000 ms the pager is asked to change to index 1, the second image; the runnable is
        // posted on the pager view itself.
        mHackyViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHackyViewPager.startChange(1, 250);
            }
        }, 2000);
        mLoginGateWay = mContentView.findViewById(R.id.login_gateway);
        mLoginGateWay.setOnClickListener(this);

        return mContentView;
    }

    @Override
    public void onClick(View view) {
        // Only the gateway button is handled; clicks on any other view id are ignored.
        if (view.getId() == R.id.login_gateway) {
            // The click does nothing unless the fragment sits in a LoginActivity, since the switch
            // below needs that cast.
            if (mActivity instanceof LoginActivity) {
                ZCMTrace.trace(pageInfo(), "guide_gateway_click");

                // 2: SMS login page, 3: gateway (one-key) login page
                int pageState = UserComponent.LOGIN_PHONE_PAGE;

                // The SMS page stays the default and is replaced by the gateway page only when
                // LoginClient reports that gateway login is possible.
                if (LoginClient.canGatewayLogin()) {
                    pageState = UserComponent.LOGIN_GATEWAY;
                }

                // The same pageState is stored here and then passed to the switch, so the saved
                // state and the page shown match.
                UserComponent.setLoginPageState(pageState);

                ((LoginActivity) mActivity).switchToFragment(pageState, false);
            }
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private int[] mImages;
        private Context mContext;

        ImagePagerAdapter(Context mContext, int[] mImages) {
            this.mContext = mContext;
            this.mImages = mImages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned, since that view is also the page's
            // key object.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null image array yields zero pages rather than a NullPointerException.
            return mImages != null ? mImages.length : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View mImagePagerView = mInflater
                    .inflate(R.layout.client_framework_guide_image_pager_item, container, false);
            IMImageView mImagePager = mImagePagerView.findViewById(R.id.guide_image_view);
            mImagePager.setImageResource(mImages[position]);
            // The page view is inserted at child index 0 of the pager.
            container.addView(mImagePagerView, 0);
            return mImagePagerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page matches its key only when they are the same view, because instantiateItem
            // returns the view itself as the key.
            return view.equals(o);
        }

    }
}
