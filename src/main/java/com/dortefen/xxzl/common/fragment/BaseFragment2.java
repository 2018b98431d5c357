/*
 * Base for fragments stacked over the activity content. pushFragment adds a new fragment on top
 * with slide animations. When no fragment manager is available yet, it stores a retry that the
 * next onResume runs. Views are made clickable so that taps on a top fragment don't reach the
 * fragment beneath it.
 */
package com.dortefen.xxzl.common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.xxzl.common.R;

public abstract class BaseFragment2 extends Fragment {
    /**
     * Holds at most one deferred push; a later deferred push replaces it.
     */
    private Runnable pendingAction;

    public void pushFragment(final Fragment fragment, final String tag, final Bundle args) {

        if (getFragmentManager() == null) {
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    pushFragment(fragment, tag, args);
                }
            };
            return;
        }
        // Cleared before committing so that the retry run from onResume isn't run again.
        pendingAction = null;
        // An existing fragment with this tag means the page is already shown. A null tag skips
        // this check and also skips the back-stack entry.
        if (tag != null && getFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        fragment.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        ft.add(android.R.id.content, fragment);
        if (tag != null) {
            ft.addToBackStack(tag);
        }
        // Allows the commit even after the activity's state has been saved.
        ft.commitAllowingStateLoss();
    }

    public boolean handleBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingAction != null) {

            pendingAction.run();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);
    }

}
