/*
 * Adds nothing to FileProvider; it only gives the provider its own class name.
 */
package com.dortefen.bangjob.provider;

import androidx.core.content.FileProvider;

public class ZCMFileProvider extends FileProvider {}
