/*
 * Decides whether a scanned string is a QR login link and, if it is, opens the authorization
 * screen for it. parseProtocol accepts only a psdk-scheme URI whose first path segment is
 * challenge and whose second is scan, and both public methods go through it. handleProtocol
 * reports a parameter error to the callback when the link is rejected or no app context is set.
 * Otherwise it passes the param and subject query values, together with the callback, on to
 * QRAuthActivity.
 */
package com.dortefen.loginsdk.qr;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.qr.ui.QRAuthActivity;
import com.dortefen.loginsdk.utils.ErrorCode;

import java.util.List;

public class QRProtocolHandler implements ProtocolHandler {

    private static final String TAG = "QRHandlerImpl";
    private static final int PROTOCOL_VERSION = 2;

    @Override
    public void handleProtocol(String protocol, IQRCallback callback) {
        Pair<Boolean, ParsedProtocol> pair = parseProtocol(protocol);
        // A rejected link ends with EC_CLIENT_PARAMS; the callback may be null, and then the
        // failure is only logged.
        if (pair == null || !pair.first || pair.second == null) {
            LOGGER.d(TAG, "handleProtocol: not support :" + protocol);
            if (callback != null) {
                callback.onQRProcessFinished(ErrorCode.EC_CLIENT_PARAMS,
                        ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS));
            }
            return;
        }
        // The activity is started from the app context stored in LoginSettings, so without that
        // context nothing can be shown.
        Context context = LoginSettings.appContext;
        if (context == null) {
            LOGGER.d(TAG, "handleProtocol:context is null");
            if (callback != null) {
                callback.onQRProcessFinished(ErrorCode.EC_CLIENT_PARAMS,
                        ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS));
            }
            return;
        }
        String action = pair.second.action;
        Uri mUri = pair.second.mUri;
        if ("challenge".equalsIgnoreCase(action)) {
            // The param query value becomes the token that QRAuthActivity sends with both requests
            // and uses to match the callback.
            QRAuthActivity.start(context, mUri.getQueryParameter("param"), mUri.getQueryParameter("subject"),
                    callback);
        } else {
            if (callback != null) {
                callback.onQRProcessFinished(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT,
                        ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT));
            }
        }


    }

    @Override
    public boolean isSupportProtocol(String contents) {
        // parseProtocol always returns a Pair, so first can be unboxed directly; any parse failure
        // yields false.
        return parseProtocol(contents).first;
    }

    /**
     * Returns (true, parsed) only for a recognized link, and (false, null) otherwise, including
     * when parsing throws.
     */
    private Pair<Boolean, ParsedProtocol> parseProtocol(String protocol) {
        boolean isSupported = false;
        ParsedProtocol parsedProtocol = null;
        try {
            //step 1:是否是psdk
            Uri mUri = Uri.parse(protocol);
            if (null != mUri) {
                String scheme = mUri.getScheme();
                LOGGER.d(TAG, "isSupportProtocol:scheme:" + scheme);
                if ("psdk://".contains(scheme)) {
                    //step 2:是否是scan路径
                    List<String> segments = mUri.getPathSegments();
                    if (null != segments && segments.size() >= 2 && segments.get(1).equalsIgnoreCase("scan")) {
                        String action = segments.get(0);
                        if ("challenge".equalsIgnoreCase(action)) {
                            isSupported = true;
                            parsedProtocol = new ParsedProtocol();
                            parsedProtocol.action = action;
                            parsedProtocol.mUri = mUri;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "isSupportProtocol:", e);
            // Any exception, including the one Uri.parse throws for a null string, leaves the link
            // unsupported.
            isSupported = false;
        }
        LOGGER.d(TAG, "isSupportProtocol: isSupport:" + isSupported + " protocol:" + protocol);
        return new Pair<>(isSupported, parsedProtocol);
    }

    /**
     * Carries the matched action and the parsed URI from parseProtocol to handleProtocol, which
     * reads the query values from the URI.
     */
    private static class ParsedProtocol {
        String action;
        Uri mUri;
    }


}
