/*
 * Keeps the editable list of company album pictures behind a RecyclerView, with the first picture
 * shown as the cover and a trailing add tile. Every mutator (update, addData, addListData, delData
 * and the end of a drag) runs checkFill and then refreshes the list. checkFill re-derives each
 * item's type from its position and decides whether the add tile fits under maxPicLimitCount.
 * Clicks on any tile reach the single onClick here, which turns the view's stored position tag
 * into an action and forwards it to the ItemClickListener. The getters turn the same list into
 * comma-joined strings, local-file subsets or protocol beans for saving.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.hrg.utils.FileUtils;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.vo.CompanyAlbumPicVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobCompPicV3Adapter extends RecyclerView.Adapter<JobCompPicV3Adapter.VH> implements
        View.OnClickListener, RecycleItemDragHelper.AdapterDragAction{

    public static final int ACTION_EDIT = 3;
    public static final int ACTION_DEL = 2;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_ITEM = 0;

    public static final int ACTION_UPDATE_FIRST_PIC = 4;  // 替换封面图

    // viewType
    public static final int TYPE_END = -2;
    public static final int TYPE_FIRST = -1;
    public static final int TYPE_NORMAL = 0;
    /**
     * One shared instance serves as the add tile. It is appended by checkFill and removed again on
     * the next pass because its type is TYPE_END.
     */
    private static final CompanyAlbumPicVo DefEnd = new CompanyAlbumPicVo(TYPE_END);
    /**
     * Bottom margin applied to each tile's tag view. Example: if getScreenWidth returns 1440 and
     * dp2px(362) returns 1086, the margin is (1440 - 1086) / 2 = 177 px.
     */
    private final int PIC_ITEM_MARGIN;

    private PageInfo pageInfo;
    private List<CompanyAlbumPicVo> mData = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context mContext;

    /**
     * A new limit only takes effect the next time checkFill runs, through an update, add, delete
     * or drag end.
     */
    private int maxPicLimitCount = Integer.MAX_VALUE;

    public JobCompPicV3Adapter(PageInfo pageInfo, Context context) {
        this.pageInfo = pageInfo;
        this.mContext = context;

        PIC_ITEM_MARGIN = (ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dp2px(362.0F))/2;
    }

    public void setMaxPicLimitCount(int maxPicLimitCount) {
        this.maxPicLimitCount = maxPicLimitCount;
    }

    public void update(List<CompanyAlbumPicVo> mDatas) {
        this.mData.clear();
        if (mDatas != null && !mDatas.isEmpty()) {
            this.mData.addAll(mDatas);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Keys are matched exactly against each item's current url, so a local path can be swapped for
     * its uploaded value. Items with no entry in the map, or with an empty value, keep their url.
     */
    public void updateLocal2RemoteUrl(Map<String, String> newHostIds) {
        if (newHostIds == null || newHostIds.isEmpty()) return;
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null || TextUtils.isEmpty(vo.getUrl())) continue;
            String newHostId = newHostIds.get(vo.getUrl());
            if (TextUtils.isEmpty(newHostId)) continue;
            vo.setUrl(newHostId);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies only url and domain into the existing item, so its type and label fields stay as they
     * were. Out-of-range positions are ignored.
     */
    public void update(int pos, CompanyAlbumPicVo picVo) {
        CompanyAlbumPicVo oldVo = getItemData(pos);
        if (oldVo == null) return;
        oldVo.setUrl(picVo.getUrl());
        oldVo.setDomain(picVo.getDomain());
        notifyItemChanged(pos);
    }

    public void updateTagId(int pos, String tagId, String labelName) {
        CompanyAlbumPicVo oldVo = getItemData(pos);
        if (oldVo == null) return;
        oldVo.setLabelID(tagId);
        oldVo.setLabelName(labelName);
        // The payload routes this through the three-argument onBindViewHolder, which refreshes the
        // label text.
        notifyItemChanged(pos, ACTION_ADD);
    }

    public void addData(CompanyAlbumPicVo itemData) {
        if (itemData != null) this.mData.add(itemData);
        checkFill();
        notifyDataSetChanged();
    }

    public void addListData(List<CompanyAlbumPicVo> addPicList) {
        if (addPicList != null && !addPicList.isEmpty()) this.mData.addAll(addPicList);
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * The bounds test counts the add tile, so deleting it is allowed. checkFill puts it back
     * whenever the count is still under the limit.
     */
    public void delData(int position) {
        if (position < 0 || position > mData.size() - 1) return;
        this.mData.remove(position);
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Only cover and normal tiles are joined. Example: cover "a", normal "b" and the add tile give
     * "a,b". The trailing comma is dropped only when something was appended.
     */
    public String getPicUrls() {
        StringBuilder sb = new StringBuilder();
        for (CompanyAlbumPicVo data : this.mData) {
            if (data == null) continue;
            if (data.getType() != TYPE_FIRST && data.getType() != TYPE_NORMAL) continue;
            sb.append(data.getUrl()).append(",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Empty label IDs are written back into the item as "-1" before joining. Example: cover with
     * label "" and normal with "7" give "-1,7".
     */
    public String getPicLabelIDs() {
        StringBuilder sb = new StringBuilder();
        for (CompanyAlbumPicVo data : this.mData) {
            if (data == null) continue;
            if (data.getType() != TYPE_FIRST && data.getType() != TYPE_NORMAL) continue;
            if (TextUtils.isEmpty(data.getLabelID())) {
                data.setLabelID("-1");
            }
            sb.append(data.getLabelID()).append(",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * An item counts as local when FileUtils.getFolderSize reports a positive size for its url
     * taken as a file path. Remote urls are left out.
     */
    public List<CompanyAlbumPicVo> getLocalPicData() {
        List<CompanyAlbumPicVo> picPaths = new ArrayList<>();
        if (mData.isEmpty()) return picPaths;
        for (CompanyAlbumPicVo data : mData) {
            if (data == null) continue;
            if (TextUtils.isEmpty(data.getUrl())) continue;
            if (FileUtils.getFolderSize(new File(data.getUrl())) > 0) {
                picPaths.add(data);
            }
        }
        return picPaths;
    }

    //到协议加数据层
    public List<CompanyImageVo.CustomBean> getCompanyImageCustom() {
        List<CompanyImageVo.CustomBean> res = new ArrayList<>();
        List<CompanyAlbumPicVo> picsData = getPicsData();
        for (CompanyAlbumPicVo data : picsData) {
            CompanyImageVo.CustomBean custom = new CompanyImageVo.CustomBean();
            custom.setUrl(data.getUrl());
            custom.setLabelId(data.getLabelID());
            custom.setLabelName(data.getLabelName());
            res.add(custom);
        }
        return res;
    }

    /**
     * Counting relies on checkFill, which puts the add tile only at the end of the list.
     */
    public int countPics() {
        // The trailing add tile is only left out of the count when it is present.
        if (this.mData.isEmpty()) return 0;
        if (this.mData.get(this.mData.size() - 1).getType() != TYPE_END) return this.mData.size();
        return this.mData.size() - 1;
    }

    /**
     * Each pass deletes every add tile, resets all remaining items to TYPE_NORMAL and then marks
     * index 0 as TYPE_FIRST, so the cover follows whatever item is first after a drag. Example
     * with a limit of 9: eight pictures end up with the add tile as a ninth entry, while nine
     * pictures get none.
     */
    private void checkFill() {
        Iterator<CompanyAlbumPicVo> iterator = this.mData.iterator();
        while (iterator.hasNext()) {
            CompanyAlbumPicVo next = iterator.next();
            if (next.getType() == TYPE_END) {
                iterator.remove();
                continue;
            }
            next.setType(TYPE_NORMAL);
        }

        if (!this.mData.isEmpty()) this.mData.get(0).setType(TYPE_FIRST);

        if (this.mData.size() < this.maxPicLimitCount) {    // 增加一个发布视图
            this.mData.add(JobCompPicV3Adapter.DefEnd);
        }
    }

    /**
     * Returns null for an empty list or any out-of-range position, so callers can pass unchecked
     * positions.
     */
    private CompanyAlbumPicVo getItemData(int position) {
        if (this.mData.isEmpty()) return null;
        if (position >= 0 && position < this.mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public JobCompPicV3Adapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        JobCompPicV3Adapter.VH holder = null;
        if (viewType == TYPE_END) {
            View view = View.inflate(parent.getContext(), R.layout.zpb_information_comp_dtl_img_up_item_end_v3, null);
            holder = new JobCompPicV3Adapter.EndVH(view);
        }

        if (viewType == TYPE_FIRST) {
            View view = View.inflate(parent.getContext(), R.layout.zpb_information_comp_dtl_img_up_item_pic_first_v3, null);
            holder = new JobCompPicV3Adapter.FirstVH(view);
        }

        if (viewType == TYPE_NORMAL) {
            View view = View.inflate(parent.getContext(), R.layout.zpb_information_comp_dtl_img_up_item_pic_v3, null);
            holder = new JobCompPicV3Adapter.ImgVH(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull JobCompPicV3Adapter.VH holder, int position) {
        // FirstVH extends ImgVH, so the cover is bound here too. The add tile gets only the margin
        // and the tag.
        if (holder instanceof JobCompPicV3Adapter.ImgVH) {
            bindImgVh((JobCompPicV3Adapter.ImgVH) holder, position);
        }
        if (holder.tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tagView.getLayoutParams();
            params.setMargins(0,0,0,PIC_ITEM_MARGIN);
            holder.tagView.setLayoutParams(params);
        }
        // This stored position is what onClick reads back to find the item.
        holder.tagView.setTag(R.id.zpb_information_img_up_item_position, position);
    }

    @Override
    public void onBindViewHolder(@NonNull JobCompPicV3Adapter.VH holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default three-argument bind calls the two-argument bind, so the whole
        // tile is rebound before the label is set again.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof JobCompPicV3Adapter.ImgVH) {
            CompanyAlbumPicVo itemData = getItemData(position);
            if (itemData == null) return;
            ((JobCompPicV3Adapter.ImgVH) holder).tvImgTag.setText(TextUtils.isEmpty(itemData.getLabelName()) ? "标签名..." : itemData.getLabelName());
        }
    }

    private void bindImgVh(JobCompPicV3Adapter.ImgVH holder, int position) {
        CompanyAlbumPicVo data = getItemData(position);
        if (data == null) return;

        if (!TextUtils.isEmpty(data.getUrl())) {
            String url ;
            // 判断路径是本地还是网络
            if (FileUtils.getFolderSize(new File(data.getUrl())) <= 0) {
                url = data.getUrl().contains("http") ? data.getUrl() : data.getDomain() + data.getUrl();
            } else {
                url = "file://" + data.getUrl();
            }
            holder.mPic.setImageURI(Uri.parse(url));
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        holder.mEditBtn.setVisibility(data.isShowEditBtn() ? View.VISIBLE : View.INVISIBLE);
        holder.tvImgTag.setText(TextUtils.isEmpty(data.getLabelName()) ? "标签名..." : data.getLabelName());
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // The picture and the edit and delete buttons carry no tag of their own, so on -1 the
        // lookup moves exactly one level up to the direct parent.
        int position = getItemViewTagPotion(v);
        if (position == -1) {
            ViewParent parent = v.getParent();
            position = getItemViewTagPotion(parent == null ? null : (View) parent);
        }
        int id = v.getId();
        // The edit and delete button ids map to their actions, and any other view counts as an
        // item click.
        onItemClick(position, id == R.id.img_up_item_edit_iv ? ACTION_EDIT : id == R.id.img_up_item_del_iv ? ACTION_DEL : ACTION_ITEM, v);
    }

    private int getItemViewTagPotion(View v) {
        if (v == null) return -1;
        Object o = v.getTag(R.id.zpb_information_img_up_item_position);
        if (o == null) return -1;
        try {
            // Unboxes an Integer tag. Any other tag type fails the cast and ends up as -1.
            return (int) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void onItemClick(int position, int action, View view) {
        CompanyAlbumPicVo itemData = getItemData(position);
        if (itemData == null) return;
        // A plain tap on the add tile is reported as ACTION_ADD.
        if (action == ACTION_ITEM && itemData.getType() == TYPE_END) action = ACTION_ADD;
        if (itemClickListener != null) itemClickListener.onItemClick(action, view, position, itemData);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions outside the current list, which includes the add tile, are logged and ignored.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= this.mData.size() || toPosition >= this.mData.size()) {
            Logger.e("position error");
            return;
        }

        // Adjacent swaps shift the items in between by one. Example moving 0 to 2: [a,b,c] becomes
        // [b,a,c] and then [b,c,a]. Item types are not updated until onClearView.
        if (fromPosition < toPosition) {//向右拖动
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.mData, i, i + 1);
            }
        } else {//向左
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onClearView() {
        // Runs after a drag ends so the new first item becomes the cover and the add tile goes
        // back to the end.
        checkFill();
        notifyDataSetChanged();
    }

    @Override
    public boolean CanMove(int srcPosition, int targetPosition, int currentActionPosition) {
        CompanyAlbumPicVo src = getItemData(currentActionPosition);
        if (src == null) return false;
        if (src.getType() == TYPE_END) return false;

        CompanyAlbumPicVo tar = getItemData(targetPosition);
        if (tar != null) return tar.getType() != TYPE_END;
        return true;
    }

    /**
     * Returns a new list holding the same item objects, with the add tile removed.
     */
    public ArrayList<CompanyAlbumPicVo> getPicsData() {
        ArrayList<CompanyAlbumPicVo> list = new ArrayList<>();
        for (CompanyAlbumPicVo vo : mData) {
            if (vo == null) continue;
            if (vo.getType() == TYPE_END) continue;
            list.add(vo);
        }
        return list;
    }

    public int getSpanSize(int position) {
        return 1;
    }

    public interface ItemClickListener {
        void onItemClick(int action, View view, int position, CompanyAlbumPicVo data);
    }

    /**
     * Each tile's tag view is clickable and holds the position tag, so all tile types share the
     * one onClick.
     */
    abstract class VH extends RecyclerView.ViewHolder {

        public View tagView;

        public VH(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.zpb_information_img_up_item_tag_view);
            tagView.setOnClickListener(JobCompPicV3Adapter.this);
        }
    }

    /**
     * Differs from ImgVH only in the layout chosen in onCreateViewHolder.
     */
    class FirstVH extends ImgVH {

        public FirstVH(View itemView) {
            super(itemView);
        }
    }

    class ImgVH extends JobCompPicV3Adapter.VH {

        public SimpleDraweeView mPic;
        public View mEditBtn;
        public TextView tvImgTag;
        public View mDelBtn;

        public ImgVH(View itemView) {
            super(itemView);
            this.mPic = (SimpleDraweeView) itemView.findViewById(R.id.img_up_item_pic_sd);
            this.mEditBtn = itemView.findViewById(R.id.img_up_item_edit_iv);
            this.tvImgTag = itemView.findViewById(R.id.tv_img_tag);
            this.mDelBtn = itemView.findViewById(R.id.img_up_item_del_iv);
            this.mPic.setOnClickListener(JobCompPicV3Adapter.this);
            this.mEditBtn.setOnClickListener(JobCompPicV3Adapter.this);
            this.mDelBtn.setOnClickListener(JobCompPicV3Adapter.this);
        }
    }

    class EndVH extends JobCompPicV3Adapter.VH {

        public EndVH(View itemView) {
            super(itemView);
        }
    }
}
