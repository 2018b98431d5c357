/*
 * A request task typed to return a plain String. It stores a product type, combo id, info id and
 * source at construction, and processParams sends all four under the same names.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GjBusinessCardOrderTask extends AbsEncryptTask<String> {

  private int productType;
  private String comboId;
  private String infoId;
  private String source;

  public GjBusinessCardOrderTask(int productType, String comboId, String infoId, String source) {
    super("https://commerce.example", "/rightbuy/zcm/paycenter");
    this.productType = productType;
    this.comboId = comboId;
    this.infoId = infoId;
    this.source = source;
  }

  @Override
  protected void processParams() {
    // productType is the only int among these four parameters; the other three are strings.
    addParams("productType", productType);
    addParams("comboId", comboId);
    addParams("infoId", infoId);
    addParams("source", source);
  }

}
