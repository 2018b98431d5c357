package com.dortefen.bangbang.uicomponents.flowabletaglayout;

public abstract class TagAdapter<T> {
}
