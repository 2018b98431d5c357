/*
 * Subclass of androidx FileProvider that inherits all its behaviour unchanged.
 */
package com.dortefen.xxzl.common;

import androidx.core.content.FileProvider;

public class XXZLProvider extends FileProvider {
}
