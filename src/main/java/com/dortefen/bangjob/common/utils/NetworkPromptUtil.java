package com.dortefen.bangjob.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.NetworkDetection;

/**
 * Shows the "no network" bar (common_chat_network_prompt_view) in a page's top area while the
 * device has no connection; a tap on it opens the system's network settings. The receiver lives
 * as long as the fragment: it is dropped when the fragment is destroyed.
 */
public class NetworkPromptUtil {

    private final Fragment mFragment;
    private final ViewGroup mTopLayout;
    private View mPromptView;
    private BroadcastReceiver mReceiver;

    public NetworkPromptUtil(Fragment fragment, ViewGroup topLayout) {
        this.mFragment = fragment;
        this.mTopLayout = topLayout;
    }

    public void initReceiver() {
        final Context context = mFragment.getContext();
        // Returns without registering when the fragment has no context or there is no top area. It
        // also returns when a receiver already exists, so calling this twice never registers
        // twice.
        if (context == null || mTopLayout == null || mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                update(c);
            }
        };
        // The receiver is registered on the application context, so it is not dropped with the
        // Activity. It must be unregistered by hand on ON_DESTROY below.
        context.getApplicationContext().registerReceiver(mReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Checks once right away, so the bar matches the current state before any broadcast
        // arrives.
        update(context);
        mFragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && mReceiver != null) {
                try {
                    context.getApplicationContext().unregisterReceiver(mReceiver);
                } catch (IllegalArgumentException ignored) {
                    // not registered any more
                }
                // Cleared so that a later initReceiver call can register again.
                mReceiver = null;
            }
        });
    }

    private void update(Context context) {
        boolean available = NetworkDetection.isNetworkAvailable(context);
        if (available) {
            if (mPromptView != null) {
                mPromptView.setVisibility(View.GONE);
            }
            return;
        }
        if (mPromptView == null) {
            // The bar is inflated once, without attaching, then added by hand. Later updates only
            // switch its visibility.
            mPromptView = LayoutInflater.from(context).inflate(R.layout.common_chat_network_prompt_view, mTopLayout, false);
            mPromptView.setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // NEW_TASK lets the settings screen start from the view's context even when that
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            });
            mTopLayout.addView(mPromptView);
        }
        mPromptView.setVisibility(View.VISIBLE);
        // When the network comes back only the bar is hidden; the top area keeps the visibility
        // set here.
        mTopLayout.setVisibility(View.VISIBLE);
    }
}
