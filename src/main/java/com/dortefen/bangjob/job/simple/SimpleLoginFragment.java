/*
 * Account login page as a fragment. It inflates its layout, hands all view logic to a
 * SimpleLoginViewHolder built with the hosting activity, and forwards view and fragment
 * destruction and the login-success notification to that holder.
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

public class SimpleLoginFragment extends RxFragment {

    private SimpleLoginViewHolder loginViewHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loginViewHolder != null)
            loginViewHolder.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(loginViewHolder != null)
            loginViewHolder.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.client_framework_fragment_login_layout,container,false);
        // The host is cast to BaseActivity, so this fragment must be attached to an activity of
        // that type or the cast throws.
        BaseActivity parentActivity = (BaseActivity)getIMActivity();
        loginViewHolder = new SimpleLoginViewHolder(parentActivity,this,pageInfo(),contentView);
        loginViewHolder.onCreateView(contentView);

        return contentView;
    }

    /**
     * Returns true before the view is created, so callers treat a page with no view as having its
     * protocol checked.
     */
    public boolean isProtocolCheck(){
        if(loginViewHolder == null) {
            return true;
        }
        return loginViewHolder.isProtocolCheck();
    }


    /**
     * Called by the activity once the login succeeds. It does nothing if the view holder has not
     * been created yet.
     */
    public void handleLoginSuccess(boolean isThirdLogin) {
       if(loginViewHolder != null) {
           loginViewHolder.handleLoginSuccess(isThirdLogin);
       }
    }
}
