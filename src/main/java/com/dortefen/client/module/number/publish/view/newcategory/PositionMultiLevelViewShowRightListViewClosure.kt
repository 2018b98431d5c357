package com.dortefen.client.module.number.publish.view.newcategory

import com.dortefen.client.module.number.publish.bean.NewCateItem
import com.dortefen.client.module.number.publish.view.adapter.recycler.AbsItemDelegationAdapter

/**
 * 右侧类目列表对应的adapter
 */
class PositionMultiLevelViewShowRightListViewClosure internal constructor() :
    AbsItemDelegationAdapter<MutableList<NewCateItem>, NewCateItem>() {}
