package com.dortefen.bangbang.uicomponents.notification.utils;

public class NotifyUtils {
}
