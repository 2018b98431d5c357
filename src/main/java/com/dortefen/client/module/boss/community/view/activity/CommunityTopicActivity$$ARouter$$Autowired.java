/*
 * Fills the activity's topicId field from the "topicId" string extra of the launching Intent when
 * ARouter injects into the activity.
 */
package com.dortefen.client.module.boss.community.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityTopicActivity substitute = (CommunityTopicActivity)target;
    // Yields null when the extra is absent, and onCreate then finishes because the id is empty.
    substitute.topicId = substitute.getIntent().getStringExtra("topicId");
  }
}
