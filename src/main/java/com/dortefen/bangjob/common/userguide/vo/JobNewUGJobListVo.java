package com.dortefen.bangjob.common.userguide.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The category tree of the new guide's job picker.
 */
public class JobNewUGJobListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The declared type is ArrayList, which is Serializable. It is null when the reply has no
     * list.
     */
    public ArrayList<NewCateItem> list;
}
