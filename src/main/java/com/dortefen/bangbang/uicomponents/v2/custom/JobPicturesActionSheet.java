package com.dortefen.bangbang.uicomponents.v2.custom;

public class JobPicturesActionSheet {
}
