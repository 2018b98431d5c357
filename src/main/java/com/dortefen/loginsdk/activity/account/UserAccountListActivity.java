/*
 * Shows the accounts stored on the device as a list and lets the user switch to one, delete
 * entries in edit mode, or open a fresh login. A switch first saves the global brand, cookie
 * domain and tickets, then applies the chosen user's values, registers loginCallback and starts a
 * credential check. On failure the saved values are restored, the user may be deleted, and login
 * opens either through a business hook or through Dispatcher2. The activity's userList and the
 * adapter's list hold the same ArrayList, so a removal followed by notifyDataSetChanged updates
 * the rows.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;
import com.dortefen.loginsdk.external.ILoginBusiness;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.BottomDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//账户管理页面
public class UserAccountListActivity extends LoginBaseFragmentActivity implements View.OnClickListener {
    /**
     * Log tag shared by every LOGGER call in this class.
     */
    private static final String TAG = "UserAccountListActivity";
    private ListView listView;
    private View changeAccountView;
    /**
     * The request this page was opened with; replaced when a new login is launched, and passed to
     * notifyLoginCancelled on close or back.
     */
    Request mRequest;
    private ArrayList<UserInfo2> userList;
    private UserAccountAdapter adapter;

    /**
     * Set on every accepted item click; onCheckPPUFinished later reads it to delete the user or
     * prefill the mobile number.
     */
    private UserInfo2 selectedUser;

    /**
     * Global settings saved by saveLoginState before a switch, so restoreLoginState can put them
     * back if the check fails.
     */
    private String savedLoginPath;
    private String savedLoginTag;
    private ArrayList<TicketBean> savedTickets;

    private RequestLoadingDialog progressDialog;

    private View contentView;

    /**
     * Edit mode shows the delete icons, hides the change-account entry and blocks account
     * switching in onItemClick.
     */
    private boolean editMode = false;
    private Button editButton;

    /**
     * Time of the last item click in milliseconds; compared against CLICK_ITEM_TIME_OUT to drop
     * rapid taps.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate means the framework does not
        // restore old fragments into this page.
        if (savedInstanceState != null) {
            //去除保存的Fragment状态，不重建Fragment
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_userlist);

        LoginActionLog.writeClientLog(this, "account", "show", LoginSettings.clientType);
        //获取登录请求
        mRequest = Dispatcher2.getRequest(getIntent());

        contentView = findViewById(R.id.useraccount_content);
        //关闭按钮
        ImageButton closeBtn = (ImageButton) findViewById(R.id.title_left_btn);
        closeBtn.setOnClickListener(this);
        closeBtn.setImageResource(R.drawable.loginsdk_title_close);
        //标题
        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.login_useraccount_list);
        //编辑按钮
        editButton = (Button)findViewById(R.id.title_right_txt_btn);
        editButton.setOnClickListener(this);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText("编辑");
        //更换账户
        changeAccountView = findViewById(R.id.loginsdk_change_account);
        changeAccountView.setOnClickListener(this);

        //账户列表
        listView = (ListView)findViewById(R.id.useraccount_listview);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setBackgroundColor(getResources().getColor(R.color.white));

        //加载用户信息
        loadUserList();
        GatewayManager.startPrefetch();
        ReportBuilder.create(10251L).withParam("action", "show").report();
        // Created here because onItemClick and the login callbacks switch it between loading and
        // normal.
        progressDialog = new RequestLoadingDialog(this);
    }

    private void adjustListHeight() {
        // Posted so the heights are read after layout has measured the views. If the list and the
        // change-account view together are taller than the content, the list is shrunk to content
        // minus that view minus 100 px. Example: content 1000, change view 150, list 1200 gives a
        // list of 750.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (listView.getHeight() + changeAccountView.getHeight() > contentView.getHeight()) {
                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                    layoutParams.height = contentView.getHeight() - changeAccountView.getHeight() - 100;
                    listView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 读取所有之前登录过的用户信息
     */
    private void loadUserList() {
        UserDataCenter.getInstance().getRecentUserInfos(new ICallback() {
            @Override
            public void call(Object paramT) {
                // The result may be null; the adapter treats a null list as zero rows.
                ArrayList<UserInfo2> recentUserList = (ArrayList<UserInfo2>)paramT;
                LOGGER.d(TAG, "initUserList size = " + (recentUserList == null ? "null" : recentUserList.size()));
                // The field and the adapter get the same list object, so deleteUser's removal from
                // the field also changes the adapter's rows.
                userList = recentUserList;
                adapter = new UserAccountAdapter(recentUserList);
                listView.setAdapter(adapter);
                adjustListHeight();
            }
        });
    }

    private static final long CLICK_ITEM_TIME_OUT = 200;
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        //1.防止快速点击导致调用多次
        //2.网络不可用
        //3.编辑页面不进行切换账号
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A click inside the window also moves lastClickTime forward, so taps at 0, 150 and
            // 300 ms pass only the first; each later one is measured from the tap just before it.
            if (System.currentTimeMillis() - lastClickTime < CLICK_ITEM_TIME_OUT) {
                lastClickTime = System.currentTimeMillis();
                LOGGER.d(TAG, "onItemClick 点击过快");
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_unavailable_exception_msg);
                LOGGER.d(TAG, "onItemClick 网络不可用");
                return;
            }
            if (editMode) {
                LOGGER.d(TAG, "onItemClick 编辑页面不进行账号切换");
                return;
            }
            // Guards against a click on a row the current list no longer has.
            if (position >= userList.size()) {
                LOGGER.d(TAG, "onItemClick Invalid position="+position+" ，mBeanList Size="+userList.size());
                return;
            }
            ReportBuilder.create(10251L).withParam("action", "chose").report();
            selectedUser = userList.get(position);

            // Row 0 is the account shown as current, so selecting it starts no switch.
            if (position != 0) {
                //点击第一项，不进行校验
                progressDialog.stateToLoading();
                // The current settings must be saved before applySelectedUser overwrites them, or
                // a failed check has nothing to restore.
                saveLoginState();
                applySelectedUser(selectedUser);
                // Registered before the check starts so onCheckPPUFinished reaches this activity.
                LoginClient.register(loginCallback);
                ValidatePPUTask.checkPPUForSwitchAccount();
            }
        }
    };

    /**
     * Returns early when the field selectedUser is null; otherwise copies the parameter's bizPath
     * and bizDomain into LoginSettings and its tickets into MultiTicketsManager. An empty or null
     * value leaves the current global value as it is.
     */
    private void applySelectedUser(UserInfo2 selectedUser) {
        if (this.selectedUser == null) {
            return;
        }
        if (!StringUtils2.isEmpty(selectedUser.bizPath)) {
            LoginSettings.brand = selectedUser.bizPath;
        }
        if (!StringUtils2.isEmpty(selectedUser.bizDomain)) {
            LoginSettings.cookieDomain = selectedUser.bizDomain;
        }

        if (selectedUser.tickets != null && !selectedUser.tickets.isEmpty()) {
            MultiTicketsManager.getInstance().updateTickets(selectedUser.tickets);
        }
    }

    /**
     * Registered with LoginClient before each switch or login launch and unregistered in
     * onDestroy.
     */
    private final LoginCallback loginCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean isSuccess, String content, LoginSDKBean loginSDKBean) {
            super.onLoginFinished(isSuccess, content, loginSDKBean);
            LOGGER.d(TAG, "onLoginFinished , isSuccess = " + isSuccess);
            progressDialog.stateToNormal();
            // Any successful login closes the page unless it is already finishing.
            if (isSuccess && !isFinishing()) {
                finish();
            }
            // Only a failure with code 101 reloads the stored users and gives the new list to both
            // the field and the adapter.
            if (!isSuccess && loginSDKBean != null && loginSDKBean.getCode() == 101 && adapter != null) {
                //刷新列表
                UserDataCenter.getInstance().getRecentUserInfos(new ICallback() {
                    @Override
                    public void call(Object paramT) {
                        onUserListRefreshed((ArrayList<UserInfo2>)paramT);
                    }

                    public void onUserListRefreshed(ArrayList<UserInfo2> newList) {
                        userList = newList;
                        adapter.setUserList(newList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onCheckPPUFinished(boolean isSuccess, String content, LoginSDKBean loginSDKBean) {
            super.onCheckPPUFinished(isSuccess, content, loginSDKBean);
            LOGGER.d(TAG, "onCheckPPUFinished , isSuccess = " + isSuccess);
            progressDialog.stateToNormal();
            // On success the dispatcher is told the switch worked and the page closes; the global
            // settings keep the chosen user's values.
            if (isSuccess) {
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, "切换成功", loginSDKBean);
                finish();
            } else {
                restoreLoginState();
                // Without a bean the code stays 6, which is one of the codes that keep the user.
                int errCode = 6;
                if (loginSDKBean != null) {
                    errCode = loginSDKBean.getCode();
                }
                LOGGER.d(TAG, "onCheckPPUFinished , isSuccess = false ， code = " + errCode);
                // && binds before ||, so the user is deleted for any code other than 6, 7, 8 and
                // 9; code 24 also deletes.
                if (errCode != 6 && errCode != 7 && errCode != 8 && errCode != 9 || errCode == 24) {
                    deleteUser(selectedUser);
                }
                // If the business hook takes over, the SDK login page is not opened.
                if (launchCustomLogin()) {
                    LOGGER.d(TAG, "onCheckPPUFinished 登录页面交给业务线处理");
                    return;//业务线接管登录页面
                }
                LoginActionLog.writeClientLog(UserAccountListActivity.this, "account", "ppushow", LoginSettings.clientType);

                // Operate 1 is also used by the change-account button. When the failed user has a
                // mobile number, it is passed as the remember name and setIsNeedClearRemember is
                // set.
                Request.Builder builder = new Request.Builder().setOperate(1);
                if (selectedUser != null &&
                        !TextUtils.isEmpty(selectedUser.userMobile)) {
                    builder.setIsNeedClearRemember(true).setLoginRememberName(selectedUser.userMobile);
                }
                //添加entraceId
                if (LoginSettings.extras != null) {
                    String entranceId = LoginSettings.extras.getString("com.dortefen:loginsdk:entrance_id", null);
                    if (!TextUtils.isEmpty(entranceId)) {
                        builder.setEntranceId(entranceId);
                    }
                }
                mRequest = builder.create();
                // Registered again so the result of the dispatched login also reaches this
                // callback.
                LoginClient.register(loginCallback);
                Dispatcher2.dispatch(UserAccountListActivity.this, mRequest);
            }
        }
    };

    private void saveLoginState() {
        savedLoginPath = LoginSettings.brand;
        savedLoginTag = LoginSettings.cookieDomain;
        // Only the tickets for the current brand are saved.
        savedTickets = MultiTicketsManager.getInstance().getTicketsByBizPath(LoginSettings.brand);
    }

    /**
     * Each value is restored only when something non-empty was saved, then cleared, so a second
     * call changes nothing.
     */
    private void restoreLoginState() {
        if (!StringUtils2.isEmpty(savedLoginPath)) {
            LoginSettings.brand = savedLoginPath;
            savedLoginPath = "";
        }
        if (!StringUtils2.isEmpty(savedLoginTag)) {
            LoginSettings.cookieDomain = savedLoginTag;
            savedLoginTag = "";
        }
        if (savedTickets != null && !savedTickets.isEmpty()) {
            MultiTicketsManager.getInstance().updateTickets(savedTickets);
            savedTickets = null;
        }
    }


    @Override
    public void onBackPressed() {
        // The cancel is reported with whichever request mRequest holds at that moment.
        super.onBackPressed();
        progressDialog.stateToNormal();
        Dispatcher2.notifyLoginCancelled("账户管理关闭", mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops LoginClient from calling back into a destroyed activity.
        LoginClient.unregister(loginCallback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            // In edit mode the close button only leaves edit mode; the page stays open.
            if (editMode) {
                //关闭编辑页面
                toggleEditMode();
            } else {
                finish();
                Dispatcher2.notifyLoginCancelled("账户管理关闭", mRequest);
            }
        } else if (v.getId() == R.id.title_right_txt_btn) {
            //切换编辑状态
            toggleEditMode();
            ReportBuilder.create(10251L).withParam("action", "edit").report();
        } else if (v.getId() == R.id.loginsdk_change_account) {
            ReportBuilder.create(10251L).withParam("action", "change").report();
            //更换账号，跳转到登录界面
            LoginActionLog.writeClientLog(this, "account", "changelogin", LoginSettings.clientType);
            // A business hook that takes over the login skips the SDK login page and the new
            // request.
            if (launchCustomLogin()) {
                LOGGER.d(TAG, "onClick 登录页面交给业务线处理");
                return;//业务线接管登录页面
            }
            Request.Builder builder = new Request.Builder().setOperate(1);
            if (LoginSettings.extras != null) {
                String entranceId = LoginSettings.extras.getString("com.dortefen:loginsdk:entrance_id", null);
                if (!TextUtils.isEmpty(entranceId)) {
                    builder.setEntranceId(entranceId);
                }
            }
            mRequest = builder.create();
            // Registered before launch so a successful login finishes this page through
            // onLoginFinished.
            LoginClient.register(loginCallback);
            LoginClient.launch(this, mRequest);
        }
    }

    //切换编辑页面
    private void toggleEditMode() {
        // Notifying the adapter makes each row rebind, so the delete icons follow the new mode.
        editMode = !editMode;
        if (editMode) {
            editButton.setTextColor(Color.parseColor("#FF552E"));
            editButton.setText("完成");
            changeAccountView.setVisibility(View.GONE);//隐藏更换账号
        } else {
            editButton.setTextColor(Color.parseColor("#333333"));
            editButton.setText("编辑");
            changeAccountView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除用户登录信息
     * @param user 登录用户信息
     */
    private void deleteUser(UserInfo2 user) {
        if (user == null) {
            return;
        }
        // Removes the stored record by uid first; the in-memory list is only changed when the
        // adapter exists.
        UserDataCenter.getInstance().deleteUserByUid(user.userId);
        if (adapter != null) {
            // Removal uses the same object taken from the list, so it matches that entry.
            userList.remove(user);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the view weakly so a pending image load does not keep a discarded row alive; the URL
     * is compared with the view's tag when the image arrives.
     */
    private static class AvatarCallback extends ICallback {
        private final String avatarUrl;
        private final WeakReference<CircleImageView> viewRef;

        @Override
        public void call(Object result) {
            setAvatar((Bitmap)result);
        }

        public AvatarCallback(CircleImageView view, String avatarUrl) {
            this.avatarUrl = avatarUrl;
            viewRef = new WeakReference<CircleImageView>(view);
        }

        public void setAvatar(Bitmap bitmap) {
            CircleImageView view = viewRef.get();
            // getView sets headUrl as the tag before loading, so a recycled row now showing
            // another user ignores this result.
            if (view == null || !avatarUrl.equals(view.getTag())) {
                //已经被回收或已复用的就不会加载图片了,避免出现图片错位
                return;
            }
            // A missing or recycled bitmap falls back to the default avatar.
            if (bitmap == null || bitmap.isRecycled()) {
                view.setImageResource(R.drawable.login_fill_default_avatar);
            } else {
                view.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 加载头像
     * @param view   CircleImageView
     * @param avatar avatarUrl
     */
    private void loadAvatar(CircleImageView view, String avatar) {
        // An empty URL shows the default at once and starts no request, so AvatarCallback always
        // has a non-empty URL.
        if (!TextUtils.isEmpty(avatar)) {
            RequestClient.loadImage(avatar, new AvatarCallback(view, avatar));
        } else {
            view.setImageResource(R.drawable.login_fill_default_avatar);
        }
    }

    /**
     * Caches the row's child views in its tag so rebinding a recycled row skips findViewById.
     */
    private static class ViewHolder {
        ImageView deleteView;
        CircleImageView headView;
        TextView nameView;
        TextView mobileView;
        TextView currentAccountView;
    }

    private class UserAccountAdapter extends BaseAdapter {

        /**
         * Same list object as the activity's userList until setUserList replaces it.
         */
        ArrayList<UserInfo2> userList;

        public UserAccountAdapter(ArrayList<UserInfo2> recentUserList) {
            userList = recentUserList;
        }

        public void setUserList(ArrayList<UserInfo2> newList) {
            userList = newList;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView is never called for it.
            return userList == null ? 0 : userList.size();
        }

        @Override
        public Object getItem(int position) {
            return userList == null ? 0 : userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return userList == null ? 0 : position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final UserInfo2 bean = userList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(UserAccountListActivity.this, R.layout.loginsdk_account_userlist_item, null);
                holder = new ViewHolder();
                holder.deleteView = (ImageView)convertView.findViewById(R.id.loginsdk_delete);
                holder.headView = (CircleImageView)convertView.findViewById(R.id.loginsdk_user_head);
                holder.nameView = (TextView)convertView.findViewById(R.id.loginsdk_user_name);
                holder.mobileView = (TextView)convertView.findViewById(R.id.loginsdk_user_mobile);
                holder.currentAccountView = (TextView)convertView.findViewById(R.id.current_account);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // The listener is set on every bind so it uses the row's current position.
            holder.deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(position);
                }
            });
            // Row 0 is marked as current. In edit mode its delete icon is INVISIBLE rather than
            // GONE, so it takes no clicks but still keeps its space.
            if (position == 0) {
                holder.currentAccountView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(editMode?View.INVISIBLE:View.GONE); //当前账号不显示删除按钮
            } else {
                holder.currentAccountView.setVisibility(View.INVISIBLE);
            }

            //指定用户信息
            String name = !TextUtils.isEmpty(bean.rememberName) ? bean.rememberName : bean.userName;
            holder.nameView.setText(name);
            if (!TextUtils.isEmpty(bean.userMobile)) {
                holder.mobileView.setVisibility(View.VISIBLE);
                // The number is shown through UserUtils.getPhoneNameWithHidden, not as stored.
                String mobile = UserUtils.getPhoneNameWithHidden(bean.userMobile);
                holder.mobileView.setText(mobile);
            } else {
                holder.mobileView.setVisibility(View.GONE);
            }

            //指定UI
            holder.headView.setTag(bean.headUrl);//避免复用时加载错位
            loadAvatar(holder.headView, bean.headUrl);
            return convertView;
        }

        private void confirmDelete(final int position) {
            ReportBuilder.create(10251L).withParam("action", "delete").report();
            new BottomDialog.BottomDialogBuilder(UserAccountListActivity.this)
                    .setMessage("是否删除该账号在本设备的登录记录")
                    .setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The user is read from the activity's list when the user confirms, at
                            // the position captured when the row was bound.
                            deleteUser(UserAccountListActivity.this.userList.get(position));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Returns true only when a business hook exists and onLaunchLogin(false) does not throw; an
     * exception is logged and the caller falls back to the SDK login page.
     */
    private boolean launchCustomLogin() {
        ILoginBusiness business = LoginSettings.getLoginBusiness();
        LOGGER.d(TAG, "launchCustomLoginPage:login business is null?" + (business == null));
        if (business != null) {
            try {
                business.onLaunchLogin(false);
                return true;
            } catch (Exception e) {
                LOGGER.d(TAG, "launchCustomLoginPage:", e);
            }
        }
        return false;
    }
}
