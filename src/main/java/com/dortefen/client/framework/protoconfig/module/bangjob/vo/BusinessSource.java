/*
 * String constants on a source-retention annotation; the annotation is dropped after compilation,
 * but other code still reads the constants as plain values.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


@Retention(RetentionPolicy.SOURCE)
public @interface BusinessSource {

  String OLD_SET_TOP = "17131512";

  String OLD_JING_ZHUN = "207000";

  String ZHI_WEI_TUI_GUANG_DEFAULT = "121117118";

  String ZHI_DING_DEFAULT = "4041";
}
