/*
 * Flattens pair lists into string arrays, with two slots per Pair and four per TalkOtherPair. It
 * also offers add and remove helpers that lock on the list they change. Those helpers only exclude
 * each other, and other code, while every party synchronizes on the same list object.
 */
package com.common.gmacs.utils;

import com.common.gmacs.parse.pair.Pair;
import com.common.gmacs.parse.pair.TalkOtherPair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 工具类
 */
public class ListUtils {

    /**
     * HashSet<Pair> to String[]
     *
     * @param pairSet
     * @return
     */
    public static String[] getStringList(HashSet<Pair> pairSet) {
        if (pairSet == null || pairSet.isEmpty()) {
            return new String[0];
        }
        // The layout is userId then userSource per pair, e.g. {("a",1),("b",2)} gives
        // ["a","1","b","2"] in the set's iteration order, which a HashSet does not fix.
        String[] result = new String[pairSet.size() * 2];
        int index = 0;
        for (Pair pair : pairSet) {
            result[index * 2] = pair.userId;
            result[index * 2 + 1] = String.valueOf(pair.userSource);
            index++;
        }
        return result;
    }

    /**
     * List<Pair> to String[]
     *
     * @param pairList
     * @return
     */
    public static String[] getStringList(List<Pair> pairList) {
        // Only null gets the early return; an empty list also gives an empty array, and a null
        // element throws NullPointerException.
        if (pairList == null) {
            return new String[0];
        }
        String[] result = new String[pairList.size() * 2];
        for (int i = 0; i < pairList.size(); i++) {
            Pair pair = pairList.get(i);
            result[i * 2] = pair.userId;
            result[i * 2 + 1] = String.valueOf(pair.userSource);
        }
        return result;
    }

    /**
     * List<TalkOtherPair> to String[]
     *
     * @param talkOtherPairs
     * @return
     */
    public static String[] getDoubleStringList(List<TalkOtherPair> talkOtherPairs) {
        if (talkOtherPairs == null) {
            return new String[0];
        }
        // Each pair fills four slots: other id, other source, then shop id and shop source. The
        // last two stay null unless the shop condition below holds.
        String[] result = new String[talkOtherPairs.size() * 4];
        for (int i = 0; i < talkOtherPairs.size(); i++) {
            TalkOtherPair talkOtherPair = talkOtherPairs.get(i);
            result[i * 4] = talkOtherPair.getOtherId();
            result[i * 4 + 1] = String.valueOf(talkOtherPair.getOtherSource());
            // 仅shopSource为9999时附带店铺参数
            if (talkOtherPair.getShopParams() != null
                    && talkOtherPair.getShopParams().getShopSource() == 9999) {
                result[i * 4 + 2] = String.valueOf(talkOtherPair.getShopParams().getShopId());
                result[i * 4 + 3] = String.valueOf(talkOtherPair.getShopParams().getShopSource());
            }
        }
        return result;
    }

    /**
     * 添加元素进数组
     *
     * @param array
     * @param element
     */
    public static <T> void addElementToArray(ArrayList<T> array, T element) {
        if (element == null || array == null) {
            return;
        }
        // Locks on the list itself, matching removeElementInArray.
        synchronized (array) {
            array.add(element);
        }
    }

    /**
     * 从数组里移除元素
     *
     * @param array
     * @param element
     */
    public static <T> void removeElementInArray(ArrayList<T> array, T element) {
        if (element == null || array == null) {
            return;
        }
        synchronized (array) {
            if (!array.isEmpty()) {
                for (Iterator<T> iterator = array.iterator(); iterator.hasNext(); ) {
                    T t = iterator.next();
                    if (t == null) {
                        continue;
                    }
                    // Matches by reference, not equals, and keeps iterating, so every occurrence
                    // of that exact object is removed.
                    if (t == element) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 获取String数组
     *
     * @param list
     * @return
     */
    public static String[] getStringList(String... list) {
        // Returns the varargs array itself, so passing an existing array returns that same array,
        // not a copy.
        return list;
    }
}
