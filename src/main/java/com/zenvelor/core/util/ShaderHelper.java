package com.zenvelor.core.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds GL programs from shader sources kept as raw resources.
 */
public class ShaderHelper {

    public static int getProgramByShaderId(Context context, int vertexShaderId, int fragmentShaderId) {
        // Returns 0 when either shader fails to compile or the link fails.
        return OpenGlUtils.loadProgram(readRaw(context, vertexShaderId), readRaw(context, fragmentShaderId));
    }

    /**
     * Returns "" when the resource cannot be read. That source then fails at compile or link, and
     * getProgramByShaderId gives 0.
     */
    static String readRaw(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("ShaderHelper", "readRaw " + resId + ": " + e.getMessage());
            return "";
        }
    }
}
