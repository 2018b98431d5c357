package com.dortefen.bangbang.uicomponents.togglebutton.listener;

public interface IOnToggleStateChangeListener {
}
