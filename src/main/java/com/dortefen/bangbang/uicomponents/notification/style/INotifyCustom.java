package com.dortefen.bangbang.uicomponents.notification.style;

public interface INotifyCustom {
}
