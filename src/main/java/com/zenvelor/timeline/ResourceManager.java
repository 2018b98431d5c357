package com.zenvelor.timeline;

import com.zenvelor.core.util.JsonUtil;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The resources registered by the timelines of the process, by id. Ids that start with "#" refer
 * to resources registered earlier, so stages and timelines can share them.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * Shared by every timeline in the process through the single INSTANCE.
     */
    private final ConcurrentHashMap<String, ResourceEntity> resources = new ConcurrentHashMap<>();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void registerVideo(JSONObject json) {
        register(new MediaEntry(json));
    }

    public void registerAudio(JSONObject json) {
        register(new MediaEntry(json));
    }

    public void registerGif(JSONObject json) {
        register(new MediaEntry(json));
    }

    public void registerImage(JSONObject json) {
        register(new ImageResource(json));
    }

    public void registerText(JSONObject json) {
        register(new SizedResource(json));
    }

    private void register(ResourceEntity entity) {
        // A resource without an id is not kept, since no lookup could reach it.
        if (!entity.id.isEmpty()) {
            // A later registration under the same id replaces the earlier one.
            resources.put(entity.id, entity);
        }
    }

    /** Any registered resource under the id. */
    public ResourceEntity findImage(String id) {
        return id == null ? null : resources.get(id);
    }

    /** A registered video, audio or gif (or image) resource under the id. */
    public MediaEntry findAudio(String id) {
        ResourceEntity entity = findImage(id);
        // Null when the id is unknown or the resource is not a MediaEntry.
        return entity instanceof MediaEntry ? (MediaEntry) entity : null;
    }

    public ImageResource getImage(String id) {
        ResourceEntity entity = findImage(id);
        // Null when the id is unknown or the resource is of another class.
        return entity instanceof ImageResource ? (ImageResource) entity : null;
    }

    public SizedResource getText(String id) {
        ResourceEntity entity = findImage(id);
        // Null when the id is unknown or the resource is not a SizedResource.
        return entity instanceof SizedResource ? (SizedResource) entity : null;
    }
}
