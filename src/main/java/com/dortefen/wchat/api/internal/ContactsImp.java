/*
 * Wraps contact, group, blacklist, public-account and user-info operations as calls into static
 * native methods. Each public method captures its arguments in a Runnable and hands it to a new
 * InternalCallHelper through runWithRetry, always with false as the second argument. The Runnable
 * reads the native client pointer from the shared ClientInternal only when it executes, not when
 * the public method is called. Results come back separately through the static dispatchCallback:
 * it unpacks an android.os.Message carrying a CallbackHolder and calls the callback interface
 * chosen by msg.what. Apart from the client reference, instances keep no state.
 */
package com.dortefen.wchat.api.internal;

import android.os.Message;

import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.CallbackHolder;

import java.util.List;

public class ContactsImp {
    /**
     * Every wrapper reads getNativePtr() from this reference inside its Runnable. The constructor
     * does no null check, so a null client fails only when a Runnable runs, not at construction.
     */
    private ClientInternal client;


    public ContactsImp(ClientInternal client) {
        this.client = client;
    }

    /**
     * Unlike the other wrappers, this method and unregisterUserInfoChange pass no callback to
     * native code, so this class gives the caller no completion result for them.
     */
    public void registerUserInfoChange(final String userId, final int userType) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                // getNativePtr() is evaluated here, inside run(), so the pointer is whatever the
                // client holds when the helper executes the Runnable.
                regUserInfoChange(client.getNativePtr(), userId, userType);
            }
        }, false);
    }

    public void unregisterUserInfoChange(final String userId, final int userType) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                unRegUserInfoChange(client.getNativePtr(), userId, userType);
            }
        }, false);
    }

    /**
     * getGroups takes the same GetContactsCb type, so one implementation can serve both; in
     * dispatchCallback only code 8193 casts to GetContactsCb and passes data as a raw List.
     */
    public void getContacts(final Define.GetContactsCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getContactsAsync(client.getNativePtr(), callback);
            }
        }, false);
    }

    public void getGroups(final Define.GetContactsCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getGroupsAsync(client.getNativePtr(), callback);
            }
        }, false);
    }

    /**
     * userType goes to native code unchanged as an int, and the same holds for the star, blacklist
     * and isBlacked wrappers below; nothing here checks its range.
     */
    public void deleteContact(final String userId, final int userType, final Define.DelContactCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                delContactAsync(client.getNativePtr(), userId, userType, callback);
            }
        }, false);
    }

    public void star(final String userId, final int userType, final Define.StarCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                StarAsync(client.getNativePtr(), userId, userType, callback);
            }
        }, false);
    }

    public void unStar(final String userId, final int userType, final Define.UnStarCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                UnStarAsync(client.getNativePtr(), userId, userType, callback);
            }
        }, false);
    }

    public void addBlackList(final String userId, final int userType, final Define.AddBlackListCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                AddBlackListAsync(client.getNativePtr(), userId, userType, callback);
            }
        }, false);
    }

    public void deleteBlackList(final String userId, final int userType, final Define.DeleteBlackListCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                DeleteBlackListAsync(client.getNativePtr(), userId, userType, callback);
            }
        }, false);
    }

    /**
     * The answer arrives as an int in dispatchCallback (msg.arg2 for code 8201), not as a boolean,
     * so the callback must interpret the value itself.
     */
    public void isBlacked(final String userId, final int userType, final Define.IsBlackedCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                isBlackedAsync(client.getNativePtr(), userId, userType, callback);
            }
        }, false);
    }

    /**
     * dispName and remarkExt map, in that order, onto RemarkAsync's remarkname and remarkext
     * parameters, so swapping them here would swap the stored values.
     */
    public void remark(final String userId, final int userType,final String dispName, final String remarkExt, final Define.RemarkCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                RemarkAsync(client.getNativePtr(), userId, userType, dispName, remarkExt, callback);
            }
        }, false);
    }

    public void getPublicAccountList(final int accountType, final Define.GetPublicAccountListCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getPublicAccountListAsync(client.getNativePtr(), accountType, callback);
            }
        }, false);
    }

    public void getPAFunctionConf(final String userId, final int userType,final Define.GetPAFunctionConfCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                GetPAFunctionConfAsync(client.getNativePtr(),userId, userType,  callback);
            }
        }, false);
    }

    /**
     * userName is passed in the slot that ReportUserAsync declares as reason; its result arrives
     * with a boolean built from msg.arg2 and a String taken from the holder.
     */
    public void reportUser(final String userId, final int userType,final String userName,  final  Define.ReportUserCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                ReportUserAsync(client.getNativePtr(), userId, userType, userName, callback);
            }
        }, false);
    }

    /**
     * The three batch lookups share the same shape and callback type and differ only in which
     * native entry they call. The array is forwarded as given, with no null-to-empty substitution
     * of the kind MessageImp applies to its long arrays.
     */
    public void getLocalUserInfoBatch(final String[] userIdArray, final Define.GetUserInfoBatchCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                GetLocalUserInfoBatchAsync(client.getNativePtr(), userIdArray, callback);
            }
        }, false);
    }

    public void getLastUserInfoBatch(final String[] userIdArray, final Define.GetUserInfoBatchCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                GetLastUserInfoBatchAsync(client.getNativePtr(), userIdArray, callback);
            }
        }, false);
    }
    /**
     * dispatchCallback sends codes 8214, 8215 and 8216 to GetUserInfoBatchCb.done, so a caller
     * cannot tell from the callback which of the three lookups produced a result.
     */
    public void getUserInfoBatch(final String[] userIdArray, final Define.GetUserInfoBatchCb callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                GetUserInfoBatchAsync(client.getNativePtr(), userIdArray, callback);
            }
        }, false);
    }

    /**
     * setSilence and setTop both take ErrorOnlyCb. dispatchCallback handles codes 8224 and 8217
     * identically, calling done(error) only, so neither operation returns data.
     */
    public void setSilence(final String seesionid, final int accountype, final boolean issilence,final  Define.ErrorOnlyCb callback)
    {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                setSilenceAsync(client.getNativePtr(),seesionid,accountype,issilence,callback);
            }
        }, false);
    }

    public void setTop(final String seesionid, final int accountype, final boolean istop,final  Define.ErrorOnlyCb callback)
    {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                setTopAsync(client.getNativePtr(),seesionid,accountype,istop,callback);
            }
        }, false);
    }

    // Routes a native result message to the callback held in its CallbackHolder.
    public static void dispatchCallback(Message msg) {
        // msg.obj must hold a CallbackHolder: any other type throws ClassCastException, and a null
        // obj makes the next line throw NullPointerException.
        CallbackHolder holder = (CallbackHolder) msg.obj;
        Define.ErrorInfo error = (Define.ErrorInfo) holder.getErrorInfo();
        // error and data are read once, before the switch, and every case shares them; each case
        // then casts data to the type it expects, for example List for 8193 or String for 8211.
        Object data = holder.getObj();
        // msg.what alone picks the callback interface. If the holder's callback is of a different
        // type than the cast in the chosen case, a ClassCastException is thrown before any
        // callback runs.
        switch (msg.what) {
            case 8193:
                ((Define.GetContactsCb) (holder.getCallback())).getContactsCb(error, (List) data);
                break;
            case 8195:
                ((Define.DelContactCb) (holder.getCallback())).delContactCallback(error);
                break;
            case 8208:
                ((Define.RemarkCb) (holder.getCallback())).remarkCb(error);
                break;
            case 8210:
                ((Define.GetPublicAccountListCb) (holder.getCallback())).getPublicAccountListCb(error, (List) data);
                break;
            case 8211:
                ((Define.GetPAFunctionConfCb) (holder.getCallback())).getPAFunctionConfCb(error, (String) data);
                break;
            case 8213:
                ((Define.ReportUserCb) (holder.getCallback())).reportUserCb(error,(msg.arg2==1),(String) data);
                break;
            case 8224:
               ((Define.ErrorOnlyCb) (holder.getCallback())).done(error);
                break;
            case 8217:
                ((Define.ErrorOnlyCb) (holder.getCallback())).done(error);
                break;
            case 8197:
                ((Define.StarCb) (holder.getCallback())).starCb(error);
                break;
            case 8198:
                ((Define.UnStarCb) (holder.getCallback())).unStarCb(error);
                break;
            case 8199:
                ((Define.AddBlackListCb) (holder.getCallback())).addBlackListCb(error);
                break;
            case 8200:
                ((Define.DeleteBlackListCb) (holder.getCallback())).deleteBlackListCb(error);
                break;
            case 8201:
                ((Define.IsBlackedCb) (holder.getCallback())).isBlackedCb(error,msg.arg2);
                break;
            case 8214:
                ((Define.GetUserInfoBatchCb) (holder.getCallback())).done(error,(List) data);
                break;
            case 8215:
                ((Define.GetUserInfoBatchCb) (holder.getCallback())).done(error,(List) data);
                break;
            case 8216:
                ((Define.GetUserInfoBatchCb) (holder.getCallback())).done(error,(List) data);
                break;
            // Codes not listed are ignored silently, so their callbacks are never called and no
            // error is raised.
            default:
                break;
        }
    }

    /**
     * All natives are static and take the client pointer explicitly as their first argument. Most
     * type the callback as Object, so the compiler does not check it against the interface
     * dispatchCallback later casts to.
     */
    private static native void setSilenceAsync(long clientNativePtr,String user ,int type,boolean issilence,Object callback);

    private static native void setTopAsync(long clientNativePtr,String user ,int type,boolean istop,Object callback);

    private static native void GetLastUserInfoBatchAsync(long clientNativePtr, String[] Userids, Object callback);

    private static native void GetLocalUserInfoBatchAsync(long clientNativePtr,  String[] Userids, Object callback);

    private static native void GetUserInfoBatchAsync(long clientNativePtr, String[] Userids, Object callback);

    private static native void delContactAsync(long clientNativePtr, String userid, int userType, Object callback);

    private static native void getContactsAsync(long clientNativePtr, Object callback);

    private static native void getGroupsAsync(long clientNativePtr, Object callback);

    private static native void getPublicAccountListAsync(long clientNativePtr, int type, Object callback);

    private static native void GetPAFunctionConfAsync(long clientNativePtr, String userId, int eType, Object callback);

    private static native void RemarkAsync(long clientNativePtr, String userid, int userType, String remarkname,String remarkext, Object callback);

    private static native void regUserInfoChange(long clientNativePtr,String Userid,int type);

    private static native void unRegUserInfoChange(long clientNativePtr,String Userid,int type);

    private static native void StarAsync(long clientNativePtr,String userId,int eType,Object callback);

    private static native void UnStarAsync(long clientNativePtr,String userId,int eType,Object callback);

    private static native void AddBlackListAsync(long clientNativePtr,String userId,int eType,Object callback);

    private static native void DeleteBlackListAsync(long clientNativePtr,String userId,int eType,Object callback);

    private static native void isBlackedAsync(long clientNativePtr,String userId,int eType,Object callback);

    private static native void ReportUserAsync(long clientNativePtr,String userId,int eType,String reason,Object callback);
}
