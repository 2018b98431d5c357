/*
 * Keys for extra tracking parameters; LOCATION_TYPE and BUTTON_TYPE share the same string, so both
 * write one key and the later write wins.
 */
package com.dortefen.zpb.storemrg.Interface.trace;

public interface ExtParamKey {
    String KEY_MODULE_ID = "key_module_id";//模块id

    // 添加工作地址，点击按钮位置
    String BUTTON_TYPE = "button_type"; // 按鈕位置

    // 添加工作地址，地址获取方式
    String LOCATION_TYPE ="button_type";

    //验证成功后选择地址类型
    String CHECK_ADDRESS_TYPE ="check_address_type";

    //区域、地址、城市等
    String POSITION ="position";
}
