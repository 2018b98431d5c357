/*
 * Parses the text with Uri.parse and reports Uri as its type.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.net.Uri;

public class URIConverter implements Converter<Uri> {

    @Override
    public Uri convert(String value) {
        return Uri.parse(value);
    }

    @Override
    public Class getType(String value) {
        return Uri.class;
    }
}
