package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

public class JobActionSheetTimePicker {
}
