/*
 * Offers an empty static register method whose call does nothing beyond loading this class.
 */
package com.zenvelor.yuv;

import com.zenvelor.core.IUnProguard;

public class YuvGeneratorRegister implements IUnProguard {
    public static void register() {
    }

}
