/*
 * A LinearLayout that shows recruiting industries in a three-column grid and loads them from the
 * network after it is constructed. Each IndustryItem's selected flag holds the selection.
 * selectedIndustryItemParam mirrors that flag as a list owned by the caller and is also used to
 * mark items as preselected. When the fetch returns, items whose ids match that list are flagged
 * before the grid is filled. A tap flips the flag, redraws the row, updates the list and then
 * tells the listener.
 */
package com.dortefen.zpb.settle.`in`.userguide.industry.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortefen.api.zp.trace.ITracePage
import com.dortefen.zpb.settle.`in`.R
import com.dortefen.zpb.settle.`in`.common.log.PageInfo
import com.dortefen.zpb.settle.`in`.common.view.widgets.recycler.AbsItemDelegationAdapter
import com.dortefen.zpb.settle.`in`.common.view.widgets.recycler.DefaultAdapterItemDelegate
import com.dortefen.zpb.settle.`in`.userguide.industry.bean.IndustryBean
import com.dortefen.zpb.settle.`in`.userguide.industry.bean.IndustryItem
import com.dortefen.zpb.settle.`in`.userguide.industry.inter.ISelectListener
import com.dortefen.zpb.settle.`in`.userguide.industry.task.GetIndustryTask
import com.dortefen.zpb.settle.`in`.util.GridSpaceItemDecoration
import com.dortefen.zpb.settle.`in`.util.ScreenUtils
import com.dortefen.zpb.settle.`in`.util.extension.toHtml
import com.dortefen.zpb.settle.`in`.util.rxlife.lifeOnMain
import com.dortefen.zpb.settle.`in`.util.JobLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class JobBIndustrySelectView : LinearLayout, ITracePage {
    private var industryList: List<IndustryItem>? = null

    /**
     * Selected items. Taps add and remove entries only when this list is non-null. Its ids decide
     * preselection when the fetch result arrives, so assign it before the posted request runs.
     */
    var selectedIndustryItemParam: ArrayList<IndustryItem>? = null

    /**
     * Receives every tapped item after its selected flag and the selection list have been updated.
     */
    private var industrySelectImpl: ISelectListener? = null

    var adapter: AbsItemDelegationAdapter<List<IndustryItem?>, IndustryItem>? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.zpb_settle_in_view_select_industry, this)

        initView()

        // post queues the request, so it runs after the constructor returns. Any list or listener
        // assigned right after construction is therefore already in place when the response is
        // handled.
        post { requestPage() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.zpb_settle_in_view_select_industry, this)

        initView()

        post { requestPage() }
    }

    private fun initView() {
        // 15dp converted to pixels, passed as both spacing arguments of the grid decoration
        // alongside the column count of 3.
        val two = ScreenUtils.dip2px(context, 15f)
        val dLayoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.industry_recycler).layoutManager = dLayoutManager
        findViewById<RecyclerView>(R.id.industry_recycler)?.addItemDecoration(GridSpaceItemDecoration(3, two, two))
        // Subclass with an empty body. Rows are created and bound by the delegate registered
        // below.
        adapter = object : AbsItemDelegationAdapter<List<IndustryItem?>, IndustryItem>() {
        }
        adapter?.adapterDelegatesManager?.addDelegate(object : DefaultAdapterItemDelegate<List<IndustryItem?>, IndustryItem>() {
            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.zpb_settle_in_industry_list_item, parent, false)
                return IndustryViewHolder(view)
            }

            // Name is rendered through toHtml. The colour and the selected state both follow
            // item.selected, so the row must be rebound after the flag changes.
            override fun onBindItemViewHolder(item: IndustryItem?, items: List<IndustryItem?>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
                if (holder is IndustryViewHolder && item != null) {
                    holder.tvName?.text = item.name?.toHtml()
                    holder.tvName?.setTextColor(if (item.selected) context.resources.getColor(R.color.jobb_primary_color) else context.resources.getColor(R.color.jobb_font_d1_color))
                    holder.tvName?.isSelected = item.selected
                    // The flag is flipped before notifyItemChanged so the rebind shows the new
                    // state. For example, a tap on an unselected item with id "5" appends it to
                    // the list. A second tap removes every entry whose id is "5", including
                    // duplicates. The listener is called last and can read the new state from
                    // item.selected.
                    holder.itemView.setOnClickListener {
                        val select = !item.selected
                        item.selected = select
                        adapter?.notifyItemChanged(position)
                        if (select) selectedIndustryItemParam?.add(item)
                             else selectedIndustryItemParam?.iterator()?.let {
                            while (it.hasNext()) {
                                if (it.next()?.id == item.id) {
                                    it.remove()
                                }
                            }
                        }
                        industrySelectImpl?.onSelectItem(item)
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.industry_recycler)?.adapter = adapter
    }

    /**
     * Replaces the adapter's items with the fetched list, or with null if the response or its list
     * is missing, then redraws the whole grid.
     */
    private fun showMainPanelListView(responseBean: IndustryBean?) {
        adapter?.items = responseBean?.industryList
        adapter?.notifyDataSetChanged()
    }


    fun setIndustrySelectListener(industrySelect: ISelectListener) {
        industrySelectImpl = industrySelect
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, bound
     * to this view through lifeOnMain. On error the throwable is only logged and the grid keeps
     * its current items.
     */
    private fun requestPage() {
        GetIndustryTask()
                .exec1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lifeOnMain(this)
                .subscribe(Consumer { responseBean: IndustryBean? ->
                    responseBean?.industryList?.forEach { item ->
                        selectedIndustryItemParam?.forEach {
                            // An id must be non-empty to match, so items with a null or empty id
                            // are never preselected.
                            if (!TextUtils.isEmpty(item?.id) && item?.id == it?.id) {
                                item?.selected = true
                            }
                        }
                    }
                    industryList = responseBean?.industryList
                    showMainPanelListView(responseBean)
                }, Consumer { throwable: Throwable? -> JobLogger.e(throwable) })
    }

    /**
     * Builds the trace page name from the context and this view's class name.
     */
    override fun getTracePageName(): String {
        return PageInfo(context, PageInfo.getClassName(this)).toPageInfoName()
    }

    /**
     * Caches the name TextView so binding does not look it up again for each row.
     */
    private class IndustryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null

        init {
            tvName = view.findViewById(R.id.industry_name)
        }
    }
}
