/*
 * Composites several input textures into one output frame. The constructor turns each entry of the
 * JSON "inputs" array into a LayoutInput, which carries its own transform, an optional keyframe
 * animation and an optional active time window. Each onRender rebuilds activeInputs from the
 * inputs whose window contains the current render time. It then clears the target to transparent,
 * sets blending and the shared texture-coordinate buffer, and draws the active inputs in list
 * order through one shared ShaderHandles. The action owns the program, its handles and that
 * buffer, and onReleased frees them together with every input.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.zenvelor.action.KeyframeManager;
import com.zenvelor.action.OpenGLAction;
import com.zenvelor.action.sprite.ShaderHandles;
import com.zenvelor.action.sprite.TextureTransformer;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.PercentageStruct;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutAction extends OpenGLAction {
    public static final String NAME = "LayoutAction";
    /**
     * Rebuilt every frame by filterActiveInputs as a subset of inputs, kept in the same order.
     */
    final LinkedList<LayoutInput> activeInputs = new LinkedList<LayoutInput>();
    /**
     * Holds every parsed input in JSON order; that order is also the draw order.
     */
    final LinkedList<LayoutInput> inputs = new LinkedList<LayoutInput>();
    /**
     * Name of the blending mode: "overflow" selects additive blending, and any other value,
     * including the "balance" default, selects ordinary alpha blending.
     */
    private String blendFunc = "balance";
    /**
     * Shared by all inputs: it holds the program, the attribute and uniform handles and the VBOs
     * that each LayoutInput draws with.
     */
    protected ShaderHandles mShaderProgram;
    /**
     * Location of uTextureAlpha, looked up in onAdded and handed to mShaderProgram.
     */
    protected int glHTexAlpha;

    protected LayoutAction(JSONObject jsonObject) throws Exception {
        super(jsonObject);
        blendFunc = JsonUtil.getParameterFromJson(jsonObject, "blend_func", blendFunc);
        JSONArray jInputs;
        // A missing or non-array "inputs" key is reported as code 132097, with the parser's
        // message appended.
        try {
            jInputs = jsonObject.getJSONArray("inputs");
        } catch (Exception e) {
            throw new CodeMessageException(132097, "输入源解析失败" + e.getMessage());
        }
        // An empty array is rejected with 132098, so every action built by this constructor has at
        // least one input.
        if (jInputs == null || jInputs.length() < 1) {
            throw new CodeMessageException(132098, "输入源至少有一个");
        }
        for (int i = 0; i < jInputs.length(); i++) {
            inputs.add(new LayoutInput(jInputs.getJSONObject(i)));
        }
        mShaderProgram = new ShaderHandles();
    }

    /**
     * Builds only the shader handle holder. No inputs are parsed and blend_func keeps "balance",
     * so inputs stays empty; setCloneInputIdJson is the path in this class that fills it from
     * inputJson.
     */
    protected LayoutAction(JSONObject jsonObject, boolean isReady) throws Exception {
        super(jsonObject);
        mShaderProgram = new ShaderHandles();
    }

    /**
     * Rebuilds the inputs after a clone, remapping action references through oldNewIDs. Only
     * entries whose type is "action" and whose id is non-empty are remapped, and an id absent from
     * the map is kept. Example: {"type":"action","id":"a1"} with a1→b7 gets id "b7", written back
     * into inputJson itself, while an "image" entry keeps its id. Returns false and changes
     * nothing when inputJson is null.
     */
    @Override
    public boolean setCloneInputIdJson(LinkedHashMap<String, String> oldNewIDs) throws Exception {
        if (inputJson != null) {
            JSONArray jInputs;
            try {
                jInputs = inputJson.getJSONArray("inputs");
            } catch (Exception e) {
                throw new CodeMessageException(132097, "输入源解析失败");
            }
            if (jInputs == null || jInputs.length() < 1) {
                throw new CodeMessageException(132098, "输入源至少有一个");
            }

            // The old inputs release their animations before the list is replaced; activeInputs is
            // refilled from the new list on the next frame.
            for (LayoutInput input : inputs) {
                input.release();
            }
            inputs.clear();
            for (int i = 0; i < jInputs.length(); i++) {
                JSONObject jInput = jInputs.getJSONObject(i);
                if (jInput == null) continue;
                String type = JsonUtil.getParameterFromJson(jInput, "type", "");
                String id = JsonUtil.getParameterFromJson(jInput, "id", "");
                if (!TextUtils.isEmpty(id) && "action".equals(type)) {
                    String new_id = oldNewIDs.get(id);
                    if (new_id != null) {
                        id = new_id;
                    }
                    jInput.put("id", id);
                }
                inputs.add(new LayoutInput(jInput));
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateDeviceOrient(int deviceOrient) {
        for (int i = 0; i < inputs.size(); i++) {
            inputs.get(i).updateDeviceOrient(deviceOrient);
        }
    }

    @Override
    public void onInitialized() {
        // Repeats the offset set in each LayoutInput constructor, so inputs without a timeline use
        // absoluteStartPoint as it stands at initialization.
        startAnimations();
    }

    @Override
    protected void initShaderProgram() {
        // Links only while mProgram is unset, and gives the new program to mShaderProgram so the
        // shared holder and the action use the same one.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader,
                    R.raw.zenvelor_layout_fragment_shader
            );
            mShaderProgram.setProgram(mProgram);
        }
    }

    @Override
    public void onAdded(RenderContext context) {
        // After super.onAdded returns, the base handles are copied into mShaderProgram;
        // LayoutInput.draw receives only mShaderProgram, so these are the handles it can use.
        super.onAdded(context);
        //alpha 多返回一个参数a,textureAlpha
        glHTexAlpha = GLES20.glGetUniformLocation(mProgram, "uTextureAlpha");
        mShaderProgram.setGlHTexAlpha(glHTexAlpha);
        mShaderProgram.setGlHPosition(glHPosition);
        mShaderProgram.setGlHTexCoord(glHTexCoord);
        mShaderProgram.setGlHTexture(glHTexture);
        mShaderProgram.setGlHPosMatrix(glHPosMatrix);
    }


    @Override
    public void onRender(RenderContext context) {
        // Uploads the texture-coordinate buffer once, on the first frame that finds no VBOs; no
        // position data is passed here.
        if (mShaderProgram.getVboIds() == null) {
            mShaderProgram.uploadBuffers(null, bCoord);
        }
        // Filtering runs before any GL work, so only inputs whose window contains the current
        // render time get drawn.
        filterActiveInputs(context);
        updateMatrix();

        // Clears to fully transparent black, so areas that no input covers stay transparent.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glViewport(0, 0, context.getOutputWidth(), context.getOutputHeight());

        GLES20.glUseProgram(mProgram);

        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        GLES20.glEnable(GLES20.GL_BLEND);
        // 3155 is GL_POLYGON_SMOOTH_HINT, which GLES20 does not define
        GLES20.glHint(3155, GLES20.GL_NICEST);
        // With a source alpha of 0.5, "balance" gives 0.5·src + 0.5·dst, while "overflow" gives
        // 0.5·src + 1·dst, so overlapping inputs brighten.
        switch (blendFunc) {
            case "balance":
            default:
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                break;
            case "overflow":
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                break;
        }
        // 启用position  传入两个参数一个原始顶点位置顶点buffer以及textureBuffer传入glHTexCoord
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoord);

        // Points glHTexCoord at VBO index 1: two floats per vertex, an 8-byte stride and offset 0.
        // The array buffer is unbound afterwards; the attribute keeps the buffer that was bound
        // when the pointer was set.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mShaderProgram.getVboIds()[1]);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // Draws the active inputs in list order, so a later input blends over the earlier ones.
        renderInputs(context);
        //disable alpha 混合
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onReleased() {
        // Base resources are released first, then the shared VBOs, then each input's animation;
        // both input lists end up empty.
        super.onReleased();
        mShaderProgram.releaseBuffers();
        releaseInputs();
    }

    private void startAnimations() {
        if (inputs != null) {
            for (LayoutInput input : inputs) {
                if (input.animation != null) {
                    // Re-anchors every animation to the input's timeline start when it has one,
                    // otherwise to the action's start.
                    input.animation.setStartOffset(input.hasTimeline ? input.timelineStart : absoluteStartPoint);
                }
            }
        }
    }

    private void filterActiveInputs(RenderContext context) {
        if (inputs != null && activeInputs != null) {
            // The render's absolute time is compared against each input's timeline window.
            long now = context.getRenderAbsoluteDur();
            activeInputs.clear();
            for (int i = 0; i < inputs.size(); i++) {
                LayoutInput input = inputs.get(i);
                if (input.isActiveAt(now)) {
                    activeInputs.add(input);
                }
            }
        }
    }

    private void renderInputs(RenderContext context) {
        if (activeInputs != null) {
            for (int i = 0; i < activeInputs.size(); i++) {
                activeInputs.get(i).render(context);
            }
        }
    }

    private void releaseInputs() {
        if (inputs != null) {
            for (LayoutInput input : inputs) {
                input.release();
            }
            inputs.clear();
        }
        if (activeInputs != null) {
            activeInputs.clear();
        }
    }

    /**
     * One layer of the layout. Its transform fields come from TextureTransformer; they are set
     * from JSON and can be overridden each frame by keyframe tracks. A timeline makes the layer
     * active only inside [timelineStart, timelineStart + timelineLength]; without one it is always
     * active.
     */
    protected class LayoutInput extends TextureTransformer {
        private JSONObject inputJson;
        private String type;
        private String id;
        private String base;
        private String baseInfo;
        private KeyframeManager animation;
        private boolean fromEnd = false;
        private double startPoint;
        private boolean isStartPointPercentage = false;
        private double length;
        private boolean isLengthPercentage = false;

        /**
         * Whole-number copies of startPoint and length, set only when a timeline exists.
         */
        private long timelineStart;
        private long timelineLength;
        private boolean hasTimeline = false;


        LayoutInput(JSONObject inputJson) throws Exception {
            // Order matters: parseBasicParams reads the inputJson field set here, and
            // parseTimeline must finish before the offset below reads hasTimeline and
            // timelineStart.
            this.inputJson = inputJson;
            parseBasicParams(this.inputJson);
            parseAnimation(this.inputJson);
            parseTimeline(this.inputJson);
            Matrix.setIdentityM(tempMatrix, 0);
            if (animation != null) {
                animation.setStartOffset(hasTimeline ? timelineStart : LayoutAction.this.absoluteStartPoint);
            }
        }

        void updateDeviceOrient(int deviceOrient) {
            this.reservedIndex = deviceOrient;
        }

        void render(RenderContext context) {
            // The texture is looked up by type and id on every frame rather than cached.
            textureBundle = context.getTexture(type, id);
            applyAnimation(context);
            // Image and text inputs are sized from the output and the device orientation index;
            // every other type uses the texture's own width and height.
            if (type.equals("image") || type.equals("text")) {
                createRotatedBuffer(context.getOutputWidth(), context.getOutputHeight(), reservedIndex);
            } else {
                createBuffer(textureBundle.width, textureBundle.height);
            }
            draw(mShaderProgram);
        }

        boolean isActiveAt(long absoluteTime) {
            if (hasTimeline) {
                // Both ends are inclusive: with a start of 1500 and a length of 2000, the input is
                // active for times 1500 through 3500.
                return absoluteTime >= timelineStart && absoluteTime <= timelineStart + timelineLength;
            } else {
                return true;
            }
        }

        @Override
        public void release() {
            // Drops the JSON and the animation; the transform fields keep their last values.
            inputJson = null;
            if (animation != null) {
                animation.release();
                animation = null;
            }
        }

        private void parseBasicParams(JSONObject jsonObject) throws Exception {
            // A missing type defaults to "default", which always gets an empty id; any type that
            // RenderContext does not accept throws 132099.
            type = JsonUtil.getParameterFromJson(inputJson, "type", "default");
            if (!RenderContext.isTypeAvailable(type)) {
                throw new CodeMessageException(132099, "输入类型未知：" + type);
            }
            if ("default".equals(type)) {
                id = "";
            } else {
                id = JsonUtil.getParameterFromJson(inputJson, "id", "");
            }
            // Unset keys default to scale 1, a centered 0.5/0.5 anchor, angle 0, alpha 1 and
            // position 0.
            baseWidth = JsonUtil.getParameterFromJson(jsonObject, "scale_width", 1f);
            baseHeight = JsonUtil.getParameterFromJson(jsonObject, "scale_height", 1f);
            pivotX = JsonUtil.getParameterFromJson(jsonObject, "anchor_x", 0.5f);
            pivotY = JsonUtil.getParameterFromJson(jsonObject, "anchor_y", 0.5f);
            rotation = JsonUtil.getParameterFromJson(jsonObject, "angle", 0f);
            alpha = JsonUtil.getParameterFromJson(jsonObject, "alpha", 1f);
            x = JsonUtil.getParameterFromJson(jsonObject, "x", 0f);
            y = JsonUtil.getParameterFromJson(jsonObject, "y", 0f);
            z = JsonUtil.getParameterFromJson(jsonObject, "z", 0f);
            useAlternateCenter = JsonUtil.getParameterFromJson(jsonObject, "hiden_direct_center", Boolean.FALSE);
            stretchToFit = JsonUtil.getParameterFromJson(jsonObject, "scale_base_on_input", Boolean.FALSE);

            // scaleX and scaleY start at the base size; the scale tracks, when present, replace
            // them outright.
            scaleX = baseWidth;
            scaleY = baseHeight;
        }

        private void parseAnimation(JSONObject jsonObject) throws Exception {
            // Each track loads in its own try, so one failing or absent track does not stop the
            // rest; the animation object exists whenever the key does.
            if (JsonUtil.hasParameter(jsonObject, "animation")) {
                animation = new KeyframeManager(jsonObject.getJSONObject("animation"));
                try {
                    animation.loadTrack("anchor");
                } catch (Exception e) {
                }
                try {
                    animation.loadTrack("translation_x");
                } catch (Exception e) {
                }
                try {
                    animation.loadTrack("translation_y");
                } catch (Exception e) {
                }
                try {
                    animation.loadTrack("angle");
                } catch (Exception e) {
                }
                try {
                    animation.loadTrack("scale_width");
                } catch (Exception e) {
                }
                try {
                    animation.loadTrack("scale_height");
                } catch (Exception e) {
                }
                try {
                    animation.loadTrack("alpha");
                } catch (Exception e) {
                }
            }
        }

        private void applyAnimation(RenderContext context) {
            if (animation == null || context == null) {
                return;
            }
            // A track with no value leaves its field as parsed. The anchor track needs exactly two
            // values, x then y; the other tracks use only the first value.
            double[] values = animation.getValue("anchor", context);
            if (values != null && values.length == 2) {
                this.pivotX = (float) values[0];
                this.pivotY = (float) values[1];
            }

            values = animation.getValue("translation_x", context);
            if (values != null) {
                this.x = (float) values[0];
            }

            values = animation.getValue("translation_y", context);
            if (values != null) {
                this.y = (float) values[0];
            }

            values = animation.getValue("scale_width", context);
            if (values != null) {
                this.scaleX = (float) values[0];
            }

            values = animation.getValue("scale_height", context);
            if (values != null) {
                this.scaleY = (float) values[0];
            }

            values = animation.getValue("angle", context);
            if (values != null) {
                this.rotation = (float) values[0];
            }

            values = animation.getValue("alpha", context);
            if (values != null) {
                this.alpha = (float) values[0];
            }
        }

        public void parseTimeline(JSONObject jsonObject) throws Exception {
            // Without a timeline, the defaults span 0% to 100% and hasTimeline stays false, so the
            // input is always active.
            if (JsonUtil.hasParameter(jsonObject, "timeline")) {
                parseTimelineBase(jsonObject);
                parseTimelineStart(jsonObject);
                parseTimelineLength(jsonObject);
                // The cast drops fractional parts: 1500.7 becomes 1500.
                timelineStart = (long) startPoint;
                timelineLength = (long) length;
                hasTimeline = true;
            } else {
                resetTimeline();
                hasTimeline = false;
            }
        }

        private void resetTimeline() {
            base = "timeline";
            fromEnd = false;
            startPoint = 0;
            isStartPointPercentage = true;
            length = 100;
            isLengthPercentage = true;
        }

        private void parseTimelineBase(JSONObject jsonObject) throws Exception {
            // A missing base key means "timeline"; an empty string throws 131331.
            base = JsonUtil.getParameterFromJson(jsonObject.getJSONObject("timeline"), "base", "timeline");
            if (TextUtils.isEmpty(base)) {
                throw new CodeMessageException(131331,
                        "base不可为空");
            }
            // Matched by prefix, and the text after the prefix is kept in baseInfo: "stage2" gives
            // base "stage" and baseInfo "2", while a timeline prefix drops its suffix. Any other
            // prefix throws 131332.
            if (base.startsWith("timeline")) {
                baseInfo = "";
                base = "timeline";
            } else if (base.startsWith("stage")) {
                baseInfo = base.substring("stage".length());
                base = "stage";
            } else if (base.startsWith("action")) {
                baseInfo = base.substring("action".length());
                base = "action";
            } else {
                throw new CodeMessageException(131332,
                        "base非法，base只能是timeline、stage、action其中之一");
            }
        }

        private void parseTimelineStart(JSONObject jsonObject) throws Exception {
            JSONObject jTimeline = jsonObject.getJSONObject("timeline");
            this.fromEnd = JsonUtil.getParameterFromJson(jTimeline, "from_end", Boolean.FALSE);
            // start_point defaults to "0"; parsePercentage splits it into a value and a percentage
            // flag.
            PercentageStruct p = JsonUtil.parsePercentage(JsonUtil.getParameterFromJson(jTimeline, "start_point", "0"));
            this.startPoint = p.value;
            this.isStartPointPercentage = p.isPercentage;
        }

        private void parseTimelineLength(JSONObject jsonObject) throws Exception {
            // length defaults to "0", so a timeline with no length, or with a zero or negative
            // length, throws 131333.
            PercentageStruct p = JsonUtil.parsePercentage(JsonUtil.getParameterFromJson(jsonObject.getJSONObject("timeline"), "length", "0"));
            this.length = p.value;
            this.isLengthPercentage = p.isPercentage;
            if (this.length <= 0) {
                throw new CodeMessageException(131333,
                        "Length非法，length = " + this.length + "无效，其长度或百分比必须大于零。");
            }
        }
    }

    public static class LayoutActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] parameters) throws Exception {
            // parameters[0] must be the configuration JSONObject.
            return (ENTITY) new LayoutAction((JSONObject) parameters[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] parameters) throws Exception {
            // No static methods are exposed; every name returns null.
            return null;
        }

    }
}
