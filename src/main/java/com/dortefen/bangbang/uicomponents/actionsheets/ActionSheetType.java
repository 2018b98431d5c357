/*
 * Kinds of action sheet, each with a fixed integer code from 1 to 6 that getValue returns,
 * independent of declaration order.
 */
package com.dortefen.bangbang.uicomponents.actionsheets;

/**
 * 选择框类型
 */
public enum ActionSheetType {
    SingleList(1),//单选
    MultipleChoice(2),//多选
    Roller(3),//滚轮
    Custom(4),//自定义
    TwoList(5),//联动
    MultipleBubbleChoice(6);//多选，上方气泡展示已选内容


    private int nCode;

    ActionSheetType(int _nCode) {
        nCode = _nCode;
    }

    public int getValue() {
        return nCode;
    }
}
