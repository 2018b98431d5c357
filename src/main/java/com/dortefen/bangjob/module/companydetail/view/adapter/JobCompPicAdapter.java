/*
 * Backs an editable picture grid. mData holds the pictures in display order. The item at index 0
 * is typed TYPE_FIRST and the rest TYPE_NORMAL, and a shared TYPE_END add tile is appended while
 * the picture count is below maxPicLimitCount. Each structural change (update, addData,
 * addListData, delData and the end of a drag in onClearView) runs checkFill to restore that layout
 * before a full refresh. An item's type is also its view type, which picks the holder class and
 * the span size. Clicks reach onClick, which finds the position from a view tag set at bind time
 * and hands an ACTION_* code to the ItemClickListener.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobCompPicAdapter extends RecyclerView.Adapter<JobCompPicAdapter.VH> implements View.OnClickListener, RecycleItemDragHelper.AdapterDragAction {


    /**
     * Action codes passed to ItemClickListener; ACTION_ADD and ACTION_UPDATE_FIRST_PIC are not set
     * by any view id but derived in onItemClick from a plain item click on the end or first tile.
     */
    public static final int ACTION_ITEM = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_DEL = 2;
    public static final int ACTION_EDIT = 3;
    public static final int ACTION_UPDATE_FIRST_PIC = 4;
    private ItemClickListener itemClickListener;

    /**
     * Item types, stored on each CompanyAlbumPicVo and returned as the view type; getSpanSize
     * gives TYPE_NORMAL one span and the other two types two spans.
     */
    public static final int TYPE_FIRST = -1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_END = -2;

    /**
     * One static end tile shared by every adapter instance; checkFill removes and re-appends this
     * object, and its type is never reset because checkFill drops TYPE_END items instead of
     * retyping them.
     */
    private static final CompanyAlbumPicVo DefEnd = new CompanyAlbumPicVo(TYPE_END);

    private final int PIC_ITEM_MARGIN = ScreenUtils.dp2px(Docker.getGlobalContext(), 5.5f);
    private PageInfo mPageInfo;
    private List<CompanyAlbumPicVo> mData = new ArrayList<>();
    /**
     * With the default Integer.MAX_VALUE the end tile is always present; with a limit of 9 it
     * disappears once 9 pictures are held.
     */
    private int maxPicLimitCount = Integer.MAX_VALUE;

    public JobCompPicAdapter(PageInfo pageInfo) {
        this.mPageInfo = pageInfo;
    }

    public void setMaxPicLimitCount(int maxPicLimitCount) {
        this.maxPicLimitCount = maxPicLimitCount;
    }

    /**
     * Replaces the contents; a null or empty list leaves only the end tile, provided the limit is
     * above zero.
     */
    public void update(List<CompanyAlbumPicVo> list) {
        mData.clear();
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Rewrites the url of each picture whose current url is a key in the map, such as a local path
     * mapped to its remote url; pictures with no entry, or an empty mapped value, keep their url.
     */
    public void updateLocal2RemoteUrl(Map<String, String> localRemoteData) {
        if (localRemoteData != null && !localRemoteData.isEmpty()) {
            for (CompanyAlbumPicVo vo : mData) {
                if (vo == null || TextUtils.isEmpty(vo.getUrl())) continue;
                String url = localRemoteData.get(vo.getUrl());
                if (TextUtils.isEmpty(url)) continue;
                vo.setUrl(url);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies only url and domain into the existing item, so its type and label stay; an
     * out-of-range position is ignored.
     */
    public void update(int position, CompanyAlbumPicVo vo) {
        CompanyAlbumPicVo compPicVo = getItemData(position);
        if (compPicVo == null) return;
        compPicVo.setUrl(vo.getUrl());
        compPicVo.setDomain(vo.getDomain());
        notifyItemChanged(position);
    }


    public void updateTagId(int position, String labelId) {
        CompanyAlbumPicVo compPicVo = getItemData(position);
        if (compPicVo == null) return;
        compPicVo.setLabelID(labelId);
        notifyItemChanged(position);
    }

    /**
     * The new item lands after the current end tile, so checkFill is what moves the end tile back
     * to the tail; checkFill and the full refresh run even when vo is null.
     */
    public void addData(CompanyAlbumPicVo vo) {
        if (vo != null) {
            mData.add(vo);
        }
        checkFill();
        notifyDataSetChanged();
    }

    public void addListData(List<CompanyAlbumPicVo> list) {
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * After removal checkFill retypes whichever item is now first and re-adds the end tile if the
     * count fell below the limit.
     */
    public void delData(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Joins the urls of first and normal items with commas, skipping the end tile, then trims the
     * trailing comma; urls a and b give "a,b", and no pictures give an empty string.
     */
    public String getPicUrls() {
        StringBuilder result = new StringBuilder();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null) continue;
            if (vo.getType() == TYPE_FIRST || vo.getType() == TYPE_NORMAL) {
                result.append(vo.getUrl());
                result.append(",");
            }
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * Produces a list aligned item for item with getPicUrls; a missing label is written back into
     * the item as "-1", so labels "3" and empty give "3,-1".
     */
    public String getPicLabelIDs() {
        StringBuilder idResult = new StringBuilder();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null) continue;
            if (vo.getType() == TYPE_FIRST || vo.getType() == TYPE_NORMAL) {
                if (TextUtils.isEmpty(vo.getLabelID())) {
                    vo.setLabelID("-1");
                }
                idResult.append(vo.getLabelID());
                idResult.append(",");
            }
        }
        if (idResult.length() > 0) {
            idResult.deleteCharAt(idResult.length() - 1);
        }
        return idResult.toString();
    }

    /**
     * Keeps only items whose url FileUtil reports as a file larger than zero, meaning pictures
     * that still point at a local file; the returned items are the adapter's own objects.
     */
    public List<CompanyAlbumPicVo> getLocalPicData() {
        List<CompanyAlbumPicVo> picData = new ArrayList<>();
        if (mData.isEmpty()) {
            return picData;
        }
        for (CompanyAlbumPicVo companyAlbumPicVo : mData) {
            if (companyAlbumPicVo == null) continue;
            if (TextUtils.isEmpty(companyAlbumPicVo.getUrl())) continue;
            if (FileUtil.getFileSize(companyAlbumPicVo.getUrl()) <= 0) continue;
            picData.add(companyAlbumPicVo);
        }
        return picData;
    }

    /**
     * Counts the pictures. The end tile is only left out of the count when it is present.
     */
    public int countPics() {
        if (mData.isEmpty()) {
            return 0;
        }
        if (mData.get(mData.size() - 1).getType() != TYPE_END) {
            return mData.size();
        }
        return mData.size() - 1;
    }

    /**
     * Drops any end tile, retypes every remaining item to TYPE_NORMAL, marks index 0 as
     * TYPE_FIRST, then appends the end tile only while the size is below maxPicLimitCount.
     * Elements must be non-null because their type is read without a check. With a limit of 3, [A,
     * B, end, C] from addData becomes [A(first), B, C] with no end tile.
     */
    private void checkFill() {
        Iterator<CompanyAlbumPicVo> it = mData.iterator();
        while (it.hasNext()) {
            CompanyAlbumPicVo next = it.next();
            if (next.getType() == TYPE_END) {
                it.remove();
            } else {
                next.setType(TYPE_NORMAL);
            }
        }
        if (!mData.isEmpty()) {
            mData.get(0).setType(TYPE_FIRST);
        }
        if (mData.size() < maxPicLimitCount) {
            mData.add(DefEnd);
        }
    }

    /**
     * Returns null for an empty list or an out-of-range position, and every caller then does
     * nothing.
     */
    private CompanyAlbumPicVo getItemData(int postion) {
        if (mData.isEmpty()) {
            return null;
        }
        if (postion < 0 || postion >= mData.size()) {
            return null;
        }

        return mData.get(postion);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = null;
        if (viewType == TYPE_END) {
            vh = new EndVH(View.inflate(parent.getContext(), R.layout.cm_comp_dtl_img_up_item_end, null));
        }
        if (viewType == TYPE_FIRST) {
            vh = new FirstVH(View.inflate(parent.getContext(), R.layout.cm_comp_dtl_img_up_item_pic_first, null));
        }
        if (viewType == TYPE_NORMAL) {
            vh = new ImgVH(View.inflate(parent.getContext(), R.layout.cm_comp_dtl_img_up_item_pic, null));
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Only picture holders (ImgVH and its subclass FirstVH) get image binding; every holder,
        // end tile included, gets its position tagged on tagView so onClick can resolve it.
        if (holder instanceof ImgVH) {
            bindImgVh((ImgVH) holder, position);
        }
        holder.tagView.setTag(R.id.img_up_item_position, position);
    }

    private void bindImgVh(ImgVH holder, int position) {

        CompanyAlbumPicVo compPicVo = getItemData(position);
        if (compPicVo == null) {
            return;
        }

        if (!TextUtils.isEmpty(compPicVo.getUrl())) {
            String url;
            if (FileUtil.getFileSize(compPicVo.getUrl()) <= 0) {
                url = compPicVo.getDomain() + compPicVo.getUrl();
            } else {
                url = "file://" + compPicVo.getUrl();
            }
            holder.mPic.setImageURI(Uri.parse(url));
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        holder.mEditBtn.setVisibility(compPicVo.isShowEditBtn() ? View.VISIBLE : View.INVISIBLE);

        // The first tile gets no column margins. In a two-span grid where the first tile fills its
        // own row, odd positions start a row and even ones end it. So position 1 gets only a right
        // margin and position 2 only a left margin, which leaves two margins of 5.5dp between
        // them.
        if (!(holder instanceof FirstVH)) {
            RelativeLayout.LayoutParams layoutParams = null;
            if (holder.tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) holder.tagView.getLayoutParams();
            }
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(holder.tagView.getWidth(), holder.tagView.getHeight());
            }
            int column = position % 2;
            if (column == 1) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = PIC_ITEM_MARGIN;
            } else {
                layoutParams.leftMargin = PIC_ITEM_MARGIN;
                layoutParams.rightMargin = 0;
            }
            holder.tagView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Normal pictures take one span; the first tile and the end tile take two, so in a two-span
     * grid each fills a row.
     */
    public int getSpanSize(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onClick(View v) {
        // The picture and the edit and delete buttons carry no position tag, so when the clicked
        // view has none the tag of its direct parent is read; if neither has one the position
        // stays -1 and onItemClick ignores the click.
        int position = getItemViewTagPotion(v);
        if (position == -1) {
            ViewParent parent = v.getParent();
            View pV = null;
            if (parent != null) pV = (View) parent;
            position = getItemViewTagPotion(pV);
        }
        int action = ACTION_ITEM;
        int id = v.getId();
        if (id == R.id.img_up_item_edit_iv) {
            action = ACTION_EDIT;
        } else if (id == R.id.img_up_item_del_iv) {
            action = ACTION_DEL;
        }
        onItemClick(position, action, v);
    }

    /**
     * Returns -1 when the view is null, untagged, or tagged with something that is not an Integer.
     */
    private int getItemViewTagPotion(View v) {
        if (v == null) return -1;
        final Object o = v.getTag(R.id.img_up_item_position);
        if (o == null) return -1;
        try {
            return (int) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void onItemClick(int position, int action, View v) {
        CompanyAlbumPicVo compPicVo = getItemData(position);
        if (compPicVo == null) return;

        // A plain item click becomes ACTION_ADD on the end tile and ACTION_UPDATE_FIRST_PIC on the
        // first tile; edit and delete actions pass through unchanged.
        if (action == ACTION_ITEM) {
            if (compPicVo.getType() == TYPE_END) {
                action = ACTION_ADD;
            } else if (compPicVo.getType() == TYPE_FIRST) {
                action = ACTION_UPDATE_FIRST_PIC;
            }
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(action, v, position, compPicVo);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= mData.size() || toPosition >= mData.size()) {
            Logger.e("position error");
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onClearView() {
        checkFill();
        notifyDataSetChanged();
        ZCMTrace.trace(mPageInfo, "bjob_company_dictionary_image_edit_move_image");
    }

    @Override
    public boolean CanMove(int viewType, int position, int target) {
        CompanyAlbumPicVo dragData = getItemData(target);
        if (dragData == null || dragData.getType() == TYPE_END) return false;
        CompanyAlbumPicVo positionData = getItemData(position);
        if (positionData != null && positionData.getType() == TYPE_END) return false;
        return true;
    }


    /**
     * Returns a new list of the picture items without the end tile; the items themselves are the
     * adapter's objects.
     */
    public ArrayList<CompanyAlbumPicVo> getPicsData() {
        ArrayList<CompanyAlbumPicVo> result = new ArrayList<>();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null || vo.getType() == TYPE_END) continue;
            result.add(vo);
        }
        return result;
    }

    /**
     * Every item layout must contain img_up_item_tag_view; its clicks go to the adapter's onClick,
     * and onBindViewHolder stores the item position on it.
     */
    abstract class VH extends RecyclerView.ViewHolder {

        public View tagView;

        public VH(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.img_up_item_tag_view);
            tagView.setOnClickListener(JobCompPicAdapter.this);
        }
    }

    /**
     * Besides tagView, the picture and the edit and delete views also click into onClick, which
     * tells edit and delete apart by view id.
     */
    class ImgVH extends VH {

        public SimpleDraweeView mPic;
        public View mEditBtn, mDelBtn;

        public ImgVH(@NonNull View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.img_up_item_pic_sd);
            mEditBtn = itemView.findViewById(R.id.img_up_item_edit_iv);
            mDelBtn = itemView.findViewById(R.id.img_up_item_del_iv);
            mPic.setOnClickListener(JobCompPicAdapter.this);
            mEditBtn.setOnClickListener(JobCompPicAdapter.this);
            mDelBtn.setOnClickListener(JobCompPicAdapter.this);
        }
    }

    class EndVH extends VH {
        public EndVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Bound like ImgVH, except that bindImgVh skips the column margins for it.
     */
    class FirstVH extends ImgVH {
        public FirstVH(@NonNull View itemView) {
            super(itemView);
        }
    }


    public interface ItemClickListener {
        /*
          @param action
                ACTION_ITEM
                ACTION_ADD
                ACTION_DEL
                ACTION_EDIT
                ACTION_UPDATE_FIRST_PIC
         */
        void onItemClick(int action, View view, int postion, CompanyAlbumPicVo data);
    }
}
