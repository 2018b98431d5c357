package com.zenvelor.action.manager;

import com.zenvelor.action.BaseAction;
import com.zenvelor.action.IEditableFeatureAction;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Feature values (length, extra...) changed on editable actions while editing, so that they can be
 * written back into each action's JSON when the edit result is made.
 */
public class GLFeatureMapManager {
    private static final GLFeatureMapManager INSTANCE = new GLFeatureMapManager();

    /**
     * Maps each action id to the latest value of each changed feature key.
     */
    private final Map<String, Map<String, String>> features = new HashMap<>();

    public static GLFeatureMapManager getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare() {
        features.clear();
    }

    public synchronized void releaseAll() {
        features.clear();
    }

    /** Applies the value to the action when it is editable, and remembers it. */
    public synchronized void updateCertainFeature(BaseAction action, String key, String value) {
        // Values for actions that are not editable are neither applied nor remembered.
        if (!(action instanceof IEditableFeatureAction)) {
            return;
        }
        ((IEditableFeatureAction) action).updateFeature(key, value);
        Map<String, String> values = features.get(action.getActionId());
        if (values == null) {
            values = new HashMap<>();
            features.put(action.getActionId(), values);
        }
        values.put(key, value);
    }

    /** Writes the action's changed features into its JSON. */
    public synchronized boolean saveCertainFeature(BaseAction action) throws JSONException {
        // False when the action is not editable or had no feature changed since prepare. The
        // action writes its own values; the map only tells whether there are any.
        if (!(action instanceof IEditableFeatureAction) || !features.containsKey(action.getActionId())) {
            return false;
        }
        return ((IEditableFeatureAction) action).saveUpdateToConfig();
    }
}
