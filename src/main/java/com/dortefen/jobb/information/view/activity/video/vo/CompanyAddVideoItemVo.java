/*
 * Serializable type that declares no fields or methods, so an instance carries nothing but its
 * type.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import java.io.Serializable;

public class CompanyAddVideoItemVo implements Serializable {
}
