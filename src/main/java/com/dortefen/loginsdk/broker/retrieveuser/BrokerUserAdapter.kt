/*
 * Shows broker user entries in a RecyclerView, one row per BrokerUserInfoBean, with a check icon,
 * the user name, a line of city plus security phone number, and a copy button. The adapter keeps
 * its own list filled by setDataSource. Taps on the check icon send the row position to the
 * listener, which changes the selection and hands the list back to redraw.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.model.BrokerUserInfoBean
import com.dortefen.loginsdk.utils.ClipboardAbility
import com.dortefen.loginsdk.utils.ToastUtils

import java.util.ArrayList

class BrokerUserAdapter : RecyclerView.Adapter<BrokerUserItemViewHolder>() {

    /**
     * Filled only by setDataSource through addAll, which adds the same bean objects, so they are
     * shared with the caller's list.
     */
    private val mDataSource: ArrayList<BrokerUserInfoBean> = ArrayList()

    var mIBrokerUserAdapterListener: IBrokerUserAdatperListener? = null

    /**
     * Returns null for any position outside 0 until itemCount.
     */
    fun getItem(position: Int) :BrokerUserInfoBean? {
        if (position >= 0 && position < itemCount) {
            return mDataSource[position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    /**
     * A null or empty list is ignored, so the old rows stay and no refresh happens.
     */
    fun setDataSource(userList : ArrayList<BrokerUserInfoBean>?) {
        if (userList != null && userList.size > 0) {
            mDataSource.clear()
            mDataSource.addAll(userList)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BrokerUserItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            if (item.isSelect) {
                holder.mIvCheck?.setImageResource(R.drawable.loginsdk_check_checked)
            } else {
                holder.mIvCheck?.setImageResource(R.drawable.loginsdk_check_nroaml)
            }

            holder.mTvUserName?.text = item.userName
            holder.mTvCityMobile?.text = item.userCity + " 安全手机号 " + item.userMobile

            // Only the position is passed on; the check icon changes only after the listener
            // updates isSelect and calls setDataSource again.
            holder.mIvCheck?.setOnClickListener {
                mIBrokerUserAdapterListener?.onItemSelect(position)
            }

            holder.mTvCopy?.setOnClickListener {
                if (ClipboardAbility.copyContent(item.userName)) {
                    ToastUtils.showToast("复制成功")
                } else {
                    ToastUtils.showToast("复制失败")
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokerUserItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.loginsdk_broker_user_item_view, parent, false)
        return BrokerUserItemViewHolder(view)
    }
}
