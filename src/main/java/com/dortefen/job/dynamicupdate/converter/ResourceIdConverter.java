/*
 * Maps a resource reference string to its integer id through BaseProperty and reports int as its
 * type.
 */
package com.dortefen.job.dynamicupdate.converter;

import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

public class ResourceIdConverter implements Converter<Integer> {

    @Override
    public Integer convert(String source) {
        // The result stays zero when the lookup throws.
        int resId = 0;
        try {
            resId = BaseProperty.getResIdByString(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    @Override
    public Class getType(String source) {
        return int.class;
    }
}
