package com.dortefen.bangjob.module.location.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dortefen.bangjob.module.location.map.view.activity.LocationMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 33: the map screen opens on the address it is given, asks for location, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {

    @Test
    public void opensOnTheAddressAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
                .putExtra(LocationMapManager.KEY_ADDRESS_STR, "朝阳区酒仙桥路10号");
        LocationMapActivity activity = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
        // location is not granted here: the screen explains why it needs it
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        TextView back = activity.findViewById(R.id.head_bar_left_button);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAddressItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
                .putExtra(LocationMapManager.KEY_ADDRESS_STR, "朝阳区酒仙桥路10号");
        LocationMapActivity activity = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();

        TextView address = activity.findViewById(R.id.cm_map_adress_des);
        assertNotNull(address);
        assertEquals("朝阳区酒仙桥路10号", address.getText().toString());
    }
}
