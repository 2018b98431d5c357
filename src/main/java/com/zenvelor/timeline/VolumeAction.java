package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;

import org.json.JSONObject;

/**
 * An audio action of the edit JSON ("audio_actions"): the volume of a span of the timeline. It
 * draws nothing.
 */
public class VolumeAction extends BaseAction {
    private final float volume;

    public VolumeAction(JSONObject json) throws Exception {
        super(json);
        // Defaults to 1 when absent. No range is enforced.
        volume = JsonUtil.getParameterFromJson(json, "volume", 1f);
    }

    public float getVolume() {
        return volume;
    }

    /**
     * There is nothing to set up, free or draw. The action only carries its volume.
     */
    @Override
    public void onInitialized() {
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void onRender(RenderContext renderContext) {
    }
}
