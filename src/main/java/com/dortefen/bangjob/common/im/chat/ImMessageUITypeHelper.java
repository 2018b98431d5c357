/*
 * Assigns integer view-type codes to chat message layouts and converts between a Message, its
 * layout name and that code. Each registered name is a show type plus a side suffix: _left for
 * received messages, _right for sent ones and _middle for centred types, with codes given out in
 * registration order in a SparseArray. The static block registers every name once at class load.
 * After that, getUITypeCode maps a message to its code, getUITypeSize reports how many codes exist
 * and getIMMsgTypeFromUITypeCode strips the suffix back off.
 */
package com.dortefen.bangjob.common.im.chat;

import android.text.TextUtils;
import android.util.SparseArray;

import com.common.gmacs.parse.message.Message;

public final class ImMessageUITypeHelper {

    /**
     * The single registry for this class, filled by the static block below.
     */
    public static final TypeData sTypeData = new TypeData();

    /**
     * Returned as the show type whenever a code is -1 or has no registered name.
     */
    public static final String UI_TYPE_UNKNOWN = "zcm_error";
    /**
     * Marks no match; it never collides with a real code, because codes start at 0.
     */
    public static final int UI_TYPE_CODE_UNKNOWN = -1;


    public interface Types {

        /**
         * Show-type strings as carried in the message content; the side suffix is appended
         * separately by the TypeData helpers.
         */
        String INVITED_CARD = "invitee_agreement";

        String VIDEO = "video";
        String FILE = "file";
        String LOCATION = "location";
        String CALL = "call";
        String GROUP_NOTIFICATION = "operation_tip";
        String GROUP_INVITE_NOTIFICATION = "auth_tip";
        String UNIVERSAL_CARD1 = "universal_card1";
        String UNIVERSAL_CARD2 = "universal_card2";
        String UNIVERSAL_CARD3 = "universal_card3";
        String UNIVERSAL_CARD4 = "universal_card4";
        String UNIVERSAL_CARD5 = "universal_card5";
        String UNIVERSAL_CARD6 = "universal_card6";
        String SHOP_COMMON_CARD1 = "shop_common_card";
        String AUDIO = "audio";
        String TEXT = "text";
        String IMAGE = "image";
        String TIP = "tip";
        String MODIFY = "modify_msg";
        String EVALUATION_CARD1 = "standard_evaluate_card1";
        String EVALUATION_CARD2 = "standard_evaluate_card2";
    }

    private static final class TypeData {

        private static final String SUF_LEFT = "_left";
        private static final String SUF_RIGHT = "_right";
        private static final String SUF_MIDDLE = "_middle";

        private static String left(String type) {
            return type + SUF_LEFT;
        }

        private static String right(String type) {
            return type + SUF_RIGHT;
        }

        private static String middle(String type) {
            return type + SUF_MIDDLE;
        }

        /**
         * The key is the code and the value is the suffixed layout name. Keys are given out as 0,
         * 1, 2 and so on, so each key equals its insertion index.
         */
        private final SparseArray<String> sTypes = new SparseArray<>();

        private int typeSize() {
            return sTypes.size();
        }

        /**
         * Left is added before right, so both sides of one type get consecutive codes, for example
         * text_left 0 and text_right 1.
         */
        private TypeData addTypeLeftAndRight(String type) {
            return addType(left(type)).addType(right(type));
        }

        private TypeData addTypeMiddle(String type) {
            return addType(middle(type));
        }

        private TypeData addType(String type) {
            // A name that is already registered keeps its code and is not added again.
            int index = sTypes.indexOfValue(type);
            if (index <= -1) {
                // Using the current size as the key gives the next free code.
                sTypes.put(sTypes.size(), type);
            }
            return this;
        }

        private String getIMMsgTypeFromCode(final int code) {
            if (code == UI_TYPE_CODE_UNKNOWN) {
                return UI_TYPE_UNKNOWN;
            }
            String type = sTypes.get(code);
            if (TextUtils.isEmpty(type)) {
                return UI_TYPE_UNKNOWN;
            }
            // Drops the side suffix, for example code 3 → image_right → image.
            type = type.replace(SUF_LEFT, "");
            type = type.replace(SUF_RIGHT, "");
            type = type.replace(SUF_MIDDLE, "");
            return type;
        }

        private String getUITypeFromCode(final int code) {
            if (code == UI_TYPE_CODE_UNKNOWN) {
                return UI_TYPE_UNKNOWN;
            }
            String type = sTypes.get(code);
            if (TextUtils.isEmpty(type)) {
                return UI_TYPE_UNKNOWN;
            }
            return type;
        }

        private int getUITypeCode(final String type) {
            if (TextUtils.isEmpty(type)) {
                return UI_TYPE_CODE_UNKNOWN;
            }
            int index = -1;
            // A linear search over the values; the key found is returned, and here it equals the
            // index.
            for (int i = 0; i < sTypes.size(); i++) {
                if (type.equals(sTypes.valueAt(i))) {
                    index = i;
                    break;
                }
            }
            if (index <= -1) {
                return UI_TYPE_CODE_UNKNOWN;
            }
            return sTypes.keyAt(index);
        }

        private String getTypeFromIMMsg(Message msg) {

            // A null message or null content gives null, which getUITypeCode turns into -1.
            if ((msg == null) || (msg.getMsgContent() == null)) {
                return null;
            }

            String msgType = msg.getMsgContent().getShowType();
            //自己发出的消息显示在右侧
            if (msg.isSentBySelf) {
                return right(msgType);
            }
            return left(msgType);
        }
    }

    static {
        // The 14 left/right pairs take codes 0 to 27 (text 0–1 up to shop_common_card 26–27), then
        // the 7 middle types take codes 28 to 34, so getUITypeSize returns 35.
        sTypeData.addTypeLeftAndRight(Types.TEXT)
                .addTypeLeftAndRight(Types.IMAGE)
                .addTypeLeftAndRight(Types.AUDIO)
                .addTypeLeftAndRight(Types.VIDEO)
                .addTypeLeftAndRight(Types.FILE)
                .addTypeLeftAndRight(Types.LOCATION)
                .addTypeLeftAndRight(Types.CALL)
                .addTypeLeftAndRight(Types.UNIVERSAL_CARD1)
                .addTypeLeftAndRight(Types.UNIVERSAL_CARD2)
                .addTypeLeftAndRight(Types.UNIVERSAL_CARD3)
                .addTypeLeftAndRight(Types.UNIVERSAL_CARD4)
                .addTypeLeftAndRight(Types.UNIVERSAL_CARD5)
                .addTypeLeftAndRight(Types.INVITED_CARD)
                .addTypeLeftAndRight(Types.SHOP_COMMON_CARD1);
        sTypeData.addTypeMiddle(Types.TIP)
                .addTypeMiddle(Types.MODIFY)
                .addTypeMiddle(Types.GROUP_NOTIFICATION)
                .addTypeMiddle(Types.GROUP_INVITE_NOTIFICATION)
                .addTypeMiddle(Types.UNIVERSAL_CARD6)
                .addTypeMiddle(Types.EVALUATION_CARD1)
                .addTypeMiddle(Types.EVALUATION_CARD2);
    }

    public static int getUITypeCode(Message msg) {
        // Builds the side-suffixed name from the message, then looks up its code; a name that is
        // not registered gives -1.
        return sTypeData.getUITypeCode(sTypeData.getTypeFromIMMsg(msg));
    }

    public static int getUITypeSize() {
        return sTypeData.typeSize();
    }

    public static String getIMMsgTypeFromUITypeCode(int code) {
        return sTypeData.getIMMsgTypeFromCode(code);
    }
}
