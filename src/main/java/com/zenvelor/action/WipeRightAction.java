/*
 * Draws a transition between two input textures as a full-screen quad. onAdded looks up the
 * shader's time and duration uniforms, and onRender binds input 0 to texture unit 0 and input 1 to
 * unit 1, then passes the time elapsed since startPoint and the current length. The length can be
 * changed at run time through updateFeature under the key "length" and written back into the input
 * JSON by saveUpdateToConfig. The nested generator builds instances from a JSONObject passed as
 * the first parameter.
 */
package com.zenvelor.action;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.ShaderHelper;
import com.zenvelor.core.util.TextureBundleUtil;
import com.dortefen.action.R;
import com.dortefen.bangjob.permission.LogProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class WipeRightAction extends BaseTwoInputAction implements ConfigurableAction{
  public static final String NAME = "WipeRightAction";
  public static final String FEATURE_KEY_DURATION = "length";
  protected static final String KEY_UNIFORM_TIME = "uTime";
  protected static final String KEY_UNIFORM_DURATION = "uDuration";
  // uniform locations of the shader's time and duration
  protected int glHTime;
  protected int glHDuration;

  /**
   * Stays -1 unless useWatermark is true and the texture loads without throwing.
   */
  int watermarkTextureId = -1;
  boolean useWatermark = false;

  public WipeRightAction(JSONObject inputJson) throws Exception {
    super(inputJson);
  }

  @Override
  protected void initShaderProgram() {
    // Builds the program only when none exists yet (mProgram <= 0), so later calls keep the
    // program already set on mShaderProgram.
    if(mProgram<=0){
      mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
              R.raw.zenvelor_two_vertex_shader, R.raw.zenvelor_transit_wiperight_fragment_shader);
      mShaderProgram.setProgram(mProgram);
    }
  }

  @Override
  public void onAdded(RenderContext renderContext) {
    super.onAdded(renderContext);
    // These lookups need a linked mProgram. A name the shader lacks gives -1, which GLES20 uniform
    // setters silently ignore.
    glHTime = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_TIME);
    glHDuration = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_DURATION);
    LogProxy.d(NAME, "glHTexture1="+glHTexture1);
    if(useWatermark){
      // A load failure is only printed, leaving watermarkTextureId at -1, and onRender runs the
      // same way either way.
      try {
        TextureBundle bundle = TextureBundleUtil.loadTexture("/storage/emulated/0/Android/data/com.dortefen.wbvideoandroidapp/files/zenvelor_app_water/" + "watermark_new.png"
                , GLES20.GL_TEXTURE0);
        watermarkTextureId = bundle.textureId;
        LogProxy.d(NAME, "imageTexId="+watermarkTextureId);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onRender(RenderContext renderContext) {
    // The viewport follows the output bundle's size, and the clear to opaque black removes
    // anything left from a previous frame.
    GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
    GLES20.glClearColor(0,0,0,1);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

    GLES20.glUseProgram(mProgram);
    LogProxy.d(NAME, "length="+length+" time="+(float)(renderContext.getTimestamp()-startPoint));
    // Each sampler uniform receives the unit number (0 or 1), not the texture id.
    TextureInput input0 = mTextureInputs.get(0);
    TextureBundle bundle = renderContext.getTexture(input0.mType, input0.mId);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bundle.textureId);
    GLES20.glUniform1i(glHTexture, 0);

    TextureInput input1 = mTextureInputs.get(1);
    TextureBundle bundle1 = renderContext.getTexture(input1.mType, input1.mId);
    LogProxy.d(NAME, "texture1 id="+bundle1.textureId);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bundle1.textureId);
    GLES20.glUniform1i(glHTexture1, 1);

    GLES20.glEnableVertexAttribArray(glHPosition);
    // The elapsed time is the timestamp minus startPoint; for example, a timestamp of 1500 with a
    // startPoint of 1000 sends uTime 500.
    GLES20.glUniform1f(glHTime, (float)(renderContext.getTimestamp()-startPoint));
    GLES20.glUniform1f(glHDuration, (float)length);
    GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
    // Both texture-coordinate attributes read the same bCoord buffer, so the two inputs are
    // sampled at matching positions.
    GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
    // Prepare the texturecoordinates
    GLES20.glEnableVertexAttribArray(glHTexCoord);
    GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
    // Prepare the texturecoordinates
    GLES20.glEnableVertexAttribArray(glHTexCoord1);
    GLES20.glVertexAttribPointer(glHTexCoord1, 2, GLES20.GL_FLOAT, false, 0, bCoord);
    // Draw the rectangle
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(glHPosition);
    GLES20.glDisableVertexAttribArray(glHTexCoord);
    GLES20.glDisableVertexAttribArray(glHTexCoord1);
    
    // This only unbinds the active unit, which is now GL_TEXTURE1.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
  }

  @Override
  public void updateFeature(String key, String value) {
    // An empty key or value is ignored. Otherwise the value is parsed before the key is checked,
    // so a non-numeric value throws NumberFormatException for any key, and keys other than
    // "length" have no effect.
    if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      return;
    }
    float fvalue = Float.parseFloat(value);
    switch (key) {
      case FEATURE_KEY_DURATION:
        length  = fvalue;
        break;

    }
  }

  @Override
  public boolean saveUpdateToConfig() throws JSONException {
    // Returns false without saving when no input JSON is held. Otherwise it stores the current
    // length; for example, after updateFeature("length", "2.5") it writes 2.5.
    if(inputJson!=null){
      inputJson.put(FEATURE_KEY_DURATION, length);
      return true;
    }
    return false;
  }

  public static class WipeRightActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

    @Override
    public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
      // params[0] must be a JSONObject, or the cast throws ClassCastException. The cast to ENTITY
      // is unchecked.
      return (ENTITY) new WipeRightAction((JSONObject)params[0]);
    }

    @Override
    public <RESULT> RESULT invokeStaticMethod(String name, Object[] params) throws Exception {
      // No static methods are offered, so every name returns null.
      return null;
    }
  }

}
