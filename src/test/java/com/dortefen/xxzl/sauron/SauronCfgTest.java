package com.dortefen.xxzl.sauron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.dortefen.xxzl.sauron.model.NetConn;
import com.dortefen.xxzl.sauron.model.SauronCfg;
import com.dortefen.xxzl.sauron.proto.CfgReqProto;
import com.dortefen.xxzl.sauron.proto.CfgRspProto;
import com.dortefen.xxzl.sauron.util.AesUtil;
import com.dortefen.xxzl.sauron.util.AppInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The risk SDK's cloud config: fetched, checked, decrypted and parsed from the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class SauronCfgTest {

    /**
     * SHA-256 of the nonce, Base64 with no line breaks. It travels in a header next to the nonce,
     * both in the request and in the answer.
     */
    private static String hash(String nonce) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(nonce.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    @Test
    public void configFromServerEnablesAndDisablesServices() throws Exception {
        // The first 16 characters and the next 16 are the two AES arguments used for the body.
        String nonce = "00112233445566778899aabbccddeeff1700000000000";
        // One service is on with auth code "0", and one is off with code "4400".
        byte[] rsp = CfgRspProto.CfgRsp.newBuilder().setCode("0")
                .addSdkcfglist(CfgRspProto.CfgRsp.SdkCfg.newBuilder().setAbilityKey("sauronFp").setAuthCode("0"))
                .addSdkcfglist(CfgRspProto.CfgRsp.SdkCfg.newBuilder().setAbilityKey("sauronNetsec").setAuthCode("4400"))
                .build().toByteArray();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("xlasic", nonce).setHeader("xznwpqm", hash(nonce))
                .setBody(new Buffer().write(AesUtil.encrypt(rsp, nonce.substring(0, 16), nonce.substring(16, 32)))));
        server.start();
        try {
            // The client reads this static host, so it must point at the mock server before init.
            NetConn.host = "http://127.0.0.1:" + server.getPort();
            AppInfo.onSdkInit("user-1", "app-1");
            SauronCfg.getInstance().init(AppInfo.getAppKey());

            RecordedRequest request = server.takeRequest();
            assertEquals("/api/sauronauth", request.getPath());
            String sent = request.getHeader("xlasic");
            // The request brings its own nonce and hash. Its body is encrypted with that nonce the
            // same way as the answer.
            assertEquals(hash(sent), request.getHeader("xznwpqm"));
            byte[] req = AesUtil.decrypt(request.getBody().readByteArray(), sent.substring(0, 16), sent.substring(16, 32));
            assertEquals("app-1", CfgReqProto.CfgReq.parseFrom(req).getAppId());
        } finally {
            server.shutdown();
        }

        // The parsed config must already be in place here, after the server is shut down.
        assertTrue(SauronCfg.getInstance().isSdkEnable("sauronFp"));
        try {
            SauronCfg.getInstance().isSdkEnable("sauronNetsec");
            fail("a service the config turns off must throw");
        } catch (ServiceDisabledException e) {
            assertEquals("4400", e.getCode());
        }
        try {
            SauronCfg.getInstance().isSdkEnable("wsp");
            fail("a service the config does not know must throw");
        } catch (ServiceDisabledException e) {
            // A service missing from the config throws with an empty code.
            assertEquals("", e.getCode());
        }
    }
}
