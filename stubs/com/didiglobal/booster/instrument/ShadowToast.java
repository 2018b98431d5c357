// Stand-in for booster's ShadowToast (com.didiglobal.booster.instrument), which no registry
// serves: it shows the toast.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {
    public static void show(Toast toast) {
        toast.show();
    }
}
