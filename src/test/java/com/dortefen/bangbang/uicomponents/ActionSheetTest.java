package com.dortefen.bangbang.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Action sheets: the sheet hands back the index of the item chosen, and the cancel button cancels. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    private final List<Integer> chosen = new ArrayList<>();
    private final List<Boolean> dismissed = new ArrayList<>();

    private Dialog showSheet() {
        // A FragmentActivity, because the sheet is shown through the support fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(new IActionSheetListener() {
                    @Override
                    public void onDismiss(Fragment actionSheet, boolean isCancel) {
                        dismissed.add(isCancel);
                    }

                    @Override
                    public void onOtherButtonClick(Fragment actionSheet, int index) {
                        chosen.add(index);
                    }
                }).show();
        // show() only commits a transaction. Running it now makes the dialog exist before it is
        // looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sheetHandsBackTheChosenItem() {
        Dialog dialog = showSheet();
        LinearLayout items = dialog.findViewById(R.id.action_sheet_items);
        // Indexes follow the order of setOtherButtonTitles from 0, so index 1 is the second title.
        // The cancel button is not among them.
        assertEquals("从相册选择", ((TextView) items.getChildAt(1)).getText().toString());

        items.getChildAt(1).performClick();
        // Idling runs the dismissal posted by the click before the callbacks are checked.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(1), chosen);
        // Choosing an item dismisses the sheet once, and not as a cancel.
        assertEquals(List.of(false), dismissed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelButtonCancelsWithoutChoosing() {
        Dialog dialog = showSheet();
        dialog.findViewById(R.id.action_sheet_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(chosen.isEmpty());
        assertEquals(List.of(true), dismissed);
    }
}
