package com.zenvelor.action;

public abstract class EffectAction extends BaseAction {
    public EffectAction(org.json.JSONObject json) throws Exception { super(json); }
}
