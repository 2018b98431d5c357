package com.dortefen.client.module.ganji.job.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.module.ganji.job.databinding.ActivityGanjiPublishBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 22: the ganji publish form checks its fields in order before anything is sent: an invalid
 * job name is marked, then a missing monthly salary is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class GanjiPublishActivityTest {

    private static final int WARNING_COLOR = 0xFFFF704F;

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
    }

    @Test
    public void publishChecksTheNameThenTheSalary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GanjiPublishActivity.class)
                .putExtra("from", "test");
        GanjiPublishActivity activity = Robolectric.buildActivity(GanjiPublishActivity.class, intent).setup().get();
        ActivityGanjiPublishBinding binding = activity.binding;

        binding.ganjiJobNameTxt.setText("");
        binding.ganjiPublishBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WARNING_COLOR, binding.ganjiJobNameTxt.getCurrentTextColor());

        binding.ganjiJobNameTxt.setText("餐厅服务员");
        binding.ganjiPublishBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.im_toast_text);
        assertEquals("请选择月薪", toast.getText().toString());
    }
}
