package com.dortefen.bangbang.uicomponents.expandablecellview.callback;

public interface OnTagChangeListener<T> {
}
