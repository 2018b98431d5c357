/*
 * Binds one goods list item. The inflate methods build the view tree from job_task_goods_list_item
 * and hand it to bind, which finds the five children by id and stores them in final fields
 * alongside the root. The root is a relative layout; one child is a Fresco SimpleDraweeView and
 * the rest are the project's image and text views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobTaskGoodsListItemBinding implements ViewBinding {
    public final SimpleDraweeView goodsListItemImgGoods;
    public final IMImageView goodsListItemImgGoodsSpace;
    public final IMTextView goodsListItemTxtDes;
    public final IMTextView goodsListItemTxtDes1;
    public final IMTextView goodsListItemTxtTitle;
    private final IMRelativeLayout rootView;

    private JobTaskGoodsListItemBinding(IMRelativeLayout rootView, SimpleDraweeView goodsListItemImgGoods, IMImageView goodsListItemImgGoodsSpace, IMTextView goodsListItemTxtDes, IMTextView goodsListItemTxtDes1, IMTextView goodsListItemTxtTitle) {
        this.rootView = rootView;
        this.goodsListItemImgGoods = goodsListItemImgGoods;
        this.goodsListItemImgGoodsSpace = goodsListItemImgGoodsSpace;
        this.goodsListItemTxtDes = goodsListItemTxtDes;
        this.goodsListItemTxtDes1 = goodsListItemTxtDes1;
        this.goodsListItemTxtTitle = goodsListItemTxtTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds a detached item with no parent, so the root gets no layout params until it is added
     * to a container.
     */
    public static JobTaskGoodsListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static JobTaskGoodsListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching even when a parent is given. The parent only supplies layout
        // params, and attaching, when z is true, is done by addView, which needs a non-null
        // parent.
        View inflate = layoutInflater.inflate(R.layout.job_task_goods_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the five children in declaration order and stops at the first one absent. That
     * child's field name, not its resource id, goes into the NullPointerException: a view lacking
     * goods_list_item_txt_des1 yields "Missing required view with ID: goodsListItemTxtDes1". The
     * root is cast to IMRelativeLayout, so any other root type throws ClassCastException.
     */
    public static JobTaskGoodsListItemBinding bind(View view) {
        String str;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.goods_list_item_img_goods);
        if (simpleDraweeView != null) {
            IMImageView imgGoodsSpace = (IMImageView) view.findViewById(R.id.goods_list_item_img_goods_space);
            if (imgGoodsSpace != null) {
                IMTextView txtDes = (IMTextView) view.findViewById(R.id.goods_list_item_txt_des);
                if (txtDes != null) {
                    IMTextView txtDes1 = (IMTextView) view.findViewById(R.id.goods_list_item_txt_des1);
                    if (txtDes1 != null) {
                        IMTextView txtTitle = (IMTextView) view.findViewById(R.id.goods_list_item_txt_title);
                        if (txtTitle != null) {
                            return new JobTaskGoodsListItemBinding((IMRelativeLayout) view, simpleDraweeView, imgGoodsSpace, txtDes, txtDes1, txtTitle);
                        }
                        str = "goodsListItemTxtTitle";
                    } else {
                        str = "goodsListItemTxtDes1";
                    }
                } else {
                    str = "goodsListItemTxtDes";
                }
            } else {
                str = "goodsListItemImgGoodsSpace";
            }
        } else {
            str = "goodsListItemImgGoods";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
