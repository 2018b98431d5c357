package com.dortefen.job.dynamicupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.du.extensible.Xml2JsonImpl;
import com.dortefen.bangjob.du.view.proxy.RegularEditTextProxy;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutParser;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.view.DUAdapter;
import com.dortefen.job.dynamicupdate.view.DUViewFactory;
import com.dortefen.job.dynamicupdate.view.helper.ViewHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Job 42: a server-driven page template becomes views with its sizes, texts and rules. */
@RunWith(RobolectricTestRunner.class)
public class LayoutGeneratorTest {

    private static View build(String xml) {
        TemplateViewVo root = new LayoutParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        ArrayList<TemplateViewVo> all = LayoutUtils.getAllViewList(root, null);
        return LayoutGenerator.generateLayoutByVo(RuntimeEnvironment.getApplication(), null, root, all);
    }

    @Test
    public void templateBuildsViewsWithTheirProperties() {
        View view = build("<LinearLayout layout_width=\"match_parent\" layout_height=\"wrap_content\" padding=\"8dp\">"
                + "<TextView id=\"@+id/title\" layout_width=\"wrap_content\" layout_height=\"20dp\" layout_weight=\"1\""
                + " layout_marginLeft=\"4px\" text=\"Hello\"/></LinearLayout>");
        float density = Resources.getSystem().getDisplayMetrics().density;
        LinearLayout root = (LinearLayout) view;
        assertEquals(Math.round(8 * density), root.getPaddingLeft());
        TextView title = (TextView) root.getChildAt(0);
        assertEquals("Hello", title.getText().toString());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
        assertEquals(4, params.leftMargin);
        assertEquals(1f, params.weight, 0f);
        assertEquals(Math.round(20 * density), params.height);
    }

    @Test
    public void relativeRulesPointAtTheNamedSibling() {
        View view = build("<RelativeLayout layout_width=\"match_parent\" layout_height=\"match_parent\">"
                + "<TextView id=\"@+id/a\" layout_width=\"wrap_content\" layout_height=\"wrap_content\" layout_alignParentTop=\"true\"/>"
                + "<TextView id=\"@+id/b\" layout_width=\"wrap_content\" layout_height=\"wrap_content\" layout_below=\"@id/a\"/>"
                + "</RelativeLayout>");
        RelativeLayout root = (RelativeLayout) view;
        View a = root.getChildAt(0);
        RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) root.getChildAt(1).getLayoutParams();
        assertEquals(a.getId(), bParams.getRules()[RelativeLayout.BELOW]);
        assertTrue(((RelativeLayout.LayoutParams) a.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0);
    }

    @Test
    public void inputFieldWithoutMaxSizeKeepsItsTextAndTyping() {
        // As the page's view config registers the app's input field, with no max_size given.
        DUViewFactory.add("RegularEditText", RegularEditText.class, RegularEditTextProxy.class);
        View view = build("<LinearLayout layout_width=\"match_parent\" layout_height=\"wrap_content\">"
                + "<RegularEditText id=\"@+id/name\" layout_width=\"match_parent\" layout_height=\"wrap_content\""
                + " text=\"张三\"/></LinearLayout>");
        EditText field = (EditText) ((LinearLayout) view).getChildAt(0);
        assertEquals("张三", field.getText().toString());
        field.getText().append("丰");
        assertEquals("张三丰", field.getText().toString());
    }

    @Test
    public void xmlToJsonKeepsTheTextOfAnIndentedChild() throws Exception {
        final String[] json = new String[1];
        new Xml2JsonImpl().call(result -> json[0] = result, "<page>\n  <title>Hello</title>\n</page>");
        JSONObject title = new JSONObject(json[0]).getJSONArray("items").getJSONObject(0);
        assertEquals("Hello", title.getString("text"));
    }

    @Test
    public void listItemOfAnUnknownTypeGetsARowInsteadOfACrash() throws Exception {
        HashMap<String, TemplateViewVo> templates = new HashMap<>();
        templates.put("text", new LayoutParser().parse(new ByteArrayInputStream(
                "<TextView layout_width=\"wrap_content\" layout_height=\"wrap_content\"/>".getBytes(StandardCharsets.UTF_8))));
        DUAdapter adapter = new DUAdapter(RuntimeEnvironment.getApplication(), templates,
                new JSONArray("[{\"type\":\"picture\",\"data\":[]}]"));
        assertEquals(AdapterView.ITEM_VIEW_TYPE_IGNORE, adapter.getItemViewType(0));
        assertNotNull(adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void clickListenerSetThroughTheHelperIsCalled() {
        View view = new View(RuntimeEnvironment.getApplication());
        final boolean[] clicked = new boolean[1];
        ViewHelper.invoke(view, "setOnClickListener", new Object[]{(View.OnClickListener) v -> clicked[0] = true});
        view.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void visibilitySetThroughTheHelperHidesATextView() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        ViewHelper.invoke(text, "setVisibility", new Object[]{View.GONE});
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void visibilitySetThroughTheHelperHidesAListRow() {
        View row = new View(RuntimeEnvironment.getApplication());
        row.setLayoutParams(new AbsListView.LayoutParams(10, 10));
        ViewHelper.invoke(row, "setVisibility", new Object[]{View.GONE});
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void shortLocalLayoutPathIsLookedUpAsAFile() throws Exception {
        assertNull(LayoutUtils.parseLayoutXml(RuntimeEnvironment.getApplication(), "no/page.xml"));
    }

    @Test
    public void pageOpenedAfterASlotIsTakenOverGetsAnotherSlot() {
        DynamicUpdateApi.init(RuntimeEnvironment.getApplication(), null, null, null);
        ActivityController<BaseCmActivity> home = open(new Intent(RuntimeEnvironment.getApplication(), BaseCmActivity.class)
                .putExtra(BaseCmActivity.VIEW_URL, "home.xml").putExtra(BaseCmActivity.JS_CLASS_NAME, "home"));
        List<ActivityController<?>> pages = new ArrayList<>();
        try {
            for (int i = 0; i < 6; i++) {
                pages.add(open(openSingleTask(home.get(), "page" + i)));
            }
            // the sixth page took the first page's class; the first page closes after it
            pages.remove(0).destroy();
            Intent seventh = openSingleTask(home.get(), "page6");
            assertNotEquals(pages.get(4).get().getClass().getName(), seventh.getComponent().getClassName());
        } finally {
            for (ActivityController<?> page : pages) {
                page.destroy();
            }
            home.destroy();
        }
    }

    private static Intent openSingleTask(BaseCmActivity from, String name) {
        from.startActivity(name + ".xml", name, name, null, -1, "SINGLETASK");
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseCmActivity> ActivityController<T> open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).create();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
