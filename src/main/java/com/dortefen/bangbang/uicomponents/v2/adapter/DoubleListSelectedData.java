package com.dortefen.bangbang.uicomponents.v2.adapter;

/**
 * What was chosen in a two- (or three-) level list: the item of each level, null where none was.
 */
public class DoubleListSelectedData<T> {

    private T firstData;
    private T secondData;
    private T mThirdData;

    public T getFirstData() {
        return firstData;
    }

    public void setFirstData(T firstData) {
        this.firstData = firstData;
    }

    public T getSecondData() {
        return secondData;
    }

    public void setSecondData(T secondData) {
        this.secondData = secondData;
    }

    /**
     * Item of the third level, null unless one was set.
     */
    public T getmThirdData() {
        return mThirdData;
    }

    public void setmThirdData(T thirdData) {
        this.mThirdData = thirdData;
    }
}
