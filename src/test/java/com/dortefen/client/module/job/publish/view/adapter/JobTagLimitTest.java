package com.dortefen.client.module.job.publish.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.GridView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.vo.JobDetailTagItemVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A job's description tags: they show in a grid also when all share one group; at most six are
 * chosen; a seventh is refused with a tip, and a chosen tag is let go by tapping it again.
 */
@RunWith(RobolectricTestRunner.class)
public class JobTagLimitTest {

    @Test
    public void seventhTagIsRefusedAndAChosenOneIsLetGo() {
        FrameworkDocker.ensureInit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SparseArray<JobDetailTagItemVo> tags = new SparseArray<>();
        for (int i = 0; i < 7; i++) {
            JobDetailTagItemVo tag = new JobDetailTagItemVo();
            tag.setIndex(i);
            tag.setTitle("tag" + i);
            tags.append(i, tag);
        }
        JobTagAdapter adapter = new JobTagAdapter(PageInfo.get(activity), tags, "101", activity);

        for (int i = 0; i < 7; i++) {
            adapter.getView(i, null, null).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) {
            assertTrue(tags.valueAt(i).isEnable());
        }
        assertFalse(tags.valueAt(6).isEnable());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.im_toast_text);
        assertEquals("最多选择6个标签", toast.getText().toString());

        adapter.getView(0, null, null).performClick();
        adapter.getView(6, null, null).performClick();
        assertFalse(tags.valueAt(0).isEnable());
        assertTrue(tags.valueAt(6).isEnable());
    }

    @Test
    public void tagsOfOneGroupShowInTheGrid() {
        FrameworkDocker.ensureInit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SparseArray<JobDetailTagItemVo> tags = new SparseArray<>();
        for (int i = 0; i < 3; i++) {
            JobDetailTagItemVo tag = new JobDetailTagItemVo();
            tag.setIndex(i);
            tag.setTitle("tag" + i);
            tags.append(i, tag);
        }
        GridView grid = new GridView(activity);
        grid.setAdapter(new JobTagAdapter(PageInfo.get(activity), tags, "101", activity));
        assertEquals(3, grid.getCount());
    }
}
