/*
 * Loads selectable option lists, such as education or experience levels, for a list selector. init
 * picks the URL and HTTP method from the selector's type and lets the VO override either one;
 * loadData then sends the request and reports an entity with action 'get_list_data' to the
 * handler. Successful results become label/value ListSelectorVo items, while server, network and
 * parse failures all report error code 800001.
 */
package com.dortefen.bangjob.job.proxy;

import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ListSelectorProxy extends RetrofitProxy {

  private String currentType;

  private String url;

  private String method = "get";

  public ListSelectorProxy(Handler handler) {
    super(handler);
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  /**
   * Must run before loadData, because processResult reads currentType. A url or method from the VO
   * is used only when it is longer than two characters; for an unknown type with no override, url
   * keeps its earlier value.
   */
  public void init(ListSelectorVo vo) {
    currentType = vo.getType();
    if (currentType.equals("experience")) {
      url = JobInterfaceConfig.PUBLISH_EXPERIENCE_LIST;
      method = "get";
    } else if (currentType.equals("education")) {
      url = JobInterfaceConfig.POST_EDU_LIST;
      method = "get";
    }

    if (vo.getUrl() != null && vo.getUrl().length() > 2) {
      url = vo.getUrl();
    }
    if (vo.getMethod() != null && vo.getMethod().length() > 2) {
      method = vo.getMethod();
    }

    if (url == null || method == null) {
      Logger.te(getTag(), "type not match or url and method not set ", currentType);
    }

  }

  public void loadData() {
    final ProxyEntity entity = new ProxyEntity();

    entity.setAction("get_list_data");

    Call<ResponseBody> loadData = null;
    // Any method other than 'get' is sent as POST.
    if ("get".equals(method)) {
      loadData = mFreedomApi.getLoadData(url);
    } else {
      loadData = mFreedomApi.postLoadData(url);
    }

    if (loadData != null) {
      loadData.enqueue(new OkHttpResponse("getLoadData") {
        @Override
        public void onResponseSuccess(String response, JSONObject data) throws Exception {
          processData(data, entity);
          callback(entity);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          entity.setErrorCode(800001);
          entity.setData(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
          callback(entity);
        }
      });
    }

  }

  /**
   * A resultcode other than 0 reports the server's resultmsg. A missing field or a result of the
   * wrong type throws into the catch, which reports the generic server-data error instead.
   */
  private void processData(JSONObject data, ProxyEntity entity) {
    Object result;
    try {
      int resultCode = data.getInt("resultcode");
      if (resultCode == 0) {
        result = data.get("result");
        processResult(result, entity);
      } else {
        entity.setErrorCode(800001);
        entity.setData(data.getString("resultmsg"));
        Logger.te(getTag(), " response result error!");
      }
    } catch (Exception e) {
      e.printStackTrace();
      entity.setErrorCode(800001);
      Logger.te(getTag(), "getUser data error!");
      entity.setData(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
    }
  }

  /**
   * Types other than education and experience produce an empty list rather than an error.
   */
  private void processResult(Object result, ProxyEntity entity) throws JSONException {
    ArrayList<ListSelectorVo> listData = new ArrayList<ListSelectorVo>();
    if (currentType.equals("education")) {
      processEducationResult((JSONArray) result, listData);
    } else if (currentType.equals("experience")) {
      processExperienceResult((JSONArray) result, listData);
    }

    entity.setData(listData);
  }

  /**
   * For each array entry, expername becomes the label and experid the value.
   */
  private void processExperienceResult(JSONArray result, ArrayList<ListSelectorVo> listData) throws JSONException {
    for (int i = 0; i < result.length(); i++) {
      ListSelectorVo vo = new ListSelectorVo();
      vo.setLabel(result.getJSONObject(i).getString("expername"));
      vo.setValue(result.getJSONObject(i).getInt("experid"));
      listData.add(vo);
    }
  }

  private void processEducationResult(JSONArray result, ArrayList<ListSelectorVo> listData) throws JSONException {
    for (int i = 0; i < result.length(); i++) {
      ListSelectorVo vo = new ListSelectorVo();
      vo.setLabel(result.getJSONObject(i).getString("eduname"));
      vo.setValue(result.getJSONObject(i).getInt("eduid"));
      listData.add(vo);
    }
  }

}
