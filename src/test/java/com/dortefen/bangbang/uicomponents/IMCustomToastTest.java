package com.dortefen.bangbang.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Toasts: a custom toast shows its text, with the icon of its type. */
@RunWith(RobolectricTestRunner.class)
public class IMCustomToastTest {

    @Test
    public void customToastShowsItsText() {
        IMCustomToast.makeText(RuntimeEnvironment.getApplication(), "保存成功", IMCustomToast.TYPE_SUCCESS).show();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The custom toast carries its own view, so getView() is not null here.
        TextView text = toast.getView().findViewById(R.id.im_toast_text);
        assertEquals("保存成功", text.getText().toString());
        // Index 1 of the compound drawables is the top one, so the type's icon sits above the
        // text.
        assertNotNull(text.getCompoundDrawables()[1]);
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
    }

    @Test
    public void longAlertStaysLong() {
        IMCustomToast.showLongAlert(RuntimeEnvironment.getApplication(), "网络有问题");

        Toast toast = ShadowToast.getLatestToast();
        assertEquals("网络有问题", ((TextView) toast.getView().findViewById(R.id.im_toast_text)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
