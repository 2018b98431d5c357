package com.dortefen.bangbang.uicomponents.notification.style;

public class MIUICustomNotifyStyle {
}
