/*
 * Shows a two-pane category picker: a vertical list of first-level categories on the left and a
 * two-column grid of the focused category's children on the right. setSelectPositionData prepares
 * each first-level item by flattening its sub-tree into rightListData and marking items found in
 * the user's earlier picks, then returns those picks in the user's order. Tapping a left row moves
 * the focus and swaps the grid's data to that row's rightListData. Tapping a grid cell asks
 * itemChangeCallBack before toggling its isSelected. currentClickIndex is the state both panes
 * share, and it is kept across calls.
 */
package com.dortefen.client.module.number.publish.view.newcategory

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
import com.dortefen.client.module.number.publish.R
import com.dortefen.client.module.number.publish.bean.NewCateItem
import com.dortefen.client.module.number.publish.utils.DrawableGetUtil
import com.dortefen.client.core.utils.StringUtils
import com.dortefen.client.module.number.publish.view.adapter.recycler.AbsItemDelegationAdapter
import com.dortefen.client.module.number.publish.view.adapter.recycler.DefaultAdapterItemDelegate
import com.dortefen.hrg.utils.ui.ScreenUtils

/**
 * 职位信息三级菜单
 */
class PositionMultiLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs
) {
    /**
     * Set once the left list has been scrolled to the starting row, so later calls to
     * setSelectPositionData leave the user's scroll position alone.
     */
    private var isFirstScroll : Boolean = false
    /**
     * Receives left-row taps and decides whether a grid cell may change its selection; while null,
     * grid taps change nothing because the result falls back to false.
     */
    var itemChangeCallBack: CallBack? = null
    var rightAdapter: AbsItemDelegationAdapter<MutableList<NewCateItem>, NewCateItem>? = null
    /**
     * Index of the focused left row; -1 means none is chosen yet, and setSelectPositionData only
     * replaces it while it is still -1, so a later call keeps the row the user last tapped.
     */
    private var currentClickIndex : Int = -1
    private var leftRecycler: RecyclerView? = null
    private var rightRecycler: RecyclerView? = null
    var leftAdapter: LeftAdapter? = null

    companion object{
       const val DEFAULT_INDEX = 0
       const val ROW_NUM = 2
    }

    init {
        val view =
            ConstraintLayout.inflate(context, R.layout.cm_number_view_position_select, this)
        leftRecycler = view.findViewById(R.id.leftRecycler)
        rightRecycler = view.findViewById(R.id.rightRecycler)
        leftRecycler?.layoutManager = LinearLayoutManager(context)
        leftAdapter = LeftAdapter(context)
        leftRecycler?.adapter = leftAdapter
        val gridLayoutManager = GridLayoutManager(context, 2)
        // A type 2 item (a group title) takes both columns, so it heads its own row; type 1 items
        // and positions with no item take one column. Example: items [title, a, b, c] lay out as
        // title alone, then a and b, then c.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return rightAdapter?.items?.let {
                    val item = it.getSafely(position)
                    item?.type ?: 1
                } ?: 1
            }
        }
        rightRecycler?.layoutManager = gridLayoutManager
        // Creates rightAdapter, which the span lookup above reads; until it exists the lookup
        // returns 1 for every position.
        showRightListView()
    }

    private fun showRightListView() {
        // Two delegates are registered, one drawing selectable type 1 cells and one drawing type 2
        // group titles; each claims a position by the type of the item stored there.
        rightAdapter = RightListAdapter()
        rightAdapter?.adapterDelegatesManager?.addDelegate(object :
            DefaultAdapterItemDelegate<MutableList<NewCateItem>, NewCateItem>() {

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.cm_number_job_item_tag_right, parent,
                    false
                )
                return RightViewHolder(view)
            }

            override fun onBindItemViewHolder(
                item: NewCateItem?,
                items: MutableList<NewCateItem>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: MutableList<Any?>
            ) {
                if (holder is RightViewHolder && item != null) {
                    val viewHolder = holder
                    viewHolder.tvContent?.text = item.cateName
                    if (StringUtils.isEmpty(item.iconUrl)) {
                        viewHolder.ivHot?.visibility = View.GONE
                    } else {
                        viewHolder.ivHot?.visibility = View.VISIBLE
                        viewHolder.ivHot?.setImageURI(Uri.parse(item.iconUrl))
                    }
                    setButtonView(item, viewHolder)
                    // The new state is applied only when the callback agrees, and then just this
                    // cell is redrawn rather than the whole grid.
                    holder.itemView.setOnClickListener {
                        val status = !item.isSelected
                        val result: Boolean =
                            itemChangeCallBack?.onRightItemChange(item, status) ?: false
                        if (result) {
                            item.isSelected = status
                            setButtonView(item, holder)
                        }
                    }
                }
            }

            // Selected and unselected cells differ in text colour, background fill and the
            // visibility of the selection mark, and all three are set on every call.
            private fun setButtonView(item: NewCateItem, holder: RightViewHolder) {
                if (item.isSelected) {
                    holder.ivIconSelected?.visibility = View.VISIBLE
                    holder.tvContent?.setTextColor(Color.parseColor("#FFFF5D43"))
                    holder.tvContent?.background = DrawableGetUtil.getRoundRectDrawable(
                        ScreenUtils.dp2px(4f),
                        Color.parseColor("#FFFFF3F3"), true, 0
                    )
                } else {
                    holder.ivIconSelected?.visibility = View.GONE
                    holder.tvContent?.setTextColor(Color.parseColor("#FF7A7470"))
                    holder.tvContent?.background = DrawableGetUtil.getRoundRectDrawable(
                        ScreenUtils.dp2px(4f),
                        Color.parseColor("#FFF8F8F8"), true, 0
                    )
                }
            }

            override fun isForItemViewType(
                item: NewCateItem,
                items: MutableList<NewCateItem>,
                position: Int
            ): Boolean {
                // Reads the item by position instead of using the item argument, and accepts only
                // when an item is found and its type is 1.
                val newCateItem = items.getSafely(position)
                return newCateItem != null && newCateItem.type == 1
            }


        })
        rightAdapter?.adapterDelegatesManager?.addDelegate(object :
            DefaultAdapterItemDelegate<MutableList<NewCateItem>, NewCateItem>() {

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.cm_number_job_item_tag_right_title, parent,
                    false
                )
                // Title rows reuse RightViewHolder, but this delegate never touches
                // ivIconSelected.
                return RightViewHolder(view)
            }

            override fun onBindItemViewHolder(
                item: NewCateItem?,
                items: MutableList<NewCateItem>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: MutableList<Any?>
            ) {
                if (holder is RightViewHolder && item != null) {
                    val viewHolder = holder
                    viewHolder.tvContent?.setText(item.cateName)
                    if (StringUtils.isEmpty(item.iconUrl)) {
                        viewHolder.ivHot?.visibility = View.GONE
                    } else {
                        viewHolder.ivHot?.visibility = View.VISIBLE
                        viewHolder.ivHot?.setImageURI(Uri.parse(item.iconUrl))
                    }
                }
            }

            override fun isForItemViewType(
                item: NewCateItem,
                items: MutableList<NewCateItem>,
                position: Int
            ): Boolean {
                val newCateItem = items.getSafely(position)
                return newCateItem != null && newCateItem.type == 2
            }

        })
        // Starts with an empty list so the span lookup and the delegates have a list before any
        // data arrives.
        rightAdapter?.items = ArrayList()
        rightRecycler?.adapter = rightAdapter
    }

    /**
     * 根据用户选中
     */
    fun setSelectPositionData(
        userSelectedData: ArrayList<NewCateItem>?,
        list: ArrayList<NewCateItem>?
    ) : ArrayList<NewCateItem>{
        // Matches are gathered in tree order; the sort at the end puts them back into the user's
        // order.
        val selectedList = ArrayList<NewCateItem>()
        list?.forEachIndexed { position, firstItem ->
            var hasSelected = false
            val rightItems = ArrayList<NewCateItem>()
            // A second-level item with no children becomes a selectable cell; one with children
            // becomes a full-width title followed by its children as cells. firstItem.type ends as
            // the type of its last second-level item.
            firstItem.subCates?.forEachIndexed{ index, secondItem ->
                if (secondItem.subCates.isNullOrEmpty()) {
                    secondItem.type = 1
                    firstItem.type = 1
                    rightItems.add(secondItem)
                    secondItem.isSelected = false
                    // An item counts as picked when its cateId equals one in userSelectedData,
                    // except under a first-level item whose cateId is "0". sortIndex records the
                    // position of that match, so the result follows the order of the user's picks.
                    userSelectedData?.forEachIndexed { index, item ->
                        if(secondItem.cateId == item.cateId && firstItem.cateId != "0") {
                            secondItem.isSelected = true
                            secondItem.sortIndex = index
                            selectedList.add(secondItem)
                            hasSelected = true
                        }
                    }
                } else {
                    secondItem.type = 2
                    firstItem.type = 2
                    rightItems.add(secondItem)
                    // Children are reset to unselected and typed as cells before matching, so
                    // flags from an earlier call do not carry over.
                    secondItem.subCates?.forEachIndexed { index, lastItem ->
                        lastItem.isSelected = false
                        lastItem.type = 1
                        rightItems.add(lastItem)
                        userSelectedData?.forEachIndexed { index, item ->
                            if(lastItem.cateId == item.cateId && firstItem.cateId != "0") {
                                lastItem.isSelected = true
                                lastItem.sortIndex = index
                                selectedList.add(lastItem)
                                hasSelected = true
                            }
                        }
                    }
                }
            }
            // Marks the left row when anything under it is picked.
            firstItem.isSelected = hasSelected
            firstItem.rightListData =  rightItems
            // The first row holding a pick becomes the focused row, unless a row was already
            // chosen earlier.
            if (currentClickIndex == -1 && hasSelected) {
                currentClickIndex = position
            }
        }
        // With no picks and no earlier choice, focus falls on DEFAULT_INDEX, the first row.
        if (currentClickIndex == -1) {
            currentClickIndex = DEFAULT_INDEX
        }
        // When list is null, nothing is focused.
        val currentFirstItem = list?.getSafely(currentClickIndex)
        currentFirstItem?.isFocus = true

        leftAdapter?.setData(list)
        leftAdapter?.notifyDataSetChanged()

        if(!isFirstScroll) {
            isFirstScroll = true
            // Posted so the scroll runs after the new data has been laid out.
            leftRecycler?.post {
                leftRecycler?.smoothScrollToPosition(currentClickIndex)
            }
        }

        // The grid shows the focused row's children.
        rightAdapter?.items = list?.getSafely(currentClickIndex)?.rightListData
        rightAdapter?.notifyDataSetChanged()
        // Example: picks [id 5, id 7], with leaf 7 placed before group child 5 in the tree, give
        // selectedList [7 with sortIndex 1, 5 with sortIndex 0], so the result is [5, 7].
        // distinctBy keeps the first entry per cateId, so an id that appears twice in the tree is
        // returned once.
        return ArrayList(selectedList.sortedWith(SortIndexComparator<NewCateItem>()).distinctBy { it.cateId })
    }


    /**
     * Left list over the first-level items; its list holds the same item objects that were passed
     * to setData, in a separate ArrayList.
     */
    inner class LeftAdapter(val context: Context?) : RecyclerView.Adapter<LeftAdapter.Holder>() {
        val list = ArrayList<NewCateItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.cm_number_item_position_level2, parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val data = list.getSafely(position)
            holder.tvContent.text = data?.cateName
            if (data?.isSelected == true) {
                holder.ivCheck.visibility = View.GONE
            } else {
                holder.ivCheck.visibility = View.GONE
            }
            if (StringUtils.isEmpty(data?.iconUrl)) {
                holder.ivHot.visibility = GONE
            } else {
                holder.ivHot.visibility = VISIBLE
                holder.ivHot.setImageURI(Uri.parse(data?.iconUrl))
            }
            if (data?.isFocus == true) {
                holder.tvContent.setTextColor(Color.parseColor("#FF552E"))
            } else {
                holder.tvContent.setTextColor(Color.parseColor("#333333"))
            }
            // A tap moves focus to this row alone, redraws the left list and shows this row's
            // rightListData in the grid before telling the callback.
            holder.itemView.setOnClickListener {
                currentClickIndex = position
                list.forEachIndexed { index, item ->
                    item.isFocus = index == position
                }
                leftAdapter?.notifyDataSetChanged()
                rightAdapter?.items = list.getSafely(position)?.rightListData
                rightAdapter?.notifyDataSetChanged()
                itemChangeCallBack?.onLeftListItemClick(data)
                // Posted so the grid returns to its top after the new items are bound.
                rightRecycler?.post {
                    rightRecycler?.scrollToPosition(0)
                }
            }
        }

        override fun getItemCount() = list.size


        fun setData(data: ArrayList<NewCateItem>?) {
            // A null list leaves the current rows in place.
            if (data == null) return
            this.list.clear()
            this.list.addAll(data)
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvContent: TextView = itemView.findViewById(R.id.tvContent)
            val ivCheck: ImageView = itemView.findViewById(R.id.ivCheck)
            val ivHot: SimpleDraweeView = itemView.findViewById(R.id.ivHot)
        }
    }


    /**
     * Views are looked up by id and stay null when a layout lacks one, so every use goes through a
     * safe call.
     */
    class RightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = null
        var ivHot: SimpleDraweeView? = null
        var ivIconSelected : ImageView? = null

        init {
            tvContent = view.findViewById(R.id.tvContent)
            ivHot = view.findViewById(R.id.ivHot)
            ivIconSelected = view.findViewById(R.id.iv_icon_selected)
        }
    }

    /**
     * Every method has a default body, so a listener overrides only the ones it needs.
     */
    interface CallBack {
        fun onLeftListItemClick(cateItem: NewCateItem?){}

        //右侧Item点击回调，是否同意 item 状态更改
        fun onRightItemChange(cateItem: NewCateItem, isAdd: Boolean): Boolean{
            // By default every grid toggle is accepted.
            return true
        }

        //用户跳转
        fun onJumpRouter(cateItem: NewCateItem){

        }

    }

    /**
     * 按类目的 sortIndex 升序比较
     */
    class SortIndexComparator<T> : Comparator<NewCateItem> {
        /**
         * Items with equal sortIndex compare as equal; sortedWith is stable, so they keep their
         * tree order.
         */
        override fun compare(item1: NewCateItem, item2: NewCateItem): Int {
            return compareValues(item1.sortIndex, item2.sortIndex);
        }
    }

    /**
     * 右侧类目列表对应的adapter
     */
    class RightListAdapter internal constructor() :
        AbsItemDelegationAdapter<MutableList<NewCateItem>, NewCateItem>() {}
}
