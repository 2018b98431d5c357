/*
 * Copies three extras from the launch intent of CommunityDynamicDetailActivity into its fields:
 * INFO_ID into infoId, DYNAMIC_DATA into cacheKey, and SHOW_KEYBOARD into autoShowKeyboard, which
 * defaults to false when absent.
 */
package com.dortefen.client.module.boss.community.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityDynamicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject accepts only a CommunityDynamicDetailActivity; any other target throws
    // ClassCastException.
    CommunityDynamicDetailActivity substitute = (CommunityDynamicDetailActivity)target;
    substitute.infoId = substitute.getIntent().getStringExtra("INFO_ID");
    substitute.cacheKey = substitute.getIntent().getStringExtra("DYNAMIC_DATA");
    substitute.autoShowKeyboard = substitute.getIntent().getBooleanExtra("SHOW_KEYBOARD",false);
  }
}
