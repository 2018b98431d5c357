package com.zenvelor.encryptscheme;

/**
 * 加密值生成策略
 *
 * @param <T> 输入数据类型
 */
public interface EncrytionScheme<T> {

    /**
     * 获取加密值
     */
    String getEncrytionExtra(final T param);

    /**
     * 是否符合生成策略
     *
     * @return 符合条件返回true
     */
    boolean isValid(final T param);
}
