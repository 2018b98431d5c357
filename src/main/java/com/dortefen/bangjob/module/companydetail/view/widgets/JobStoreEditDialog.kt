/*
 * A bottom-sheet dialog for editing a store's introduction text. The init block inflates the
 * layout, makes the sheet transparent and non-hideable, binds views, then attaches listeners.
 * initView must run before initData and initListener because both read the bound views. During
 * init summaryInfoVo is still null, so the text only appears after setSummaryInfoVo. A text
 * watcher keeps a live character count, recolors the title and cuts input to 2000 characters. The
 * save button passes the text to the registered listener and closes the dialog.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dortefen.bangbang.uicomponents.IMEditText
import com.dortefen.bangbang.uicomponents.IMTextView
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast
import com.dortefen.bangjob.module.companydetail.R
import com.dortefen.client.framework.base.RxBottomSheetDialog
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo

class JobStoreEditDialog(private val mContext: Context) : RxBottomSheetDialog(mContext, R.style.cm_comp_dtl_dialog_editText_bar) {
    private var descEdit: IMEditText? = null
    private var currentNumberTv: IMTextView? = null
    private var saveTv: IMTextView? = null

    private var titleTv: IMTextView? = null
    private var onSaveClickListener: OnSaveClickListener? = null
    private var summaryInfoVo: StoreMainInfoVo.StoreBasicVo? = null

    init {
        setContentView(R.layout.cm_comp_dtl_store_edit_dialog)
        //设置顶部圆角背景的透明度
        setRadiusBg()
        initView()
        initData()
        initListener()
    }

    /**
     * Finds the sheet container through the dialog delegate and clears its background. Turning off
     * isHideable stops a swipe down from hiding the sheet. If the id is not found, nothing
     * changes.
     */
    fun setRadiusBg() { //代码实现对背景着色
        val view = delegate
            .findViewById<View>(R.id.design_bottom_sheet)
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(view)
            behavior.isHideable = false
        }
    }

    fun setSummaryInfoVo(summaryInfoVo: StoreMainInfoVo.StoreBasicVo?) {
        this.summaryInfoVo = summaryInfoVo
        initData()
    }

    fun setOnSaveClickListener(saveClickListener: OnSaveClickListener) {
        onSaveClickListener = saveClickListener
    }

    fun initView() {
        titleTv = findViewById<IMTextView>(R.id.comp_tag_edit_desc_title_tv)
        descEdit = findViewById<IMEditText>(R.id.comp_tag_edit_desc_ed)
        currentNumberTv =
            findViewById<IMTextView>(R.id.comp_tag_edit_desc_current_number_tv)
        saveTv = findViewById<IMTextView>(R.id.comp_tag_edit_desc_save_tv)
    }

    /**
     * Only replaces the editor text when the vo and its introduction are both non-empty, so a null
     * or empty introduction leaves earlier text in place. setText fires the watcher, which
     * refreshes the count and the title color.
     */
    fun initData() {
        if (summaryInfoVo != null) {
            if (!TextUtils.isEmpty(summaryInfoVo?.introduction)) {
                if (descEdit != null) {
                    descEdit?.setText(if (summaryInfoVo != null) summaryInfoVo?.introduction else null)
                }
            }
        }
    }

    fun initListener() {
        descEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val length = descEdit?.getText()?.length
                currentNumberTv?.setText(length.toString())
                // An empty editor gives the title color_111, and any text gives it color_999.
                if (length == 0) {
                    titleTv?.setTextColor(mContext.getResources().getColor(R.color.color_111))
                } else {
                    titleTv?.setTextColor(mContext.getResources().getColor(R.color.color_999))
                }
                var descriptionStr: String = descEdit?.getText().toString()
                // Example: after a 2050-character paste, the count first shows 2050. The text is
                // then cut to 2000, and setText re-enters this watcher, which shows 2000 and
                // passes this check.
                if (length!! > 2000) {
                    descriptionStr = descriptionStr.substring(0, 2000)
                    descEdit?.setText(descriptionStr)
                    IMCustomToast.makeText(this@JobStoreEditDialog.getContext(), "介绍不能超过2000字")
                }
            }
        })
        saveTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The trace is logged on every save click, even when no listener is set.
                ZCMTrace.trace(pageInfo(), "zcm_company_page_company_summary_update", "custom")
                if (onSaveClickListener != null) {
                    if (descEdit != null) {
                        onSaveClickListener?.onSaveClick(descEdit?.getText().toString())
                    }
                }
                // Runs whether or not a listener exists, so without one the edited text is
                // discarded.
                dismiss()
            }
        })
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnSaveClickListener {
        fun onSaveClick(value: String?)
    }
}
