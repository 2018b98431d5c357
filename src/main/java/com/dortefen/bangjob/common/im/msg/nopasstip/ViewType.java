/*
 * Lists the viewtype strings in tip extra JSON that the converter recognizes.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

enum ViewType {
    AICARD("aicard"),
    ;


    final String name;

    ViewType(String name) {
        this.name = name;
    }
}
