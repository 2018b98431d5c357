/*
 * Paged form of the encrypted task that turns the Wrapper02 reply into the subclass's generic type
 * T. exeForObservable first lets processParams fill the parameters, then sends them on the io
 * scheduler, maps the reply through GenericDeserializeFunc and delivers the result on the main
 * thread. The function rejects nonzero result codes and deserialises result into the type that the
 * concrete class declares for its superclass.
 */
package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@Deprecated
public abstract class BaseEncryptTask<T> extends AbstractEncrptyRetrofitTask<T> {

    protected final String TAG = getClass().getSimpleName();
    protected int pageIndex = 0;
    protected int pageSize = 20;

    /**
     * Paging starts here, and resetPageIndex and isFirstPage compare against it; for example, with
     * firstPageIndex 1, two nextPageIndex calls give 3.
     */
    public final int firstPageIndex;

    public BaseEncryptTask(String cmd) {
        this(cmd, 0);
    }

    public BaseEncryptTask(String cmd, int firstPageIndex) {
        this(cmd, firstPageIndex, 20);
    }

    public BaseEncryptTask(String cmd, int firstPageIndex, int pageSize) {
        super(cmd);
        this.firstPageIndex = firstPageIndex;
        this.pageIndex = firstPageIndex;
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isFirstPage() {
        return firstPageIndex == pageIndex;
    }

    public void nextPageIndex() {
        pageIndex += 1;
    }

    public void resetPageIndex() {
        pageIndex = firstPageIndex;
    }

    protected void onDeserialized(Wrapper02 wrapper02, T target) {
    }

    public Func1<Wrapper02, T> getMapFunc() {
        return new BaseEncryptTask.GenericDeserializeFunc<>(this);
    }

    @Override
    public Observable<T> exeForObservable() {
        // processParams runs on every execution, before the request map is built, so values such
        // as the current page index are read at that moment.
        processParams();
        return encryptDomainApi
                .encryptForObservable(domain, getRequestParams())
                .subscribeOn(Schedulers.io())
                .map(getMapFunc())
                .observeOn(AndroidSchedulers.mainThread());
    }


    protected abstract void processParams();

    public void exec(CompositeSubscription compositeSubscription, Subscriber<T> subscriber) {
        // Subscribes immediately; a null composite leaves the subscription untracked.
        Subscription subscription = exeForObservable().subscribe(subscriber);
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    public final T deserializeByGenericType(String data) {
        try {
            Class<Void> from = Void.class;
            // T is taken from this class's direct generic superclass, so the concrete task must
            // declare it there, as in extends BaseEncryptTask<String>; otherwise the cast fails
            // and the method returns null.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            // Void means there is no payload, String returns the raw result text, and any other
            // type goes through JsonUtils.
            if (from.equals(type)) {
                return null;
            } else if (String.class.equals(type)) {
                return (T) data;
            } else {
                return (T) JsonUtils.getDataFromJson(data, type);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a parse failure yields null rather than
            // PARSE_ERROR.
            Logger.te(TAG, e.getClass().getSimpleName() + " : " + data);
        }
        return null;
    }

    public static class GenericDeserializeFunc<RESULT> implements Func1<Wrapper02, RESULT> {

        private final BaseEncryptTask<RESULT> task;

        public GenericDeserializeFunc(BaseEncryptTask<RESULT> task) {
            this.task = task;
        }

        @Override
        public RESULT call(Wrapper02 data) {
            if (data.resultcode != 0) {
                throw new ErrorResult(data.resultcode, data.resultmsg);
            } else {
                RESULT ret  = null;
                try {
                    // A missing result skips deserialisation, so onDeserialized and the subscriber
                    // receive null.
                    if(null != data.result){
                        ret  = task.deserializeByGenericType(data.result.toString());
                    }
                } catch (Exception e) {
                    throw new ErrorResult(ResultCode.PARSE_ERROR, e.getMessage());
                }
                try {
                    // The hook runs inside map before observeOn, so it runs on the io thread, and
                    // any exception it throws becomes PARSE_ERROR.
                    task.onDeserialized(data, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ErrorResult(ResultCode.PARSE_ERROR, e.getMessage());
                }
                return ret;
            }
        }
    }
}
