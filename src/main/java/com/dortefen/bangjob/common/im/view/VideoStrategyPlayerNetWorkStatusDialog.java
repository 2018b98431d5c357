/*
 * Full-screen warning shown when video would play on a connection other than WIFI. Callers ask
 * isShowDialog whether to warn and get an instance from getDialog. Both read a static flag that
 * the OK button sets, so after one OK the warning is not offered again while the class stays
 * loaded. While open, the dialog checks the network every three seconds and closes itself once a
 * connected WIFI network is seen.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.docker.Docker;

/**
 * 非wifi网络环境时的弹框提示
 */
public class VideoStrategyPlayerNetWorkStatusDialog extends RxDialog implements View.OnClickListener {

    private View.OnClickListener listener;
    /**
     * Shared by all instances; only the OK button sets it, and nothing in this class clears it.
     */
    private static boolean isShow =false;

    public VideoStrategyPlayerNetWorkStatusDialog(Context context, int themeResId,View.OnClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_player_network_status_dialog);

        findViewById(R.id.exit).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);

        // The first check runs 3000 ms after creation; checkNetWorkStatus then schedules each
        // following check itself.
        getWindow().getDecorView().postDelayed(()->{
            checkNetWorkStatus();
        },3*1000) ;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exit) {
            // Exit passes null while OK passes the view, so the listener can tell the two buttons
            // apart by the argument.
            listener.onClick(null);
        } else if (v.getId() == R.id.ok) {
            isShow =true;
            listener.onClick(v);
        }
        dismiss();
    }


    /**
     * 每隔3秒 遍历网络环境
     */
    private void checkNetWorkStatus() {
        String networkType = NetworkDetection.getNetworkType(Docker.getGlobalContext());
        boolean isNetworkConnected = NetworkDetection.getIsNetworkConnected(Docker.getGlobalContext());
        if (isNetworkConnected && "WIFI".equals(networkType)) {
            dismiss();
        } else {
            getWindow().getDecorView().postDelayed(() -> {
                checkNetWorkStatus();
            }, 3 * 1000);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public static VideoStrategyPlayerNetWorkStatusDialog getDialog(Context context,View.OnClickListener listener){
        if(isShow){
            return null;
        }
        VideoStrategyPlayerNetWorkStatusDialog dialog = new VideoStrategyPlayerNetWorkStatusDialog(context, R.style.video_dialog_goku,listener);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * true 弹框
     */
    public static boolean isShowDialog(String networkType,boolean isNetworkConnected ){
        // True only when connected, the type is not "WIFI" and OK has never been pressed; a
        // disconnected device, for example, returns false.
        if (isNetworkConnected && !"WIFI".equals(networkType) && !isShow ) {
            return true;
        }
        return false;
    }
}
