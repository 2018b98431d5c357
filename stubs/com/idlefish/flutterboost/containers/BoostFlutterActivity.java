// Stand-in for flutter_boost's page container (com.idlefish.flutterboost, not served by any
// registry). There is no Flutter engine to draw the page: the activity shows a plain empty area;
// the page's url and params stay in its intent ("url", "params").
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.Map;

public class BoostFlutterActivity extends Activity {

    public static final String DEFAULT_BACKGROUND_MODE = BackgroundMode.opaque.name();

    public enum BackgroundMode {
        opaque,
        transparent
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    /** A page's params, carried in an intent. */
    public static class SerializableMap implements Serializable {
        private Map<String, Object> map;

        public void setMap(Map<String, Object> map) {
            this.map = map;
        }
    }
}
