/*
 * Fills JobPosterEditActivity's three route fields from the launching intent when ARouter injects
 * it. info_id and list_key are read as strings and template_id as an int. The SerializationService
 * is looked up first, though none of these assignments reads it.
 */
package com.dortefen.bangjob.job.poster;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JobPosterEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        JobPosterEditActivity substitute = (JobPosterEditActivity)target;
        substitute.infoId = substitute.getIntent().getStringExtra("info_id");
        // A missing template_id becomes 0, which JobPosterEditActivity treats as "no preferred
        // template".
        substitute.templateId = substitute.getIntent().getIntExtra("template_id", 0);
        substitute.listKey = substitute.getIntent().getStringExtra("list_key");
    }
}
