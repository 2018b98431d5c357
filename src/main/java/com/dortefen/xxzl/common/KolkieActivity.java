/*
 * Hosts a HybridFragment that fills the whole window and an Engine built from the intent's "ROOT"
 * workspace. openUrl asks the engine for an address, appends the intent's "args" string as a
 * query, and loads the result in the fragment. A back press goes first to the topmost fragment and
 * falls back to the default behaviour only when that fragment does not consume it. The activity
 * result is preset to -100 and carries the "extKolkie" extras.
 */
package com.dortefen.xxzl.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.xxzl.common.fragment.BaseFragment2;
import com.dortefen.xxzl.common.fragment.HybridFragment;
import com.dortefen.xxzl.common.kolkie.Engine;

import java.util.List;

public class KolkieActivity extends FragmentActivity {

    private HybridFragment webFragment;
    private Engine engine;

    public Engine getEngine() {
        return engine;
    }

    public void openUrl(String url) {
        // If getUrl returns U and the args extra is a=1, the fragment loads U?a=1. A missing args
        // extra appends the text null, because of Java string concatenation.
        webFragment.loadUrl(getEngine().getUrl(url) + "?" + getIntent().getStringExtra("args"));
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            Fragment lastFrag = fragmentList.get(fragmentList.size() - 1);
            if (lastFrag != null) {
                // The cast requires every fragment in this manager to be a BaseFragment2, or it
                // throws ClassCastException. A true result from handleBack consumes the back
                // press.
                BaseFragment2 fragment2 = (BaseFragment2) lastFrag;
                if (fragment2.handleBack())
                    return;
            }
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only on first creation; after a restore the fragment manager supplies webFragment.
        if (savedInstanceState == null) {
            Intent intentResult = new Intent();
            if (getIntent().getBundleExtra("extKolkie") != null) {
                intentResult.putExtras(getIntent().getBundleExtra("extKolkie"));
            }
            // The result is set before any user action, so the caller receives code -100 with the
            // copied extras unless something later calls setResult again.
            setResult(-100, intentResult);
            FrameLayout contentView = new FrameLayout(this);
            // The container takes the android.R.id.content id so that the fragment transaction
            // below, and the lookup after a restore, both find it.
            contentView.setId(android.R.id.content);
            setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webFragment = new HybridFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(android.R.id.content, webFragment);
            ft.commitAllowingStateLoss();
        } else {
            webFragment = (HybridFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        final String workspace = getIntent().getStringExtra("ROOT");
        // The engine is built again on every creation, including after a restore, because it is
        // not saved. openUrl depends on it being set.
        engine = new Engine(this, workspace);
    }
}
