/*
 * Hosts CommunityDiscoveryFragment as the whole content of the /community/main route and, on first
 * creation, forwards an INFO_ID extra to the /community/detail route. Activity results are passed
 * on to AndroidUtil.dispatchOnActivityResult after the base handling.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.module.boss.community.view.fragment.CommunityDiscoveryFragment;

@Route(path = "/community/main")
public class CommunityDiscoveryActivity extends RxActivity {

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it.
        if (null == savedInstanceState) {
            transaction.replace(android.R.id.content, new CommunityDiscoveryFragment()).commitAllowingStateLoss();
        }

        Intent intent = getIntent();
        // The same savedInstanceState check keeps the detail route from opening again when the
        // activity is recreated, for example after a rotation.
        if (null != intent && null == savedInstanceState) {
            String dynamicId = intent.getStringExtra("INFO_ID");
            // Without an INFO_ID extra only the discovery fragment is shown.
            if (null != dynamicId) {
                ARouter.getInstance()
                        .build("/community/detail")
                        .withString("INFO_ID", dynamicId)
                        .navigation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AndroidUtil.dispatchOnActivityResult(this, requestCode, resultCode, data);
    }

    public static void start(Activity context){
        context.startActivity(new Intent(context,CommunityDiscoveryActivity.class));
    }
}
