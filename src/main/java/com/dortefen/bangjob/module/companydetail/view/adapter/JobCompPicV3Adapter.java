/*
 * Backs an editable company photo grid: a list of CompanyAlbumPicVo items in which checkFill types
 * the item at index 0 as the first cell and the rest as normal cells, and appends one shared add
 * cell while the size is under maxPicLimitCount. Each structural change (update, addData,
 * addListData, delData and the end of a drag in onClearView) runs checkFill before notifying, so
 * view types follow list order. Clicks on any cell are turned into an action code and a position
 * and passed to ItemClickListener. Drag support reorders pictures but never onto or from the add
 * cell, and the getters turn picture cells into comma lists or upload beans.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobCompPicV3Adapter extends RecyclerView.Adapter<JobCompPicV3Adapter.VH> implements View.OnClickListener, RecycleItemDragHelper.AdapterDragAction {
    /**
     * Upper bound on the list size. Once the pictures alone reach it, checkFill stops appending
     * the add cell.
     */
    private int maxPicLimitCount = Integer.MAX_VALUE;

    /**
     * View types written by checkFill and returned by getItemViewType; onCreateViewHolder picks a
     * layout from them.
     */
    public static final int TYPE_FIRST = -1;
    public static final int TYPE_END = -2;
    public static final int TYPE_NORMAL = 0;

    private List<CompanyAlbumPicVo> mData = new ArrayList<>();

    /**
     * A single add-cell instance shared by every adapter. checkFill removes any TYPE_END item and
     * then re-appends this one, so add cells never pile up.
     */
    private static final CompanyAlbumPicVo DefEnd = new CompanyAlbumPicVo(TYPE_END);

    /**
     * Bottom margin for each cell's tag view: half of the screen width left over after 362dp,
     * computed once per adapter. Example: on a 1080px-wide screen where 362dp is 905px, this gives
     * (1080 - 905) / 2 = 87px after integer division.
     */
    private final int PIC_ITEM_MARGIN = (ScreenUtils.getScreenWidth(Docker.getGlobalContext()) - ScreenUtils.dp2px(Docker.getGlobalContext(), 362)) / 2;

    public JobCompPicV3Adapter(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    private PageInfo pageInfo;

    public void setMaxPicLimitCount(int limitCount) {
        maxPicLimitCount = limitCount;
    }

    /**
     * Replaces all items. Null or empty input leaves only the add cell.
     */
    public void update(List<CompanyAlbumPicVo> datas) {
        mData.clear();
        if (datas != null && !datas.isEmpty()) {
            this.mData.addAll(datas);
        }

        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Swaps local file paths for uploaded URLs, looked up by each item's current url. Items whose
     * url has no entry, or whose entry is empty, keep their url. Types and order do not change, so
     * no checkFill is needed.
     */
    public void updateLocal2RemoteUrl(Map<String, String> urlPairs) {
        if (urlPairs == null || urlPairs.isEmpty()) {
            return;
        }

        String netUrl;
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null || TextUtils.isEmpty(vo.getUrl())) {
                continue;
            }
            netUrl = urlPairs.get(vo.getUrl());
            if (!TextUtils.isEmpty(netUrl)) {
                vo.setUrl(netUrl);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Copies only url and domain from picVo into the item at index, keeping its label and type. An
     * out-of-range index does nothing.
     */
    public void update(int index, CompanyAlbumPicVo picVo) {
        CompanyAlbumPicVo itemData = getItemData(index);
        if (itemData == null) {
            return;
        }

        itemData.setUrl(picVo.getUrl());
        itemData.setDomain(picVo.getDomain());
        notifyItemChanged(index);
    }

    /**
     * The payload 1 routes the redraw through the three-argument onBindViewHolder.
     */
    public void updateTagId(int index, String tagId, String tagName) {
        CompanyAlbumPicVo itemData = getItemData(index);
        if (itemData == null) {
            return;
        }

        itemData.setLabelID(tagId);
        itemData.setLabelName(tagName);
        notifyItemChanged(index, 1);
    }

    public void addData(CompanyAlbumPicVo data) {
        if (data != null) {
            this.mData.add(data);
        }
        checkFill();
        notifyDataSetChanged();
    }

    public void addListData(List<CompanyAlbumPicVo> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.mData.addAll(datas);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Removing a cell can bring the list back under the limit, so checkFill may re-add the add
     * cell. If the first cell is removed, the next item becomes TYPE_FIRST.
     */
    public void delData(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }

        this.mData.remove(index);
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * 获取当前的图片地址，多个图片之间用","分隔
     */
    public String getPicUrls() {
        // Only first and normal cells are joined. For example, pictures with urls a and b plus the
        // add cell yield "a,b", and no pictures yield an empty string.
        StringBuilder sb = new StringBuilder();
        for (CompanyAlbumPicVo mDatum : mData) {
            if (mDatum == null || (mDatum.getType() != TYPE_FIRST && mDatum.getType() != TYPE_NORMAL)) {
                continue;
            }
            sb.append(mDatum.getUrl());
            sb.append(",");
        }

        // Drops the trailing comma left by the loop.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * 获取图片的标签ID，多个之间用","分隔，没有标签的用默认标签-1
     */
    public String getPicLabelIDs() {
        StringBuilder sbLabelIDs = new StringBuilder();
        for (CompanyAlbumPicVo mDatum : mData) {
            if (mDatum == null || (mDatum.getType() != TYPE_FIRST && mDatum.getType() != TYPE_NORMAL)) {
                continue;
            }
            // The "-1" default is written back into the item, so later reads of its label id, such
            // as in getCompanyImageCustom, see it too.
            if (TextUtils.isEmpty(mDatum.getLabelID())) {
                mDatum.setLabelID("-1");
            }
            sbLabelIDs.append(mDatum.getLabelID());
            sbLabelIDs.append(",");
        }

        if (sbLabelIDs.length() > 0) {
            sbLabelIDs.deleteCharAt(sbLabelIDs.length() - 1);
        }

        return sbLabelIDs.toString();
    }

    /**
     * 获取本地上传的图片
     */
    public List<CompanyAlbumPicVo> getLocalPicData() {

        List<CompanyAlbumPicVo> list = new ArrayList<>();
        if (mData.isEmpty()) {
            return list;
        }

        for (CompanyAlbumPicVo vo : mData) {
            if (vo != null && !TextUtils.isEmpty(vo.getUrl()) && FileUtil.getFileSize(vo.getUrl()) > 0) {
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * Builds one upload bean per picture cell; getPicsData has already left out the add cell.
     */
    public List<CompanyImageVo.CustomBean> getCompanyImageCustom() {
        List<CompanyImageVo.CustomBean> list = new ArrayList<>();
        List<CompanyAlbumPicVo> picData = getPicsData();
        for (CompanyAlbumPicVo vo : picData) {
            CompanyImageVo.CustomBean bean = new CompanyImageVo.CustomBean();
            bean.setUrl(vo.getUrl());
            bean.setLabelId(vo.getLabelID());
            bean.setLabelName(vo.getLabelName());

            list.add(bean);
        }
        return list;
    }

    /**
     * 获取图片数量，排除空item
     *
     * @return 图片数量
     */
    public int countPics() {
        return getPicsData().size();
    }

    //检测是否满
    private void checkFill() {

        // First pass: drop every add cell and reset all other items to normal, so the previous
        // first item loses its type.
        Iterator<CompanyAlbumPicVo> iterator = mData.iterator();
        while (iterator.hasNext()) {
            CompanyAlbumPicVo next = iterator.next();
            if (next.getType() == TYPE_END) {
                iterator.remove();
            } else {
                next.setType(TYPE_NORMAL);
            }
        }

        // Second pass: whatever now sits at index 0 becomes the first cell.
        if (!mData.isEmpty()) {
            CompanyAlbumPicVo firstVo = mData.get(0);
            firstVo.setType(TYPE_FIRST);
        }

        // Last step: append the add cell only while under the limit. Example: with a limit of 9
        // and 8 pictures the list holds 9 items ending in the add cell, and with 9 pictures no add
        // cell is appended.
        if (mData.size() < maxPicLimitCount) {
            mData.add(DefEnd);
        }
    }

    /**
     * Returns null for an empty list or for any position outside it; callers treat null as nothing
     * to do.
     */
    private CompanyAlbumPicVo getItemData(int position) {
        if (mData.isEmpty()) {
            return null;
        }

        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the three constants leaves holder null. checkFill resets every
        // item to one of those three.
        VH holder = null;
        if (viewType == TYPE_END) {
            View endView = View.inflate(parent.getContext(), R.layout.cm_comp_dtl_img_up_item_end_v3, null);
            holder = new EndVH(endView);
        }

        if (viewType == TYPE_FIRST) {
            View firstView = View.inflate(parent.getContext(), R.layout.cm_comp_dtl_img_up_item_pic_first_v3, null);
            holder = new FirstVH(firstView);
        }

        if (viewType == TYPE_NORMAL) {
            View view = View.inflate(parent.getContext(), R.layout.cm_comp_dtl_img_up_item_pic_v3, null);
            holder = new ImgVH(view);
        }
        return holder;
    }

    /**
     * Common base: every layout has a tag view whose clicks reach the adapter's onClick and whose
     * view tag carries the bound position.
     */
    abstract class VH extends RecyclerView.ViewHolder {
        public View tagView;

        public VH(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.img_up_item_tag_view);
            tagView.setOnClickListener(JobCompPicV3Adapter.this);
        }
    }

    class EndVH extends VH {

        public EndVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Picture cell: the picture, edit and delete views also send clicks to onClick, which falls
     * back to their direct parent's tag for the position.
     */
    class ImgVH extends VH {

        public SimpleDraweeView mPic;
        public View mEditBtn;
        public View mDelBtn;
        public TextView tvImgTag;

        public ImgVH(View itemView) {
            super(itemView);
            mPic = (SimpleDraweeView) itemView.findViewById(R.id.img_up_item_pic_sd);
            mEditBtn = itemView.findViewById(R.id.img_up_item_edit_iv);
            tvImgTag = itemView.findViewById(R.id.tv_img_tag);
            mDelBtn = itemView.findViewById(R.id.img_up_item_del_iv);

            mPic.setOnClickListener(JobCompPicV3Adapter.this);
            mEditBtn.setOnClickListener(JobCompPicV3Adapter.this);
            mDelBtn.setOnClickListener(JobCompPicV3Adapter.this);
        }
    }

    /**
     * Holds the same views as a picture cell, inflated from the first-cell layout.
     */
    class FirstVH extends ImgVH {

        public FirstVH(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(VH mH, int position) {
        // Only picture cells have content to bind; the add cell just gets its margin and its
        // position tag.
        if (mH instanceof ImgVH) {
            bindImgVh((ImgVH) mH, position);
        }
        // The margin is applied only when the tag view's layout params are RelativeLayout params,
        // since that is the only type handled here.
        if (mH.tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mH.tagView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, PIC_ITEM_MARGIN);
            mH.tagView.setLayoutParams(layoutParams);
        }
        // Stored on every bind, so recycled views report their current position when clicked.
        mH.tagView.setTag(R.id.img_up_item_position, position);
    }

    @Override
    public void onBindViewHolder(VH mH, int position, List<Object> payloads) {
        // RecyclerView's default for this overload calls the two-argument onBindViewHolder, so the
        // full bind runs first and the label text is then set again from the current item.
        super.onBindViewHolder(mH, position, payloads);
        if (mH instanceof ImgVH) {
            CompanyAlbumPicVo vo = getItemData(position);
            if (vo == null) {
                return;
            }

            ((ImgVH) mH).tvImgTag.setText(StringUtils.isEmpty(vo.getLabelName()) ? "标签名..." : vo.getLabelName());
        }
    }

    private void bindImgVh(ImgVH mH, final int position) {
        CompanyAlbumPicVo itemData = getItemData(position);
        if (itemData == null) {
            return;
        }

        if (!TextUtils.isEmpty(itemData.getUrl())) {
            String newUrl;
            if (FileUtil.getFileSize(itemData.getUrl()) <= 0) {
                if (itemData.getUrl().contains("http")) {
                    newUrl = itemData.getUrl();
                } else {
                    newUrl = itemData.getDomain() + itemData.getUrl();
                }
            } else {
                newUrl = "file://" + itemData.getUrl();
            }
            mH.mPic.setImageURI(Uri.parse(newUrl));
        }

        mH.mEditBtn.setVisibility(itemData.isShowEditBtn() ? View.VISIBLE : View.INVISIBLE);
        // An empty label name shows the placeholder text instead.
        mH.tvImgTag.setText(StringUtils.isEmpty(itemData.getLabelName()) ? "标签名..." : itemData.getLabelName());
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        // The position tag sits on the tag view; for a child view without one, its direct parent
        // is checked next.
        int position = getItemViewTagPotion(view);
        if (position == -1) {
            ViewParent parent = view.getParent();
            position = getItemViewTagPotion(parent == null ? null : (View) parent);
        }

        // Any view other than the edit or delete button counts as a tap on the whole cell.
        int action = ACTION_ITEM;
        int id = view.getId();

        if (id == R.id.img_up_item_edit_iv) {
            action = ACTION_EDIT;
        } else if (id == R.id.img_up_item_del_iv) {
            action = ACTION_DEL;
        }

        onItemClick(position, action, view);
    }

    /**
     * The tag is unboxed to an int. A missing or non-integer tag gives -1, which getItemData then
     * rejects in onItemClick.
     */
    private int getItemViewTagPotion(View view) {
        if (view == null) {
            return -1;
        }

        Object tag = view.getTag(R.id.img_up_item_position);
        if (tag == null) {
            return -1;
        }

        try {
            return (int) tag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 4: 更新第一张图片的数据
     */
    public static final int ACTION_UPDATE_FIRST_PIC = 4;
    /**
     * 3:点击编辑按钮
     */
    public static final int ACTION_EDIT = 3;
    /**
     * 2:点击删除按钮
     */
    public static final int ACTION_DEL = 2;
    /**
     * 0:表示整个item区间的点击
     */
    public static final int ACTION_ITEM = 0;
    /**
     * 上传item过程
     */
    public static final int ACTION_ADD = 1;

    /**
     * A plain tap on the add cell becomes ACTION_ADD. Taps on positions with no item are dropped
     * before the listener is called.
     */
    private void onItemClick(int position, int action, View buttonClicked) {
        CompanyAlbumPicVo itemData = getItemData(position);
        if (itemData == null) {
            return;
        }

        if (action == ACTION_ITEM && itemData.getType() == TYPE_END) {
            action = ACTION_ADD;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(action, buttonClicked, position, itemData);
        }
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int action, View buttonClicked, int position, CompanyAlbumPicVo itemData);
    }

    /**
     * Moves one item by adjacent swaps so the items in between shift by one. Example: moving 0 to
     * 3 swaps (0,1), (1,2) and (2,3), which puts the item at 3 and shifts the old items 1 to 3
     * down to 0 to 2. Out-of-range positions are logged and ignored. Item types stay unchanged
     * until onClearView.
     */
    @Override
    public void onItemMove(int fromPos, int toPos) {
        if (fromPos < 0 || toPos < 0 || fromPos >= mData.size() || toPos >= mData.size()) {
            Logger.e("position error");
            return;
        }

        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }

        notifyItemMoved(fromPos, toPos);
    }

    /**
     * Runs when a drag ends. checkFill gives TYPE_FIRST to whatever item is now at index 0, and a
     * full refresh rebinds layouts and position tags before the move is traced.
     */
    @Override
    public void onClearView() {
        checkFill(); // 重新设置起始item type
        notifyDataSetChanged();

        ZCMTrace.trace(pageInfo, "bjob_company_dictionary_image_edit_move_image");
    }

    /**
     * Refuses a move onto the add cell or onto a missing position, and a move that starts from the
     * add cell. A missing source position alone does not block the move.
     */
    @Override
    public boolean CanMove(int act, int fromPos, int toPos) {
        CompanyAlbumPicVo toItem = getItemData(toPos);
        if (toItem == null || toItem.getType() == TYPE_END) {
            return false;
        }

        CompanyAlbumPicVo fromItem = getItemData(fromPos);

        return fromItem == null || fromItem.getType() != TYPE_END;
    }


    /**
     * A fresh list of all non-null items except add cells, in display order; countPics and
     * getCompanyImageCustom build on it.
     */
    public ArrayList<CompanyAlbumPicVo> getPicsData() {

        ArrayList<CompanyAlbumPicVo> mVoData = new ArrayList<>();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo != null && vo.getType() != TYPE_END)
                mVoData.add(vo);
        }
        return mVoData;
    }

    /**
     * Every cell spans one column, whatever its type.
     */
    public int getSpanSize(int specialType) {
        return 1;
    }
}
