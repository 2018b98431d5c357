/*
 * A type for startup hooks that adds no members beyond IServiceContext.
 */
package com.dortefen.hrg.utils.app;

import com.dortefen.wand.spi.android.IServiceContext;

public interface IApplicationInit extends IServiceContext {
}
