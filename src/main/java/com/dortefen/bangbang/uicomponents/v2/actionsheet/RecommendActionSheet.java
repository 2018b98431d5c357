package com.dortefen.bangbang.uicomponents.v2.actionsheet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionSheet whose items are recommended products, each drawn from the screen's item layout:
 * its text views take the title and the description, in order; its first picture takes the left
 * image, its last the right one.
 */
public class RecommendActionSheet extends ActionSheet {

    private int mItemLayoutId;
    private List<RecommendAcitonSheetVo> mDataList = new ArrayList<>();

    public static Builder createBuilder(Context context, FragmentManager fragmentManager, int itemLayoutId) {
        RecommendActionSheet sheet = new RecommendActionSheet();
        sheet.mItemLayoutId = itemLayoutId;
        return new Builder(context, fragmentManager, sheet);
    }

    @Override
    protected int getItemCount() {
        return mDataList.size();
    }

    @Override
    protected View createItemView(ViewGroup parent, int index) {
        RecommendAcitonSheetVo vo = mDataList.get(index);
        View item = LayoutInflater.from(requireContext()).inflate(mItemLayoutId, parent, false);
        List<TextView> texts = new ArrayList<>();
        List<ImageView> images = new ArrayList<>();
        // Views are collected depth first in layout order, so the order of views in the item
        // layout decides which one shows what.
        collect(item, texts, images);
        String[] values = {vo.getTitleName(), vo.getTitleDesc()};
        // Text views beyond the second keep their layout text. With one text view, only the title
        // is shown.
        for (int i = 0; i < texts.size() && i < values.length; i++) {
            texts.get(i).setText(values[i]);
        }
        if (!images.isEmpty()) {
            ImageView left = images.get(0);
            // An image URL takes precedence over the drawable id.
            if (!TextUtils.isEmpty(vo.getLeftImageString())) {
                left.setImageURI(Uri.parse(vo.getLeftImageString()));
            } else if (vo.getLeftImageId() > 0) {
                left.setImageResource(vo.getLeftImageId());
            }
            // The right picture needs at least two images, so a single image is always the left
            // one.
            if (images.size() > 1 && vo.getRightImageId() > 0) {
                images.get(images.size() - 1).setImageResource(vo.getRightImageId());
            }
            // The tip is image 1 only with three or more images; with exactly two, image 1 is the
            // right picture.
            if (images.size() > 2) {
                ImageView tip = images.get(1);
                if (vo.getTitleTipImgId() > 0) {
                    tip.setImageResource(vo.getTitleTipImgId());
                } else {
                    tip.setVisibility(View.GONE);
                }
            }
        }
        return item;
    }

    private static void collect(View view, List<TextView> texts, List<ImageView> images) {
        // TextView is checked first, so Buttons and EditTexts count as texts, and ImageButtons
        // count as images.
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ImageView) {
            images.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, images);
            }
        }
    }

    /**
     * Collects the recommended items and the sheet's settings, then shows it.
     */
    public static class Builder extends ActionSheet.Builder {
        private final RecommendActionSheet mRecommendSheet;

        Builder(Context context, FragmentManager fragmentManager, RecommendActionSheet sheet) {
            super(context, fragmentManager, sheet);
            mRecommendSheet = sheet;
        }

        public Builder setRecommendDataList(List<RecommendAcitonSheetVo> dataList) {
            // The list is kept as given, not copied.
            mRecommendSheet.mDataList = dataList == null ? new ArrayList<RecommendAcitonSheetVo>() : dataList;
            return this;
        }

        /**
         * Overridden only to return this Builder type, so chains can still reach
         * setRecommendDataList.
         */
        @Override
        public Builder setCancelButtonTitle(String title) {
            super.setCancelButtonTitle(title);
            return this;
        }

        @Override
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            super.setCancelableOnTouchOutside(cancelable);
            return this;
        }

        @Override
        public Builder setListener(IActionSheetListener listener) {
            super.setListener(listener);
            return this;
        }
    }
}
