/*
 * One request code and two string keys, shared by callers that pass address data back and forth.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.constant;

public interface JobAddressActivityKey {
    int REQUEST_CODE_SELECT_MAP_AREA = 1;
    String EXTRA_ADDRESS = "extra_address";
    String EXTRA_ADDRESS_ID = "extra_address_id";
}
