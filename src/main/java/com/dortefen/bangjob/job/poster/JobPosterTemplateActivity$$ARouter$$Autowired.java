/*
 * Fills `JobPosterTemplateActivity.infoId` from the Intent's "info_id" string extra when
 * `ARouter.inject` is called on that activity, replacing any earlier value with null if the extra
 * is absent.
 */
package com.dortefen.bangjob.job.poster;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JobPosterTemplateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JobPosterTemplateActivity substitute = (JobPosterTemplateActivity)target;
    substitute.infoId = substitute.getIntent().getStringExtra("info_id");
  }
}
