// Stand-in for the app's Flutter plugin kit (com.zcm.flutterkit, not served by any registry): the
// service that tells the plugin which activity shows the Flutter page.
package com.zcm.flutterkit;

import android.app.Activity;

public interface IFlutterView {
    Activity getCurrentActivity();
}
