/*
 * Phone-code login page as a fragment. It inflates its layout and hands view logic to a
 * SimpleLoginPhoneViewHolder. It forwards destruction, the login-success notification and the SMS
 * send results from the activity's login callback to that holder.
 */
package com.dortefen.bangjob.job.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.loginsdk.model.VerifyMsgBean;

public class SimpleLoginPhoneFragment extends RxFragment {

    private SimpleLoginPhoneViewHolder  phoneViewHolder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(phoneViewHolder != null) {
            phoneViewHolder.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(phoneViewHolder != null) {
            phoneViewHolder.onDestroyView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.client_framework_fragment_login_phone_layout,container,false);
        BaseActivity parentActivity = (BaseActivity)getIMActivity();
        // The host is cast to BaseActivity, so attaching this fragment to another activity type
        // throws here.
        phoneViewHolder = new SimpleLoginPhoneViewHolder(parentActivity,this,pageInfo(),contentView);
        phoneViewHolder.onCreateView(contentView);
        return contentView;
    }

    /**
     * Returns true while no view holder exists, so the protocol counts as checked before the view
     * is created.
     */
    public boolean isProtocolCheck(){
        if(phoneViewHolder == null) {
            return true;
        }
        return phoneViewHolder.isProtocolCheck();
    }

    public void handleLoginSuccess(boolean isThirdLogin) {
        if(phoneViewHolder!= null) {
            phoneViewHolder.handleLoginSuccess(isThirdLogin);
        }
    }


    /**
     * SMS results that the activity filters out never arrive here. Results that come in before the
     * view holder exists are dropped.
     */
    public void handleSMSResp(boolean isSuccess, String message, VerifyMsgBean verifyMsgBean) {
        if(phoneViewHolder!= null) {
            phoneViewHolder.handleSMSResp(isSuccess,message,verifyMsgBean);
        }
    }
}
