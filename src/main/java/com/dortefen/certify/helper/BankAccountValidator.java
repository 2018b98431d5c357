package com.dortefen.certify.helper;

/**
 * A bank account number: 12 to 19 digits.
 */
public class BankAccountValidator extends CharBlacklistInput {

    public BankAccountValidator() {
        super(12);
    }

    @Override
    public boolean isValid() {
        // Only the digits 0 to 9 count, and the whole value must match. The length of 12 to 19
        // agrees with the minimum of 12 given to super.
        return getValue().matches("\\d{12,19}");
    }
}
