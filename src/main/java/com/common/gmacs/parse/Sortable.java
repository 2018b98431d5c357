/*
 * Exposes the string key that sortable items are compared by.
 */
package com.common.gmacs.parse;

public interface Sortable {
    String getSpellToCompare();
}
