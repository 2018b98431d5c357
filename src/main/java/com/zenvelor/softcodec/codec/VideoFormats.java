/*
 * Holds two mutable static int codes, named as video formats, for callers to read.
 */
package com.zenvelor.softcodec.codec;

public class VideoFormats {
	public static int VFORMAT     = 17;
	public static int ALT_FORMAT  = 21;
}
