package com.dortefen.certify.helper;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 对公账号信息: the company's number, the bank and its branch, the city and the account. Its
 * text form is JSON, which the account form reads back.
 */
public class BankInfo {

    private String number;
    private String bankName;
    private String bankId;
    private String bankBranchName;
    private String cityName;
    private String cityId;
    private String accountNumber;
    private String accountName;

    /**
     * Every field stays null here. Gson's toString then leaves them out.
     */
    public BankInfo() {
    }

    public BankInfo(JSONObject json) {
        // optString gives "" for a missing key, so an instance built from JSON has no null fields.
        number = json.optString("number");
        bankName = json.optString("bankName");
        bankId = json.optString("bankId");
        bankBranchName = json.optString("bankBranchName");
        cityName = json.optString("cityName");
        cityId = json.optString("cityId");
        accountNumber = json.optString("accountNumber");
        accountName = json.optString("accountName");
    }

    public String getNumber() {
        return number;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public String toString() {
        // The field names are the JSON keys the JSONObject constructor reads, so this text can be
        // turned back into a BankInfo.
        return new Gson().toJson(this);
    }
}
