package com.dortefen.certify.helper;

import com.dortefen.certify.out.CertifyQueryItem;

import java.util.ArrayList;

/**
 * The data of the certify list query.
 */
public class ListResponse2 {

    private ArrayList<CertifyQueryItem> list;

    public ArrayList<CertifyQueryItem> getList() {
        // A fresh empty list when the data had none, so adding to it does not change this object.
        return list != null ? list : new ArrayList<CertifyQueryItem>();
    }
}
