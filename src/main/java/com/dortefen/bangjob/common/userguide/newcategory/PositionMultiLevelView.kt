/*
 * Shows a two-pane category picker: a left list of top-level categories and a right two-column
 * grid holding the focused category's entries. setSelectPositionData walks the category tree and
 * flattens each top-level entry's children into its rightListData, tagging section titles as type
 * 2 and selectable tags as type 1. It marks tags that match the user's earlier choices, decides
 * which left row gets focus and fills both adapters. A left tap swaps the grid to that row's
 * rightListData; a right tap flips a tag's selection only if itemChangeCallBack agrees.
 * currentClickIndex is shared by the left click handler and setSelectPositionData, so the focused
 * row persists across reloads.
 */
package com.dortefen.bangjob.common.userguide.newcategory

import android.content.Context
import android.graphics.Color
import android.net.Uri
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
import com.facebook.drawee.view.SimpleDraweeView
import com.dortefen.bangjob.R
import com.dortefen.bangjob.common.userguide.vo.NewCateItem
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.client.module.number.publish.utils.DrawableGetUtil
import com.dortefen.client.core.utils.StringUtils
import com.dortefen.client.module.number.publish.view.adapter.recycler.AbsItemDelegationAdapter
import com.dortefen.client.module.number.publish.view.adapter.recycler.DefaultAdapterItemDelegate
import com.dortefen.hrg.utils.ui.ScreenUtils

