package com.dortefen.loginsdk.model;

import android.text.TextUtils;

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Turns the JSON arrays of the passport answers into beans, and tickets to and from text. */
public final class BeanUtils {
    private BeanUtils() {
    }

    public static ArrayList<TicketBean> decodeTicketArray(JSONArray array) {
        ArrayList<TicketBean> list = new ArrayList<>();
        // A null array gives an empty list, never null. Non-object items are skipped, so [{}, 1]
        // yields one bean.
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                TicketBean bean = new TicketBean();
                bean.decode(json);
                list.add(bean);
            }
        }
        return list;
    }

    public static ArrayList<TicketBean> decodeTicketArray(String json) {
        try {
            return decodeTicketArray(new JSONArray(json));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /** Tickets kept in the user table; empty or unreadable text gives an empty list. */
    public static ArrayList<TicketBean> parseTicketJson(String json) {
        // Checked first so that null and "" never reach the JSONArray parser.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return decodeTicketArray(json);
    }

    public static String ticketsToString(ArrayList<TicketBean> tickets) {
        JSONArray array = new JSONArray();
        if (tickets != null) {
            for (TicketBean ticket : tickets) {
                // Null tickets, and tickets whose toJson gives null, are left out. The result is
                // at least "[]".
                JSONObject json = ticket == null ? null : ticket.toJson();
                if (json != null) {
                    array.put(json);
                }
            }
        }
        return array.toString();
    }

    public static ArrayList<AccountBean> decodeCloudTickets(JSONArray array) {
        ArrayList<AccountBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        // Same rules as decodeTicketArray: a null array gives an empty list and non-objects are
        // skipped.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                AccountBean bean = new AccountBean();
                bean.decode(json);
                list.add(bean);
            }
        }
        return list;
    }

    public static ArrayList<AuthSchemeBean> decodeAuthSchemes(JSONArray array) {
        ArrayList<AuthSchemeBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                AuthSchemeBean bean = new AuthSchemeBean();
                bean.decode(json);
                list.add(bean);
            }
        }
        return list;
    }

    /** The biometric record to keep after a biometric open or login: user, token, name, phone. */
    public static UserBiometricBean convertBean(PassportCommonBean bean) {
        // No record without a token; a bean with user data but an empty token gives null.
        if (bean == null || TextUtils.isEmpty(bean.getToken())) {
            return null;
        }
        // The same current time fills both time fields of the new record.
        long now = System.currentTimeMillis();
        return new UserBiometricBean(bean.getUserId(), bean.getToken(), bean.getUserName(), bean.getMobile(), now, now);
    }
}
