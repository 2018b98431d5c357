/*
 * Fetches an id/name list from an interface URL chosen by the caller and maps each array element
 * to a JobCompanyItemDataVo. The element's "id" becomes the id and its "name" becomes the data.
 * The mapping runs before observeOn, on the emitting thread, and only the subscriber runs on the
 * main thread.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CompanyGetScaleTask extends AbstractEncrptyRetrofitTask<ArrayList<JobCompanyItemDataVo>> {


  /**
   * The caller passes the interface URL, so this one class can serve any list with the same
   * id/name shape.
   */
  public CompanyGetScaleTask(String interfaceUrl) {
    super(interfaceUrl);
    addParams("uid", mUid);
  }

  @Override
  public Observable<ArrayList<JobCompanyItemDataVo>> exeForObservable() {
    return encrptyExeForObservable()
      .map(new Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>>() {
        @Override
        public ArrayList<JobCompanyItemDataVo> call(Wrapper02 wrapper02) {
          if (wrapper02.resultcode == 0) {
            // On success the result must be a JSONArray.
            JSONArray result = (JSONArray) wrapper02.result;
            ArrayList<JobCompanyItemDataVo> list = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
              // Each element is cast to a JSONObject. optString gives "" for a missing key, so
              // [{"id":"3"}] yields one item with id "3" and data "".
              JSONObject item = (JSONObject) result.opt(i);
              JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
              vo.setId(item.optString("id"));
              vo.setData(item.optString("name"));
              list.add(vo);
            }
            return list;
          } else {
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
          }
        }
      })
      .observeOn(AndroidSchedulers.mainThread())
      ;
  }

  @Override
  protected int getRetrofitBaseUrl() {
    return 1;
  }
}
