/*
 * Enumerates the kinds of data collection. Each kind has an integer code and a repeat period in
 * milliseconds, and a period that is not positive marks a collection that runs once. Each
 * constant's constructor registers it in a lookup map, so codes carried in intents and handler
 * messages can be turned back into constants.
 */
package com.dortefen.infosecurity;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据采集类型枚举
 *
 */
public enum CollectType {

    /*<code>默认的周期时间间隔都是5分钟</code>*/
    GROUP_CONTROL_BATTERY(100, 5 * 60 * 1000),       //电池信息 循环上报
    GROUP_CONTROL_DEBUG(200, 5 * 60 * 1000),        //调试相关信息 循环上报
    GROUP_CONTROL_NETWORK(300, 5 * 60 * 1000),      //网络有关的循环上报的内容
    /**
     * A value of -1 makes the type run once: getCycleCollects and TickHelper.sendDelayed skip any
     * type whose duration is not positive.
     */
    GROUP_CONTROL_DEVICE(400, -1),      //设备信息
    GROUP_CONTROL_EMULATOR(500, -1),    //模拟器信息
    GROUP_CONTROL_HARDWARE(600, -1),    //硬件信息
    GROUP_CONTROL_INSTALL_APP(700, -1)  //安装应用列表信息
    ;

    private CollectType(int code, long duration) {
        this.code = code;
        this.duration = duration;
        // The map sits in a nested holder class because an enum constructor cannot read the enum's
        // own non-constant static fields. Touching TypeDataHelper initializes its map before the
        // first put.
        TypeDataHelper.sMap.put(code, this);
    }

    private final int code;

    private final long duration;

    public int getCode() {
        return code;
    }

    public long getDuration() {
        return duration;
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////   辅助类  ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    public static CollectType getTypeFromCode(int code) {
        // Returns null for a code that no constant registered, such as 999, and callers skip such
        // codes.
        return TypeDataHelper.sMap.get(code);
    }

    private static class TypeDataHelper {

        private static final Map<Integer, CollectType> sMap = new HashMap<>();
    }
}
