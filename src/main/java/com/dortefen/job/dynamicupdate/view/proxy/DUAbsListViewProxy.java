package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

/**
 * Proxy for the attributes that list and grid views share: listSelector, cacheColorHint,
 * fastScrollEnabled, stackFromBottom and choiceMode.
 */
public class DUAbsListViewProxy extends BaseProxy<AbsListView> {

    public DUAbsListViewProxy() {
    }

    public DUAbsListViewProxy(AbsListView view) {
        super(view);
    }

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        // All the work is in the shared Property instance, which also applies the adapter-view
        // attributes.
        Property.getInstance().initProperty(context, view, properties);
    }

    static class Property extends DUAdapterViewProxy.Property implements DUViewInterface {
        private static Property instance;

        public static Property getInstance() {
            // Made on first use without locking.
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> properties) {
            // The adapter-view attributes are applied first, then the list attributes below.
            super.initProperty(context, view, properties);
            AbsListView list = (AbsListView) view;
            // A bad selector name or colour string skips the rest of this block only; the boolean
            // and choice-mode attributes below still apply.
            try {
                if (properties.containsKey("listSelector")) {
                    list.setSelector(DrawableGenerator.getDrawable(properties.get("listSelector")));
                }
                if (properties.containsKey("cacheColorHint")) {
                    list.setCacheColorHint(color(properties.get("cacheColorHint")));
                }
            } catch (Exception e) {
                Logger.e("devuser", "DUAbsListViewProxy.Property drawable or color exception.");
            }
            if (properties.containsKey("fastScrollEnabled")) {
                // Anything but "true" in any case, including a null value, turns this off.
                list.setFastScrollEnabled("true".equalsIgnoreCase(properties.get("fastScrollEnabled")));
            }
            if (properties.containsKey("stackFromBottom")) {
                list.setStackFromBottom("true".equalsIgnoreCase(properties.get("stackFromBottom")));
            }
            if (properties.containsKey("choiceMode")) {
                String mode = properties.get("choiceMode");
                if ("singleChoice".equalsIgnoreCase(mode)) {
                    list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                } else if ("multipleChoice".equalsIgnoreCase(mode)) {
                    list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                } else {
                    list.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
                }
            }
        }

        private static int color(String value) {
            // Values that isResId accepts are read as colour resources through the protocol
            // manager's context; anything else goes to Color.parseColor, e.g. "#FF0000", which
            // throws on bad text, caught above.
            if (isResId(value)) {
                return ProtocolManager.getInstance().getContext().getResources().getColor(getResIdByString(value));
            }
            return Color.parseColor(value);
        }
    }
}
