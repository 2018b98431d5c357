package com.dortefen.bangbang.uicomponents.easysnackbar;

public class EasySnackBar {
}
