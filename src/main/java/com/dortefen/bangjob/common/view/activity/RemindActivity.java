/*
 * Settings screen listing reminder options as toggles. RemindProxy.getListData supplies the
 * entities, and RemindAdapter shows them with a shared toggle listener. Tapping a row and flipping
 * its toggle both set the entity's checked state and go through remindChangeHandler. That method
 * plays a sound or vibrates as a preview when sound or shake is switched on, then passes the
 * entity to RemindProxy.setRemindType. A separate layout opens the system notification settings.
 */
package com.dortefen.bangjob.common.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.togglebutton.listener.IOnToggleStateChangeListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.RemindEntity;
import com.dortefen.bangjob.common.proxy.RemindProxy;
import com.dortefen.bangjob.common.view.adapter.RemindAdapter;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.ArrayList;

public class RemindActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener,
        AdapterView.OnItemClickListener {

    private IMHeadBar mIMHeader;
    private IMListView mListView;
    /**
     * Created in a field initializer, so the proxy is built with the callback handler and this
     * activity before onCreate runs.
     */
    private RemindProxy mRemindProxy = new RemindProxy(getProxyCallbackHandler(), this);
    /**
     * The same list is handed to the adapter, and onItemClick reads it by row position, so changes
     * made here show up after notifyDataSetChanged.
     */
    private ArrayList<RemindEntity> mArrayList;
    private IOnToggleStateChangeListener mListener;
    private RemindAdapter mRemindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_remind_list);

        mIMHeader = (IMHeadBar) findViewById(R.id.remind_headbar);
        mIMHeader.setOnBackClickListener(this);
        mListView = (IMListView) findViewById(R.id.remind_list);

        mArrayList = mRemindProxy.getListData();

        IMRelativeLayout layout = (IMRelativeLayout) findViewById(R.id.layout_notice);
        layout.setOnClickListener(view -> ZCMPermissions.toNotificationSettings(mContext));

        // The toggle view's tag is expected to hold its RemindEntity; a toggle without a tag is
        // ignored and nothing reaches the proxy.
        mListener = new IOnToggleStateChangeListener() {

            @Override
            public void onToggleStateChange(View v, boolean isOpen) {
                // 处理 remindEntity
                Object tag = v.getTag();
                if (tag != null) {
                    RemindEntity remindEntity = (RemindEntity) tag;
                    remindEntity.setChecked(isOpen);
                    remindChangeHandler(remindEntity);
                }
            }
        };
        mRemindAdapter = new RemindAdapter(this, mArrayList, mListener);
        mListView.setAdapter(mRemindAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The checked state is flipped on the list entry, which is the same object as
        // remindEntity. The adapter is refreshed so the toggle shows the new state, and then the
        // change is handled; for example, checked true becomes false, so there is no preview but
        // the proxy is still told.
        RemindEntity remindEntity = mArrayList.get(position);
        boolean temp = remindEntity.getChecked();
        mArrayList.get(position).setChecked(!temp);
        mRemindAdapter.notifyDataSetChanged();

        remindChangeHandler(remindEntity);
    }

    /**
     * Entries are recognized by comparing their title with localized string resources, so a title
     * must match the resource text exactly. A null entity or an empty title makes this method do
     * nothing, not even the proxy call.
     */
    private void remindChangeHandler(RemindEntity remindEntity) {
        // 根据选择结果单独操作；
        User.getInstance();
        if (remindEntity != null) {
            if (!StringUtils.isNullOrEmpty(remindEntity.getTitle())) {
                // Only turning on the sound or shake entry gives immediate feedback, through
                // AndroidUtil.notifySound or AndroidUtil.notifyVibrator.
                if (remindEntity.getChecked()) {

                    if (remindEntity.getTitle().equals(
                            getResources().getString(R.string.remind_sound)))
                        AndroidUtil.notifySound(this);
                    if (remindEntity.getTitle().equals(
                            getResources().getString(R.string.remind_shake)))
                        AndroidUtil.notifyVibrator(this);
                    if (remindEntity.getTitle().equals(
                            getString(R.string.remind_footprint)))
                        ;
                    if (remindEntity.getTitle().equals(getResources().getString(R.string.job_setting_resume_title)))
                        ;
                    if (remindEntity.getTitle().equals(
                            getString(R.string.remind_local_push)))
                        ;
                } else {

                    if (remindEntity.getTitle().equals(
                            getResources().getString(R.string.remind_sound)))
                        ;
                    if (remindEntity.getTitle().equals(
                            getResources().getString(R.string.remind_shake)))
                        ;
                    if (remindEntity.getTitle().equals(
                            getString(R.string.remind_footprint)))
                        ;
                    if (remindEntity.getTitle().equals(getResources().getString(R.string.job_setting_resume_title)))
                        ;
                    if (remindEntity.getTitle().equals(
                            getString(R.string.remind_local_push)))
                        ;
                }
                if (remindEntity.getTitle().equals(
                        getString(R.string.remind_not_disturb))) {

                }
                // Every entity with a non-empty title is passed to the proxy here, whether it was
                // turned on or off.
                mRemindProxy.setRemindType(remindEntity);
            }
        }
    }
}
