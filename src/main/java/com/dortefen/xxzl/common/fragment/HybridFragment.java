/*
 * Hosts one web page in a WebView that is wired to a BridgeEngine and a PluginManager, which carry
 * messages between JavaScript and native plugins. onCreateView builds the bridge and loads the
 * page named by the "HybridUI" argument, resolved through the activity's Engine. Lifecycle events,
 * activity results and back presses are forwarded to the plugin dispatcher. startPage opens a
 * further page by pushing a new HybridFragment on top of this one.
 */
package com.dortefen.xxzl.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dortefen.xxzl.common.KolkieActivity;
import com.dortefen.xxzl.common.R;
import com.dortefen.xxzl.common.kolkie.BridgeEngine;
import com.dortefen.xxzl.common.kolkie.IActivityCallback;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.PluginManager;
import com.dortefen.xxzl.common.kolkie.plugin.KolkieCore;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.lang.ref.WeakReference;

public class HybridFragment extends BaseFragment2 implements PageInterface {

    private WebView webView;
    private BridgeEngine bridgeEngine;
    private PluginManager dispatcher;

    /**
     * Posts the load to the UI thread, so it can be called from bridge threads; getActivity() must
     * be non-null at that moment.
     */
    public void loadUrl(final String url) {

        LogWritter.d("HybridUI", url);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
        LogWritter.d("HybridUI", "load workspace");

    }

    /**
     * Returns true only when a KolkieCore plugin exists and its onBack consumes the press;
     * otherwise the caller handles back itself.
     */
    @Override
    public boolean handleBack() {

        KolkieCore kolkieCore = dispatcher.getKolkieCore();

        return kolkieCore != null && kolkieCore.onBack();

    }

    @Override
    public BridgeEngine getBridgeEngine() {
        return bridgeEngine;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the dispatcher route the result to the callback that was registered through
        // startActivityForResult.
        dispatcher.onActivityResult(requestCode, resultCode, data);
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getContext(), R.anim.kolkie);
        } else
            return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogWritter.d("HybridUI", "onCreateView");
        View root = inflater.inflate(R.layout.xa_web, container, false);
        webView = (WebView) root.findViewById(R.id.xa_web);
        final WebSettings wset = webView.getSettings();
        wset.setSavePassword(false);
        // Plugins receive a weak proxy rather than the fragment itself, so they don't keep a
        // destroyed fragment alive.
        dispatcher = new PluginManager(((KolkieActivity) getActivity()).getEngine(), new WeakPageProxy(new WeakReference<HybridFragment>(this)));
        bridgeEngine = new BridgeEngine(dispatcher);
        bridgeEngine.attach(webView);
        // On restore the initial URL isn't loaded again. For example, the argument "index.html" is
        // resolved by Engine.getUrl to a file URL under the work directory.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                String path = bundle.getString("HybridUI");
                String url = ((KolkieActivity) getActivity()).getEngine().getUrl(path);
                webView.loadUrl(url);
            }
        }
        // Kept invisible until the bridge's onPageFinished plays the slide-in and reveals it.
        webView.setVisibility(View.INVISIBLE);
        return root;
    }


    @Override
    public void onDestroy() {
        // Plugins hear onDestroy while the WebView still exists; bridgeEngine.destroy then tears
        // it down.
        dispatcher.callHandler("onDestroy", null);
        super.onDestroy();
        bridgeEngine.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onPause() {
        super.onPause();
        dispatcher.callHandler("onPause", null);
    }

    public void onResume() {
        // super.onResume also runs any push that BaseFragment2 deferred.
        super.onResume();
        LogWritter.d("HybridUI", "onResume");
        dispatcher.callHandler("onResume", null);
    }

    public void startActivityForResult(Intent intent, int requestCode, IActivityCallback activityCallback) {
        dispatcher.startActivityForResult(intent, requestCode, activityCallback);
    }

    @Override
    public void startPage(String workspace) {

        HybridFragment hybridFragment = new HybridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HybridUI", workspace);
        // The timestamped tag, such as "web" followed by the current milliseconds, is unique. This
        // keeps pushFragment's duplicate-tag check from skipping the page and gives it its own
        // back-stack entry.
        pushFragment(hybridFragment, "web" + System.currentTimeMillis(), bundle);

    }


    /**
     * Each call first checks the weak reference. Once the fragment has been collected, getters
     * return null and actions do nothing.
     */
    private static class WeakPageProxy implements PageInterface {

        private final WeakReference<HybridFragment> fragmentRef;

        private WeakPageProxy(WeakReference<HybridFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public BridgeEngine getBridgeEngine() {
            if (fragmentRef.get() == null) return null;
            return fragmentRef.get().bridgeEngine;
        }

        @Override
        public Fragment getFragment() {
            return fragmentRef.get();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, IActivityCallback callback) {
            if (fragmentRef.get() == null) return;
            fragmentRef.get().startActivityForResult(intent, requestCode, callback);
        }

        @Override
        public void startPage(String workspace) {
            if (fragmentRef.get() == null) return;
            fragmentRef.get().startPage(workspace);
        }
    }
}
