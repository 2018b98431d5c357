package com.dortefen.bangbang.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Every screen's header bar: its back and right buttons reach the screen's listeners. */
@RunWith(RobolectricTestRunner.class)
public class IMHeadBarTest {

    @Test
    public void backAndRightButtonsReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMHeadBar headBar = new IMHeadBar(activity);
        final List<View> backs = new ArrayList<>();
        final List<View> rights = new ArrayList<>();
        headBar.setTitle("职位管理");
        headBar.setRightButtonText("保存");
        // Each listener records the view it was given, so the clicked view can be compared.
        headBar.setOnBackClickListener(backs::add);
        headBar.setOnRightBtnClickListener(rights::add);

        headBar.getBackButtonLeftPadding().performClick();
        View right = headBar.findViewById(R.id.head_bar_right_button);
        // performClick runs on hidden views too, so visibility is asserted separately. Setting the
        // right text shows the button.
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();

        assertEquals(1, backs.size());
        assertSame(headBar.getBackButtonLeftPadding(), backs.get(0));
        assertEquals(1, rights.size());
        assertSame(right, rights.get(0));
        // With a back listener set, back does not finish the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithoutListenerFinishesTheScreenGivenToDefaultBackEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMHeadBar headBar = new IMHeadBar(activity);
        // No back listener is set here. The activity given is the one that back finishes.
        headBar.enableDefaultBackEvent(activity);

        headBar.getBackButtonLeftPadding().performClick();

        assertTrue(activity.isFinishing());
    }
}
