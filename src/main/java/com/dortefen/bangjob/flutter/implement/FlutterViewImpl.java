/*
 * Supplies the Flutter kit with the current Android activity by asking the FlutterBoost singleton
 * for the activity it tracks.
 */
package com.dortefen.bangjob.flutter.implement;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;
import com.zcm.flutterkit.IFlutterView;

public class FlutterViewImpl implements IFlutterView {
    @Override
    public Activity getCurrentActivity() {
        return FlutterBoost.instance().currentActivity();
    }
}
