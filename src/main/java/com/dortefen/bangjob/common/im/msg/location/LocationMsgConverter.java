package com.dortefen.bangjob.common.im.msg.location;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMLocationMsg;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

/**
 * Only IMLocationMsg is mapped; any other kind of IM message gives null.
 */
public class LocationMsgConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if (imMessage instanceof IMLocationMsg) {
            IMLocationMsg msg = (IMLocationMsg) imMessage;
            LocationMessage locationMessage = new LocationMessage();
            // The address and coordinates are copied as they come, with no check of range or
            // emptiness.
            locationMessage.setAddress(msg.mAddress);
            locationMessage.setLatitude(msg.mLatitude);
            locationMessage.setLongitude(msg.mLongitude);
            return locationMessage;
        }
        return null;
    }
}
