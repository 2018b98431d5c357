package com.dortefen.certify.helper;

/**
 * The 18-character resident ID number: 17 digits and a check character (a digit or X) that
 * matches the weighted sum of the digits (GB 11643).
 */
public class IdCardInput extends CharBlacklistInput {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public IdCardInput() {
        super(18);
    }

    @Override
    public boolean isValid() {
        return isIdNumber(getValue());
    }

    static boolean isIdNumber(String id) {
        // Only the length and the checksum are checked, not the date or region inside the number.
        if (id == null || id.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            // The check character at index 17 is not weighted.
            sum += (c - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 24 gives 24 % 11 = 2, which is 'X'. toUpperCase also accepts
        // 'x'.
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}
