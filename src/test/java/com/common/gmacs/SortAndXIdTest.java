package com.common.gmacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.xid.XIdParser;
import com.common.gmacs.utils.PinyinComparator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 9: contacts sort by their spelling, and xIds come back in the order they were asked. */
@RunWith(RobolectricTestRunner.class)
public class SortAndXIdTest {

    private static Contact contact(String id, String name, String spell, String remarkName, String remarkSpell) {
        Contact contact = new Contact(id, 2);
        contact.name = name;
        contact.nameSpell = spell;
        contact.remark.remark_name = remarkName;
        contact.remark.remark_spell = remarkSpell;
        return contact;
    }

    @Test
    public void pinyinSortPutsRemarkSpellFirstAndUnspelledLast() {
        List<Contact> contacts = new ArrayList<>(Arrays.asList(
                contact("noSpell", "张三", null, null, null),
                contact("zhao", "赵", "zhao", null, null),
                contact("remarked", "王", "wang", "阿", "a"),
                contact("digit", "9号", "9hao", null, null),
                contact("Li", "李", "Li", null, null)));
        Collections.sort(contacts, new PinyinComparator());
        List<String> ids = new ArrayList<>();
        for (Contact contact : contacts) {
            ids.add(contact.getId());
        }
        // The remark spell "a" sorts ahead of the name spells, and "9hao" comes after the letter
        // spellings. A contact with no spelling sorts last.
        assertEquals(Arrays.asList("remarked", "Li", "zhao", "digit", "noSpell"), ids);
    }

    @Test
    public void xIdsKeepTheirOrderAndAMissingResultIsEmpty() throws Exception {
        XIdParser parser = XIdParser.parse(new JSONObject().put("result", new JSONArray().put("x2").put("x1")));
        // The order of the result array is kept, not sorted.
        assertEquals(Arrays.asList("x2", "x1"), parser.xIdList);
        // A missing "result" gives an empty list, not null.
        assertTrue(XIdParser.parse(new JSONObject()).xIdList.isEmpty());
    }
}
