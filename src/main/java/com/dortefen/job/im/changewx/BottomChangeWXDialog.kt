/*
 * Bottom dialog where the user types a WeChat ID, with cancel and confirm buttons, an error tip
 * and an optional description line. Construction inflates the layout, binds the views, sizes the
 * window and blocks back-press and outside-touch dismissal, so only the buttons or the caller
 * close it. The keyboard opens on show and closes on dismiss. Callers read weChatID, show errors
 * through setErrorTip, and receive cancel, confirm and show events through Callback.
 */
package com.dortefen.job.im.changewx

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.dortefen.bangbang.uicomponents.utils.InputTools
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.base.RxDialog
import com.dortefen.jobone.R

class BottomChangeWXDialog(private val activity: Activity) : RxDialog(activity, R.style.client_framework_NoAnimationDialog) {
    private var etContent: EditText? = null
    private var tvTips: TextView? = null
    private var tvRight: TextView? = null
    private var ivClear: View? = null
    private var tvDesTips: TextView? = null
    private var callback: Callback? = null

    init {
        // The layout must be set before initView, because findViewById searches this content.
        setContentView(R.layout.dialog_bottom_change_wx)
        initView()
        initWindow()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener {
            Logger.d(">>>>BottomChangeWXDialog setOnDismissListener");
            InputTools.hideKeyboard(etContent);
        }
        setOnShowListener {
            // Posting defers the keyboard request until the field is attached; onStart posts the
            // same request.
            etContent?.post { InputTools.showKeyboard(etContent) }
        }
    }

    private fun initView() {
        etContent = findViewById(R.id.etContent)
        tvTips = findViewById(R.id.tvTips)
        val tvLeft = findViewById<TextView>(R.id.tvLeft)
        tvRight = findViewById(R.id.tvRight)
        ivClear = findViewById(R.id.ivClear)
        tvDesTips = findViewById(R.id.tvDes)
        etContent?.run {
            setOnClickListener {
            }
        }
        tvLeft.setOnClickListener {
            // Dismisses first and then reports cancel; the dismiss listener hides the keyboard.
            dismiss()
            callback?.run {
                onCancel()
            }
        }
        etContent?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val visible = s != null && s.isNotEmpty()
                    // The clear icon shows only while there is text; clearing the field below
                    // comes back through here and hides it.
                    ivClear?.visibility = if (visible) View.VISIBLE else View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
        ivClear?.run {
            setOnClickListener {
                etContent?.run {
                    setText("")
                }
                tvTips?.run {
                    visibility = View.GONE
                }
            }
        }
    }

    fun setRightClickListener(clickListener: View.OnClickListener?) {
        // A null listener is ignored and leaves any earlier one in place.
        if (clickListener == null) {
            return
        }
        tvRight?.run {
            setOnClickListener {
                // Confirm does not dismiss the dialog; the caller decides, for example after
                // validating the input and calling setErrorTip.
                clickListener.onClick(it)
                callback?.run {
                    onOK()
                }
            }
        }
    }

    private fun initWindow() {
        val window = window ?: return
        val params = window.attributes ?: return
        val wm = window.windowManager ?: return
        // Full-width, content-height window; if the window or its attributes are missing, sizing
        // is skipped.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT

        window.attributes = params
    }

    val weChatID: String
        get() = etContent?.text.toString()

    fun setErrorTip(resID: Int) {
        tvTips?.run {
            setText(resID)
        }
        tvTips?.run {
            visibility = View.VISIBLE
        }
    }

    fun setErrorTip(tip: String?) {
        tvTips?.run {
            setText(tip)
        }
        tvTips?.run {
            visibility = View.VISIBLE
        }
    }


    private fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    fun setDesTips(desTips: String?) {
        // Null or empty text leaves the description as it was rather than hiding it.
        if (!isNullOrEmpty(desTips)) {
            tvDesTips?.run {
                setText(desTips)
            }
            tvDesTips?.run {
                visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        etContent?.post {
            InputTools.showKeyboard(etContent);
            Logger.d(">>>>BottomChangeWXDialog onStart showKeyboard")
        }
    }

    override fun show() {
        super.show()
        // This fires only if setCallback ran before show.
        callback?.run {
            onShow()
        }
    }

    interface Callback {
        fun onCancel()
        fun onOK()
        fun onShow()
    }

    /**
     * Replaces any earlier callback; the dialog reads it at each button click and on show.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
