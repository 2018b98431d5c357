package com.dortefen.bangjob.common.userguide.vo;

import java.io.Serializable;

/**
 * Where the company is registered, looked up by its name: the city the work-address map starts
 * from.
 */
public class JobCompanyCityLookVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This stays null when the reply leaves it out.
     */
    public String companyAddress;
}
