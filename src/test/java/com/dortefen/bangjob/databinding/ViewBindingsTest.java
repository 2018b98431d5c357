package com.dortefen.bangjob.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The view bindings (jobs 8-44 through their screens): each kind of root the bindings have, and each way they bind
 * an included layout, inflates from its layout into views of the declared types; a layout without a
 * bound id fails with the binding's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void layoutsInflateIntoTheBindingsViews() throws Exception {
        // plain ViewGroup roots (framework and custom)
        assertBound(JobVideoInterviewAddMemberBinding.inflate(inflater));
        assertBound(ImActivityChatHeaderBinding.inflate(inflater));
        // a single view as the root
        assertBound(CommonSelectCityGridItemBinding.inflate(inflater));
        // ScrollView roots
        assertBound(GanjiFragmentResumeSearchLayoutBinding.inflate(inflater));
        assertBound(DialogGanjiPublishBindingPhoneBinding.inflate(inflater));
        // <merge> roots: the views join the given parent, which is the root
        FrameLayout parent = new FrameLayout(inflater.getContext());
        GanjiResumeDetailTabBinding merged = GanjiResumeDetailTabBinding.inflate(inflater, parent);
        assertSame(parent, merged.getRoot());
        assertBound(merged);
        assertBound(HexagonViewBinding.inflate(inflater, new FrameLayout(inflater.getContext())));
        // <include android:id> of a layout bound by its own binding, once and twice in one layout
        ImActivityChatBinding chat = ImActivityChatBinding.inflate(inflater);
        assertBound(chat);
        assertSame(chat.getRoot().findViewById(R.id.im_chat_head_container), chat.imChatHeadContainer.getRoot());
        assertBound(LayoutCompetitiveAnalysisRankingCardViewBinding.inflate(inflater));
    }

    @Test
    public void aLayoutWithoutABoundIdFails() {
        View emptyList = inflater.inflate(R.layout.activity_pay_wxapi, null, false);
        try {
            ActivitySimpleJobResumeDetailBinding.bind(emptyList);
            fail("bound without its view");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.dortefen.jobone:id/simple_job_resume_detail_back",
                    e.getMessage());
        }
        try {
            GanjiResumeDetailTabBinding.bind(new FrameLayout(inflater.getContext()));
            fail("bound without its views");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: detailCheckPhonenumberTv", e.getMessage());
        }
    }

    /** The root and every bound view (and included binding) is there, of the type the binding declares. */
    private static void assertBound(ViewBinding binding) throws Exception {
        Class<?> rootType = binding.getClass().getMethod("getRoot").getReturnType();
        assertTrue(binding.getClass().getSimpleName() + " root", rootType.isInstance(binding.getRoot()));
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            String name = binding.getClass().getSimpleName() + "." + field.getName();
            assertNotNull(name, value);
            assertTrue(name, field.getType().isInstance(value));
            if (value instanceof ViewBinding) {
                assertBound((ViewBinding) value);
            }
        }
    }
}
