/*
 * Base for actions that read a list of texture inputs from the action's JSON. The constructor
 * parses the inputs array into TextureInput entries, rejecting a missing or empty array with coded
 * exceptions, and creates the ShaderProgram helper. onAdded then looks up the second texture's
 * sampler and coordinate attribute. setCloneInputIdJson rebuilds the list from inputJson, and
 * EntityGenerator builds the action from a JSONObject.
 */
package com.zenvelor.action;

import android.opengl.GLES20;

import com.zenvelor.action.texture.ShaderProgram;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseTwoInputAction extends OpenGLAction {
    public final static String NAME = "BaseTwoInputAction";

    protected int glHTexture1;
    protected int glHTexCoord1;
    protected LinkedList<TextureInput> mTextureInputs = new LinkedList<>();
    protected ShaderProgram mShaderProgram;

    protected static final String KEY_UNIFORM_TEXTURE1 = "uTexture1";
    protected static final String KEY_ATTR_TEX_COORD1 = "aTextureCoord1";

    public BaseTwoInputAction(JSONObject json) throws Exception {
        super(json);
        JSONArray inputArray;
        try {
            // A missing or non-array inputs field is rethrown as code 132097, keeping the cause's
            // message.
            inputArray = json.getJSONArray("inputs");
        } catch (Exception e) {
            throw new CodeMessageException(132097, "\u8f93\u5165\u6e90\u89e3\u6790\u5931\u8d25" + e.getMessage());
        }
        if (inputArray == null || inputArray.length() < 1) {
            throw new CodeMessageException(132098, "\u8f93\u5165\u6e90\u81f3\u5c11\u6709\u4e00\u4e2a");
        }
        // Entries keep JSON order, so indexes 0 and 1 are the first and second inputs. One bad
        // entry aborts the whole constructor.
        for (int i = 0; i < inputArray.length(); i++) {
            mTextureInputs.add(new TextureInput(inputArray.getJSONObject(i)));
        }
        mShaderProgram = new ShaderProgram();
    }


    /**
     * Description：设置inputs id
     */
    @Override
    public boolean setCloneInputIdJson(LinkedHashMap<String, String> inputIdStrMap) throws Exception {
        // Rebuilds the entries from inputJson. Old entries are released and cleared, each input
        // object gets its id written back, defaulting to an empty string when absent, and the
        // method returns false when inputJson is null.
        if (inputJson != null) {
            JSONArray inputArray;
            try {
                inputArray = inputJson.getJSONArray("inputs");
            } catch (Exception e) {
                throw new CodeMessageException(132097, "\u8f93\u5165\u6e90\u89e3\u6790\u5931\u8d25");
            }
            if (inputArray == null || inputArray.length() < 1) {
                throw new CodeMessageException(132098, "\u8f93\u5165\u6e90\u81f3\u5c11\u6709\u4e00\u4e2a");
            }
            for (TextureInput textureInput : mTextureInputs) {
                textureInput.release();
            }
            mTextureInputs.clear();
            for (int i = 0; i < inputArray.length(); i++) {
                JSONObject inputJsonObj = inputArray.getJSONObject(i);
                if (inputJsonObj != null) {
                    inputJsonObj.put("id", JsonUtil.getParameterFromJson(inputJsonObj, "id", ""));
                    mTextureInputs.add(new TextureInput(inputJsonObj));
                }
            }

        } else {
            return false;
        }

        return true;
    }

    /**
     * One input source: a type that RenderContext must accept, an id that is used with that type
     * to fetch the texture, and the raw JSON.
     */
    class TextureInput {
        public String mId;
        public String mType;
        public JSONObject mInputJson;

        TextureInput(JSONObject json) throws Exception {
            this.mInputJson = json;
            parseInputBase(mInputJson);
        }

        private void parseInputBase(JSONObject json) throws Exception {
            // The type defaults to "default", which gets an empty id; other types read id,
            // defaulting to empty. A type that RenderContext rejects throws code 131334.
            mType = JsonUtil.getParameterFromJson(mInputJson, "type", "default");
            if (!RenderContext.isTypeAvailable(mType)) {
                throw new CodeMessageException(131334, "\u8f93\u5165\u7c7b\u578b\u672a\u77e5\uff1a" + mType);
            }
            if ("default".equals(mType)) {
                mId = "";
            } else {
                mId = JsonUtil.getParameterFromJson(mInputJson, "id", "");
            }
        }

        /**
         * Drops only the JSON reference; mId and mType stay readable.
         */
        public void release() {
            mInputJson = null;
        }
    }

    @Override
    public void onAdded(RenderContext context) {
        super.onAdded(context);
        // A name that the linked program does not declare yields -1 from GL.
        glHTexCoord1 = GLES20.glGetAttribLocation(mProgram, KEY_ATTR_TEX_COORD1);
        glHTexture1 = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_TEXTURE1);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            // args[0] must be the action's JSONObject; invokeStaticMethod returns null for any
            // method name.
            return (ENTITY) new BaseTwoInputAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
