/*
 * Shows a two-pane category picker: a vertical list of top-level categories on the left and a
 * two-column grid of the focused category's children on the right. setSelectPositionData walks the
 * category tree once, tags every child with a type that is both its view type and its span size,
 * marks entries found in the user's selection, and stores each category's right-hand list on the
 * category itself. Left clicks move focus and swap the right adapter's items to that stored list,
 * while right clicks toggle a leaf only when CallBack.onRightItemChange agrees. The category
 * objects' flags, currentClickIndex and rightAdapter's items are state shared by both adapters.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.zpb.settle.`in`.R
import com.dortefen.zpb.settle.`in`.common.view.widgets.JobDraweeView
import com.dortefen.zpb.settle.`in`.common.view.widgets.recycler.AbsItemDelegationAdapter
import com.dortefen.zpb.settle.`in`.common.view.widgets.recycler.DefaultAdapterItemDelegate
import com.dortefen.zpb.settle.`in`.userguide.selectjob.bean.NewCateItem
import com.dortefen.client.module.number.publish.utils.DrawableGetUtil
import com.dortefen.zpb.settle.`in`.util.extension.getSafely
import com.dortefen.zpb.settle.`in`.util.extension.parseAsColor

class PositionMultiLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Left index focused when no category contains a selected entry.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Grid span count; with types 1 and 2 used as span sizes, a leaf fills one of two columns
         * and a header fills the whole row.
         */
        const val ROW_NUM = 2
    }

    // 数据更新监听接口
    var itemChangeCallBack: CallBack? = null
    /**
     * Its items are replaced by the focused category's rightListData whenever focus changes.
     */
    var rightAdapter: AbsItemDelegationAdapter<MutableList<NewCateItem>, NewCateItem>? = null
    var leftAdapter: LeftAdapter? = null
    /**
     * Makes the left list scroll to the focused category only on the first call of
     * setSelectPositionData.
     */
    private var isFirstScroll: Boolean = false
    /**
     * -1 means no category chosen yet; once set, later calls of setSelectPositionData keep it
     * instead of recomputing it.
     */
    private var currentClickIndex = -1


    init {
        ConstraintLayout.inflate(context, R.layout.zpb_settle_in_view_position_select, this)
        findViewById<RecyclerView>(R.id.leftRecycler)?.apply {
            this.layoutManager = LinearLayoutManager(context)
        }
        leftAdapter = LeftAdapter(context)
        findViewById<RecyclerView>(R.id.leftRecycler)?.adapter = leftAdapter

        val gridLayoutManager = GridLayoutManager(this.context, ROW_NUM)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Span size is read from the item type: type 1 gives 1 span, type 2 gives 2 spans,
                // and a missing item falls back to 1. The lookup reads rightAdapter at layout
                // time, so assigning it later in showRightListView is fine.
                return rightAdapter?.items?.getSafely(position)?.type ?: 1
            }
        }

        findViewById<RecyclerView>(R.id.rightRecycler)?.apply {
            this.layoutManager = gridLayoutManager
        }
        showRightListView()
    }

    /***
     * 右侧的list需要用两种item代理
     */
    private fun showRightListView() {
        // Each item is handled by whichever of the two delegates below matches its type.
        rightAdapter = object : AbsItemDelegationAdapter<MutableList<NewCateItem>, NewCateItem>() {}
        //职位的adapter
        rightAdapter?.adapterDelegatesManager?.addDelegate(object : DefaultAdapterItemDelegate<MutableList<NewCateItem>, NewCateItem>() {
            override fun isForItemViewType(item: NewCateItem, items: MutableList<NewCateItem>, position: Int): Boolean {
                // Type 1 marks a leaf entry, the only kind that can be selected.
                return items.getSafely(position)?.type == 1
            }

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                return RightViewHolder(LayoutInflater.from(context).inflate(R.layout.zpb_settle_in_job_item_tag_right, parent, false))
            }

            override fun onBindItemViewHolder(item: NewCateItem?, items: MutableList<NewCateItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
                if (holder is RightViewHolder && item != null) {
                    holder.tvContent?.text = item.cateName
                    if (TextUtils.isEmpty(item.iconUrl)) {
                        holder.ivHot?.visibility = View.GONE
                    } else {
                        holder.ivHot?.visibility = View.VISIBLE
                        holder.ivHot?.setupViewAutoScale(item.iconUrl)
                    }
                    setButtonView(item, holder)
                    holder.itemView.setOnClickListener {
                        // If itemChangeCallBack is null the comparison with true fails, so clicks
                        // change nothing until a callback is set.
                        val addOrRemove = !item.isSelected//拟定操作，若允许操作，则变更UI，若不允许则不变
                        if (itemChangeCallBack?.onRightItemChange(item, addOrRemove) == true) {
                            item.isSelected = addOrRemove
                            setButtonView(item, holder)
                        }
                    }
                }
            }

            // Selected leaves get the primary text color on a #FFEFEB rounded background;
            // unselected ones use the plain font and background colors. Radius is 3 in both cases.
            private fun setButtonView(item: NewCateItem, holder: RightViewHolder) {
                if (item.isSelected) {
                    holder.tvContent?.setTextColor(resources.getColor(R.color.jobb_primary_color))
                    holder.tvContent?.background = DrawableGetUtil.getRoundRectDrawable(3, "#FFEFEB".parseAsColor(), true, 0) as Drawable?
                } else {
                    holder.tvContent?.setTextColor(resources.getColor(R.color.jobb_font_d1_color))
                    holder.tvContent?.background = DrawableGetUtil.getRoundRectDrawable(3, resources.getColor(R.color.jobb_bg_color), true, 0) as Drawable?
                }
            }
        })

        //职类的adapter
        rightAdapter?.adapterDelegatesManager?.addDelegate(object : DefaultAdapterItemDelegate<MutableList<NewCateItem>, NewCateItem>() {
            override fun isForItemViewType(item: NewCateItem, items: MutableList<NewCateItem>, position: Int): Boolean {
                // Type 2 marks a subcategory shown as a full-width header above its own leaves; it
                // has no click handler.
                return items.getSafely(position)?.type == 2
            }

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                return RightViewHolder(LayoutInflater.from(context).inflate(R.layout.zpb_settle_in_item_tag_right_title, parent, false))
            }

            override fun onBindItemViewHolder(item: NewCateItem?, items: MutableList<NewCateItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
                if (holder is RightViewHolder && item != null) {
                    holder.tvContent?.text = item.cateName
                    if (TextUtils.isEmpty(item.iconUrl)) {
                        holder.ivHot?.visibility = View.GONE
                    } else {
                        holder.ivHot?.visibility = View.VISIBLE
                        holder.ivHot?.setupViewAutoScale(item.iconUrl)
                    }
                }
            }
        })

        // Gives the adapter an empty list so it has items before any data is set.
        rightAdapter?.items = mutableListOf()
        findViewById<RecyclerView>(R.id.rightRecycler).adapter = rightAdapter
    }

    /**
     * 设置选择职位的数据
     *
     */
    fun setSelectPositionData(userSelectedData: ArrayList<NewCateItem>?, newCateItemList: ArrayList<NewCateItem>?): ArrayList<NewCateItem> {
        // Gathers every leaf matched against userSelectedData, possibly more than once.
        val currentSelectData = mutableListOf<NewCateItem>()
        //解析最原始的数据
        newCateItemList?.forEachIndexed { index, item ->
            val rightListData = ArrayList<NewCateItem>()//装载右侧的列表
            var isSelectedLevelItem = false
            item.subCates?.forEach {
                // A child without its own children is shown directly as a leaf; otherwise it
                // becomes a header followed by its children.
                if (it.subCates.isNullOrEmpty()) {
                    it.type = 1
                    item.type = 1
                    rightListData.add(it)
                    // Clears any flag left from an earlier call before matching again.
                    it.isSelected = false
                    // sortIndex records where the match sits in userSelectedData; if that list
                    // repeats a cateId, the last position wins and the leaf is added once per
                    // repeat.
                    userSelectedData?.forEachIndexed { selectIndex, selectItem ->
                        if (it.cateId == selectItem.cateId) {
                            it.isSelected = true
                            it.sortIndex = selectIndex
                            currentSelectData.add(it)
                            isSelectedLevelItem = true
                        }
                    }
                } else {//遍历，装载数据
                    //装载职类的数据
                    it.type = 2
                    // The parent's type is overwritten by each child, so the last child processed
                    // decides it.
                    item.type = 2
                    rightListData.add(it)
                    // 装载职位的数据
                    it.subCates?.forEach { innerItem ->
                        innerItem.isSelected = false
                        innerItem.type = 1
                        rightListData.add(innerItem)

                        userSelectedData?.forEachIndexed { selectIndex, selectItem ->
                            if (innerItem.cateId == selectItem.cateId) {
                                innerItem.isSelected = true
                                innerItem.sortIndex = selectIndex
                                currentSelectData.add(innerItem)
                                isSelectedLevelItem = true
                            }
                        }
                    }
                }
            }
            // Marks categories that contain at least one selected leaf, which shows the check icon
            // in the left list.
            item.isSelected = isSelectedLevelItem
            item.rightListData = rightListData
            // Only the first category holding a selection sets the focus, and only while no index
            // has been chosen.
            if (currentClickIndex == -1) {
                if (isSelectedLevelItem) {
                    currentClickIndex = index
                }
            }
        }

        if (currentClickIndex == -1) {
            currentClickIndex = DEFAULT_INDEX
        }
        //更新UI
        newCateItemList?.getSafely(currentClickIndex)?.isFocus = true
        leftAdapter?.setData(newCateItemList)
        leftAdapter?.notifyDataSetChanged()

        // 第一次进来时滑动到选中的左侧职位列表上
        if (!isFirstScroll) {
            isFirstScroll = true
            findViewById<RecyclerView>(R.id.leftRecycler).post {
                findViewById<RecyclerView>(R.id.leftRecycler).scrollToPosition(currentClickIndex)
            }
        }


        // The right grid shows the focused category's list; it stays null if the index is out of
        // range or the input is null.
        rightAdapter?.items = newCateItemList?.getSafely(currentClickIndex)?.rightListData
        rightAdapter?.notifyDataSetChanged()

        // 按用户选择的顺序排序，并按cateId去重
        return ArrayList(ArrayList(currentSelectData.sortedBy { it.sortIndex })
                .distinctBy {
                    // Example: userSelectedData is [A, B] and the tree yields B then A, so
                    // sortIndex makes the order [A, B]; a leaf matched twice keeps only its first
                    // copy.
                    it.cateId
                })
    }

    /**
     * Holds the top-level categories and drives which list the right grid shows.
     */
    inner class LeftAdapter(val context: Context?) : RecyclerView.Adapter<LeftAdapter.Holder>() {
        val list = ArrayList<NewCateItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftAdapter.Holder {
            return Holder(LayoutInflater.from(context).inflate(R.layout.zpb_settle_in_job_item_position_level2, parent, false))
        }

        override fun onBindViewHolder(holder: LeftAdapter.Holder, position: Int) {
            // getSafely yields null for an out-of-range position, so the bind below tolerates a
            // missing item.
            val data = list.getSafely(position)

            holder.tvContent.text = data?.cateName
            if (data?.isSelected == true) {
                holder.ivCheck.visibility = View.VISIBLE
            } else {
                holder.ivCheck.visibility = View.GONE
            }
            if (TextUtils.isEmpty(data?.iconUrl)) {
                holder.ivHot.visibility = View.GONE
            } else {
                holder.ivHot.visibility = View.VISIBLE
                holder.ivHot.setupViewAutoScale(data?.iconUrl)
            }

            // Only the focused category is drawn in the primary color.
            if (data?.isFocus == true) {
                holder.tvContent.setTextColor(resources.getColor(R.color.jobb_primary_color))
            } else {
                holder.tvContent.setTextColor(resources.getColor(R.color.jobb_font_d1_color))
            }

            holder.itemView.setOnClickListener {
                // position is captured at bind time. The click moves focus to this row, shows its
                // stored right list, tells the callback, then scrolls the grid to its top after
                // the update.
                currentClickIndex = position
                list.forEachIndexed { index, cateItem ->
                    cateItem.isFocus = index == position
                }
                leftAdapter?.notifyDataSetChanged()
                rightAdapter?.items = list.getSafely(position)?.rightListData
                rightAdapter?.notifyDataSetChanged()
                itemChangeCallBack?.onLeftListItemClick(data)

                findViewById<RecyclerView>(R.id.rightRecycler)?.post {
                    findViewById<RecyclerView>(R.id.rightRecycler)?.scrollToPosition(0)
                }
            }
        }

        override fun getItemCount() = list.size

        fun setData(data: ArrayList<NewCateItem>?) {
            // A null input keeps the current list; otherwise the same item objects are kept, so
            // flag changes are seen by the caller.
            if (data == null) return
            list.clear()
            list.addAll(data)
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * These views must exist in the item layout, or creating a holder fails.
             */
            val tvContent = itemView.findViewById<TextView>(R.id.tvContent)!!
            val ivCheck = itemView.findViewById<ImageView>(R.id.ivCheck)!!
            val ivHot = itemView.findViewById<JobDraweeView>(R.id.ivHot)!!
        }
    }

    class RightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable because the leaf and header layouts share this holder and each view is used
         * only if found.
         */
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
        var ivHot: JobDraweeView? = view.findViewById(R.id.ivHot)
    }

    interface CallBack {
        /**
         * 返回true则允许操作UI并提交数据，否则不允许操作UI
         */
        fun onRightItemChange(cateItem: NewCateItem, isAdd: Boolean) = true
        fun onLeftListItemClick(cateItem: NewCateItem?) {}
        fun onJumpRouter(cateItem: NewCateItem) {}
    }
}
