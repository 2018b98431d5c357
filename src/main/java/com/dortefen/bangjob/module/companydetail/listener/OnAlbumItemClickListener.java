package com.dortefen.bangjob.module.companydetail.listener;

/**
 * Callback for the album list; both events carry no payload beyond the clicked item position.
 */
public interface OnAlbumItemClickListener {

    /**
     * item点击事件
     * @param position item position
     */
    void onItemClick(int position);

    /**
     * 讲解按钮点击事件
     */
    void onPicGuideClick();

}
