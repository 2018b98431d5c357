package com.dortefen.bangbang.uicomponents.expandablecellview.vo;

public class IMCellItemVo {
}
