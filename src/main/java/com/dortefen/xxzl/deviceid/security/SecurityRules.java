package com.dortefen.xxzl.deviceid.security;

import com.dortefen.xxzl.deviceid.checks.CheckBase;
import com.dortefen.xxzl.deviceid.checks.CommandCheck;
import com.dortefen.xxzl.deviceid.checks.HookCheck;
import com.dortefen.xxzl.deviceid.checks.KeywordCheck;
import com.dortefen.xxzl.deviceid.checks.StackTraceCheck;
import com.dortefen.xxzl.deviceid.env.ConfigStore;
import com.dortefen.xxzl.deviceid.rule.RuleConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs the environment-check rules that come with the config answer: an object of named rule
 * items (see {@link CheckBase}), each with a "type": "cmd" (shell commands), "prop" (system
 * properties), "hook" (hook frameworks in stacks) or "stack" (keywords in stacks). Each result is
 * kept under the item's name for the device report; an item of another type is skipped.
 */
public class SecurityRules {

    public static void load(String rules) {
        // The rules are stored before parsing, so their MD5 covers even text that fails to parse
        // and runs no check.
        RuleConfig.setRules(rules);
        ConfigStore store = new ConfigStore();
        try {
            JSONObject items = new JSONObject(rules);
            JSONArray names = items.names();
            // names() is null for an empty object, so {} runs nothing.
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.optString(i);
                JSONObject item = items.optJSONObject(name);
                // A value that is not an object, or an item with a missing or unknown type, is
                // skipped and leaves no result.
                CheckBase check = item == null ? null : create(item.optString("type"));
                if (check != null) {
                    // A check that throws ends the loop: items after it run no check, while the
                    // results already stored stay.
                    store.putExtraInfo(name, check.check(item).toString());
                }
            }
        } catch (Throwable e) {
            // rules that do not parse run no check
        }
    }

    private static CheckBase create(String type) {
        // optString gives "" for a missing type, never null, so the switch reaches default.
        switch (type) {
            case "cmd":
                return new CommandCheck();
            case "prop":
                return new KeywordCheck();
            case "hook":
                return new HookCheck();
            case "stack":
                return new StackTraceCheck();
            default:
                return null;
        }
    }
}
