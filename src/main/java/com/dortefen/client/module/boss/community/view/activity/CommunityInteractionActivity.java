package com.dortefen.client.module.boss.community.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.module.boss.community.view.fragment.CommunityInteractionFragment;

/**
 * The community's interaction messages (friend requests, likes, comments, system notices): a head
 * bar over CommunityInteractionFragment. Opened from the message tab's "community" entry and its
 * route.
 */
public class CommunityInteractionActivity extends RxActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CommunityInteractionActivity.class);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built in code, with no layout file.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        IMHeadBar headBar = new IMHeadBar(this);
        headBar.setTitle("互动消息");
        headBar.enableDefaultBackEvent(this);
        root.addView(headBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // A fixed id, so that a restored fragment finds its container again.
        container.setId(android.R.id.widget_frame);
        // Height 0 with weight 1: the container takes all the height the head bar leaves.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Only on first creation. After a restore the fragment manager puts the old fragment back,
        // and another replace would drop it for a new one.
        if (savedInstanceState == null) {
            // Allowing state loss means no exception if the state is already saved; the
            // transaction may then be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new CommunityInteractionFragment())
                    .commitAllowingStateLoss();
        }
    }
}
