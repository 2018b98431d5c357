package com.dortefen.android.wmrtckit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCStateConstant;
import com.dortefen.android.wmrtckit.common.FloatingViewController;
import com.dortefen.android.wmrtckit.common.WMRTCManager;
import com.dortefen.android.wmrtckit.fragment.MultiCallFragment;
import com.dortefen.android.wmrtckit.utils.WMRTCPermissionUtil;
import com.dortefen.client.framework.base.RxActivity;

/**
 * The multi-person video interview room. Started with a room id and the local member (whose
 * token lets it in), it joins the room through WMRTCManager and shows MultiCallFragment, which
 * gets the extras as its arguments. Leaving with the back key while the call runs shows the
 * floating call window (where the overlay is allowed), whose click brings this screen back with
 * start_fragment_type 2 (the manifest keeps one instance, so the running room comes back as it
 * was); without the overlay the back key asks to end the call.
 */
public class WMRTCRoomActivity extends RxActivity {
    private FloatingViewController floatingView;

    /**
     * MultiCallFragment reads every extra as its arguments. onCreate ends the call if the room id
     * or the member is missing.
     */
    public static void start(Activity activity, String roomId, String ownerClientId, int remainTime, int code,
                             String position, WMRTCMember member) {
        Intent intent = new Intent(activity, WMRTCRoomActivity.class);
        intent.putExtra("key_room_id", roomId);
        intent.putExtra("key_owner_client_id", ownerClientId);
        intent.putExtra("key_remaintime", remainTime);
        intent.putExtra("key_code", code);
        intent.putExtra("key_position", position);
        intent.putExtra("key_member", member);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmrtc_activity_room);
        Bundle extras = getIntent().getExtras();
        String roomId = extras == null ? null : extras.getString("key_room_id");
        WMRTCMember member = extras == null ? null : extras.getParcelable("key_member");
        // Only a start from the floating window (this screen being gone meanwhile) comes without a
        // room: the call has no screen left, so it ends.
        if (TextUtils.isEmpty(roomId) || member == null) {
            WMRTCManager.getInstance().cancelConference();
            finish();
            return;
        }
        // This runs only on the first creation. After a recreation the fragment manager brings the
        // fragment back itself, so adding it again would show two.
        if (savedInstanceState == null) {
            WMRTCManager.getInstance().joinRoom(roomId, member.getToken(), member.getClientId());
            MultiCallFragment fragment = new MultiCallFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wmrtc_room_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen takes down the floating window that onBackPressed showed, so
        // the call is not shown twice.
        if (floatingView != null) {
            if (floatingView.isShown()) {
                floatingView.removePoppedViewAndClear();
            }
            floatingView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a running call with the overlay permission goes to the floating window.
        // moveTaskToBack keeps this activity alive behind it, so the call goes on.
        if (WMRTCManager.getInstance().getCurrentState() != WMRTCStateConstant.STATUS_FREE
                && WMRTCPermissionUtil.isHaveFloatingPermission(this)) {
            floatingView = new FloatingViewController(this, 0);
            floatingView.show();
            moveTaskToBack(true);
        } else {
            // Otherwise back acts like the end-call button, so ending the call always takes the
            // same path.
            findViewById(R.id.btn_end_call).performClick();
        }
    }
}
