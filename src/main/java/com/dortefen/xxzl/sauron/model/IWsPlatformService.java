/*
 * Marker interface with no methods, implemented by WsPlatformService.
 */
package com.dortefen.xxzl.sauron.model;

public interface IWsPlatformService {
}
