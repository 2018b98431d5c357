/*
 * Base class for share payloads. type starts as WEB, and a subclass may overwrite it in its own
 * constructor; the three checks simply compare type with one value each, for example PicInfo
 * answers isPicType.
 */
package com.dortefen.client.share.core.info;

import java.io.Serializable;

/**
 * 文件说明：分享基类
 */
public class ShareInfo implements Serializable {
    private static final long serialVersionUID = 3121873120074054225L;
    protected Type type;

    public ShareInfo() {
        this.type = Type.WEB;
    }

    public boolean isWebType() {
        return type == Type.WEB;
    }

    public boolean isPicType() {
        return type == Type.PIC;
    }

    public boolean isLocalImg() { return type == Type.LOCAL_IMG; }

    public enum Type {
        WEB, PIC,LOCAL_IMG
    }

}
