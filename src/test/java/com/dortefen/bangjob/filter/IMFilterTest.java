package com.dortefen.bangjob.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before its plug-in is installed, the IM filter shows a talk by the app's own recruit rules. */
@RunWith(RobolectricTestRunner.class)
public class IMFilterTest {

    /**
     * cate_extra is JSON carried inside a string, so its quotes are escaped before it is embedded.
     */
    private static String ext(String rootCateId, String cateExtra) {
        return "{\"invitation\":{\"rootcateid\":\"" + rootCateId + "\",\"cate_extra\":\""
                + cateExtra.replace("\"", "\\\"") + "\"}}";
    }

    @Test
    public void builtInRulesDecideUntilThePluginIsInstalled() {
        // With no plug-in config, isInit stays false and the built-in rules decide. A true result
        // means the talk is shown.
        IMFilter filter = new IMFilter((Application) RuntimeEnvironment.getApplication(), null, null, null);
        assertFalse(filter.isInit());

        assertTrue(filter.filter(ext("574", ""), "chat1", 0));
        assertTrue(filter.filter(ext("", "{\"biz_line\":\"zhaopin\",\"biz_mode\":\"bosscircle\"}"), "chat1", 0));
        // another category, another business mode, the open chat's own message, a system type
        assertFalse(filter.filter(ext("1", ""), "chat1", 0));
        assertFalse(filter.filter(ext("574", "{\"biz_mode\":\"other\"}"), "chat1", 0));
        assertFalse(filter.filter(ext("577", "{\"b_chatid\":\"chat1\"}"), "chat1", 0));
        assertFalse(filter.filter(ext("574", ""), "chat1", 9999));
        assertFalse(filter.filter("{\"zcm\":\"1\"}", "chat1", 0));
        // nothing or unreadable: shown
        assertTrue(filter.filter("", "chat1", 0));
        assertTrue(filter.filter("{not json", "chat1", 0));
    }

    @Test
    public void aBadConfigLeavesTheBuiltInRules() {
        // An unreadable config leaves the filter uninitialised. The built-in rules still show
        // category 574, even with no open chat.
        IMFilter filter = new IMFilter((Application) RuntimeEnvironment.getApplication(), "{bad", null, null, null);
        assertFalse(filter.isInit());
        assertTrue(filter.filter(ext("574", ""), "", 0));
    }
}
