/*
 * Fragment that passes its lifecycle callbacks, network responses, activity results and back
 * presses on to registered IJobActivityProxy objects. Subclasses add proxies with
 * enableCircleMethods and take them off with unableCircleMethods. Most callbacks run super first
 * and then call each proxy in the order it was added. onDestroy is the exception: it calls the
 * proxies before super. A back press counts as handled when any proxy reports it handled.
 */
package com.dortefen.client.framework.base;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class JobLifeCycleFragment extends RxFragment {


    private List<IJobActivityProxy> proxies = new ArrayList<>();

    protected void enableCircleMethods(IJobActivityProxy proxy) {
        // The contains check keeps a proxy that is already in the list, judged by equals, from
        // being added again, so it is never called twice for the same event.
        if (!proxies.contains(proxy)) proxies.add(proxy);
    }

    protected void unableCircleMethods(IJobActivityProxy proxy) {
        if (proxies.contains(proxy)) proxies.remove(proxy);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (IJobActivityProxy proxy : proxies) {
            if (proxy != null) proxy.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null)proxy.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Proxies get onDestroy before the superclass destroy runs, so they still see the fragment
        // in its pre-destroy state.
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null) proxy.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        super.onResponse(entity);
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null) proxy.onResponse(entity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null) proxy.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null) proxy.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null) proxy.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IJobActivityProxy proxy : proxies) {
            if (proxy!=null) proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onAcitvityBackPressed() {
        // The superclass return value is discarded; only the proxies decide the result.
        super.onAcitvityBackPressed();
        boolean handleFlag = false;
        for (IJobActivityProxy proxy : proxies) {
            // The proxy call comes before the || so every proxy still gets onBackPressed after an
            // earlier one returned true; with the operands swapped, evaluation would short-circuit
            // and skip the later proxies.
            if (proxy != null)
                handleFlag = proxy.onBackPressed() || handleFlag;
        }
        return handleFlag;
    }
}
