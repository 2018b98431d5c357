package com.dortefen.client.module.number.publish.bean.address;

/**
 * A work address of the address list: the framework's JobWorkAddress, made from the publish
 * module's own area.
 */
public class JobWorkAddress extends com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress {

    /**
     * Leaves the framework address at its defaults.
     */
    public JobWorkAddress() {
    }

    /**
     * area must not be null; frameworkArea reads its fields directly.
     */
    public JobWorkAddress(JobAreaVo area) {
        super(frameworkArea(area));
    }

    /**
     * Copies field by field. A field added to both area classes is lost unless it is also copied
     * here.
     */
    private static com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo frameworkArea(JobAreaVo area) {
        com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo copy =
                new com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo();
        copy.cityId = area.cityId;
        copy.cityName = area.cityName;
        copy.dispLocalId = area.dispLocalId;
        copy.dispLocalName = area.dispLocalName;
        copy.bussId = area.bussId;
        copy.bussName = area.bussName;
        copy.addressId = area.addressId;
        copy.address = area.address;
        copy.longitude = area.longitude;
        copy.latitude = area.latitude;
        return copy;
    }
}
