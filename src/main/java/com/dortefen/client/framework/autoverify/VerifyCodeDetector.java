package com.dortefen.client.framework.autoverify;

import android.Manifest;
import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.dortefen.client.core.xmpermission.XMPermissions;
import com.dortefen.client.framework.autoverify.callback.SmsCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code of the next text message into the code field, where the app may
 * read text messages (it asks for no permission). Usage: getInstance().with(activity)
 * .into(editText).smsCallback(callback).start().
 */
public class VerifyCodeDetector {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds reject a run of digits inside a longer number. For example, "13800138000
     * code 4821" gives 4821, not part of the phone number.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    /**
     * One shared detector: with(), into() and smsCallback() replace the earlier settings, and
     * there is one watcher at a time.
     */
    private static final VerifyCodeDetector INSTANCE = new VerifyCodeDetector();

    private Activity activity;
    private EditText target;
    private SmsCallBack callback;
    private ContentObserver observer;

    public static VerifyCodeDetector getInstance() {
        return INSTANCE;
    }

    public VerifyCodeDetector with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public VerifyCodeDetector into(EditText editText) {
        this.target = editText;
        return this;
    }

    public VerifyCodeDetector smsCallback(SmsCallBack callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        // Stops first, so a repeated start() never leaves two watchers registered.
        stop();
        if (activity == null) {
            return;
        }
        // Only checks the permission and never asks for it. Without it, the caller is told and
        // nothing is watched.
        if (!XMPermissions.isHasPermission(activity, Manifest.permission.READ_SMS)) {
            if (callback != null) {
                callback.onNoPermission();
            }
            return;
        }
        if (callback != null) {
            callback.onPermissionGuarantee();
        }
        // Captured so that the lookup uses the activity given when start() ran.
        final Activity host = activity;
        // The main looper runs onChange on the main thread, where the code field may be changed.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Any change under the message store triggers this. When the newest inbox message
                // holds no code, the watcher keeps waiting.
                String code = latestCode(host);
                if (code != null) {
                    if (target != null) {
                        target.setText(code);
                        target.setSelection(code.length());
                    }
                    if (callback != null) {
                        callback.onGetCode(code);
                    }
                    // Stops after the first code: one code per start().
                    stop();
                }
            }
        };
        // Watches the whole store and everything under it, not just the inbox.
        host.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
    }

    public void stop() {
        // Does nothing when no watcher is registered.
        if (observer != null && activity != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
    }

    /**
     * The code (4 to 6 digits) of the newest message in the inbox.
     */
    static String latestCode(Activity activity) {
        // Newest message first. The try block closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Matcher matcher = CODE.matcher(cursor.getString(0));
            return matcher.find() ? matcher.group(1) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
