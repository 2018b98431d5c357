/*
 * Subclasses AndroidX FileProvider unchanged, giving the SDK its own provider class.
 */
package com.dortefen.loginsdk.provider;

import androidx.core.content.FileProvider;

public class PassportFileProvider extends FileProvider {
}
