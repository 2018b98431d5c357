/*
 * Static wrapper over OperationsFacade that lets callers use the operations module even when it
 * has not been initialised. Each wrapped call runs once inside a try. On any Exception it prints
 * the stack trace, sends a NotInitException wrapping the cause to the crash report tagged with the
 * method name, has errorHandler re-initialise the facade, and then repeats the same call once
 * outside the try, so a second failure reaches the caller. The init overloads call the facade
 * directly and catch nothing.
 */
package com.dortefen.bangjob.business.model;

import android.content.Context;

import com.dortefen.bangjob.common.operations.MyOpConfig;
import com.dortefen.bangjob.operations.OperationsFacade;
import com.dortefen.bangjob.operations.callback.LoadDataCallback;
import com.dortefen.bangjob.operations.callback.OperateListener;
import com.dortefen.bangjob.operations.callback.OperationsSkipCallBack;
import com.dortefen.bangjob.operations.callback.ParamCallBack;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;
import com.dortefen.bangjob.operations.model.IConfig;
import com.dortefen.bangjob.operations.view.BaseOperationsDialog;
import com.dortefen.bangjob.operations.view.OpPopDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.exception.NotInitException;
import com.dortefen.client.framework.utils.ZCMCrashReport;

public class OperationsImpl {

    /**
     * Same as the two-argument init with a null config; no exception is caught here.
     */
    public static void init(Context context) {
        OperationsFacade.init(context, null);
    }

    public static void init(Context context, IConfig config) {
        OperationsFacade.init(context, config);
    }

    /**
     * Recovery step shared by every wrapper: it initialises the facade with Docker's global
     * context and a new MyOpConfig. If there is no global context it only records a dev trace, so
     * the caller's retry runs without re-initialisation and any exception that retry throws
     * propagates.
     */
    private static void errorHandler() {
        if (Docker.getGlobalContext() != null) {
            OperationsFacade.init(Docker.getGlobalContext(), new MyOpConfig());
        } else {
            ZCMTrace.traceDev("dev_zcm_operation_docker_is_null");
        }
    }

    /**
     * Any Exception, not only a missing init, is reported as NotInitException and triggers the
     * re-init and a single retry; the retry itself is unguarded.
     */
    public static void setParams(ParamCallBack paramCallBack){
        try {
            OperationsFacade.setParams(paramCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.setParams");
            errorHandler();
            OperationsFacade.setParams(paramCallBack);
        }
    }

    public static void setSkipHandler(OperationsSkipCallBack handler) {
        try {
            OperationsFacade.setSkipHandler(handler);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.setSkipHandler");
            errorHandler();
            OperationsFacade.setSkipHandler(handler);
        }
    }

    /**
     * Returns the result of whichever attempt succeeds; if both attempts fail, the retry's
     * exception is thrown instead of a value being returned.
     */
    public static OperationManager getOperationsManager() {
        try {
            return OperationsFacade.getOperationsManager();
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.getOperationsManager");
            errorHandler();
            return OperationsFacade.getOperationsManager();
        }
    }

    /**
     * The varargs array goes unchanged to both attempts; a bare preLoad() hands the facade an
     * empty array.
     */
    public static void preLoad(String... typeNames) {
        try {
            OperationsFacade.preLoad(typeNames);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.preLoad");
            errorHandler();
            OperationsFacade.preLoad(typeNames);
        }
    }

    /**
     * A ViewShowStrategy can also be passed per call through the four-argument
     * showOperationsDialog.
     */
    @Deprecated
    public static void changeShowStrategy(String typeName, ViewShowStrategy strategy) {
        try {
            OperationsFacade.changeShowStrategy(typeName, strategy);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.changeShowStrategy");
            errorHandler();
            OperationsFacade.changeShowStrategy(typeName, strategy);
        }
    }

    /**
     * Delegates with no visibility strategy to the four-argument overload, which holds the
     * recovery logic.
     */
    public static void showOperationsDialog(String typeName, BaseOperationsDialog opView, OperateListener operateListener) {
        showOperationsDialog(typeName, opView, null, operateListener);
    }

    public static void showOperationsDialog(String typeName, BaseOperationsDialog opView) {
        showOperationsDialog(typeName, opView, null, null);
    }

    /**
     * Only this overload has the catch-and-retry, so the shorter ones rely on it; visibleCheck and
     * operateListener arrive as null from those overloads.
     */
    public static void showOperationsDialog(String typeName, BaseOperationsDialog opView, ViewShowStrategy visibleCheck, OperateListener operateListener) {
        try {
            OperationsFacade.showOperationsDialog(typeName, opView, visibleCheck, operateListener);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.showOperationsDialog");
            errorHandler();
            OperationsFacade.showOperationsDialog(typeName, opView, visibleCheck, operateListener);
        }
    }

    /**
     * Unlike showOperationsDialog, this returns the OpPopDialog, taken from the retry if the first
     * attempt threw.
     */
    public static OpPopDialog showPopDialog(Context context, ViewShowStrategy strategy, OperateListener operateListener) {
        try {
            return OperationsFacade.showPopDialog(context, strategy, operateListener);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.showPopDialog");
            errorHandler();
            return OperationsFacade.showPopDialog(context, strategy, operateListener);
        }
    }

    /**
     * Only an exception thrown synchronously by the facade call triggers recovery; a failure
     * reported later through callback does not.
     */
    public static void getOperationsItem(String typeName, LoadDataCallback callback) {
        try {
            OperationsFacade.getOperationsItem(typeName, callback);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.getOperationsItem");
            errorHandler();
            OperationsFacade.getOperationsItem(typeName, callback);
        }
    }

    /**
     * linkJson is forwarded as a raw string to both attempts and is not parsed here.
     */
    public static void handleClick(Context context, String linkJson) {
        try {
            OperationsFacade.handleClick(context, linkJson);
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.handleClick");
            errorHandler();
            OperationsFacade.handleClick(context, linkJson);
        }
    }

    /**
     * On failure the facade is re-initialised first and then cleared.
     */
    public static void clearCache() {
        try {
            OperationsFacade.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
            ZCMCrashReport.report(new NotInitException(e), "OperationsImpl.clearCache");
            errorHandler();
            OperationsFacade.clearCache();
        }
    }
}
