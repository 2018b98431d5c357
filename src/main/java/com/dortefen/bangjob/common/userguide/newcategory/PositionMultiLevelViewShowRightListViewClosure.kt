package com.dortefen.bangjob.common.userguide.newcategory

import com.dortefen.bangjob.common.userguide.vo.NewCateItem
import com.dortefen.client.module.number.publish.view.adapter.recycler.AbsItemDelegationAdapter

/**
 * Adapter over a List<NewCateItem>. It can only be built from within this module.
 */
class PositionMultiLevelViewShowRightListViewClosure internal constructor() :
    AbsItemDelegationAdapter<List<NewCateItem>, NewCateItem>()
