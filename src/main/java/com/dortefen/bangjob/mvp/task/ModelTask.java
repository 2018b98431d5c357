package com.dortefen.bangjob.mvp.task;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.bangjob.job.utils.JobHttpUtils.IJobHttpCallback;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.rx.retrofit.EncryptDomainApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The model side of the mvp classes: a task fetches or saves its data in {@link #doWork()} on a
 * worker thread of {@link TaskDisposeCenter} and ends with {@link #setData}, {@link #setError},
 * {@link #setCommError} or {@link #setEmptyStatus}. Its listener (the presenter that submitted it)
 * is told before and after the work, and the finished task is posted on the EventBus, so every
 * subscriber with an onEventMainThread method for its class gets it.
 */
public abstract class ModelTask<T> implements ITask {

    /** ERROR until the task sets its result; a finished task still in ERROR set none. */
    public enum StatusCode {
        ERROR, SUCCESS, FAIL
    }

    /**
     * The EventBus settings of a submitted task; none are set by the callers, so a finished task is
     * posted as a plain event.
     */
    public static class BusEventConfig {
    }

    public static final int COMM_ERROR_CODE = -1;
    public static final String COMM_ERROR_MSG = "网络有问题，请稍后重试";

    /**
     * getClass() gives the subclass name, so log lines name the concrete task.
     */
    protected final String mTag = "[--" + getClass().getSimpleName() + "--]";

    /**
     * Each task object creates its own api instances when it is constructed.
     */
    protected final FreedomApi mFreedomApi = RetrofitApiFactory.createApi(FreedomApi.class);
    protected final EncryptDomainApi encryptDomainApi = RetrofitApiFactory.createApi(EncryptDomainApi.class);

    /** The request of a task that goes through the encrypted domain. */
    protected Call<JSONObject> call;

    /** Reads the server's reply envelopes as the proxies do. */
    private final RetrofitProxy replyReader = new RetrofitProxy(null);

    private T data;
    private StatusCode statusCode = StatusCode.ERROR;
    private int errorCode;
    private String errorMsg;
    private OnModelTaskExeListener onTaskExeListener;
    /**
     * run() never reads this; it is only stored and returned.
     */
    private BusEventConfig busEventConfig;

    protected abstract void doWork();

    @Override
    public final void run() {
        // This reset lets a task run again through resubmitTask start from ERROR. data, errorCode
        // and errorMsg keep the last run's values until they are set again.
        statusCode = StatusCode.ERROR;
        if (onTaskExeListener != null) {
            onTaskExeListener.onExeBefore(this);
        }
        try {
            doWork();
        } catch (Exception e) {
            Logger.te(mTag, "doWork: " + e);
            setCommError();
        }
        if (onTaskExeListener != null) {
            onTaskExeListener.onExeAfter(this);
        }
        // Posted from the worker thread after onExeAfter; onEventMainThread subscribers receive it
        // on the main thread.
        EventBus.getDefault().post(this);
    }

    public void setOnTaskExeListener(OnModelTaskExeListener listener) {
        this.onTaskExeListener = listener;
    }

    public void setBusEventConfig(BusEventConfig busEventConfig) {
        this.busEventConfig = busEventConfig;
    }

    public BusEventConfig getBusEventConfig() {
        return busEventConfig;
    }

    /** The result of the work: the task succeeded. */
    protected void setData(T data) {
        this.data = data;
        this.statusCode = StatusCode.SUCCESS;
    }

    public T getData() {
        return data;
    }

    /** The server refused: the task failed with its code and message. */
    protected void setError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        // The last setter called wins, so this replaces a SUCCESS set earlier in the same run.
        this.statusCode = StatusCode.FAIL;
    }

    /** No answer that could be read (network, status, parsing): the task failed. */
    protected void setCommError() {
        setError(COMM_ERROR_CODE, COMM_ERROR_MSG);
    }

    /** A result that carries no data. */
    protected void setEmptyStatus(StatusCode statusCode) {
        // data, errorCode and errorMsg are left as they were.
        this.statusCode = statusCode;
    }

    /** Reads a reply envelope (respCode/resultcode) and hands its result to the callback. */
    protected void jsonResultOption(JSONObject jsonObject, String cmd, IJobHttpCallback callback) {
        replyReader.jsonResultOption(jsonObject, cmd, callback);
    }

    protected void setResult(int resultType, int resultCode, String resultMessage, String cmd, Object result,
                             IJobHttpCallback callback) {
        replyReader.setResult(resultType, resultCode, resultMessage, cmd, result, callback);
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
