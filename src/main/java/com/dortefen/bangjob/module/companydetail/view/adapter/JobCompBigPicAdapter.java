/*
 * Supplies the ViewPager pages for full-size album pictures from a private copy of a
 * CompanyAlbumPicVo list. instantiateItem builds a new SimpleDraweeView for each page and loads it
 * from a local file or from domain plus url. It adds the view to the container and returns the
 * view itself as the page key, which isViewFromObject and destroyItem rely on. deletePic and
 * refresh change the list and then call notifyDataSetChanged.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.core.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class JobCompBigPicAdapter extends PagerAdapter {

    private List<CompanyAlbumPicVo> mData = new ArrayList<>();


    public JobCompBigPicAdapter(List<CompanyAlbumPicVo> list){
        mData.addAll(list);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so ViewPager destroys and rebuilds all pages on
        // notifyDataSetChanged and never shows a deleted or replaced picture.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        SimpleDraweeView pic = new SimpleDraweeView( container.getContext());
        pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pic.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);


        if(mData != null && !mData.isEmpty()){
            CompanyAlbumPicVo vo = mData.get(position);
            if(!TextUtils.isEmpty(vo.getUrl())){
                String picPath;
                // A file size of zero or less means no local file, so the url is treated as a
                // server path after domain.
                if(FileUtil.getFileSize(vo.getUrl()) <= 0 ){
                    picPath = vo.getDomain() + vo.getUrl();
                }else{
                    picPath = "file://" + vo.getUrl();
                }
                pic.setImageURI(Uri.parse(picPath));
            }
        }

        container.addView(pic);



        return pic;
    }


    public void deletePic(int position){
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void refresh(List<CompanyAlbumPicVo> list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
