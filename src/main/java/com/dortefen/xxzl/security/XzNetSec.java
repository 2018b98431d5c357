package com.dortefen.xxzl.security;

/**
 * Packs and unpacks business data through the native net-security core (XzNetSecCore): the api
 * sign names the key set, as the domain does for XzNetSecCore's own calls. errCode is 0 with the
 * result in data, or -1 when the core gives nothing back.
 */
public class XzNetSec {

    /**
     * Created eagerly at class load; every caller shares this one instance.
     */
    private static final XzNetSec INSTANCE = new XzNetSec();

    public static XzNetSec getInstance() {
        return INSTANCE;
    }

    public XzNSPackResult packData(String apiSign, String bizId, String uid, String sessionId, String data) {
        // The data is turned into bytes with the platform default charset, and result turns bytes
        // back into text the same way.
        byte[] packed = XzNetSecCore.getInstance().doEnc(data.getBytes(), XzNetSecCore.ENC_LEVEL_MAX, apiSign);
        return result(packed);
    }

    public XzNSPackResult unpackData(String apiSign, String bizId, String uid, String sessionId, String data) {
        byte[] plain = XzNetSecCore.getInstance().doDec(data.getBytes(), apiSign);
        return result(plain);
    }

    private static XzNSPackResult result(byte[] bytes) {
        XzNSPackResult result = new XzNSPackResult();
        // A null from the core is the only failure signal and gives errCode -1 and null data; an
        // empty array still counts as success.
        result.errCode = bytes == null ? -1 : 0;
        result.data = bytes == null ? null : new String(bytes);
        return result;
    }
}
