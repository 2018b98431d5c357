package com.dortefen.bangbang.uicomponents.v2.actionsheet;

public class RecommendAcitonSheetVo {
}
