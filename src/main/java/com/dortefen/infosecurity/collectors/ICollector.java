/*
 * Contract for collectors that each build one BaseSecInfoData subtype, returning null when they
 * cannot.
 */
package com.dortefen.infosecurity.collectors;

import com.dortefen.infosecurity.data.BaseSecInfoData;

public interface ICollector<T extends BaseSecInfoData> {
    T collect();
}
