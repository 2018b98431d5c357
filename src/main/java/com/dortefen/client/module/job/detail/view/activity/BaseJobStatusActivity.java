/*
 * Base activity for job screens: it inflates the subclass's ViewBinding by reflection and forwards
 * job status changes to the abstract onJobStatusChange. Status changes come in two ways. One is a
 * local "job_status_change" broadcast carrying "key_job_status". The other is a "recover_job"
 * action response, which is reported as status 9. The receiver is registered in onResume and only
 * removed in onDestroy, so it also hears broadcasts while the activity is paused.
 */
package com.dortefen.client.module.job.detail.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.mvp.ActionActivity;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseJobStatusActivity<T extends ViewBinding> extends ActionActivity {
    public T binding;
    private IntentFilter filter = new IntentFilter();
    private JobStatusChangeReceiver mJobStatusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding class is read from the direct superclass's type argument, so only a class
        // declared as, for example, BaseJobStatusActivity<ActivityGjPositionDetailBinding> gets a
        // binding; a deeper subclass leaves binding null and sets no content view.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                //通过反射调用ViewBinding的inflate方法
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Class<T> clazz = (Class<T>) parameterizedType.getActualTypeArguments()[0];
                Method inflate = clazz.getMethod("inflate", LayoutInflater.class);
                binding = (T) inflate.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here also skips creating the receiver and adding the filter action.
            if (binding == null) return;

            setContentView(binding.getRoot());
        }

        mJobStatusReceiver = new JobStatusChangeReceiver();
        filter.addAction("job_status_change");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first keeps repeated onResume calls from registering the same receiver
        // twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mJobStatusReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mJobStatusReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mJobStatusReceiver);
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
        if (response.getAction().equals("recover_job")) {
            if (response.getData() != null && !TextUtils.isEmpty(response.getData().toString())) {
                IMCustomToast.makeText(this, response.getData().toString(), IMCustomToast.TYPE_SUCCESS).show();
            }
            // Recovery is reported as status 9, the same value a broadcast would carry.
            onJobStatusChange(9);
        }
    }

    abstract void onJobStatusChange(int jobStatus);

    class JobStatusChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("key_job_status")) {
                int jobStatus = intent.getIntExtra("key_job_status", -1);
                // A missing or non-positive status, including the -1 default, is dropped.
                if (jobStatus > 0) {
                    onJobStatusChange(jobStatus);
                }
            }
        }
    }

}
