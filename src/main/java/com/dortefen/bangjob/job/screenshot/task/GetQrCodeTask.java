/*
 * Requests a QR code image URL from a remote service. The constructor fixes the content and size,
 * and optional logo and text can be set before the task runs. processParams sends all five fields
 * as plain parameters, since isEncrypt returns false. deserializeByGenericType then reads the
 * picUrl field from the JSON reply.
 */
package com.dortefen.bangjob.job.screenshot.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONObject;

/**
 * 获取二维码图片地址
 */

public class GetQrCodeTask extends AbsEncryptTask<String> {

    private String content;
    private String width;
    private String height;
    private String logo;
    private String text;


    public GetQrCodeTask(String content, String width, String height) {
        super("https://qrcode-api.example", "/getImageUrl");
        this.content = content;
        this.width = width;
        this.height = height;
    }

    /**
     * Must be called before the task runs, because processParams reads logo when it builds the
     * request.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void processParams() {
        addParams("content", content);
        addParams("width", width);
        addParams("height", height);
        addParams("logo", logo);
        addParams("text", text);
    }


    @Override
    public boolean isEncrypt() {
        return false;
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

    @Override
    public String deserializeByGenericType(Wrapper02 response, String json) {
        // Starts empty so a reply that is not valid JSON yields an empty string rather than null;
        // optString also gives an empty string when picUrl is absent.
        String picUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            picUrl = jsonObject.optString("picUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return picUrl;
    }
}
