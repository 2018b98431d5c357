/*
 * Adds nothing to FileProvider; it only gives the provider its own class name.
 */
package com.dortefen.certify;

import androidx.core.content.FileProvider;

public class CertifyProvider extends FileProvider {
}
