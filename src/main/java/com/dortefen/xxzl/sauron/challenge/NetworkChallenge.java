/*
 * Sends four kinds of Sauron requests as AES-encrypted protobuf bodies over one shared static
 * XZHttpClient: business-type lookup, captcha register, captcha validate and login check. Each
 * request makes a fresh 32-character random value and sends it in the xlasic header, with its
 * Base64 SHA-256 digest in xznwpqm. The two 16-character halves of that value are used to encrypt
 * the body. Replies are checked the same way using the server's own xlasic header and decrypted
 * with that value's halves. The raw decrypted bytes go to NetworkCallbackChallenge.succeed, while
 * the failure paths call failure with a ResultChallenge and return.
 */
package com.dortefen.xxzl.sauron.challenge;

import android.util.Base64;

import com.dortefen.xxzl.sauron.proto.SauronCaptchaRegisterReqProto;
import com.dortefen.xxzl.sauron.proto.SauronCaptchaValidateReqProto;
import com.dortefen.xxzl.sauron.proto.SauronLoginCheckReqProto;
import com.dortefen.xxzl.sauron.proto.SauronVTypeReqProto;
import com.dortefen.xxzl.sauron.util.AesUtil;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.MediaType;
import com.dortefen.xxzl.xznet.XZHttpClient;
import com.dortefen.xxzl.xznet.XZRequest;
import com.dortefen.xxzl.xznet.XZRequestBody;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Describe: 网络请求
 */
public class NetworkChallenge {

    /**
     * One client instance is shared by all four request methods; none of them creates another.
     */
    private static XZHttpClient mXZHttpClient = new XZHttpClient();

    /**
     * Endpoint constants, each read by exactly one of the request methods below.
     */
    private static String VerificationTypeUrl = "https://sauron.example/sauron/common/vtype";
    private static String SauronCaptchaRegisterUrl = "https://sauron.example/sauron/captcha/register";
    private static String SauronCaptchaValidateUrl = "https://sauron.example/sauron/captcha/validate";
    private static String SauronLoginCheckReqUrl = "https://sauron.example/sauron/login/check";

    /**
     * GetVType 获取接入风控业务类型
     * 接口地址: /sauron/common/vtype
     *
     * @param protoData 请求入参
     * @param networkCallbackChallenge 返回值
     */
    public static void verificationType(SauronVTypeReqProto.SauronVTypeReq protoData, NetworkCallbackChallenge networkCallbackChallenge) {

        // A new random value per request. getXlasic returns 32 hex characters, which the
        // substring(0, 16) and substring(16, 32) calls below depend on.
        String Xlasic = getXlasic();
        // The Base64 SHA-256 digest of the value is sent alongside it so the receiver can
        // recompute and compare it, the same check this code applies to replies.
        String hash = getXznwpqm(Xlasic);
        // The serialized protobuf is encrypted, with the first 16 and last 16 characters of the
        // value as AesUtil's two string arguments. Because the value is exactly 32 characters, the
        // two substrings split it evenly in half.
        XZRequestBody body = XZRequestBody.create(MediaType.get("application/octet-stream"), AesUtil.encrypt(protoData.toByteArray(), Xlasic.substring(0, 16), Xlasic.substring(16, 32)));
        XZRequest request = new XZRequest.Builder()
                .addHeader("xlasic", Xlasic)
                .addHeader("xznwpqm", hash)
                .url(VerificationTypeUrl)
                .post(body)
                .build();

        // enqueue hands the call to the client and returns, so this method returns nothing; the
        // outcome arrives later through the Callback methods below.
        mXZHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are reported as NETWOEK_ERROR; the IOException itself is not
                // passed on to the caller.
                networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
            }

