/*
 * A static entry point to the operations-slot system that delegates to one OperationManager held
 * in mManager. init must run first: it sets up OperationConfig and obtains the manager. Every
 * other method except showPopDialog throws IllegalStateException until then, while showPopDialog
 * initializes itself with the application context. The dialog methods can store a show strategy
 * for the type, then attach the listener and call start. handleClick looks up the cached
 * Advertisement for a type and passes its link to the skip handler.
 */
package com.dortefen.bangjob.operations;

import android.content.Context;

import com.dortefen.bangjob.operations.callback.LoadDataCallback;
import com.dortefen.bangjob.operations.callback.OperateListener;
import com.dortefen.bangjob.operations.callback.OperationsSkipCallBack;
import com.dortefen.bangjob.operations.callback.ParamCallBack;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.model.IConfig;
import com.dortefen.bangjob.operations.model.OperationConfig;
import com.dortefen.bangjob.operations.view.BaseOperationsDialog;
import com.dortefen.bangjob.operations.view.OpPopDialog;

/**
 * desc   : 门面类，对外提供相应的接口
 */
public class OperationsFacade {

    /**
     * Set only by init and shared by every method here.
     */
    static OperationManager mManager;

    /**
     * 初始化操作，在application中进行调用
     */
    public static void init(Context mContext) {
        init(mContext, null);
    }

    /**
     * 初始化操作，在application中进行调用
     */
    public static void init(Context mContext, IConfig config) {
        // Calling init again reuses the singleton manager but replaces its context with the new
        // one.
        OperationConfig.init(config);
        mManager = OperationManager.getInstance(mContext);
    }

    /**
     * 运营系统所依赖的参数，需要实现接口，如用户id等
     *
     * @param pBack 参数callBack
     */
    public static void setParams(ParamCallBack pBack) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        mManager.setParams(pBack);
    }

    /**
     * 跳转页面回调
     */
    public static void setSkipHandler(OperationsSkipCallBack sBack) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        mManager.setSkipHandler(sBack);
    }

    public static OperationManager getOperationsManager() {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        return mManager;
    }
    /**
     * 预加载运营位数据
     */
    public static void preLoad(String... type) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        // Calling with no arguments does nothing, because the manager loops over an empty array.
        mManager.preLoad(type);
    }

    /**
     * 修改运营位的展示策略
     *
     * @param type          运营位类型
     * @param strategy      运营位展示策略
     */
    @Deprecated
    public static void changeShowStrategy(String type, ViewShowStrategy strategy) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        mManager.changeShowStrategy(type, strategy);
    }

    /**
     * 设置自定义操作弹窗以及操作监听
     *
     * @param operateDialog 操作弹窗BaseOperationsDialog
     * @param opListener    操作监听
     */
    public static void showOperationsDialog(String type, BaseOperationsDialog operateDialog, OperateListener opListener) {
        // A null strategy leaves any show strategy already stored for the type unchanged.
        showOperationsDialog(type, operateDialog, null, opListener);
    }

    /**
     * 设置 类型 和 操作弹窗
     */
    public static void showOperationsDialog(String type, BaseOperationsDialog operateDialog) {
        showOperationsDialog(type, operateDialog, null, null);
    }

    /**
     * 设置自定义操作弹窗，操作监听以及展示策略
     *
     * @param operateDialog 操作弹窗BaseOperationsDialog
     * @param opListener    操作监听
     * @param strategy      展示策略
     */
    public static void showOperationsDialog(String type, BaseOperationsDialog operateDialog, ViewShowStrategy strategy,
                                            OperateListener opListener) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        // A null dialog returns quietly, but only after the init check, so an uninitialized facade
        // still throws.
        if (operateDialog == null) {
            return;
        }
        if (strategy != null) {
            // The strategy is stored on the manager under this type, so it also applies to later
            // displays of the type, not just this dialog.
            mManager.changeShowStrategy(type, strategy);
        }
        operateDialog.setOnOperateListener(opListener);
        operateDialog.start();
    }

    /**
     * 使用自带的弹窗展示，设置展示策略和操作监听
     *
     * @param context    上下文，尽可能高级别
     * @param strategy   展示策略
     * @param opListener 操作监听
     */
    public static OpPopDialog showPopDialog(Context context, ViewShowStrategy strategy, OperateListener opListener) {
        //如果没有进行初始化操作，则自动进行初始化
        if (mManager == null) {
            // Auto-initialization uses the application context and a null config, so context must
            // be non-null.
            init(context.getApplicationContext());
        }
        OpPopDialog operationsPopDialog = new OpPopDialog(context);
        //若运营位默认值和展示策略不一致，则修改为对应的策略
        if (strategy != null) {
            // The key is the dialog's own getType(), not a caller-supplied type.
            mManager.changeShowStrategy(operationsPopDialog.getType(), strategy);
        }
        operationsPopDialog.setOnOperateListener(opListener);
        operationsPopDialog.start();
        return operationsPopDialog;
    }

    /**
     * 加载运营位数据，通过callBack进行回调
     *
     * @param type     数据类型
     * @param callBack 回调参数
     */
    public static void getOperationsItem(String type, LoadDataCallback callBack) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        mManager.getOperationsData(type, callBack);
    }

    /**
     * 根据运营位类型以及activity进行处理跳转
     *
     * @param mContext 上下文
     * @param type     运营位类型
     */
    public static void handleClick(Context mContext, String type) {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        Advertisement advertisement = mManager.getAdvertisement(type);
        // If no Advertisement is cached for the type yet, the click does nothing. skipPage is also
        // a no-op when no skip handler is set.
        if (advertisement != null) {
            mManager.skipPage(mContext, type, advertisement.getLinkUrl());
        }
    }

    public static void clearCache() {
        if (mManager == null) {
            throw new IllegalStateException("请先使用init方法");
        }
        // Clears only the persistent AdCache. The manager's in-memory adMap and its strategy maps
        // are left as they are.
        mManager.clearCache();
    }

}
