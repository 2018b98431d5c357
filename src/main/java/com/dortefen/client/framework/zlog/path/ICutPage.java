/*
 * Marks an IPage as a cut point that shortens the simple user path.
 */
package com.dortefen.client.framework.zlog.path;

public interface ICutPage extends IPage{
    default boolean isCut(){
        return true;
    }
}
