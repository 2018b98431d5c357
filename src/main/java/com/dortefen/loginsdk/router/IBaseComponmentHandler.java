/*
 * Supplies a component with its page arguments and fragment manager.
 */
package com.dortefen.loginsdk.router;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public interface IBaseComponmentHandler {

    Bundle getArguments();
    FragmentManager getFragmentManager();

}
