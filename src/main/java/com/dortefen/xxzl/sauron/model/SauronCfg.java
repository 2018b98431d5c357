/*
 * Fetches, checks, caches and queries the per-ability enable configuration. init sends a CfgReq,
 * compares the echoed nonce hash, decrypts the body with parts of the nonce and passes it to
 * networkSucceed, which stores the auth code and SDK list and writes a successful reply to the
 * .Sauron file. On a network failure, networkError reloads that file instead. isSdkEnable reads
 * the shared static state, so its answers reflect the server only after init finishes.
 */
package com.dortefen.xxzl.sauron.model;

import android.os.Build;
import android.util.Base64;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dortefen.xxzl.sauron.ServiceDisabledException;
import com.dortefen.xxzl.sauron.proto.CfgReqProto;
import com.dortefen.xxzl.sauron.proto.CfgRspProto;
import com.dortefen.xxzl.sauron.util.AesUtil;
import com.dortefen.xxzl.sauron.util.AppInfo;
import com.dortefen.xxzl.sauron.util.FileUtils;
import com.dortefen.xxzl.sauron.util.WLogUtil;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SauronCfg {
    /**
     * -1 means no configuration has been loaded from the network or the cache; otherwise it holds
     * the numeric server code, where 0 means authorized.
     */
    private static volatile int gAuthCode = -1;
    private static volatile SauronCfg _instance;
    /**
     * Replaced only when a loaded reply's code is 0; empty until then.
     */
    private List<CfgRspProto.CfgRsp.SdkCfg> sdkEnableList;

    public SauronCfg() {
        sdkEnableList = new ArrayList<>();
    }

    public static SauronCfg getInstance() {
        if (_instance == null) {
            synchronized (SauronCfg.class) {
                if (_instance == null) {
                    _instance = new SauronCfg();
                }
            }
        }
        return _instance;
    }

    /**
     * With gAuthCode 0 and a list holding sauronFp with code "0", isSdkEnable("sauronFp") returns
     * true, while a key missing from the list throws; with gAuthCode -1 every key counts as
     * enabled.
     */
    public boolean isSdkEnable(String abilityKey) throws ServiceDisabledException {
        if (gAuthCode == -1) {
            WLogUtil.LogI("网络连接异常并无缓存" + gAuthCode + " " + abilityKey);

            return true;
        } else if (gAuthCode != 0) {
            WLogUtil.LogI("服务返回异常" + gAuthCode + " " + abilityKey);
            throw new ServiceDisabledException(abilityKey + "服务无效，原因：" + gAuthCode, gAuthCode + "");
        }else {
            for (CfgRspProto.CfgRsp.SdkCfg cfg:
                 sdkEnableList) {
                if (abilityKey.equals(cfg.getAbilityKey())) {
                    // The first entry with a matching key decides; a per-ability code other than
                    // "0" disables just that ability.
                    if (!cfg.getAuthCode().equals(Constants.AUTH_SUCC))
                        throw new ServiceDisabledException(abilityKey + "服务无效，原因 " + cfg.getAuthCode(), cfg.getAuthCode());
                    else return true;
                }
            }
            throw new ServiceDisabledException("请求的服务不存在");
        }

    }

    /**
     * Runs synchronously because NetConn.getSauronCfg blocks; the request lists the fingerprint
     * and netsec abilities with their versions.
     */
    public void init(String appId) {
        String tmpAppId = appId == null ? "" : appId;
        CfgReqProto.CfgReq req = CfgReqProto.CfgReq.newBuilder().setAppId(tmpAppId)
                .setDevModel(Build.MODEL)
                .setOsType("2")
                .setOsVersion(String.valueOf(Build.VERSION.SDK_INT))
                .setAppVersion(AppInfo.getVersion())
                .setSauronVersion("1.0.20")
                .addSdkInfoList(CfgReqProto.CfgReq.SdkInfo.newBuilder().setAbilityKey(Constants.FINGERPRINT_SDKNAME).setAbilityVersion(Constants.FINGERSDK_VER))
                .addSdkInfoList(CfgReqProto.CfgReq.SdkInfo.newBuilder().setAbilityKey(Constants.NETSEC_SDKNAME).setAbilityVersion(Constants.NETSEC_VER))
                .setPkgName(AppInfo.getPkgName())
                .build();
        XZResponse response = NetConn.getSauronCfg(req);
        WLogUtil.LogI("拉取配置结束");

        if (response == null) {
            WLogUtil.LogI("拉配置失败，网络错误");
            networkError();
        } else {
            String nonce = response.header("xlasic");
            String serverNwp = response.header("xznwpqm");
            String sha256 = "";
            byte[] body = null;
            // If either header is missing, nothing is loaded, the cache is not read, and gAuthCode
            // keeps its previous value, -1 on a first run.
            if (nonce != null && serverNwp != null) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    sha256 = Base64.encodeToString(digest.digest(nonce.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP
                    );
                    // The server must echo the nonce together with its hash; on a mismatch init
                    // returns without changing state or the cache.
                    if (!serverNwp.equals(sha256)) {
                        WLogUtil.LogI("拉取配置验签失败 " + serverNwp + "  " + sha256);
                        return;
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                try {
                    // Decrypts with the first and second 16 characters of the echoed nonce, the
                    // same split NetConn uses to encrypt the request.
                    body = AesUtil.decrypt(response.body().bytes(), nonce.substring(0, 16), nonce.substring(16, 32));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (body == null) {
                    WLogUtil.LogI("解密配置失败");
                    return;
                }
                networkSucceed(body);
            }
        }


    }

    private void networkSucceed(byte[] body) {
        String cfgFileName = AppInfo.getFilesDir().getPath() + "/.Sauron";
        try {
            CfgRspProto.CfgRsp rsp = CfgRspProto.CfgRsp.parseFrom(body);
            // This class writes only a reply with code "0" to disk, so networkError restores only
            // such a reply.
            if (!rsp.getCode().equals(Constants.AUTH_SUCC)) {
                WLogUtil.LogI("拉取配置失败，服务端返回异常： " + rsp.getCode());
            } else {
                WLogUtil.LogI("拉取配置成功，保存到磁盘");
                FileUtils.writeBytes(body, cfgFileName);
            }
            // The code is stored even when it is not "0", so later isSdkEnable calls throw with
            // it; a non-numeric code makes parseInt throw NumberFormatException, which is not
            // caught here.
            gAuthCode = Integer.parseInt(rsp.getCode());
            if (gAuthCode == 0 && rsp.getSdkcfglistCount() >= 0) {
                sdkEnableList = rsp.getSdkcfglistList();
            }

        } catch (InvalidProtocolBufferException e) {
            WLogUtil.LogI("配置初始化失败，格式错误");
            e.printStackTrace();
        }

    }

    /**
     * When the server can't be reached, the cached reply restores gAuthCode and the list; with no
     * cache file gAuthCode stays -1 and isSdkEnable allows every ability.
     */
    private void networkError() {
        String cfgFileName = AppInfo.getFilesDir().getPath() + "/.Sauron";
        if (FileUtils.exist(cfgFileName)) {
            try {
                CfgRspProto.CfgRsp rsp = CfgRspProto.CfgRsp.parseFrom(FileUtils.readToBytes(cfgFileName));
                gAuthCode = Integer.parseInt(rsp.getCode());
                if (gAuthCode == 0 && rsp.getSdkcfglistCount() >= 0) {
                    sdkEnableList = rsp.getSdkcfglistList();
                }
            } catch (InvalidProtocolBufferException e) {
                WLogUtil.LogI("读取缓存文件配置失败，格式错误");
                e.printStackTrace();
            }
        } else WLogUtil.LogI("没有缓存文件，使用默认配置");
    }
}
