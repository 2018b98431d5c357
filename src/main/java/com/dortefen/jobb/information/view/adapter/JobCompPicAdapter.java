/*
 * Backs an editable picture grid: an ordered list of album picture items in which the first
 * picture is marked TYPE_FIRST. While the picture count is under the limit, one shared add slot
 * sits at the end. List replacements, additions, deletions and the end of a drag all run checkFill
 * to rebuild these type marks before notifying the view. View types, span sizes and click actions
 * are all read from the type field. Clicks go through one handler that turns the tapped view and
 * its bound position into an action code for a single listener. getPicUrls, getPicLabelIDs,
 * getLocalPicData and getPicsData read the list back out without the add slot.
 */
package com.dortefen.jobb.information.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.hrg.utils.FileUtils;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.vo.CompanyAlbumPicVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobCompPicAdapter extends RecyclerView.Adapter<JobCompPicAdapter.VH>
        implements View.OnClickListener, RecycleItemDragHelper.AdapterDragAction {

    /**
     * Each item's type field holds one of these values, and getItemViewType returns it directly,
     * so they also serve as RecyclerView view types.
     */
    public static final int TYPE_FIRST = -1;
    public static final int TYPE_END = -2;
    public static final int TYPE_NORMAL = 0;
    /**
     * Action codes passed to ItemClickListener; ACTION_ITEM is only the starting value, which
     * onItemClick turns into ACTION_ADD for the add slot or ACTION_UPDATE_FIRST_PIC for the first
     * picture.
     */
    public static final int ACTION_ITEM = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_DEL = 2;
    public static final int ACTION_EDIT = 3;
    public static final int ACTION_UPDATE_FIRST_PIC = 4;
    /**
     * Single shared add-slot item: checkFill removes every TYPE_END entry and appends this same
     * instance, so at most one add slot sits at the tail.
     */
    private static final CompanyAlbumPicVo DefEnd = new CompanyAlbumPicVo(TYPE_END);
    private List<CompanyAlbumPicVo> mData = new ArrayList<>();
    /**
     * Picture count at which checkFill stops appending the add slot; with the default there is no
     * limit and the slot is always appended. Example: with a limit of 9, eight pictures get the
     * slot and nine do not.
     */
    private int maxPicLimitCount = Integer.MAX_VALUE;
    private ItemClickListener itemClickListener;
    /**
     * Pixel margin put on one side of each non-first picture in bindImgVh.
     */
    private final int PIC_ITEM_MARGIN = ScreenUtils.dp2px(5.5f);
    private PageInfo pageInfo;

    public JobCompPicAdapter(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Takes effect at the next checkFill, not at once.
     */
    public void setMaxPicLimitCount(int maxPicLimitCount) {
        this.maxPicLimitCount = maxPicLimitCount;
    }

    /**
     * Replaces the whole list; null or empty input leaves only the add slot, if the limit allows
     * one. The caller's items are stored as given, and checkFill overwrites their type fields.
     */
    public void update(List<CompanyAlbumPicVo> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Keyed by each item's current url; an item gets the mapped value only when the map holds a
     * non-empty entry for it, and every other item keeps its url. A replaced url is then treated
     * by bindImgVh as remote whenever it is not a non-empty local path, so the item's domain is
     * put in front of it.
     */
    public void updateLocal2RemoteUrl(Map<String, String> local2RemoteUrlMap) {
        if (local2RemoteUrlMap == null || local2RemoteUrlMap.isEmpty()) {
            return;
        }

        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null || TextUtils.isEmpty(vo.getUrl())) {
                continue;
            }

            String remoteUrl = local2RemoteUrlMap.get(vo.getUrl());
            if (TextUtils.isEmpty(remoteUrl)) {
                continue;
            }
            vo.setUrl(remoteUrl);
        }

        notifyDataSetChanged();
    }

    /**
     * Copies only url and domain from vo, keeping the item's type and label; positions out of
     * range are ignored.
     */
    public void update(int pos, CompanyAlbumPicVo vo) {
        CompanyAlbumPicVo itemData = getItemData(pos);
        if (itemData == null) {
            return;
        }
        itemData.setUrl(vo.getUrl());
        itemData.setDomain(vo.getDomain());
        notifyItemChanged(pos);
    }

    /**
     * Out-of-range positions are ignored without a refresh.
     */
    public void updateTagId(int pos, String tagId) {
        CompanyAlbumPicVo itemData = getItemData(pos);
        if (itemData == null) {
            return;
        }
        itemData.setLabelID(tagId);
        notifyItemChanged(pos);
    }

    /**
     * New data lands after the add slot; checkFill then removes the slot and appends it again, so
     * it stays last. Null data still re-runs checkFill and refreshes.
     */
    public void addData(CompanyAlbumPicVo data) {
        if (data != null) {
            mData.add(data);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input only re-runs checkFill and refreshes.
     */
    public void addListData(List<CompanyAlbumPicVo> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position changes nothing and triggers no refresh.
     */
    public void delData(int pos) {
        if (pos >= 0 && pos < mData.size()) {
            mData.remove(pos);
            checkFill();
            notifyDataSetChanged();
        }
    }

    /**
     * Joins the urls of TYPE_FIRST and TYPE_NORMAL items with commas, then drops the trailing
     * comma. Example: [first "a", normal "b", add slot] gives "a,b"; a list holding only the add
     * slot gives "".
     */
    public String getPicUrls() {
        StringBuilder builder = new StringBuilder();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null || vo.getType() != TYPE_FIRST && vo.getType() != TYPE_NORMAL) {
                continue;
            }
            builder.append(vo.getUrl());
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Uses the same filter and order as getPicUrls, so the nth label pairs with the nth url. An
     * empty label is written back into the item as "-1" before it is appended.
     */
    public String getPicLabelIDs() {
        StringBuilder sb = new StringBuilder();
        for (CompanyAlbumPicVo picVo : mData) {
            if (picVo == null) {
                continue;
            }
            if (picVo.getType() != TYPE_FIRST && picVo.getType() != TYPE_NORMAL) {
                continue;
            }
            if (TextUtils.isEmpty(picVo.getLabelID())) {
                picVo.setLabelID("-1");
            }
            sb.append(picVo.getLabelID());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 获取所有未上传到server的本地图片
     */
    public List<CompanyAlbumPicVo> getLocalPicData() {
        List<CompanyAlbumPicVo> localPicList = new ArrayList<CompanyAlbumPicVo>();
        if (mData.isEmpty()) {
            return localPicList;
        }

        for (CompanyAlbumPicVo vo : mData) {
            // uri为空时，表示没有图片
            if (vo == null || TextUtils.isEmpty(vo.getUrl())) {
                continue;
            }
            // Counts as local only when FileUtils reports a size above zero for the path; remote
            // urls and missing files are skipped.
            if (FileUtils.getFolderSize(new File(vo.getUrl())) > 0) {
                // 表示uri是文件路径
                localPicList.add(vo);
            }
        }
        return localPicList;
    }

    /**
     * Counts the pictures. The add slot is only left out of the count when it is present.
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
     * Rebuilds the type marks: drops TYPE_END entries, marks all others TYPE_NORMAL, marks index 0
     * TYPE_FIRST, then appends DefEnd while below maxPicLimitCount. Example: deleting the first of
     * three pictures (limit 9) makes the old second picture TYPE_FIRST, giving [first, normal, add
     * slot].
     */
    private void checkFill() {
        Iterator<CompanyAlbumPicVo> iterator = mData.iterator();
        while (iterator.hasNext()) {
            CompanyAlbumPicVo vo = iterator.next();
            if (vo.getType() == TYPE_END) {
                iterator.remove();
            } else {
                vo.setType(TYPE_NORMAL);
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
     * Bounds-checked lookup that returns null outside the list; the update, bind, click and drag
     * paths use it to ignore stale positions.
     */
    private CompanyAlbumPicVo getItemData(int pos) {
        if (mData.isEmpty()) {
            return null;
        }
        if (pos < 0 || pos >= mData.size()) {
            return null;
        }
        return mData.get(pos);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 底部
        VH vh = null;
        if (viewType == TYPE_END) {
            vh = new EndVH(View.inflate(parent.getContext(), R.layout.zpb_information_comp_dtl_img_up_item_end, null));
        }
        // 首位图片
        if (viewType == TYPE_FIRST) {
            vh = new FirstVH(View.inflate(parent.getContext(), R.layout.zpb_information_comp_dtl_img_up_item_pic_first, null));
        }
        // item图片
        if (viewType == TYPE_NORMAL) {
            vh = new ImgVH(View.inflate(parent.getContext(), R.layout.zpb_information_comp_dtl_img_up_item_pic, null));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Every holder, including the add slot, gets its position tag so onClick can resolve it,
        // but only picture holders are filled with data.
        if (holder instanceof ImgVH) {
            bindImgVh((ImgVH) holder, position);
        }
        // 数据标记，供点击事件使用
        holder.tagView.setTag(R.id.zpb_information_img_up_item_position, position);
    }

    private void bindImgVh(ImgVH holder, int position) {
        CompanyAlbumPicVo itemData = getItemData(position);
        if (itemData == null) {
            return;
        }
        // 图片
        if (!TextUtils.isEmpty(itemData.getUrl())) {
            String uriStr;
            // A url that names a non-empty local file is loaded through a file scheme; anything
            // else is joined to the item's domain.
            if (FileUtils.getFolderSize(new File(itemData.getUrl())) <= 0) {
                uriStr = itemData.getDomain() + itemData.getUrl();
            } else {
                uriStr = "file://" + itemData.getUrl();
            }
            holder.mPic.setImageURI(Uri.parse(uriStr));
        }
        // 编辑按钮
        holder.mEditBtn.setVisibility(itemData.isShowEditBtn() ? View.VISIBLE : View.INVISIBLE);

        // 首图
        if (holder instanceof FirstVH) {
            // do nothing
        } else {
            RelativeLayout.LayoutParams layoutParams = null;
            // Reuses existing RelativeLayout params so the view's other layout rules are kept;
            // otherwise it builds new params from the view's current size.
            if (holder.tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) holder.tagView.getLayoutParams();
            }
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(holder.tagView.getWidth(), holder.tagView.getHeight());
            }
            // 奇数下标：左边距为0，右边距为5.5dp
            if (position % 2 == 1) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = PIC_ITEM_MARGIN;
            } else {
                // 偶数下标：左边距为5.5dp，右边距为0
                layoutParams.leftMargin = PIC_ITEM_MARGIN;
                layoutParams.rightMargin = 0;
            }
            holder.tagView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This read of the type field is why checkFill must run before any notify that changes the
        // list's shape.
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Returns 1 for normal pictures and 2 for the first picture and the add slot.
     */
    public int getSpanSize(int position) {
        int type = getItemViewType(position);
        return type == TYPE_NORMAL ? 1 : 2;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Only tagView carries the position tag, so for any other clicked view the parent's tag is
        // tried. If both lack it the position stays -1, and onItemClick then drops the click
        // because getItemData returns null.
        int position = getItemViewTagPotion(v);
        if (position == -1) {
            ViewParent parent = v.getParent();
            position = getItemViewTagPotion(parent != null ? (View) parent : null);
        }
        // Edit and delete are told apart by view id; every other click, including tagView and the
        // picture, starts as ACTION_ITEM.
        int action = ACTION_ITEM;
        if (v.getId() == R.id.img_up_item_edit_iv) {
            action = ACTION_EDIT;
        } else if (v.getId() == R.id.img_up_item_del_iv) {
            action = ACTION_DEL;
        }
        onItemClick(position, action, v);
    }

    private int getItemViewTagPotion(View view) {
        if (view == null) {
            return -1;
        }
        Object tag = view.getTag(R.id.zpb_information_img_up_item_position);
        if (tag == null) {
            return -1;
        }
        try {
            return (Integer) tag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    private void onItemClick(int position, int action, View view) {
        CompanyAlbumPicVo itemData = getItemData(position);
        if (itemData == null) {
            return;
        }
        // A plain click becomes ACTION_ADD on the add slot and ACTION_UPDATE_FIRST_PIC on the
        // first picture; normal pictures keep ACTION_ITEM.
        if (action == ACTION_ITEM) {
            if (itemData.getType() == TYPE_END) {
                action = ACTION_ADD;
            } else if (itemData.getType() == TYPE_FIRST) {
                action = ACTION_UPDATE_FIRST_PIC;
            }
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(action, view, position, itemData);
        }

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemMove(int fromPos, int toPos) {
        // Moves the item by adjacent swaps, so the items in between shift one place toward
        // fromPos. Example: fromPos 1 and toPos 3 swap (1,2) then (2,3), leaving the dragged item
        // at 3 and the former items 2 and 3 at 1 and 2. Type marks are not refreshed here.
        if (fromPos >= 0 && toPos >= 0 && fromPos < mData.size() && toPos < mData.size()) {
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
            return;
        }
        // Out-of-range positions are only logged, with no change and no notify.
        Logger.e("position error");
    }

    @Override
    public void onClearView() {
        // When the drag ends, this re-marks whichever item is now at index 0 as TYPE_FIRST, keeps
        // the add slot last and redraws every row.
        checkFill();
        notifyDataSetChanged();
    }

    @Override
    public boolean CanMove(int from, int target, int drag) {
        // Refuses to drag the add slot or a position outside the list.
        CompanyAlbumPicVo itemData = getItemData(drag);
        if (itemData == null || itemData.getType() == TYPE_END) {
            return false;
        }

        // Refuses a drop onto the add slot; a target outside the list is allowed here, and
        // onItemMove then only logs it.
        itemData = getItemData(target);
        return itemData == null || itemData.getType() != TYPE_END;
    }

    /**
     * tagView is both the whole-item click target and the holder of the position tag set in
     * onBindViewHolder.
     */
    abstract class VH extends RecyclerView.ViewHolder {
        // 作为item触发的view（标记、点击）
        public View tagView;

        public VH(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.zpb_information_img_up_item_tag_view);
            tagView.setOnClickListener(JobCompPicAdapter.this);
        }
    }

    class FirstVH extends ImgVH {

        public FirstVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The image, edit and delete views all send clicks to the adapter's onClick, which tells them
     * apart by view id.
     */
    class ImgVH extends VH {
        public SimpleDraweeView mPic;
        public View mEditBtn;
        public View mDelBtn;

        public ImgVH(View itemView) {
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

        public EndVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the resolved action code, the clicked view, the bound position and the item at that
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(int action, View v, int position, CompanyAlbumPicVo info);
    }

    /**
     * Builds a new list without the add slot, but its items are the same instances the adapter
     * holds, so changes to them show in the grid.
     */
    public ArrayList<CompanyAlbumPicVo> getPicsData() {
        ArrayList<CompanyAlbumPicVo> list = new ArrayList<>();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null || vo.getType() == TYPE_END) {
                continue;
            }
            list.add(vo);
        }
        return list;
    }
}
