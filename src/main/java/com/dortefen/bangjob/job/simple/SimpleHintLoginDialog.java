/*
 * A full-screen bottom-sheet dialog that asks a user who is not logged in to log in. It inflates
 * its layout in the constructor and wires a single login button. A tap dismisses the dialog,
 * records a trace event, runs application init if it has not run yet, opens the login screen and
 * finishes the launching activity when that activity hosted the dialog. show and dismiss both pass
 * through the same DialogUtils check on the context.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;

public class SimpleHintLoginDialog extends RxBottomSheetDialog {

    private Context mContext;
    /**
     * Assigned after createView, but the click listener reads it only when tapped, so it is set by
     * then.
     */
    private final PageInfo pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the sheet window to the full screen in both directions instead of the default
        // sheet size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public SimpleHintLoginDialog(Context context) {
        super(context, R.style.Theme_Design_Light_BottomSheetDialog);
        mContext = context;
        createView();
        pageInfo = PageInfo.get(mContext);
    }

    private void createView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_hint_login, null);
        setContentView(view);
        View mTvBtnLogin = view.findViewById(R.id.tv_login);

        // The order matters: the dialog closes first, then the click is traced, privacy and
        // application setup run, and only then is the login screen started, so login opens on a
        // set-up app.
        mTvBtnLogin.setOnClickListener(v -> {
            dismiss();
            ZCMTrace.traceFire(pageInfo, "zcm_youkepage_loginguide_clk", "login");
            MiitManager.getInstance().init(mContext, pageInfo());
            if (!AppLike.hasInit) {
                AppLike.applicationInit(ServiceProvider.getApplication());
            }
            UserComponent.setLoginPageState(3);
            LoginActivity.startLoginActivity(mContext);
            // A dialog shown over LaunchSimpleActivity also closes that activity, so Back from
            // login does not return to it.
            if (mContext instanceof LaunchSimpleActivity) {
                ((LaunchSimpleActivity) mContext).finish();
            }
        });
    }

    @Override
    public void show() {
        // The dialog is shown only when the context passes the check, but the show trace below
        // fires either way.
        if (DialogUtils.checkDialogCanShow(getContext())) {
            super.show();
        }
        ZCMTrace.trace(pageInfo(),  "zcm_youkepage_loginguide_show", "agree");
    }

    @Override
    public void dismiss() {
        // Uses the same context check as show, so dismiss is skipped whenever show would have been
        // skipped.
        if (DialogUtils.checkDialogCanShow(getContext())) {
            super.dismiss();
        }
    }
}
