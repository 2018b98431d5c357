/*
 * Parses an HTML string into styled text with the single-argument Html.fromHtml and returns it as
 * a CharSequence.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.text.Html;

public class HtmlConverter implements Converter<CharSequence> {
    @Override
    @SuppressWarnings("deprecation")
    public CharSequence convert(String s) {
        return Html.fromHtml(s);
    }

    @Override
    public Class getType(String s) {
        return CharSequence.class;
    }

}
