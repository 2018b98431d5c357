/*
 * Base for operation content embedded in a layout as a RelativeLayout. Every constructor builds
 * the subclass's OpViewHolder and immediately calls start, which binds it through the
 * OperationManager singleton under getType. Because binding begins during construction, a show
 * event can arrive before any listener is attached; haveShow records that, and
 * setOnOperateListener replays it. opClose and opShow toggle visibility and report to the listener
 * with an empty type, while the onOp methods pass on the type they receive.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.dortefen.bangjob.operations.callback.OperateListener;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;

public abstract class BaseOperationsView extends RelativeLayout implements IOperationsView {
    private final String TAG = "OperationsData";
    /**
     * ViewHolder
     */
    private OpViewHolder holder;
    OperateListener mListener;
    /**
     * Set only when onOpShow fires while no listener is attached, and never cleared, so each later
     * setOnOperateListener call replays the show.
     */
    boolean haveShow = false;

    public BaseOperationsView(Context context) {
        super(context);
        init(context);
    }


    public BaseOperationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseOperationsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from the constructor, so subclass field initializers have not run yet when initHolder
     * fills subclass fields; start then binds with the holder already assigned.
     */
    private void init(Context context) {
        holder = initHolder(context);
        start();
    }

    /**
     * 初始化各种holder，可以通过findById来初始化
     *
     * @param context
     * @return
     */
    protected abstract OpViewHolder initHolder(Context context);



    /**
     * 设置事件回调监听器
     *
     * @param listener
     */
    public void setOnOperateListener(OperateListener listener) {
        this.mListener = listener;
        // Replays a show that happened before the listener existed, using getType because the
        // original type argument was not kept.
        if(haveShow) {
            mListener.onShow(getType());
        }
        Log.d(TAG, "[BaseOperationsView] setOnOperateListener");
    }

    @Override
    public void opClose() {
        Log.d(TAG, "[BaseOperationsView]  opClose" );
        // GONE removes the view from layout rather than leaving blank space where it was.
        setVisibility(GONE);
        if (mListener != null) {
            mListener.onClose("");
        }else {
            Log.d(TAG, "[BaseOperationsView] opClose  listener null");
        }
    }

    @Override
    public void opShow() {
        Log.d(TAG, "[BaseOperationsView] opShow" );
        setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onShow("");
        }
    }

    @Override
    public void onOpCloseClick(String type) {
        if (mListener != null) {
            mListener.onClose(type);
        }
    }

    @Override
    public void onOpShow(String type) {
        if (mListener != null) {
            mListener.onShow(type);
        }else {
            // Remembered here so setOnOperateListener can deliver the show later.
            haveShow = true;
        }
    }

    @Override
    public void onOpClick(String type) {
        if (mListener != null) {
            mListener.onOpClick(type);
        }
    }

    @Override
    public void start() {
        if (holder != null) {
            OperationManager.getInstance(getContext().getApplicationContext()).bindView(getType(), holder);
        } else {
            Log.e(TAG, "操作异常，请在初始化中给holder赋值");
        }
    }

    @Override
    public void reload() {
        if (holder != null) {
            OperationManager.getInstance(getContext().getApplicationContext()).reload(getType(), holder);
        } else {
            Log.e(TAG, "操作异常，请在初始化中给holder赋值");
        }
    }

    @Override
    public ViewShowStrategy getShowStrategy() {
        return null;
    }

    @Override
    public ViewDataStrategy getDataStrategy() {
        return null;
    }
}
