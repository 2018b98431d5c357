package com.telnetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.telnetor.sdk.api.Pay58;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.logic.contract.ContractActivity;
import com.telnetor.sdk.logic.pay.PayRequestBuilder;
import com.telnetor.sdk.logic.purepay.PurePayActivity;
import com.telnetor.sdk.net.RequestDispatcher;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.utils.Des3;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** Job 36: checkout through the pay SDK, against a local pay server. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        RequestDispatcher.setBaseUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        RequestDispatcher.setBaseUrl(null);
        server.shutdown();
    }

    private static Order order() {
        Order order = new Order();
        order.setParameter("buyAccountId", "u1");
        order.setParameter("merid", "m1");
        order.setParameter("orderId", "o1");
        order.setParameter("orderMoney", "30.00");
        order.setParameter("appid", "app1");
        order.setParameter("cookie", "PPU=ppu1");
        return order;
    }

    private static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static MockResponse answer(String json) {
        return new MockResponse().setBody(Des3.encode(json));
    }

    @Test
    public void payRequestCarriesTheOrderToTheServer() throws Exception {
        Order order = order();
        order.setParameter("channelId", "c-alipay");
        order.setParameter("payWayPayId", "alipay");
        CookieManager2.parseCookie(order.getParameter("cookie"));
        server.enqueue(answer("{\"resCode\":\"9\",\"resMsg\":\"no\"}"));
        final List<String> errors = new ArrayList<>();
        new PayRequestBuilder("test", "300", new ResultDispatcher() {
            @Override
            public void handleSuccess(String requestID, Object result, HashMap extra) {
            }

            @Override
            public void handleError(String requestID, String errorCode, String errorMsg, HashMap extra) {
                errors.add(requestID + ":" + errorCode + ":" + errorMsg);
            }
        }).pay(order);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/appservice/pay", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("ppu1", form.get("PPU"));
        assertEquals("u1", form.get("userId"));
        assertEquals("m1", form.get("merId"));
        assertEquals("o1", form.get("orderId"));
        assertEquals("30.00", form.get("orderMoney"));
        assertEquals("c-alipay", form.get("sdkChannelId"));
        assertEquals(Des3.encode("app1"), form.get("appid"));
        assertEquals("3", form.get("reqVs"));
        // the pay way stays on this side: it chooses how the answer is read
        assertFalse(form.containsKey("payWayPayId"));

        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[pay:9:no]", errors.toString());
    }

    @Test
    public void weChatAnswersMapToPaidCancelledAndFailed() {
        final List<PayResult> results = new ArrayList<>();
        ResultManager.getIstance().setWXResultListener(results::add);
        for (int errCode : new int[]{0, -2, -1}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            Pay58.getInstance().onWXAPIEventHandler(resp);
        }
        assertEquals(3, results.size());
        assertEquals(0, results.get(0).result);
        assertEquals(-2, results.get(1).result);
        assertEquals(-1, results.get(2).result);
    }

    @Test
    public void alipayWithTheStandInsDefaultAnswerReportsNotPaid() throws Exception {
        final List<PayResult> results = new ArrayList<>();
        ResultManager.getIstance().setResultListener(
                (com.telnetor.sdk.base.api.Pay58ResultCallback) results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurePayActivity.class);
        intent.putExtra("order", order());
        intent.putExtra("way_of_pay", "alipay");
        Robolectric.buildActivity(PurePayActivity.class, intent).create();
        // the activity has set the key that the server's answers are encrypted with
        server.enqueue(answer("{\"resCode\":\"0\",\"channelInfo\":{\"wechat\":\"c-wechat\",\"alipay\":\"c-alipay\"}}"));
        server.enqueue(answer("{\"resCode\":\"0\",\"isAliPayNew\":\"true\",\"rechargeInfo\":\"info\","
                + "\"payInfo\":{\"payId\":\"p1\"}}"));

        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/appservice/getinfo", server.takeRequest().getPath());
        assertEquals("c-alipay", form(server.takeRequest()).get("sdkChannelId"));
        assertEquals(1, results.size());
        // the stand-in's default: the user left the payment app without paying
        assertEquals(-2, results.get(0).result);
    }

    @Test
    public void alipayIsTriedWhenOnlyTheWeChatChannelIsEmpty() throws Exception {
        final List<PayResult> results = new ArrayList<>();
        ResultManager.getIstance().setResultListener(
                (com.telnetor.sdk.base.api.Pay58ResultCallback) results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurePayActivity.class);
        intent.putExtra("order", order());
        intent.putExtra("way_of_pay", "alipay");
        Robolectric.buildActivity(PurePayActivity.class, intent).create();
        server.enqueue(answer("{\"resCode\":\"0\",\"channelInfo\":{\"wechat\":\"\",\"alipay\":\"c-alipay\"}}"));
        server.enqueue(answer("{\"resCode\":\"0\",\"isAliPayNew\":\"true\",\"rechargeInfo\":\"info\","
                + "\"payInfo\":{\"payId\":\"p1\"}}"));

        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/appservice/getinfo", server.takeRequest().getPath());
        RecordedRequest pay = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(pay);
        assertEquals("c-alipay", form(pay).get("sdkChannelId"));
    }

    @Test
    public void aContractWhoseChannelIdComesBackEmptyEndsAsFailed() throws Exception {
        final List<PayResult> results = new ArrayList<>();
        ResultManager.getIstance().setResultListener(
                (com.telnetor.sdk.base.api.Pay58ResultCallback) results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class);
        intent.putExtra("order", order());
        Robolectric.buildActivity(ContractActivity.class, intent).create();
        server.enqueue(answer("{\"resCode\":\"0\",\"channelInfo\":{\"entrustWechart\":\"\"}}"));

        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/appservice/getchannelinfo", server.takeRequest().getPath());
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).result);
    }

    @Test
    public void aRefusedContractRechargeEndsAsFailed() throws Exception {
        final List<PayResult> results = new ArrayList<>();
        ResultManager.getIstance().setResultListener(
                (com.telnetor.sdk.base.api.Pay58ResultCallback) results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class);
        intent.putExtra("order", order());
        intent.putExtra("type", 4);
        Robolectric.buildActivity(ContractActivity.class, intent).create();
        server.enqueue(answer("{\"resCode\":\"0\",\"channelInfo\":{\"entrustWechart\":\"c-wechat\"}}"));
        server.enqueue(answer("{\"resultCode\":\"9\",\"returnCode\":\"0\",\"resMsg\":\"no\"}"));

        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/appservice/getchannelinfo", server.takeRequest().getPath());
        assertEquals("/pappay/contractrecharge", server.takeRequest().getPath());
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).result);
    }

    @Test
    public void aCancelledAlipayWhoseAnswerHolds9000IsNotPaid() throws Exception {
        PayTask.setAnswer("resultStatus={6001};memo={};result={out_trade_no=\"2024090001\"}");
        try {
            final List<PayResult> results = new ArrayList<>();
            Alipay alipay = new Alipay(Robolectric.buildActivity(Activity.class).get(), 0);
            alipay.setPayResultListener(results::add);
            alipay.alipay("info");
            for (int i = 0; i < 200 && results.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, results.size());
            assertEquals(-2, results.get(0).result);
        } finally {
            PayTask.setAnswer(null);
        }
    }

    @Test
    public void anAnswerCutOffMidwayEndsInAnError() throws Exception {
        Order order = order();
        CookieManager2.parseCookie(order.getParameter("cookie"));
        server.enqueue(answer("{\"resCode\":\"0\",\"resMsg\":\"ok\"}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        final List<String> errors = new ArrayList<>();
        new PayRequestBuilder("test", "300", new ResultDispatcher() {
            @Override
            public void handleSuccess(String requestID, Object result, HashMap extra) {
            }

            @Override
            public void handleError(String requestID, String errorCode, String errorMsg, HashMap extra) {
                errors.add(requestID + ":" + errorCode);
            }
        }).pay(order);

        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).startsWith("pay:"));
    }
}
