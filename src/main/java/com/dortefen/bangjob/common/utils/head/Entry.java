/*
 * A mutable pair of two values with value-based equality and hashing, used as the key type of
 * DoubleKeyMap and the element type of DoubleValueList.
 */
package com.dortefen.bangjob.common.utils.head;

public class Entry<V1, V2> {

    public V1 v1;
    public V2 v2;

    public Entry() {
    }

    public Entry(V1 v1, V2 v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;
        Entry<V1, V2> p = (Entry) o;

        // Any null part makes two distinct entries unequal, even when both parts match.
        if (v1 == null || p.v1 == null || v2 == null || p.v2 == null)
            return false;

        return v1.equals(p.v1) && v2.equals(p.v2);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the part hashes with the multiplier 31: part hashes 2 and 3 give 31 * (31 + 2)
        // + 3 = 1026.
        result = prime * result + ((v1 == null) ? 0 : v1.hashCode());
        result = prime * result + ((v2 == null) ? 0 : v2.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Entry{" +
                "v1=" + v1 +
                ", v2=" + v2 +
                '}';
    }
}
