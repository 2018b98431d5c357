/*
 * Shows a noble-status change notice built from a NobleStatusMsg. onCreate fills the icon,
 * headline, description and button text from the message, wires the two buttons and logs a show
 * trace chosen by the message key. The action button opens a page chosen by key, clears a per-user
 * status flag, logs a click trace and closes, while the close button only closes. Each close
 * appends the message's time value to a JSON id list kept in shared preferences, dismisses, and
 * then calls the optional dismiss listener.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.noble.NobleSharedKey;
import com.dortefen.bangjob.job.noble.NobleGuide;
import com.dortefen.bangjob.job.noble.model.NobleStatusMsg;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.util.ArrayList;
import java.util.List;

public class UserNobleUpdateDialog extends RxDialog implements View.OnClickListener {
    private NobleStatusMsg mNobleMsg;
    private IMImageView mCloseBtn;
    private Button mBtn;
    private IMImageView mIcon;
    private IMTextView mTips;
    private IMTextView mDes;
    private int mNobleLevel;
    private Activity mContext;
    private DialogDismissListener mDismissListener; //消失监听器，方便页面处理逻辑

    public UserNobleUpdateDialog(Activity context, int themeResId, NobleStatusMsg msg) {
        super(context, themeResId);
        mContext = context;
        mNobleMsg = msg;
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_status_update);
        initView();
        bindListener();
        handlerShowTrace();
    }

    /**
     * Keys 1, 2 and 4 each map to their own show event; any other key, or a null message, logs
     * nothing.
     */
    private void handlerShowTrace() {
        if (mNobleMsg == null) {
            return;
        }
        int key = mNobleMsg.getKey();
        switch (key){
            case 1:
                ZCMTrace.trace(pageInfo(), "noble_upgrade_dialog_show_in_mine");
                break;
            case 2:
                ZCMTrace.trace(pageInfo(), "noble_degrade_dialog_show_in_mine");
                break;
            case 4:
                ZCMTrace.trace(pageInfo(), "noble_consume_dialog_show_in_mine");
                break;
            default:
                break;
        }
    }

    private void initView() {
        mCloseBtn = (IMImageView) findViewById(R.id.btn_top_close);
        mBtn = (Button) findViewById(R.id.btn_check_noble_privilege);
        mIcon = (IMImageView) findViewById(R.id.iv_noble_icon);
        mTips = (IMTextView) findViewById(R.id.tv_status_tips);
        mDes = (IMTextView) findViewById(R.id.tv_status_des);
        // Empty headline, description or button text leaves the layout's own text in place, and
        // the icon falls back to the level-change drawable.
        changeStatus(getIconRes(mNobleMsg), getTips(mNobleMsg), getDesStr(mNobleMsg));
        String btnStr = getBtnStr(mNobleMsg);
        if (!TextUtils.isEmpty(btnStr)) {
            mBtn.setText(btnStr);
        }

    }

    private void changeStatus(int iconRes, String tips, String des) {
        if (mIcon != null) {
            mIcon.setBackgroundResource(iconRes);
        }
        if (mTips != null && !TextUtils.isEmpty(tips)) {
            mTips.setText(tips);
        }
        if (mDes != null && !TextUtils.isEmpty(des)) {
            mDes.setText(des);
        }
    }

    private void bindListener() {
        mCloseBtn.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_noble_privilege:
                //查看我的特权， 跳转到特权页面
                openMyPrivilegePage();
                changeStatusConfig();
                handleClcikTrace();
                closeDialog();
                break;
            case R.id.btn_top_close:
                closeDialog();
                break;
            default:
                break;
        }
    }

    private void handleClcikTrace() {
        if (mNobleMsg == null) {
            return;
        }
        int key = mNobleMsg.getKey();
        switch (key){
            case 1:
                ZCMTrace.trace(pageInfo(), "noble_upgrade_dialog_click_in_mine");
                break;
            case 2:
                ZCMTrace.trace(pageInfo(), "noble_degrade_dialog_click_in_mine");
                break;
            case 4:
                ZCMTrace.trace(pageInfo(), "noble_consume_dialog_click_in_mine");
                break;
            default:
                break;
        }
    }

    private void openMyPrivilegePage() {
        // Key 4 opens the select-spread activity through DynamicUpdateApi; every other key goes to
        // the privilege page.
        if(mNobleMsg.getKey() == 4){
            DynamicUpdateApi.startActivity(mContext,
                    "activity_job_select_spread.xml",
                    "JobSelectSpreadActivity",
                    "JobSelectSpreadActivity");
        }else {
            NobleGuide.skipToPrivilege(mContext);
        }
    }

    private void changeStatusConfig() {
        // Keyed by the current user's uid, so clearing it affects only this account's flag.
        String nobleDataKey = "NOBLE_STATUS_KEY" + User.getInstance().getUid();
        SpManager.getSP().setBoolean(nobleDataKey, false);
    }

    /**
     * 更新已点击的消息id集合
     */
    private void updateNobleClickIDList(String id){
        // Empty ids are skipped, leaving the stored list untouched.
        if(TextUtils.isEmpty(id)){
            return;
        }
        String clickIDStr = SpManager.getSP().getString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, "");
        List<String> clickIDList = null;
        if(TextUtils.isEmpty(clickIDStr)){
            clickIDList = new ArrayList<>();
            clickIDList.add(id);
        }else {
            // If parsing yields null, the list restarts with only the new id and the earlier
            // entries are dropped.
            clickIDList = JsonUtils.getListFromJson(clickIDStr, String.class);
            if(clickIDList == null){
                clickIDList = new ArrayList<>();
            }
            // Ids are appended without a duplicate check. Example: stored ["a"] with id "b" gives
            // ["a","b"], and id "a" again gives ["a","a"].
            clickIDList.add(id);
        }

        String idListStr = JsonUtils.toJson(clickIDList);
        SpManager.getSP().setString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, idListStr);
    }

    private int getIconRes(NobleStatusMsg msg) {
        int res = R.drawable.icon_level_change;
        if (msg == null) {
            return res;
        }

        // With isJump "1", only key 1 switches to the level-up icon and other keys keep the
        // level-change icon; otherwise the level picks a tier icon. Example: isJump "0" with level
        // 3 gives the gold icon, and level 7 keeps the default.
        if ("1".equals(msg.getIsJump())) {
           if(msg.getKey() == 1){ //升级
            res = R.drawable.icon_level_up;
           }
        } else {
            int level = msg.getLevel();
            switch (level) {
                case 1:
                    res = R.drawable.icon_noble_bronze;
                    break;
                case 2:
                    res = R.drawable.icon_noble_silver;
                    break;
                case 3:
                    res = R.drawable.icon_noble_glod;
                    break;
                case 4:
                    res = R.drawable.icon_noble_platinum;
                    break;
                case 5:
                    res = R.drawable.icon_noble_diamond;
                    break;
                case 6:
                    res = R.drawable.icon_noble_crown;
                    break;
                default:
                    break;
            }
        }
        return res;
    }

    /**
     * This and the next two getters return "" for a null message, which changeStatus and initView
     * treat as no text to set.
     */
    private String getTips(NobleStatusMsg msg) {
        if (msg == null) {
            return "";
        }
        return msg.getTopContent();
    }

    private String getDesStr(NobleStatusMsg msg) {
        if (msg == null) {
            return "";
        }
        return msg.getContent();
    }

    private String getBtnStr(NobleStatusMsg msg) {
        if (msg == null) {
            return "";
        }
        return msg.getButtonText();
    }

    private void closeDialog(){
        // The message time serves as its id in the clicked list; it is written before dismissal,
        // and the listener runs last.
        updateNobleClickIDList(mNobleMsg.getTime());
        dismiss();
        if(mDismissListener != null){
            mDismissListener.onDismiss();
        }

    }


    /**
     * Called after closeDialog dismisses through either button; other dismissals, such as the back
     * key, do not reach it.
     */
    public interface DialogDismissListener{
        void onDismiss();
    }


}
