package com.dortefen.bangjob.ganji.company.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyNameIndexVo;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 22 (second brand): the publish flow's company form checks its fields in order before it
 * sends anything: an empty company name is asked for, then, with a name picked, the industry.
 */
@RunWith(RobolectricTestRunner.class)
public class GanjiCompanyCreateForPublishActivityTest {

    @Before
    public void setUp() {
        // the framework's services are set up before the activity is built
        FrameworkDocker.ensureInit();
    }

    /**
     * returns the latest toast's text after idling the main looper; the toast has its own view, so
     * the text is read from im_toast_text, and with no toast at all this throws
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast().getView()
                .findViewById(com.dortefen.bangbang.uicomponents.R.id.im_toast_text);
        return text.getText().toString();
    }

    @Test
    public void submitAsksForTheNameThenTheIndustry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GanjiCompanyCreateForPublishActivity.class)
                .putExtra("params", new GanjiJobPublishVO())
                .putExtra("from", GanjiCompanyCreateForPublishActivity.FROM_WHERE_EFFECT_POSITION_ACTIVITY);
        GanjiCompanyCreateForPublishActivity form =
                Robolectric.buildActivity(GanjiCompanyCreateForPublishActivity.class, intent).setup().get();

        // submitting an empty form stops at the first field, the name
        form.findViewById(R.id.gj_com_create_submit_tv).performClick();
        assertEquals("请输入公司或店铺名称", toast());

        form.findViewById(R.id.gj_com_create_name).performClick();
        // the name picker is started for a result; the test answers it itself instead of running
        // the picker
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(GanjiCompanyNameSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("vo", new GanjiCompanyNameIndexVo("0", "蓝天餐厅")));
        assertEquals("蓝天餐厅", ((TextView) form.findViewById(R.id.gj_com_create_name_tv)).getText().toString());

        // with the name set, the check moves on to the industry
        form.findViewById(R.id.gj_com_create_submit_tv).performClick();
        assertEquals("请选择所属行业", toast());
    }
}
