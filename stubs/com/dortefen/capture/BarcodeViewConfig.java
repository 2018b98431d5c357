package com.dortefen.capture;

import java.io.Serializable;

/**
 * Stand-in for the barcode scanner library's view settings (the maker's capture library, not part
 * of this source and served by no registry). The callers only hand it on; it carries nothing.
 */
public class BarcodeViewConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
