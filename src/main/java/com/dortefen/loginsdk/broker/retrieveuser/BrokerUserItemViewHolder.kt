/*
 * Holds the four views of one user row, looked up by id once when the holder is created so binding
 * can reuse them; an id missing from the layout leaves its field null, and the adapter's safe
 * calls then skip it.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.loginsdk.R

class BrokerUserItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    var mTvUserName: TextView? = null
    var mTvCityMobile: TextView? = null
    var mIvCheck: ImageView? = null
    var mTvCopy: TextView? = null

    init {
        mTvUserName = itemView.findViewById(R.id.tv_user_name)
        mTvCityMobile = itemView.findViewById(R.id.tv_city_mobile)
        mIvCheck = itemView.findViewById(R.id.iv_check_state)
        mTvCopy = itemView.findViewById(R.id.tv_copy)
    }
}
