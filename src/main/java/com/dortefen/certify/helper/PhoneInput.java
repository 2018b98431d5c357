package com.dortefen.certify.helper;

/**
 * A mainland mobile number: 11 digits starting with 1.
 */
public class PhoneInput extends CharBlacklistInput {

    public PhoneInput() {
        super(11);
    }

    @Override
    public boolean isValid() {
        // Exactly 11 digits starting with 1; spaces or a +86 prefix fail.
        return getValue().matches("1\\d{10}");
    }
}
