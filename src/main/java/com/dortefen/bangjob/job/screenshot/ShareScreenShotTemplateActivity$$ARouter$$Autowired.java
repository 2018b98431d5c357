/*
 * Copies intent extras into a ShareScreenShotTemplateActivity. inject casts the target, so any
 * other type throws ClassCastException. It then reads file_path and web_url, keeping each field's
 * current value when the extras bundle is null or the key is absent.
 */
package com.dortefen.bangjob.job.screenshot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareScreenShotTemplateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareScreenShotTemplateActivity substitute = (ShareScreenShotTemplateActivity)target;
    substitute.filePath = substitute.getIntent().getExtras() == null ? substitute.filePath : substitute.getIntent().getExtras().getString("file_path", substitute.filePath);
    substitute.webUrl = substitute.getIntent().getExtras() == null ? substitute.webUrl : substitute.getIntent().getExtras().getString("web_url", substitute.webUrl);
  }
}
