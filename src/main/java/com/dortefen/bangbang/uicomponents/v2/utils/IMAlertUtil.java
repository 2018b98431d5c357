package com.dortefen.bangbang.uicomponents.v2.utils;

public class IMAlertUtil {
}