            @Override
            public void onResponse(Call call, XZResponse response) throws IOException {

                // The reply is verified with the server's own xlasic and xznwpqm headers; the
                // value sent with the request is never compared against it.
                String xlasic = response.header("xlasic");
                String xznwpqm = response.header("xznwpqm");
                // If either header is absent, the reply can be neither verified nor decrypted, so
                // it fails as a signature error before the body is read.
                if (xlasic == null || xznwpqm == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                    return;
                }

                try {

                    // Recomputes the digest exactly as getXznwpqm does (UTF-8 bytes, SHA-256,
                    // Base64 with NO_WRAP) so the two strings can be compared character for
                    // character.
                    byte[] sha256Result = MessageDigest.getInstance("SHA-256")
                            .digest(xlasic.getBytes(StandardCharsets.UTF_8));

                    String calculatedHash = Base64.encodeToString(sha256Result, Base64.NO_WRAP);

                    // Any mismatch, even in padding or letter case, rejects the reply without
                    // touching the body.
                    if (!xznwpqm.equals(calculatedHash)) {
                        networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                        return;
                    }

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                // The empty initial value only makes the variable definitely assigned; it is
                // either overwritten by decrypt or the method returns.
                byte[] decryptBytes = new byte[]{};
                try {
                    // The body is read once and decrypted with the halves of the reply's xlasic.
                    // substring(16, 32) needs that header to be at least 32 characters, or it
                    // throws StringIndexOutOfBoundsException.
                    decryptBytes = AesUtil.decrypt(response.body().bytes(), xlasic.substring(0, 16), xlasic.substring(16, 32));
                } catch (IOException e) {
                    e.printStackTrace();
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
                    return;
                }

                // A null from AesUtil.decrypt counts as a decryption failure; an empty array is
                // not null and still reaches succeed.
                if (decryptBytes == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_DECODE_FAILED);
                    return;
                }

                // Only the decrypted protobuf bytes are passed on; parsing them into a response
                // type is left to the caller's callback.
                networkCallbackChallenge.succeed(decryptBytes);

            }
        });
    }

    /**
     * 验证码-注册
     * 接口地址: /sauron/captcha/register
     *
     * @param protoData 请求入参
     * @param networkCallbackChallenge 返回值
     */
    public static void sauronCaptchaRegister(SauronCaptchaRegisterReqProto.SauronCaptchaRegisterReq protoData, NetworkCallbackChallenge networkCallbackChallenge) {

        // Signed and encrypted exactly like verificationType, with a new random value of its own.
        String Xlasic = getXlasic();
        String hash = getXznwpqm(Xlasic);
        // The body uses the halves of this request's value, as in verificationType.
        XZRequestBody body = XZRequestBody.create(MediaType.get("application/octet-stream"), AesUtil.encrypt(protoData.toByteArray(), Xlasic.substring(0, 16), Xlasic.substring(16, 32)));
        XZRequest request = new XZRequest.Builder()
                .addHeader("xlasic", Xlasic)
                .addHeader("xznwpqm", hash)
                .url(SauronCaptchaRegisterUrl)
                .post(body)
                .build();

        mXZHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
            }

            @Override
            public void onResponse(Call call, XZResponse response) throws IOException {
                // Reply handling repeats verificationType step for step: header presence, digest
                // comparison, decryption with the reply's halves, then succeed.
                String xlasic = response.header("xlasic");
                String xznwpqm = response.header("xznwpqm");
                if (xlasic == null || xznwpqm == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                    return;
                }

                try {

                    byte[] sha256Result = MessageDigest.getInstance("SHA-256")
                            .digest(xlasic.getBytes(StandardCharsets.UTF_8));


                    String calculatedHash = Base64.encodeToString(sha256Result, Base64.NO_WRAP);

                    if (!xznwpqm.equals(calculatedHash)) {
                        networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                        return;
                    }

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                byte[] decryptBytes = new byte[]{};
                try {
                    decryptBytes = AesUtil.decrypt(response.body().bytes(), xlasic.substring(0, 16), xlasic.substring(16, 32));
                } catch (IOException e) {
                    e.printStackTrace();
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
                    return;
                }

                if (decryptBytes == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_DECODE_FAILED);
                    return;
                }

                networkCallbackChallenge.succeed(decryptBytes);

            }
        });

    }

    /**
     * 验证码-回传数据
     * 接口地址: /sauron/captcha/validate
     *
     * @param protoData 请求入参
     * @param networkCallbackChallenge 返回值
     */
    public static void sauronCaptchaValidate(SauronCaptchaValidateReqProto.SauronCaptchaValidateReq protoData, NetworkCallbackChallenge networkCallbackChallenge) {

        // Same signing and encryption as the other requests, sent to the captcha validate
        // endpoint.
        String Xlasic = getXlasic();
        String hash = getXznwpqm(Xlasic);
        // The validate request body is encrypted with this request's own fresh value, not the one
        // used for registration.
        XZRequestBody body = XZRequestBody.create(MediaType.get("application/octet-stream"), AesUtil.encrypt(protoData.toByteArray(), Xlasic.substring(0, 16), Xlasic.substring(16, 32)));
        XZRequest request = new XZRequest.Builder()
                .addHeader("xlasic", Xlasic)
                .addHeader("xznwpqm", hash)
                .url(SauronCaptchaValidateUrl)
                .post(body)
                .build();

        mXZHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
            }

            @Override
            public void onResponse(Call call, XZResponse response) throws IOException {
                // Same header check, digest comparison and decryption as verificationType's reply
                // handler.
                String xlasic = response.header("xlasic");
                String xznwpqm = response.header("xznwpqm");
                if (xlasic == null || xznwpqm == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                    return;
                }

                try {

                    byte[] sha256Result = MessageDigest.getInstance("SHA-256")
                            .digest(xlasic.getBytes(StandardCharsets.UTF_8));

                    String calculatedHash = Base64.encodeToString(sha256Result, Base64.NO_WRAP);

                    if (!xznwpqm.equals(calculatedHash)) {
                        networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                        return;
                    }

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                byte[] decryptBytes = new byte[]{};
                try {
                    decryptBytes = AesUtil.decrypt(response.body().bytes(), xlasic.substring(0, 16), xlasic.substring(16, 32));
                } catch (IOException e) {
                    e.printStackTrace();
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
                    return;
                }

                if (decryptBytes == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_DECODE_FAILED);
                    return;
                }

                networkCallbackChallenge.succeed(decryptBytes);

            }
        });

    }

    /**
     * 登录校验-回传数据
     * 接口地址: /sauron/login/check
     *
     * @param protoData 请求入参
     * @param networkCallbackChallenge 返回值
     */
    public static void sauronLoginCheck(SauronLoginCheckReqProto.SauronLoginCheckReq protoData, String ticketName, String ticketValue, NetworkCallbackChallenge networkCallbackChallenge) {

        // Signed and encrypted like the other requests, plus one extra header whose name and value
        // the caller supplies.
        String Xlasic = getXlasic();
        String hash = getXznwpqm(Xlasic);
        XZRequestBody body = XZRequestBody.create(MediaType.get("application/octet-stream"), AesUtil.encrypt(protoData.toByteArray(), Xlasic.substring(0, 16), Xlasic.substring(16, 32)));
        // ticketName and ticketValue become a third header, added after the two signing headers.
        XZRequest request = new XZRequest.Builder()
                .addHeader("xlasic", Xlasic)
                .addHeader("xznwpqm", hash)
                .addHeader(ticketName, ticketValue)
                .url(SauronLoginCheckReqUrl)
                .post(body)
                .build();

        mXZHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
            }

            @Override
            public void onResponse(Call call, XZResponse response) throws IOException {
                // Reply checks and decryption match the other three handlers exactly.
                String xlasic = response.header("xlasic");
                String xznwpqm = response.header("xznwpqm");
                if (xlasic == null || xznwpqm == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                    return;
                }

                try {
                    byte[] sha256Result = MessageDigest.getInstance("SHA-256")
                            .digest(xlasic.getBytes(StandardCharsets.UTF_8));

                    String calculatedHash = Base64.encodeToString(sha256Result, Base64.NO_WRAP);

                    if (!xznwpqm.equals(calculatedHash)) {
                        networkCallbackChallenge.failure(ResultChallenge.NETWOEK_SIGNATURE_FAILED);
                        return;
                    }

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                byte[] decryptBytes = new byte[]{};
                try {
                    decryptBytes = AesUtil.decrypt(response.body().bytes(), xlasic.substring(0, 16), xlasic.substring(16, 32));
                } catch (IOException e) {
                    e.printStackTrace();
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_ERROR);
                    return;
                }

                if (decryptBytes == null) {
                    networkCallbackChallenge.failure(ResultChallenge.NETWOEK_DECODE_FAILED);
                    return;
                }

                networkCallbackChallenge.succeed(decryptBytes);

            }
        });

    }

    /**
     * Returns a fresh random value per request: the 36-character UUID text loses its four dashes,
     * leaving 32 lowercase hex characters.
     */
    private static String getXlasic() {

        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Returns Base64 of the SHA-256 digest of the UTF-8 bytes. The 32-byte digest encodes to 44
     * characters ending in one '=', and NO_WRAP adds no newline.
     */
    private static String getXznwpqm(String xlasic) {

        // Stays empty if SHA-256 is unavailable, in which case the xznwpqm header is sent empty.
        String Xznwpqm = "";
        try {
            // 计算 SHA-256 哈希值
            byte[] sha256Result = MessageDigest.getInstance("SHA-256")
                    .digest(xlasic.getBytes(StandardCharsets.UTF_8));

            // Base64 编码
            Xznwpqm = Base64.encodeToString(sha256Result, Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return Xznwpqm;
    }
}
