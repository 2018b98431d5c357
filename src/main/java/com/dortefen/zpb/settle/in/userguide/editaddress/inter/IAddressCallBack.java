package com.dortefen.zpb.settle.in.userguide.editaddress.inter;

/**
 * Told of the address picked on the map, as the JSON of a JobWubaLocationBaseModel.
 */
public interface IAddressCallBack {
    /**
     * The address arrives as JSON text, not an object, so receivers parse it.
     */
    void onSelectAddress(String addressJson);
}
