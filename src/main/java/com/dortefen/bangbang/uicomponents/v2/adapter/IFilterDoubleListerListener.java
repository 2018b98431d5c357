package com.dortefen.bangbang.uicomponents.v2.adapter;

public interface IFilterDoubleListerListener<T> {
}
