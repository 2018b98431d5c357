/*
 * Singleton that turns each submit call into a RequestTask and hands it, together with the diagram
 * string, to the inherited execute method. Every submit method builds an anonymous RequestTask
 * from the url, diagram, a null body, the headers and the caller's ResultDispatcher; when the task
 * runs, it creates one request handler from the task's context and calls startRequest with the
 * task's url, diagram, body and headers. The methods differ only in which handler class they
 * construct, so adding an operation means repeating that pattern with another handler. Callers get
 * the object only through getInstance, since the constructor is private.
 */
package com.telnetor.sdk.core.dispatch;

import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.net.RequestTask;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.request.AccountInfoHandler;
import com.telnetor.sdk.core.request.ChannelInfoHandler;
import com.telnetor.sdk.core.request.ContractOrderHandler;
import com.telnetor.sdk.core.request.ContractRechargeHandler;
import com.telnetor.sdk.core.request.EntrustHandler;
import com.telnetor.sdk.core.request.GiftInfoHandler;
import com.telnetor.sdk.core.request.OrderHandler;
import com.telnetor.sdk.core.request.PayHandler;
import com.telnetor.sdk.core.request.QueryEntrustHandler;
import com.telnetor.sdk.core.request.QueryHandler;
import com.telnetor.sdk.core.request.RechargeHandler;
import com.telnetor.sdk.core.request.RechargeInfoHandler;
import com.telnetor.sdk.core.request.TransferAccountHandler;
import com.telnetor.sdk.net.RequestDispatcher;

/**
 * 任务分发器
 *
 */
public class PayTaskDispatcher extends RequestDispatcher {

    private PayTaskDispatcher() {
    }

    //单例
    private static PayTaskDispatcher instance;

    public static PayTaskDispatcher getInstance() {
        // The outer null check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PayTaskDispatcher.class) {
                if (instance == null)
                    instance = new PayTaskDispatcher();
            }
        }

        return instance;
    }

    /**
     * 支付交易
     */
    public void submitPay(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // Payment runs AccountInfoHandler. run() reads url, diagram, body and headers from the
        // task's fields rather than the method's parameters, and body is null in every task built
        // here, so request data travels only through url, diagram and headers.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new AccountInfoHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 充值
     */
    public void submitRecharge(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The recharge task runs OrderHandler; apart from the handler class it matches submitPay.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new OrderHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 代扣
     */
    public void submitPayContract(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The contract-pay task runs PayHandler with the same null body and headers.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new PayHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 代付充值
     */
    public void submitRechargeContract(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The recharge-contract task runs TransferAccountHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new TransferAccountHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 查询任务分发
     */
    public void submitQuery(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // Query requests run QueryHandler; the diagram passed to execute is also stored in the
        // task.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new QueryHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 充值任务分发
     */
    public void submitCheck(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The check request runs RechargeInfoHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new RechargeInfoHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 取消订单
     */
    public void submitCancel(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The cancel request runs GiftInfoHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new GiftInfoHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 确认充值
     */
    public void submitConfirm(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The confirm request runs RechargeHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new RechargeHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }


    /**
     * 刷新充值渠道
     */
    public void submitRefresh(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // Refreshing channels runs ChannelInfoHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new ChannelInfoHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 查询余额及签约状态
     */
    public void submitBalance(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The balance request runs ContractOrderHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new ContractOrderHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }

    /**
     * 查询签约状态
     */
    public void submitStatus(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The status request runs EntrustHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new EntrustHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);

            }
        });
    }

    /**
     * 银行卡签约
     */
    public void submitBind(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The bind request runs QueryEntrustHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new QueryEntrustHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);

            }
        });
    }

    /* 银行卡解约
     */
    public void submitUnbind(final String url, String diagram, final RequestParams2 headers, ResultDispatcher dispatcher) {
        // The unbind request runs ContractRechargeHandler.
        this.execute(diagram, new RequestTask(url, diagram, null, headers, dispatcher) {

            @Override
            public void run() {
                new ContractRechargeHandler(this.context).startRequest(this.url, this.diagram, this.body, this.headers);
            }
        });
    }
}
