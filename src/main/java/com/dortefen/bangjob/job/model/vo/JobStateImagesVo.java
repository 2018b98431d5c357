/*
 * Serializable holder of two image strings, simages and bimages, both starting empty.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobStateImagesVo implements Serializable{

    public String simages = "";
    public String bimages = "";
}
