package com.zenvelor.action;

public abstract class OpenGLAction extends BaseAction {
    public OpenGLAction(org.json.JSONObject json) throws Exception { super(json); }
}
