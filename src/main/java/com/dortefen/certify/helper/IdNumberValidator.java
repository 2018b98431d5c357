package com.dortefen.certify.helper;

/**
 * A company's registration number: the 15-digit number or the 18-character unified social
 * credit code (digits and capital letters).
 */
public class IdNumberValidator extends CharBlacklistInput {

    public IdNumberValidator() {
        super(15);
    }

    @Override
    public boolean isValid() {
        // Lower-case letters fail the 18-character form, and any other length fails both forms.
        return getValue().matches("\\d{15}|[0-9A-Z]{18}");
    }
}
