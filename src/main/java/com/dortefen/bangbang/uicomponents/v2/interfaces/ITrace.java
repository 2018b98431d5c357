package com.dortefen.bangbang.uicomponents.v2.interfaces;

public interface ITrace {
}