class PositionMultiLevelView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var leftAdapter: LeftAdapter? = null
    private var leftRecycler: RecyclerView? = null
    private var rightRecycler: RecyclerView? = null
    /**
     * Index of the focused left row. It is -1 until setSelectPositionData or a left tap sets it,
     * and once set it is not reset by later setSelectPositionData calls.
     */
    private var currentClickIndex = -1
    var rightAdapter: AbsItemDelegationAdapter<List<NewCateItem>, NewCateItem>? = null
    /**
     * Ensures the left list's initial smooth scroll runs only on the first setSelectPositionData
     * call.
     */
    private var isFirstScroll = false

    /**
     * With no callback, right taps never change selection, because the toggle needs
     * onRightItemChange to return true.
     */
    var itemChangeCallBack: CallBack? = null

    /**
     * Every method has a default body, so a host overrides only the hooks it needs.
     */
    interface CallBack {
        fun onLeftListItemClick(cateItem: NewCateItem?) {}
        /**
         * The return value decides whether the tapped tag's new selection state is kept.
         */
        fun onRightItemChange(cateItem: NewCateItem, isAdd: Boolean): Boolean {
            return true
        }

        fun onJumpRouter(cateItem: NewCateItem) {}
    }

    init {
        // The view is inflated straight into this layout. The span lookup reads rightAdapter
        // lazily, so it works even though showRightListView creates the adapter at the end of this
        // block.
        ConstraintLayout.inflate(context, R.layout.cm_number_view_position_select, this).run {
            leftRecycler = findViewById(R.id.leftRecycler)
            rightRecycler = findViewById(R.id.rightRecycler)

            this@PositionMultiLevelView.leftRecycler?.layoutManager = LinearLayoutManager(context)
            leftAdapter = LeftAdapter(context!!)
            this@PositionMultiLevelView.leftRecycler?.adapter = leftAdapter

            val gridLayout = GridLayoutManager(context, ROW_NUM)
            // Item type doubles as span size: titles (2) take the full row, tags (1) half of it
            gridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Falls back to a single span when the adapter, its items or the item at this
                    // position is null.
                    return rightAdapter?.items?.getSafely(position)?.type ?: 1
                }
            }
            this@PositionMultiLevelView.rightRecycler?.layoutManager = gridLayout

            showRightListView()
        }
    }

    /**
     * Builds the grid adapter from two delegates chosen by item type: type 1 for selectable tags
     * and type 2 for section titles. It starts with an empty list, so the grid has an adapter
     * before any data arrives.
     */
    private fun showRightListView() {
        rightAdapter = RightListAdapter()
        rightAdapter?.adapterDelegatesManager?.addDelegate(object :
            DefaultAdapterItemDelegate<List<NewCateItem>, NewCateItem>() {
            override fun isForItemViewType(
                item: NewCateItem, items: List<NewCateItem>, position: Int
            ): Boolean {
                val itemType = items.getSafely(position)?.type
                return itemType == 1
            }

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.cm_number_job_item_tag_right, parent, false)
                return RightViewHolder(view)
            }

            override fun onBindItemViewHolder(
                item: NewCateItem?,
                items: List<NewCateItem>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: List<*>
            ) {
                if (holder !is RightViewHolder) {
                    return
                }
                item?.run {
                    holder.tvContent?.text = item.cateName
                    // The hot icon shows only when iconUrl is non-empty, and the Fresco view loads
                    // it from the parsed URI.
                    if (StringUtils.isEmpty(item.iconUrl)) {
                        holder.ivHot?.visibility = GONE
                    } else {
                        holder.ivHot?.visibility = VISIBLE
                        holder.ivHot?.setImageURI(Uri.parse(item.iconUrl))
                    }
                    setButtonView(item, holder)
                    // The new state is only computed here; it is written to the item only when the
                    // callback returns true. For example, tapping a selected tag gives false, and
                    // a true reply then deselects and restyles it. A false or null reply leaves
                    // the item and its look unchanged.
                    holder.itemView.setOnClickListener {
                        val isSelected = !item.isSelected
                        val isClick = itemChangeCallBack?.onRightItemChange(item, isSelected)
                        if (isClick == true) {
                            // Inside item?.run, this is the item, so this line commits the toggle
                            // to the item itself.
                            this.isSelected = isSelected
                            setButtonView(item, holder)
                        }
                    }
                }
            }

            // Selected tags show the check icon and use the first text and background color pair;
            // unselected tags hide the icon. Both states use a 4dp rounded-rect background.
            private fun setButtonView(item: NewCateItem, holder: RightViewHolder) {
                if (item.isSelected) {
                    holder.ivIconSelected?.visibility = VISIBLE
                    holder.tvContent?.setTextColor(Color.parseColor("#FFFF5D43"))
                    holder.tvContent?.background = DrawableGetUtil.getRoundRectDrawable(
                        ScreenUtils.dp2px(4f), Color.parseColor("#FFFFF3F3"), true, 0
                    )
                } else {
                    holder.ivIconSelected?.visibility = GONE
                    holder.tvContent?.setTextColor(Color.parseColor("#FF7A7470"))
                    holder.tvContent?.background = DrawableGetUtil.getRoundRectDrawable(
                        ScreenUtils.dp2px(4f), Color.parseColor("#FFF8F8F8"), true, 0
                    )
                }
            }
        })

        rightAdapter?.adapterDelegatesManager?.addDelegate(object :
            DefaultAdapterItemDelegate<List<NewCateItem>, NewCateItem>() {
            override fun isForItemViewType(
                item: NewCateItem, items: List<NewCateItem>, position: Int
            ): Boolean {
                val itemType = items.getSafely(position)?.type
                return itemType == 2
            }

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.cm_number_job_item_tag_right_title, parent, false)
                return RightViewHolder(view)
            }

            override fun onBindItemViewHolder(
                item: NewCateItem?,
                items: List<NewCateItem>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: List<*>
            ) {
                // Title rows only show a name and an optional icon; they get no click handler and
                // no selection styling.
                if (holder !is RightViewHolder) {
                    return
                }
                item?.run {
                    holder.tvContent?.text = item.cateName
                    if (StringUtils.isEmpty(item.iconUrl)) {
                        holder.ivHot?.visibility = GONE
                    } else {
                        holder.ivHot?.visibility = VISIBLE
                        holder.ivHot?.setImageURI(Uri.parse(item.iconUrl))
                    }
                }
            }
        })
        rightAdapter?.setItems(ArrayList())
        rightRecycler?.adapter = rightAdapter
    }

    /**
     * Holds its own list of top-level categories. setData replaces its contents without notifying,
     * so callers must call notifyDataSetChanged afterwards.
     */
    inner class LeftAdapter(val context: Context?) :
        RecyclerView.Adapter<LeftAdapter.Holder>() {
        val list = ArrayList<NewCateItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.cm_number_item_position_level2, parent, false)
            return Holder(view)
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val cate = list.getSafely(position)
            holder.tvContent.text = cate?.cateName
            if (cate?.isSelected == true) {
                holder.ivCheck.visibility = GONE
            } else {
                holder.ivCheck.visibility = GONE
            }
            if (StringUtils.isEmpty(cate?.iconUrl)) {
                holder.ivHot.visibility = GONE
            } else {
                holder.ivHot.visibility = VISIBLE
                holder.ivHot.setImageURI(Uri.parse(cate?.iconUrl))
            }
            // Only the focused row gets the highlight text color.
            if (cate?.isFocus == true) {
                holder.tvContent.setTextColor(Color.parseColor("#FF552E"))
            } else {
                holder.tvContent.setTextColor(Color.parseColor("#333333"))
            }
            // Logs a trace event, moves focus to exactly this row and swaps the grid to this row's
            // precomputed rightListData. It then tells the host and resets the grid to the top.
            holder.itemView.setOnClickListener {
                PageInfo.get(context).apply {
                    ZCMTrace.trace(this, "info_choose_other_level2_click")
                }
                currentClickIndex = position
                // Clears isFocus on every other row so only one row is highlighted.
                for ((index, item) in list.withIndex()) {
                    item.isFocus = index == position
                }
                leftAdapter?.notifyDataSetChanged()
                rightAdapter?.items = list.getSafely(position)?.rightListData
                rightAdapter?.notifyDataSetChanged()
                itemChangeCallBack?.onLeftListItemClick(cate)
                // Posting defers the scroll until the grid has handled the data change.
                rightRecycler?.post {
                    rightRecycler?.scrollToPosition(0)
                }
            }
        }

        /**
         * Null input is ignored and the previous rows stay; otherwise the list is replaced with
         * the given items.
         */
        fun setData(mData: ArrayList<NewCateItem>?) {
            if (mData == null) {
                return
            }
            list.clear()
            list.addAll(mData)
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvContent = itemView.findViewById<View>(R.id.tvContent) as TextView
            val ivCheck = itemView.findViewById<View>(R.id.ivCheck) as ImageView
            val ivHot = itemView.findViewById<View>(R.id.ivHot) as SimpleDraweeView
        }
    }

    /**
     * Children of a top-level item without subCates become type-1 tags. Children with subCates
     * become type-2 titles, each followed by its own children as type-1 tags. A tag whose cateId
     * appears in userSelectedData (unless the top-level cateId is "0") is selected, gets sortIndex
     * set to its index there and is collected. Example: userSelectedData [B, A], with A under row
     * 0 and B under row 2, gives sortIndexes A=1 and B=0 and returns [B, A]. Row 0 gets focus if
     * none was set.
     */
    fun setSelectPositionData(
        userSelectedData: ArrayList<NewCateItem>?, data: ArrayList<NewCateItem>?
    ): ArrayList<NewCateItem> {
        val resultList = ArrayList<NewCateItem>()
        data?.forEachIndexed { index1, item ->
            var isHave = false
            val rightListItems = ArrayList<NewCateItem>()
            item.subCates?.forEach { item2 ->
                if (item2.subCates.isNullOrEmpty()) {
                    item2.type = 1
                    // The top-level item's type is overwritten by each child, so it ends up as the
                    // type of its last child.
                    item.type = 1
                    rightListItems.add(item2)
                    // Selection is reset before matching, so tags missing from userSelectedData
                    // lose any earlier selection.
                    item2.isSelected = false
                    userSelectedData?.forEachIndexed { index, item3 ->
                        if (item2.cateId == item3.cateId && item.cateId != "0") {
                            isHave = true
                            item2.isSelected = true
                            item2.sortIndex = index
                            resultList.add(item2)
                        }
                    }
                } else {
                    item2.type = 2
                    item.type = 2
                    rightListItems.add(item2)
                    item2.subCates?.forEach { item3 ->
                        item3.isSelected = false
                        item3.type = 1
                        rightListItems.add(item3)
                        userSelectedData?.forEachIndexed { index, item4 ->
                            if (item3.cateId == item4.cateId && item.cateId != "0") {
                                isHave = true
                                item3.isSelected = true
                                item3.sortIndex = index
                                resultList.add(item3)
                            }
                        }
                    }
                }
            }
            // A left row counts as selected when any tag beneath it matched.
            item.isSelected = isHave
            item.rightListData = rightListItems
            // Only the first row with a match takes focus, and only when no row was focused
            // before.
            if (currentClickIndex == -1 && isHave) {
                currentClickIndex = index1
            }
        }
        // With no match and no earlier focus, the first row is focused.
        if (currentClickIndex == -1) {
            currentClickIndex = 0
        }
        data?.getSafely(currentClickIndex)?.isFocus = true
        leftAdapter?.setData(data)
        leftAdapter?.notifyDataSetChanged()

        if (!isFirstScroll) {
            isFirstScroll = true
            // Posted so the scroll runs after the left list has laid out the new rows.
            leftRecycler?.post { leftRecycler?.smoothScrollToPosition(currentClickIndex) }
        }

        // The grid shows the focused row's tags, the same list a left tap would load.
        rightAdapter?.items= data?.getSafely(currentClickIndex)?.rightListData
        rightAdapter?.notifyDataSetChanged()

        // Orders the result by position in userSelectedData. If the same cateId appears under
        // several rows, the distinct objects sort together and distinctBy keeps the first.
        val temp = resultList.sortedWith(SortIndexComparator())
        // Keep only the first selected entry per cateId
        val filterTemp = temp.toMutableList().distinctBy { it.cateId }
        return ArrayList(filterTemp)
    }

    class RightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
        var ivHot: SimpleDraweeView? = view.findViewById(R.id.ivHot)
        var ivIconSelected: ImageView? = view.findViewById(R.id.iv_icon_selected)
    }

    companion object {
        /**
         * Span count of the right grid, so a type-2 title spans the full row.
         */
        const val ROW_NUM = 2
        const val DEFAULT_INDEX = 0
    }

    /**
     * 按 sortIndex 升序比较
     */
    class SortIndexComparator<T> : Comparator<T> {
        /**
         * Both arguments are cast to NewCateItem, so the comparator only works on lists of
         * NewCateItem.
         */
        override fun compare(a: T, b: T): Int {
            val aSortIndex = (a as NewCateItem).sortIndex
            val bSortIndex = (b as NewCateItem).sortIndex
            return compareValues(aSortIndex, bSortIndex)
        }
    }

    /**
     * Concrete adapter type; showRightListView registers its two delegates.
     */
    class RightListAdapter internal constructor() :
        AbsItemDelegationAdapter<List<NewCateItem>, NewCateItem>()
}
