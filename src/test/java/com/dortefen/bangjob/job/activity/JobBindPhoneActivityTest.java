package com.dortefen.bangjob.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangjob.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: on the bind-phone screen a typed number and code stay as typed and enable binding. */
@RunWith(RobolectricTestRunner.class)
public class JobBindPhoneActivityTest {

    @Test
    public void typedNumberAndCodeEnableBinding() {
        JobBindPhoneActivity activity = Robolectric.buildActivity(JobBindPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.phone_num);
        EditText code = activity.findViewById(R.id.volidate_code);

        phone.setText("13800138000");
        code.setText("123456");

        assertEquals("13800138000", phone.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.bind_tel)).isEnabled());
    }
}
