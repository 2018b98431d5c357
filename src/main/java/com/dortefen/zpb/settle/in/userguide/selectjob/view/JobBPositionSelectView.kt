/*
 * Lets the user pick a job category, either by browsing a multi-level category list or by typing a
 * search query. Each constructor inflates the layout and wires listeners in initView. It then
 * posts requestPage, which loads the category tree and a search URL; the search entry is shown
 * only when that URL is non-empty. Typing runs requestSearch, whose results fill a RecyclerView
 * through showSearchListView. A pick from either path goes to the IPositionSelect host, which is
 * told to finish, and a trace event is sent; isSearching records which panel is on screen so
 * canFinish can close search first.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.api.zp.trace.ITracePage
import com.dortefen.api.zp.trace.ZpTrace
import com.dortefen.zpb.platform.api.toast.ZPToast
import com.dortefen.zpb.settle.`in`.R
import com.dortefen.zpb.settle.`in`.common.log.PageInfo
import com.dortefen.zpb.settle.`in`.common.view.widgets.ProgressEditText
import com.dortefen.zpb.settle.`in`.common.view.widgets.SingleProgressEditText
import com.dortefen.zpb.settle.`in`.common.view.widgets.recycler.DefaultAdapterItemDelegate
import com.dortefen.zpb.settle.`in`.common.view.widgets.recycler.adapterdelegate.ListDelegationAdapter
import com.dortefen.zpb.settle.`in`.userguide.selectjob.bean.NewCateItem
import com.dortefen.zpb.settle.`in`.userguide.selectjob.bean.SearchPositionBean
import com.dortefen.zpb.settle.`in`.userguide.selectjob.inter.IPositionSelect
import com.dortefen.zpb.settle.`in`.userguide.selectjob.task.GetAllCateTask
import com.dortefen.zpb.settle.`in`.userguide.selectjob.task.GetSearchCateTask
import com.dortefen.zpb.settle.`in`.userguide.selectjob.utils.SoftInputUtils
import com.dortefen.zpb.settle.`in`.util.GsonUtils
import com.dortefen.zpb.settle.`in`.util.extension.toHtml
import com.dortefen.zpb.settle.`in`.util.rxlife.lifeOnMain
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class JobBPositionSelectView : LinearLayout, ITracePage {

    /**
     * Set true when the search entry is tapped and false in hideSearchView; canFinish reads it to
     * decide whether back closes search or the host.
     */
    private var isSearching = false
    /**
     * Stays null until requestPage succeeds; requestSearch sends nothing while it is null.
     */
    private var searchUrl: String? = null

    constructor (context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.zpb_settle_in_view_select_job, this)
        initView()
        // Defers the page request until after the constructor returns, once this view's posted
        // message runs on the main thread.
        post {
            requestPage()
        }
    }

    constructor (context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.zpb_settle_in_view_select_job, this)
        initView()
        post {
            requestPage()
        }
    }

    private fun initView() {
        // Hidden until requestPage knows whether a search URL exists.
        findViewById<ConstraintLayout>(R.id.clInput)?.visibility = View.GONE

        findViewById<SingleProgressEditText>(R.id.etInput)?.run {
            setMaxLength(MAX_INPUT_LENGTH)
        }

        // exceed reports input beyond the limit set above, and the toast tells the user too many
        // characters were entered.
        findViewById<SingleProgressEditText>(R.id.etInput).setLimitListener(object: ProgressEditText.WordLimitListener{
            override fun exceed() {
                ZPToast.showToast("输入的字数过多")
            }

            override fun stop() {
            }
        })

        findViewById<SingleProgressEditText>(R.id.etInput).setProgressBar(ProgressBar(context))
        findViewById<SingleProgressEditText>(R.id.etInput).showCursor()


        findViewById<RecyclerView>(R.id.listSearch)?.run {
            layoutManager = LinearLayoutManager(this@JobBPositionSelectView.context)
        }

        findViewById<TextView>(R.id.tvHint)?.run {
            setText(R.string.zpb_settle_in_hint_search_position)
        }

        findViewById<PositionMultiLevelView>(R.id.positionRecycleView)?.run {
            itemChangeCallBack = object : PositionMultiLevelView.CallBack {
                // A right-hand item is a final pick, so the host receives it and is asked to
                // finish before the click is traced.
                override fun onRightItemChange(cateItem: NewCateItem, isAdd: Boolean): Boolean {
                    positionSelectImpl?.onSelectItem(cateItem)
                    positionSelectImpl?.onFinishView()
                    val params = HashMap<String, Any>()
                    // Type 1 maps to is_new_category 0 and level 3, and any other type maps to 1
                    // and level 4; for example, type 2 gives is_new_category 1 and category_level
                    // 4.
                    params["is_new_category"] = if (cateItem.type == 1) 0 else 1
                    params["category_id"] = cateItem.cateId ?: ""
                    params["category_name"] = cateItem.cateName ?: ""
                    params["category_level"] = if (cateItem.type == 1) 3 else 4
                    positionLogParam?.let {
                        params["logParam"] = it
                    }
                    ZpTrace.build(
                        this@JobBPositionSelectView, "b_enter_position_release_choose_popup_category_click",
                        "zp_b_enter_position"
                    ).withEx1(GsonUtils.toJson(params)).trace()
                    return true
                }

                // A left-hand click is only traced at level 2 and does not select anything.
                override fun onLeftListItemClick(cateItem: NewCateItem?) {
                    cateItem?.let {
                        val params = HashMap<String, Any>()
                        params["is_new_category"] = if (cateItem.type == 1) 0 else 1
                        params["category_id"] = cateItem.cateId ?: ""
                        params["category_name"] = cateItem.cateName ?: ""
                        params["category_level"] = 2
                        positionLogParam?.let { logParam ->
                            params["logParam"] = logParam
                        }
                        ZpTrace.build(
                            this@JobBPositionSelectView, "b_enter_position_release_choose_popup_category_click",
                            "zp_b_enter_position"
                        ).withEx1(GsonUtils.toJson(params)).trace()
                    }
                }
            }
        }

        findViewById<ConstraintLayout>(R.id.clInput)?.setOnClickListener {
            isSearching = true

            findViewById<ConstraintLayout>(R.id.clSearch)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clData)?.visibility = View.GONE

            // Clearing the text fires afterTextChanged with empty input, which hides any results
            // left from the last search.
            findViewById<SingleProgressEditText>(R.id.etInput)?.setText("")
            findViewById<SingleProgressEditText>(R.id.etInput).requestFocus()
            (context as? Activity)?.run {
                SoftInputUtils().showSoftInput(this)
            }
        }

        findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
            hideSearchView()
        }

        findViewById<ImageView>(R.id.ivClear)?.setOnClickListener {
            findViewById<SingleProgressEditText>(R.id.etInput)?.setText("")
        }

        findViewById<SingleProgressEditText>(R.id.etInput).addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The clear icon follows the raw text, but searching uses the trimmed text, so
                // input of only spaces shows the icon while hiding the results and sending no
                // request.
                findViewById<ImageView>(R.id.ivClear)?.visibility =
                        if (p0.isNullOrEmpty()) View.GONE else View.VISIBLE

                val inputTextTrim = p0.toString().trim()
                if (TextUtils.isEmpty(inputTextTrim)) {
                    findViewById<RecyclerView>(R.id.listSearch)?.visibility =
                            View.GONE
                    findViewById<ConstraintLayout>(R.id.clSearchLayout)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
                    return
                }

                //请求搜索
                requestSearch(inputTextTrim)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    /**
     * Builds a new adapter on every call and replaces the previous one, so each response fully
     * redraws the list.
     */
    fun showSearchListView(bean: SearchPositionBean) {
        val list = bean.jobCates

        val adapter = object : ListDelegationAdapter<MutableList<NewCateItem>>() {}
        adapter.adapterDelegatesManager.addDelegate(object : DefaultAdapterItemDelegate<MutableList<NewCateItem>, NewCateItem>() {
            override fun onBindItemViewHolder(
                item: NewCateItem?,
                items: MutableList<NewCateItem>,
                position: Int,
                holder: RecyclerView.ViewHolder,
                payloads: MutableList<Any>
            ) {
                if (holder is SearchViewHolder && item != null) {
                    holder.tvTitle?.let {
                        // The display name is rendered as HTML rather than plain text.
                        it.text = item.cateShowName?.toHtml()
                    }
                    holder.tvDes?.let {
                        it.text = item.cateParentName
                    }
                    holder.tvAdd?.let {
                        it.visibility = View.GONE
                    }
                    holder.itemView.setOnClickListener {
                        positionSelectImpl?.onSelectItem(item)
                        positionSelectImpl?.onFinishView()

                        val params = HashMap<String, Any>()
                        // Traced positions are one-based, so the first row is reported as 1.
                        params["position"] = position + 1
                        params["category_id"] = item.cateId ?: ""
                        // Uses the log parameter from this search response, not positionLogParam
                        // from the page request.
                        bean.logParam?.let {
                            params["logParam"] = it
                        }
                        ZpTrace.build(
                            this@JobBPositionSelectView, "b_enter_position_release_choose_popup_search_page_result_click",
                            "zp_b_enter_position"
                        ).withEx1(GsonUtils.toJson(params)).trace()
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                return SearchViewHolder(
                    LayoutInflater.from(getContext()).inflate(
                        R.layout.zpb_settle_in_list_item_search_position,
                        parent,
                        false
                    )
                )
            }

        })

        adapter.setItems(list)
        findViewById<RecyclerView>(R.id.listSearch)?.adapter = adapter
    }

    /**
     * For back handling: while searching, the first call closes search and returns false, and a
     * later call returns true.
     */
    fun canFinish(): Boolean {
        if (isSearching) {
            hideSearchView()
            return false
        }
        return true
    }

    /**
     * 请求页面数据
     */
    private fun requestPage() {
        // Work runs on the io scheduler and results arrive on the main thread; the error handler
        // is empty, so a failure leaves the search entry hidden and no category data set.
        GetAllCateTask().exec1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lifeOnMain(this)
            .subscribe(Consumer {
                findViewById<PositionMultiLevelView>(R.id.positionRecycleView).run {
                    setSelectPositionData(null, it?.list)
                }

                // For example, a null or "" searchUrl keeps the search entry hidden, and any other
                // value shows it.
                findViewById<ConstraintLayout>(R.id.clInput)?.visibility =
                        if (it?.searchUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

                searchUrl = it?.searchUrl

                positionLogParam = it?.logParam
            }, { })
    }

    /**
     * 请求搜索
     */
    private fun requestSearch(inputTextTrim: String) {
        // The tag holds the newest query so that late responses can be matched against it; typing
        // "a" then "ab" sets the tag to "ab", so a response for "a" arriving afterwards is
        // dropped.
        findViewById<SingleProgressEditText>(R.id.etInput)?.let {
            it.tag = inputTextTrim
        }

        // The tag is set before this check, so a query that sends nothing still supersedes older
        // in-flight requests.
        if (searchUrl == null) {
            return
        }

        GetSearchCateTask(inputTextTrim, searchUrl!!).exec1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lifeOnMain(this)
            .subscribe(Consumer { bean ->
                // Ignore results for input that has since changed
                if (inputTextTrim != findViewById<SingleProgressEditText>(R.id.etInput)?.tag) {
                    return@Consumer
                }
                // A null response leaves whatever list is already shown.
                if (bean == null) {
                    return@Consumer
                }
                // The list is made visible here because an empty query, or closing search, hides
                // it.
                findViewById<RecyclerView>(R.id.listSearch)?.visibility = View.VISIBLE
                showSearchListView(bean)
            }, { })

    }

    /**
     * Until this is called, picks from either list are traced but never reach a host.
     */
    fun setPositionSelect(positionSelectImpl: IPositionSelect) {
        this.positionSelectImpl = positionSelectImpl
    }

    /**
     * Leaves the typed text in place; the next tap on the search entry clears it.
     */
    private fun hideSearchView() {
        isSearching = false
        findViewById<ConstraintLayout>(R.id.clSearch)?.visibility = View.GONE
        // Hidden too so that reopening search does not show stale results before new input
        // arrives.
        findViewById<RecyclerView>(R.id.listSearch)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clData)?.visibility = View.VISIBLE

        (context as? Activity)?.run {
            SoftInputUtils().hideSoftInput(this)
        }

    }

    /**
     * Receives each selection and the finish request; a null value turns those calls into no-ops.
     */
    private var positionSelectImpl: IPositionSelect? = null
    /**
     * Filled by requestPage and added to category click traces when present.
     */
    private var positionLogParam: String? = null

    /**
     * Holds the search row's views as nullable fields; each one is guarded before use in
     * onBindItemViewHolder.
     */
    private class SearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
        var tvDes: TextView? = itemView.findViewById(R.id.tvDes)
        var tvAdd: TextView? = itemView.findViewById(R.id.tvAdd)
    }

    companion object {
        /**
         * Passed to the input's setMaxLength; going past it triggers the limit listener's toast.
         */
        const val MAX_INPUT_LENGTH = 20
    }

    /**
     * Builds the trace page name from the context and this view's class name.
     */
    override fun getTracePageName(): String {
        return PageInfo(context, PageInfo.getClassName(this)).toPageInfoName()
    }
}
