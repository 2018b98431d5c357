package com.telnetor.sdk.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered request parameters; a key may repeat.
 */
public class RequestParams2 implements Iterable<Param> {
    /**
     * Keeps insertion order and duplicate keys, so a key added twice is sent twice.
     */
    private final List<Param> params = new ArrayList<>();

    public void addString(String key, String value) {
        params.add(new Param(key, value));
    }

    public int size() {
        return params.size();
    }

    public Param get(int index) {
        return params.get(index);
    }

    /**
     * Later params shift down one index.
     */
    public Param remove(int index) {
        return params.remove(index);
    }

    @Override
    public Iterator<Param> iterator() {
        return params.iterator();
    }
}
