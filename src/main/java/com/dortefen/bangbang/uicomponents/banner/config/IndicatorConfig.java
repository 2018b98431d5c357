package com.dortefen.bangbang.uicomponents.banner.config;

public class IndicatorConfig {
}
