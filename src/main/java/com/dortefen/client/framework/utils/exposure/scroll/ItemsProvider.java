package com.dortefen.client.framework.utils.exposure.scroll;

import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;

/**
 * A list's rows as exposure items, by adapter position (null for a row that is not one).
 */
public interface ItemsProvider {
    ExposureBaseItem getListItem(int position);

    /**
     * Bounds the visible positions: getListItem is asked only for 0 to size - 1.
     */
    int listItemSize();
}
