package com.dortefen.zp.dataanalysis.data;

/**
 * typeCode lets a consumer tell data kinds apart without instanceof, so two implementations must
 * never share a code.
 */
public interface IData {
    /**
     * 此类型码需要保持唯一，在对应的{@link ZpDataTypes}中罗列
     *
     * @return 数据类型码
     */
    int typeCode();
}
