/*
 * Plain mutable holder carrying one frame's bytes, degree, flag and timestamp into the software
 * video encoder.
 */
package com.zenvelor.softcodec.codec;

public class FrameData {
	public byte[]  data;
	public int     degree;
	public boolean keyFrame;
	public long timestamp;
}
