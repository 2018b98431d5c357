package com.dortefen.bangbang.uicomponents.banner.listener;

public interface OnBannerListener<T> {
}
