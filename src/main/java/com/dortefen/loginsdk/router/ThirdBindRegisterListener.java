/*
 * Receives bind results, the voice countdown start, password layout visibility, code-send updates
 * and host arguments.
 */
package com.dortefen.loginsdk.router;

import com.dortefen.loginsdk.model.PassportCommonBean;

public interface ThirdBindRegisterListener extends IBaseComponmentHandler, ISMSCodeCallback {

    public void onBindRegister(boolean result,PassportCommonBean bean);

    public void startVoiceCodeCounting();

    public void onShowPasswordLayout(boolean show);

}
