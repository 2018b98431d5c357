/*
 * Registers entity generators for the recorder and frame types with EntityGeneratorProtocol under
 * fixed string keys; registration stops at the first exception, which is printed and swallowed, so
 * register never throws.
 */
package com.zenvelor.softcodec;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;
import com.zenvelor.softcodec.recorder.SoftCodecFrame;
import com.zenvelor.softcodec.recorder.SoftRecorder;

public class SoftCodecGeneratorRegister implements IUnProguard {

	/**
	 * 注册实体生成器
	 */
	public static void register() {

		try {
			EntityGeneratorProtocol.registerGenerator("SoftRecorder", new SoftRecorder.EntityGenerator());
			EntityGeneratorProtocol.registerGenerator("SoftCodecFrame", new SoftCodecFrame.EntityGenerator());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
