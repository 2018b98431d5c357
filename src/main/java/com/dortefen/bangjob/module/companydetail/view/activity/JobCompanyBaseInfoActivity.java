/*
 * Shows a company's base-info screen through a generated view binding. onCreate runs ARouter
 * injection, then initData, then initListener, which makes the head bar's back button close the
 * activity. Click streams built with RxView give the alias row a fixed notice and send clicks on
 * the other name row through setCompanyNameAction, which reaches initCompanyNameEvent only while
 * companyNameEdit is true. Each click subscription is handed to addSubscription.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlBaseInfoActBinding;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ViewBindActivity;

import rx.Subscription;
import rx.functions.Action1;

public class JobCompanyBaseInfoActivity extends ViewBindActivity<CmCompDtlBaseInfoActBinding> implements IMHeadBar.IOnBackClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before initData and initListener so that any route-injected fields are
        // set before they are read.
        ARouter.getInstance().inject(this);
        initData();
        initListener();
    }


    /**
     * Puts the name and address rows back to their normal state: the error layouts and icons are
     * hidden and the item text is set to the color_333 color.
     */
    private void setErrorViewInit() {
        binding.cmCompDtlInfoNameErrorLayout.setVisibility(View.GONE);
        binding.cmCompDtlInfoNameErrorIv.setVisibility(View.GONE);

        binding.cmCompDtlInfoMcItem.setTextColor(getResources().getColor(R.color.color_333));
        binding.cmCompDtlInfoBmcItem.setTextColor(getResources().getColor(R.color.color_333));
        binding.cmCompDtlInfoAddressErrorLayout.setVisibility(View.GONE);
        binding.cmCompDtlInfoAddressErrorIv.setVisibility(View.GONE);
        binding.cmCompDtlInfoAddressItem.setTextColor(getResources().getColor(R.color.color_333));
    }
    
    private boolean companyNameEdit = false;

    private void initData() {

    }

    private void initCompanyNameEvent() {

    }

    /**
     * Raw Action1 ignores the click payload and only gates on companyNameEdit.
     */
    private Action1 setCompanyNameAction = new Action1() {
        @Override
        public void call(Object o) {
            if (companyNameEdit) {
                initCompanyNameEvent();
            }
        }
    };

    private void initRxEvent() {

        initAliasViewEvent();
        initCompanyMcEvent();
    }

    /**
     * Hides the second name item, then answers every click on the alias layout with a fixed
     * notice, passing 3 as the second argument to showMsg.
     */
    private void initAliasViewEvent() {
        binding.cmCompDtlInfoBmcItem.setVisibility(View.GONE);
        Subscription aliasSub = RxView.clicks(binding.cmCompDtlInfoMcLayout).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                showMsg("企业别称不可修改", 3);
            }
        });
        addSubscription(aliasSub);
    }

    private void initCompanyMcEvent() {
        // doOnNext runs the gate action for each click, and the empty SimpleSubscriber only keeps
        // the stream subscribed.
        Subscription bMcSub = RxView.clicks(binding.cmCompDtlInfoBmcLayout).doOnNext(setCompanyNameAction).subscribe(new SimpleSubscriber<Void>());
        addSubscription(bMcSub);
    }

    private void initListener() {
        binding.cmCompDtlInfoHeadTv.setOnBackClickListener(this);
        // Both the explicit listener and enableDefaultBackEvent are attached, and either one ends
        // the activity.
        binding.cmCompDtlInfoHeadTv.enableDefaultBackEvent(this);
    }


    @Override
    public void onBackClick(View v) {
        finish();
    }
}
