package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the old support library's Fragment (android.support.v4, which no registry serves):
 * ARouter's compiler looks the type up to sort routes, and its navigation checks a fragment
 * route's instance against it. No class of this app extends it. Called members only.
 */
public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
