/*
 * Container for a publish form's modules; the list starts empty rather than null.
 */
package com.dortefen.client.module.number.publish.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishVo {

    public List<PublishModuleVo> module = new ArrayList<PublishModuleVo>();
}
