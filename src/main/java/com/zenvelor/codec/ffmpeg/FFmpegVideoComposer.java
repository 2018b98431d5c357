/*
 * Concatenates a list of video files into one output file with a rotation value by delegating to
 * FFmpegClip.stitchVideosWithRotate. Instances come from the constructor or from the
 * EntityGenerator registered under NAME.
 */
package com.zenvelor.codec.ffmpeg;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.recorder.BaseVideoComposer;

public class FFmpegVideoComposer extends BaseVideoComposer {
	public static final String NAME = "FFmpegVideoComposer";
	private String[] mVideoArrays;
	private String mOutPath;
	private String mRotation;

	public FFmpegVideoComposer(String[] videoPaths, String out, int rotation){
		mVideoArrays = videoPaths;
		mOutPath = out;
		// The rotation is stored as decimal text, for example 90 becomes "90", the form the native
		// stitch call takes.
		mRotation = String.valueOf(rotation);
	}

	@Override
	public boolean compose(){
		// As in FFmpeg, a negative native result code means the stitch failed.
		return FFmpegClip.stitchVideosWithRotate(mVideoArrays, mOutPath, mRotation) >= 0;
	}

	public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{

		@Override
		public <ENTITY> ENTITY generateEntity(Object[] paramsObj) throws Exception {
			// Null or fewer than three parameters yield null instead of an exception. Wrong
			// element types still throw ClassCastException, and a null rotation throws on
			// unboxing.
			if (paramsObj == null || paramsObj.length < 3) {
				return null;
			}
			return (ENTITY) new FFmpegVideoComposer((String[]) paramsObj[0], (String) paramsObj[1],(Integer) paramsObj[2]);
		}

		@Override
		public <RESULT> RESULT invokeStaticMethod(String methodName,Object[] params) throws Exception {
			return null;
		}

	}

}
