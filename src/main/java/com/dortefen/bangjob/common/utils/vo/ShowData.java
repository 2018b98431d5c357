/*
 * Plain holder for a labelled value with an optional nested list of further entries and an int
 * position.
 */
package com.dortefen.bangjob.common.utils.vo;

import java.util.List;

public class ShowData {

    public String mLabel;
    public Object mValue;
    public List<ShowData> mList;
    public int mPosition;
}
