package com.dortefen.bangbang.uicomponents;

import static org.junit.Assert.assertEquals;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Letter-sorted lists (city pickers): rows are grouped under the initial of their pinyin, "#" last. */
@RunWith(RobolectricTestRunner.class)
public class LetterSortViewTest {

    @Test
    public void rowsAreGroupedByInitial() {
        IMLetterSortView<String> view = new IMLetterSortView<>(RuntimeEnvironment.getApplication());

        // The input is unordered. "58同城" starts with a digit, so it falls under "#".
        view.loadData(RuntimeEnvironment.getApplication(), Arrays.asList("上海", "北京", "深圳", "广州", "58同城"));

        List<String> rows = new ArrayList<>();
        for (LetterSortEntity entity : view.getSortList()) {
            rows.add(entity.getType() == 1 ? "[" + entity.getHeader() + "]" : entity.getContent());
        }
        // Within a group, rows follow pinyin: shang comes before shen, so 上海 precedes 深圳. Only
        // initials that have rows get a header.
        assertEquals(Arrays.asList("[B]", "北京", "[G]", "广州", "[S]", "上海", "深圳", "[#]", "58同城"), rows);
    }
}
