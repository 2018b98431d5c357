/*
 * Keeps the ordered photo album for a store as a grid. The first photo is marked TYPE_FIRST and
 * the rest TYPE_NORMAL. A shared add tile (TYPE_END) is appended while the photo count is below
 * maxPicLimitCount. Every list change runs checkFill, which removes the tile, re-types the photos
 * and re-adds the tile, followed by a full refresh. Taps from all view holders come back to this
 * adapter's onClick. It reads the position stored as a view tag, maps the tap to an item, delete
 * or add action, and forwards it to ItemClickListener. Callers read results through getPicUrls,
 * getPicsData, getLocalPicData and countPics. updateLocal2RemoteUrl swaps local paths for remote
 * URLs.
 */
package com.dortefen.zpb.storemrg.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreAlbumPicVo;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobStorePicAdapter extends RecyclerView.Adapter<JobStorePicAdapter.VH> implements View.OnClickListener {

    /**
     * These item types are stored on each photo and returned as view types. checkFill reassigns
     * them, so any type a caller set is overwritten, and caller items marked TYPE_END are removed.
     */
    public static final int TYPE_FIRST = -1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_END = -2;

    /**
     * onClick yields only ACTION_ITEM or ACTION_DEL, and onItemClick turns an item tap on the add
     * tile into ACTION_ADD.
     */
    public static final int ACTION_ITEM = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_DEL = 2;
    public static final int ACTION_EDIT = 3;
    public static final int ACTION_UPDATE_FIRST_PIC = 4;

    /**
     * A single static placeholder is shared by every adapter instance. It is the last list entry
     * whenever there is room for another photo.
     */
    private static final JobStoreAlbumPicVo DefEnd = new JobStoreAlbumPicVo(TYPE_END);

    private List<JobStoreAlbumPicVo> mData = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * The default means no limit. With a limit of 3 and three photos, checkFill adds no tile. The
     * limit only controls the tile; adding more photos is not refused.
     */
    private int maxPicLimitCount = Integer.MAX_VALUE;

    /**
     * 设置图片的最大数量
     */
    public void setMaxPicLimitCount(int maxCount) {
        this.maxPicLimitCount = maxCount;
    }

    /**
     * Replaces the whole list. Null or empty input leaves only the add tile, provided the limit is
     * above zero.
     */
    public void update(List<JobStoreAlbumPicVo> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * Map keys are the current URLs (for example local paths) and values are their replacements.
     * Photos with no matching key keep their URL.
     */
    public void updateLocal2RemoteUrl(Map<String, String> urlMap) {
        if (urlMap == null || urlMap.isEmpty()) {
            return;
        }
        for (JobStoreAlbumPicVo vo : mData) {
            if (vo != null && !TextUtils.isEmpty(vo.getUrl())) {
                String url = urlMap.get(vo.getUrl());
                if (!TextUtils.isEmpty(url)) {
                    vo.setUrl(url);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the URL and domain into the existing item instead of replacing it, so its type and
     * label stay the same. Out-of-range positions and a null argument are ignored.
     */
    public void update(int position, JobStoreAlbumPicVo url) {
        JobStoreAlbumPicVo item = getItemData(position);
        if (item != null && url != null) {
            item.setUrl(url.getUrl());
            item.setDomain(url.getDomain());
            notifyItemChanged(position);
        }
    }

    /**
     * A null item is not added, but checkFill and the full refresh still run.
     */
    public void addData(JobStoreAlbumPicVo item) {
        if (item != null) {
            mData.add(item);
        }
        checkFill();
        notifyDataSetChanged();
    }

    public void addListData(List<JobStoreAlbumPicVo> list) {
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * The position indexes the list including the add tile. Deleting the tile's index removes it,
     * and checkFill then puts it back.
     */
    public void delData(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        checkFill();
        notifyDataSetChanged();
    }

    /**
     * 返回图片url,使用","分割
     */
    public String getPicUrls() {
        // Only TYPE_FIRST and TYPE_NORMAL items are joined. URLs a and b give "a,b" once the
        // trailing comma is dropped, and no photos give "".
        StringBuilder sb = new StringBuilder();
        for (JobStoreAlbumPicVo item : mData) {
            if (null == item) {
                continue;
            }
            if (item.getType() == TYPE_FIRST || item.getType() == TYPE_NORMAL) {
                sb.append(item.getUrl());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * 获取本地路径图片列表
     */
    public List<JobStoreAlbumPicVo> getLocalPicData() {
        List<JobStoreAlbumPicVo> vos = new ArrayList<>();
        if (mData.isEmpty()) {
            return vos;
        }
        // Keeps items whose URL names a file that FileUtil reports as larger than zero bytes.
        for (JobStoreAlbumPicVo item : mData) {
            if (item == null || TextUtils.isEmpty(item.getUrl())) {
                continue;
            }
            // 本地文件大小必须大于0
            if (FileUtil.getFileSize(item.getUrl()) > 0) {
                vos.add(item);
            }
        }
        return vos;
    }

    /**
     * 获取图片URL列表
     */
    public List<String> getCompanyImageCustom() {
        List<String> data = new ArrayList<>();
        List<JobStoreAlbumPicVo> mSelectedImageInfoList = getPicsData();
        // Adds one URL per photo from getPicsData, so the add tile is never included.
        for (JobStoreAlbumPicVo mInfo : mSelectedImageInfoList) {
            data.add(mInfo.getUrl());
        }
        return data;
    }

    /**
     * @return 排除添加按钮
     */
    public int countPics() {
        // The add tile is only left out of the count when it is present.
        if (mData.isEmpty()) {
            return 0;
        }
        // With a limit of 3 and three photos there is no tile, so the result is 3. With two photos
        // plus the tile the size is 3, so the result is 2.
        if (mData.get(mData.size() - 1).getType() != TYPE_END) {
            return mData.size();
        }
        return mData.size() - 1;
    }

    /**
     * Must run after every change to the list. For example, adding C to [A, B, END] gives [A, B,
     * END, C]. Removing END leaves [A, B, C], typed FIRST, NORMAL, NORMAL, and the tile is
     * appended only if the limit is above 3.
     */
    private void checkFill() {
        Iterator<JobStoreAlbumPicVo> iterator = mData.iterator();
        while (iterator.hasNext()) {
            JobStoreAlbumPicVo item = iterator.next();
            if (item.getType() == TYPE_END) {
                iterator.remove();
            } else {
                item.setType(TYPE_NORMAL);
            }
        }
        if (!mData.isEmpty()) {
            mData.get(0).setType(TYPE_FIRST);
        }
        // Because the test is ">=", the tile appears only while there are fewer photos than the
        // limit.
        if (mData.size() >= maxPicLimitCount) {
            return;
        }
        mData.add(DefEnd);
    }

    /**
     * Position lookup with bounds checking, shared by binding, updates and tap handling, so a bad
     * position gives null instead of an exception.
     */
    private JobStoreAlbumPicVo getItemData(int position) {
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
        VH vh = null;
        // FirstVH extends ImgVH, so the first photo binds the same way as the others but uses its
        // own layout.
        if (viewType == TYPE_END) {
            vh = new EndVH(View.inflate(parent.getContext(), R.layout.cm_jobstore_img_up_item_end_v3, null));
        }
        if (viewType == TYPE_FIRST) {
            vh = new FirstVH(View.inflate(parent.getContext(), R.layout.cm_jobstore_img_up_item_pic_first_v3, null));
        }
        if (viewType == TYPE_NORMAL) {
            vh = new ImgVH(View.inflate(parent.getContext(), R.layout.cm_jobstore_img_up_item_pic_v3, null));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder instanceof ImgVH) {
            bindImgVh((ImgVH) holder, position);
        }
        // 根据屏幕宽度动态调整
        if (holder.tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int screenWidth = ScreenUtils.getScreenWidth(holder.tagView.getContext());
            int margin = (screenWidth - ScreenUtils.dp2px(362.0F)) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tagView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, margin);
            holder.tagView.setLayoutParams(layoutParams);
        }
        // The tag is rewritten on every bind, so a recycled view reports the position it currently
        // shows.
        holder.tagView.setTag(R.id.img_up_item_position, position);
    }

    private void bindImgVh(ImgVH holder, int position) {
        JobStoreAlbumPicVo item = getItemData(position);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getUrl())) {
            String fileUriPre = "file://";
            String uriStr = FileUtil.getFileSize(item.getUrl()) > 0 ? fileUriPre + item.getUrl()
                    : item.getUrl().contains("http") ? item.getUrl() : item.getDomain() + item.getUrl();
            Uri mUri = Uri.parse(uriStr);
            holder.mPic.setImageURI(mUri);
        }
        // The edit button is hidden on every photo.
        holder.mEditBtn.setVisibility(View.INVISIBLE);
        // Shows a placeholder label when the photo has no label name.
        holder.tvImgTag.setText(StringUtils.isEmpty(item.getLabelName()) ? "标签名..." : item.getLabelName());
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
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // The photo and delete views carry no position tag, so the tap view's direct parent is
        // tried. A deeper-nested view still resolves to -1, and onItemClick drops it.
        int position = getItemViewTagPotion(v);
        if (position == -1) {
            ViewParent viewParent = v.getParent();
            position = getItemViewTagPotion(viewParent != null ? (View) viewParent : null);
        }
        int action = ACTION_ITEM;
        if (v.getId() == R.id.img_up_item_del_iv) {
            action = ACTION_DEL;
        }
        onItemClick(position, action, v);
    }

    private int getItemViewTagPotion(View view) {
        if (view == null) {
            return -1;
        }
        Object data = view.getTag(R.id.img_up_item_position);
        if (data == null) {
            return -1;
        }
        int ret = -1;
        try {
            // This is an unboxing cast. A tag that is not an Integer throws, the exception is
            // caught, and the result stays -1.
            ret = (int) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void onItemClick(int position, int action, View view) {
        JobStoreAlbumPicVo item = getItemData(position);
        if (item == null) {
            return;
        }

        // An ordinary tap on the add tile becomes ACTION_ADD. A delete tap keeps ACTION_DEL.
        if (action == ACTION_ITEM && item.getType() == TYPE_END) {
            action = ACTION_ADD;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(action, view, position, item);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void onItemClick(int action, View view, int position, JobStoreAlbumPicVo item);

    }

    /**
     * Every holder layout must contain img_up_item_tag_view. Its click and the position tag set in
     * onBindViewHolder drive onClick.
     */
    abstract class VH extends RecyclerView.ViewHolder {

        public View tagView;

        public VH(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.img_up_item_tag_view);
            tagView.setOnClickListener(JobStorePicAdapter.this);
        }
    }

    /**
     * The add tile needs no binding beyond the margin and position tag set in onBindViewHolder.
     */
    class EndVH extends VH {

        public EndVH(View itemView) {
            super(itemView);
        }
    }

    class ImgVH extends VH {

        public SimpleDraweeView mPic;
        public View mEditBtn;
        public TextView tvImgTag;
        public View mDelBtn;

        public ImgVH(View itemView) {
            super(itemView);
            mPic = (SimpleDraweeView) itemView.findViewById(R.id.img_up_item_pic_sd);
            mEditBtn = itemView.findViewById(R.id.img_up_item_edit_iv);
            tvImgTag = (TextView) itemView.findViewById(R.id.tv_img_tag);
            mDelBtn = itemView.findViewById(R.id.img_up_item_del_iv);
            // Both the photo and its delete button send taps to this adapter's onClick. Only the
            // delete button's id changes the action.
            mPic.setOnClickListener(JobStorePicAdapter.this);
            mDelBtn.setOnClickListener(JobStorePicAdapter.this);
        }
    }

    class FirstVH extends ImgVH {

        public FirstVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds a new list without the add tile. It holds the same item objects as the adapter, so
     * changes to those items show up in both.
     */
    public ArrayList<JobStoreAlbumPicVo> getPicsData() {
        ArrayList<JobStoreAlbumPicVo> vos = new ArrayList<>();
        for (JobStoreAlbumPicVo item : mData) {
            if (item == null) {
                continue;
            }
            if (item.getType() != TYPE_END) {
                vos.add(item);
            }
        }
        return vos;
    }

}
