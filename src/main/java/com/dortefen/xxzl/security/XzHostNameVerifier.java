/*
 * Verifies TLS host names with public-key pinning. On construction it asks the native layer for a
 * JSON list of domain/certificate pairs, turns each certificate into a SHA-256 pin of its public
 * key, and keeps the results in pins. On each handshake, verify selects the pins whose domain
 * matches the host. A host with no pins falls back to the platform's default hostname check. A
 * pinned host must pass that check and also present a certificate whose key hash equals one of the
 * matched pins.
 */
package com.dortefen.xxzl.security;

import android.net.Uri;
import android.util.Base64;

import com.dortefen.xxzl.security.jni.DllAgent;
import com.dortefen.xxzl.security.log.NetLog;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;

/**
 * 证书校验
 * 证书配置
 * 使用基于公钥的pin校验
 */
public class XzHostNameVerifier implements HostnameVerifier {

    /**
     * The host this verifier was built for. It is used only as the tag in log calls, not in
     * matching.
     */
    public final String hostName;
    /**
     * Filled by loadPinConfig. The list is public and mutable, so entries added later also take
     * part in matching.
     */
    public List<PinEntry> pins = new ArrayList<>();

    public final void loadPinConfig() {
        // This guard makes repeated calls do nothing once any pin has loaded. If every entry
        // failed, a later call retries the native load.
        if (pins.isEmpty()) {
            // 通过native层加载证书配置
            String randomStr = UUID.randomUUID().toString();
            // 配置格式为json数组，每条记录含有两个字段
            // domain: 需要校验的域名，也支持泛域名，例如：'*.example.com'
            // publicKey: 证书的hex编码
            JSONArray arr = null;
            try {
                String certificates = DllAgent.loadCerCfg(XzNetSecCore.getContext(), randomStr.getBytes());
                if (certificates != null) {
                    arr = new JSONArray(certificates);
                } else {
                    NetLog.wtf("ssl", "no cfg", hostName);
                }
            } catch (Throwable e) {
                NetLog.wtf("ssl", "load cfg fail " + e.getMessage(), hostName);
            }

            // 将json数组转换成 pins (List<PinEntry>)
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    // Each entry is parsed in its own try, so one bad entry (odd-length hex,
                    // non-X.509 bytes, missing fields) is logged and skipped without losing the
                    // rest.
                    try {
                        String enc = arr.optJSONObject(i).optString("publicKey");
                        byte[] encBytes = hexToBytes(enc);
                        ByteArrayInputStream certstream = new ByteArrayInputStream(encBytes);
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        X509Certificate cert = (X509Certificate) cf.generateCertificate(certstream);
                        // Entries from the config always hold a sha256/ pin derived from the
                        // certificate's key. The sha1/ path in verify is therefore reached only
                        // for entries added to pins directly.
                        String pin = computeSha256Pin(cert);
                        pins.add(new PinEntry(arr.optJSONObject(i).optString("domain"), pin));
                        certstream.close();
                    } catch (Throwable e) {
                        NetLog.wtf("ssl", "load cfg exception " + e.getMessage(), hostName);
                    }
                }
            }
        }
    }

    /**
     * Returns null when no pins are loaded and an empty list when none match; verify treats both
     * as unpinned. A '*.' domain matches exactly one extra label. For '*.example.com' (host
     * 'example.com', 11 chars), 'api.example.com' has its first dot at index 3 and 15-3-1 = 11
     * chars after it. regionMatches compares those case-sensitively, so it matches.
     * 'a.b.example.com' leaves 13 chars and does not match.
     */
    public final List<PinEntry> matchPins(String hostname) {
        List<PinEntry> matchedPins = new ArrayList<>();

        if (pins.isEmpty()) {
            return null;
        }

        for (PinEntry pin : pins) {
            boolean matched;

            if (pin.domain.startsWith("*.")) {
                int index = hostname.indexOf('.');
                matched = (hostname.length() - index - 1) == pin.host.length() &&
                        hostname.regionMatches(false, index + 1, pin.host, 0, pin.host.length());
            } else {
                matched = hostname.equals(pin.host);
            }

            if (matched) {
                matchedPins.add(pin);
            }
        }

        return matchedPins;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {

        try {
            List<PinEntry> matchedPins = matchPins(hostname);
            if (matchedPins == null || matchedPins.isEmpty()) {
                NetLog.wtf("ssl", "no match host " + hostname, hostName);
                // 未配置pin的域名使用系统默认的域名校验
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
            // Pinned hosts must also pass the system hostname check before any pin is compared.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                NetLog.wtf("ssl", "hostname mismatch " + hostname, hostName);
                return false;
            }
            // Walks every certificate in the peer chain, so a pin on an intermediate or root key
            // also passes. Each hash is computed at most once per certificate per algorithm.
            for (Certificate cert : session.getPeerCertificates()) {
                String sha1Pin = null;
                String sha256Pin = null;
                // 公钥配置可能有多个，公钥只要有一个匹配，信道就通畅
                for (PinEntry pinEntry : matchedPins) {
                    if (pinEntry.hashAlgorithm.equals("sha256/")) {
                        if (sha256Pin == null) {
                            sha256Pin = computeSha256Pin((X509Certificate) cert);
                        }
                        if (pinEntry.pin.equals(sha256Pin)) {
                            return true;
                        }
                    } else if (pinEntry.hashAlgorithm.equals("sha1/")) {
                        if (sha1Pin == null) {
                            // sha1.
                            X509Certificate x509Certificate = (X509Certificate) cert;
                            try {
                                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                                byte[] spki = x509Certificate.getPublicKey().getEncoded();
                                byte[] digest = messageDigest.digest(spki);
                                // Uses the same Base64 form as computeSha256Pin, with a sha1/
                                // prefix. If SHA-1 is unavailable, sha1Pin stays null and no sha1/
                                // entry can match.
                                sha1Pin = "sha1/" + Base64.encodeToString(digest, Base64.NO_WRAP);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                        }
                        if (pinEntry.pin.equals(sha1Pin)) {
                            return true;
                        }
                    } else {
                        NetLog.wtf("ssl", "unsupported hashAlgorithm: " + pinEntry.hashAlgorithm, hostName);
                    }
                }
            }
        } catch (SSLPeerUnverifiedException e) {
            NetLog.wtf("ssl", "peer unverified exception " + e.getMessage(), hostName);
        }
        NetLog.wtf("ssl", "invalid certificate " + hostname, hostName);
        return false;
    }

    public XzHostNameVerifier(String host) {
        this.hostName = host;
        loadPinConfig();
    }

    /**
     * Hashes the DER SubjectPublicKeyInfo with SHA-256 and Base64-encodes it without line breaks,
     * prefixed 'sha256/'. Because only the key is hashed, a pin keeps matching a renewed
     * certificate that reuses the same key. Returns null if the digest is unavailable.
     */
    public static String computeSha256Pin(X509Certificate cert) {
        String sha256Pin = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] spki = cert.getPublicKey().getEncoded();
            byte[] digest = messageDigest.digest(spki);
            sha256Pin = "sha256/" + Base64.encodeToString(digest, Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sha256Pin;
    }

    /**
     * Maps one hex digit, in either case, to 0..15 and throws on anything else.
     */
    public int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return 10 + (c - 'a');
        }
        if (c >= 'A' && c <= 'F') {
            return 10 + (c - 'A');
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public byte[] hexToBytes(String hex) {
        if (hex == null) {
            throw new IllegalArgumentException("hex == null");
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: " + hex);
        }

        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // The high nibble comes from the even position and the low nibble from the odd one.
            // For example, 'a1' gives 10<<4 = 160, plus 1 = 161, stored as byte -95.
            int d1 = hexValue(hex.charAt(i * 2)) << 4;
            int d2 = hexValue(hex.charAt(i * 2 + 1));
            result[i] = (byte) (d1 + d2);
        }
        return result;
    }

    /**
     * One configured pin: the domain as given, the bare host used for matching, and the pin with
     * its algorithm prefix.
     */
    public static final class PinEntry {
        public final String domain;
        /**
         * Either sha1/ or sha256/
         */
        public final String hashAlgorithm;

        public final String host;

        public final String pin;

        public PinEntry(String domain, String pin) {
            this.domain = domain;
            // Strips the '*.' prefix and adds an http scheme so Uri can extract the host.
            // '*.example.com' and 'example.com' both yield host 'example.com', while domain keeps
            // the wildcard.
            if (domain.startsWith("*.")) {
                domain = "http://" + domain.substring(2);
            } else {
                domain = "http://" + domain;
            }
            Uri uri = Uri.parse(domain);
            host = uri.getHost();
            // A pin without a known prefix throws, which loadPinConfig logs and skips.
            if (pin.startsWith("sha1/")) {
                hashAlgorithm = "sha1/";
            } else if (pin.startsWith("sha256/")) {
                hashAlgorithm = "sha256/";
            } else {
                throw new IllegalArgumentException("pins must start with 'sha256/' or 'sha1/': " + pin);
            }
            this.pin = pin;
        }
    }
}
