package com.dortefen.client.module.number.publish.bean.address;

import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;

/**
 * The city, district and business area of a point on the map: the framework's location model
 * under the name the publish module uses.
 */
public class JobWubaLocationBaseModel extends CFWubaLocationBaseModel {
}
