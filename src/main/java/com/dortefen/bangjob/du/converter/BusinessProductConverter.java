/*
 * Ignores its input and returns a new, empty BusinessProductDelegateVo on every call, declaring
 * that class as its type.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.client.framework.protoconfig.module.gjresume.vo.BusinessProductDelegateVo;
import com.dortefen.job.dynamicupdate.converter.Converter;

public class BusinessProductConverter implements Converter {
    @Override
    public Object convert(String s) {
        return new BusinessProductDelegateVo();
    }

    @Override
    public Class getType(String s) {
        return BusinessProductDelegateVo.class;
    }
}
