package com.dortefen.zpb.storemrg.view.widgets.localimage;

import com.dortefen.bangbang.uicomponents.imselectpicture.LocalImage;

/**
 * One picture of the phone's gallery on the store picture pickers: the UI components' local image
 * (its path, thumbnail and whether it is picked).
 */
public class JobStoreLocalImage extends LocalImage {
}
