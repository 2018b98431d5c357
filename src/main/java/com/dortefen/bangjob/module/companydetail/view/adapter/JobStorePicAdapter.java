package com.dortefen.bangjob.module.companydetail.view.adapter;

import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The store album's picture grid: the company album's grid, whose pictures the store saves as a
 * list of their urls.
 */
public class JobStorePicAdapter extends JobCompPicAdapter {

    public JobStorePicAdapter(PageInfo pageInfo) {
        super(pageInfo);
    }

    /** The urls of the pictures, in their order, the add tile left out. */
    public List<String> getCompanyImageCustom() {
        List<String> urls = new ArrayList<>();
        for (CompanyAlbumPicVo pic : getPicsData()) {
            // One url per picture, so index i here matches picture i of getPicsData().
            urls.add(pic.getUrl());
        }
        return urls;
    }

    /**
     * Adds nothing to JobCompPicAdapter.ItemClickListener, so every implementation of this is also
     * one of that.
     */
    public interface ItemClickListener extends JobCompPicAdapter.ItemClickListener {
    }
}
