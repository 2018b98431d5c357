/*
 * Applies a lookup-table texture to the current texture. The table comes from the render context
 * and is chosen by the first entry of the config's inputs array; the shader also receives a
 * strength between 0 and 1 and the table's size. The constructor reads the strength and the input,
 * and onAdded then finds the extra uniform locations. onRender fetches the table on every frame,
 * derives its size from the table's width and draws a four-vertex strip. The strength is changed
 * by updateFeature, written back by saveUpdateToConfig and reported by getReportFieldsJson.
 */
package com.zenvelor.action.lut;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.action.EffectAction;
import com.zenvelor.action.OpenGLAction;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lut3DAction extends OpenGLAction implements EffectAction {
    public static final String NAME = "Lut3DAction";

    private int glHFilterTexture;
    private int strengthLocation;
    private int matchLutLocation;

    /**
     * Starts at 0, but the constructor replaces it with lut_strength from the config, which
     * defaults to 1.
     */
    private float lutStrength = 0.0f;
    private String lutName = "";
    /**
     * Recomputed on every render as the cube root of the table's width; 8.0 holds only until the
     * first render.
     */
    private double lutSize = 8.0;

    private InputConfig inputConfig;

    private TextureBundle inputTexture;

    public Lut3DAction(JSONObject config) throws Exception {
        super(config);
        lutStrength = JsonUtil.getParameterFromJson(config, "lut_strength", 1.0F).floatValue();

        JSONArray inputs = null;

        // getJSONArray throws when inputs is missing or is not an array, and that failure is
        // rethrown as code 132097.
        try {
            inputs = config.getJSONArray("inputs");
        } catch(Exception ignored) {
            throw new CodeMessageException(132097, "输入源解析失败");
        }

        // An empty array is rejected with code 132098. Only the first entry is used below.
        if(inputs == null || inputs.length() < 1) {
            throw new CodeMessageException(132098, "输入源至少有一个");
        }

        JSONObject inputConfigJson = inputs.getJSONObject(0);
        inputConfig = new InputConfig(inputConfigJson);
    }

    protected void onInitAdditionHandler() {
        glHFilterTexture = GLES20.glGetUniformLocation(mProgram, "uTexture2");
        strengthLocation = GLES20.glGetUniformLocation(mProgram, "strength");
        matchLutLocation = GLES20.glGetUniformLocation(mProgram, "matchLut");
    }

    @Override
    protected void initShaderProgram() {
        mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                R.raw.zenvelor_vertex_shader,
                R.raw.lut_fragment_shader_3d);
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Runs after super.onAdded, so the lookups read mProgram as it stands once the base setup
        // has finished.
        onInitAdditionHandler();
    }

    @Override
    public void onRender(RenderContext renderContext) {
        // Nothing is drawn until the output texture exists and has a non-zero size.
        if(mTextureBundle == null || mTextureBundle.width == 0 || mTextureBundle.height == 0) {
            return;
        }

        // The table is fetched again on every frame, so a texture replaced in the render context
        // takes effect on the next draw. A texture id of 0 or less skips the frame.
        inputTexture = renderContext.getTexture(inputConfig.sourceType, inputConfig.sourceId);
        if(inputTexture.textureId <= 0) {
            return;
        }

        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);

        // For example, a table 512 pixels wide gives cbrt(512) = 8.0, which is sent to the shader
        // as matchLut.
        lutSize = Math.cbrt(inputTexture.width);

        updateMatrix();
        // Unit 0 holds the image being filtered and unit 1 holds the table. The sampler uniforms
        // receive those unit numbers, not the texture ids.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        GLES20.glUniform1i(glHTexture, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture.textureId);
        GLES20.glUniform1i(glHFilterTexture, 1);

        //校正纹理强度
        GLES20.glUniform1f(strengthLocation, lutStrength);
        //LUT 尺寸
        GLES20.glUniform1f(matchLutLocation, (float)lutSize);

        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        beforeDrawArrays(renderContext);
        // The draw runs between beforeDrawArrays and afterDrawArrays while both attribute arrays
        // are still enabled.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        afterDrawArrays(renderContext);
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void updateFeature(String key, String value) {
        // The value is clamped to 0..1 before the key is checked, so 1.7 becomes 1.0 and -0.2
        // becomes 0.
        float featureValue = Float.parseFloat(value);
        if(featureValue > 1.0f) {
            featureValue = 1.0f;
        }
        if(featureValue < 0) {
            featureValue = 0;
        }
        if(key != null && value != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Dispatches on the key's hash and then confirms with equals. Any other key, including
            // one that only shares the hash, falls through to default and returns with no change.
            switch (key.hashCode()) {
                case 1827224053:
                    if (key.equals("lut_strength")) {
                        break;
                    }
                default: return;
            }

            switch (0) {
                case 0:
                    lutStrength = featureValue;
                    return;
            }
        }
    }

    @Override
    public boolean saveUpdateToConfig() throws JSONException {
        // Writes the current strength into inputJson when it exists and reports whether it did so.
        if(inputJson != null) {
            inputJson.put("lut_strength", lutStrength);
            return true;
        }
        return false;
    }

    @Override
    public JSONObject getReportFieldsJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("lut_strength", lutStrength);
            // For a default-type input the name stays null, and org.json's put with a null value
            // leaves subname out.
            result.put("subname", inputConfig.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        super.onRemoved(renderContext);
        // Deletes the table texture last fetched from the render context and marks it -1, so a
        // second removal does not delete it again.
        if(inputTexture != null && inputTexture.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{inputTexture.textureId}, 0);
            inputTexture.textureId = -1;
        }
    }

    /**
     * Describes one input source. Its type defaults to default and must be known to RenderContext,
     * or construction fails with code 132099.
     */
    protected class InputConfig {
        private String sourceType;
        private String sourceId;
        private String name;
        private JSONObject configJson;

        InputConfig(JSONObject inputConfig) throws Exception{
            this.configJson = inputConfig;
            sourceType = JsonUtil.getParameterFromJson(this.configJson, "type", "default");
            if(!RenderContext.isTypeAvailable(sourceType)) {
                throw new CodeMessageException(132099, "输入类型未知：" + sourceType);
            }
            // A default source gets an empty id and no resource name. Other types read id and the
            // resource object's name, each defaulting to empty.
            if("default".equals(sourceType)) {
                sourceId = "";
            } else {
                sourceId = JsonUtil.getParameterFromJson(this.configJson, "id", "");
                JSONObject source = JsonUtil.getParameterFromJson(this.configJson, "resource", new JSONObject());

                if(source != null) {
                    name = JsonUtil.getParameterFromJson(source, "name", "");
                }
            }
        }
    }

    public static class Factory implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new Lut3DAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
