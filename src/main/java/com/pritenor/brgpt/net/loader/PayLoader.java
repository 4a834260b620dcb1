/*
 * Client for payment orders. The constructor builds the Retrofit PayService, and each public
 * method calls one service method, passes the Observable and showLoad to the inherited observe,
 * and maps each bean through unchanged after logging it. Order creation for PayPal, Google Pay and
 * Pix shares one server path and differs only in the response bean; updates, order lists and order
 * details each use their own path. Map arguments become the request body, while token and order id
 * arguments are sent as query parameters.
 */
package com.pritenor.brgpt.net.loader;

import com.pritenor.brgpt.bean.CreateGoogleOrderBean;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.bean.CreatePixOrderBean;
import com.pritenor.brgpt.bean.OrderInfoBean;
import com.pritenor.brgpt.bean.OrderListBean;
import com.pritenor.brgpt.bean.UpdateOrderBean;
import com.pritenor.brgpt.net.RetrofitServiceManager;
import com.pritenor.brgpt.utils.MgrLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PayLoader extends ObjectLoader {
    private PayService mPayService;
    public PayLoader(){
        mPayService = RetrofitServiceManager.getInstance().create(PayService.class) ;
    }
    //PayPal管理:创建支付订单
    public Observable<CreatePalPayOrderBean> CreatePalPayOrder(Map<String, Object> maps , boolean showLoad){
        // The caller's map is the whole request body and nothing is added here, so every field the
        // server needs must already be in maps.
        return observe(mPayService.createPalPayOrder(maps),showLoad).map(new Function<CreatePalPayOrderBean, CreatePalPayOrderBean>() {
            @Override
            public CreatePalPayOrderBean apply(CreatePalPayOrderBean bean) throws Exception {
                MgrLog.d("test---CreatePalPayOrder:" + bean);
                return bean;
            }
        });
    }

    //GooglePay支付订单
    public Observable<CreateGoogleOrderBean> CreateGooglePayOrder(Map<String, Object> maps , boolean showLoad){
        // Posts to the same /PayPal/CreatOrder path as CreatePalPayOrder; only the parsed type
        // CreateGoogleOrderBean differs, so the body map is the only thing that tells the server
        // which order to create.
        return observe(mPayService.createGoogleOrder(maps),showLoad).map(new Function<CreateGoogleOrderBean, CreateGoogleOrderBean>() {
            @Override
            public CreateGoogleOrderBean apply(CreateGoogleOrderBean bean) throws Exception {
                MgrLog.d("test---CreateGooglePayOrder:" + bean);
                return bean;
            }
        });
    }

    //Pix订单
    public Observable<CreatePixOrderBean> CreatePixOrder(Map<String, Object> maps , boolean showLoad){
        // Same path again, with the response parsed as CreatePixOrderBean.
        return observe(mPayService.creatPixOrder(maps),showLoad).map(new Function<CreatePixOrderBean, CreatePixOrderBean>() {
            @Override
            public CreatePixOrderBean apply(CreatePixOrderBean bean) throws Exception {
                MgrLog.d("test---CreatePixOrder:" + bean);
                return bean;
            }
        });
    }

    //PayPal更新订单
    public Observable<UpdateOrderBean> PayPalUpdateOrder(Map<String, Object> maps , boolean showLoad){
        // Posts the update map to its own path, /PayPal/PayPalUpdateOrder, and emits the parsed
        // UpdateOrderBean.
        return observe(mPayService.payPalUpdateOrder(maps),showLoad).map(new Function<UpdateOrderBean, UpdateOrderBean>() {
            @Override
            public UpdateOrderBean apply(UpdateOrderBean bean) throws Exception {
                MgrLog.d("test---PayPalUpdateOrder:" + bean);
                return bean;
            }
        });
    }

    //获取订单列表
    public Observable<OrderListBean> GetOrderList(String apiToken , boolean showLoad){
        // apiToken is sent as the apiToken query parameter of a POST with no body.
        return observe(mPayService.getOrderList(apiToken),showLoad).map(new Function<OrderListBean, OrderListBean>() {
            @Override
            public OrderListBean apply(OrderListBean bean) throws Exception {
                MgrLog.d("test---GetOrderList:" + bean);
                return bean;
            }
        });
    }

    //获取订单详情
    public Observable<OrderInfoBean> GetOrderInfo(String apiToken , String payPalOrderId ,boolean showLoad){
        // payPalOrderId goes out under the query name orderId. Renaming the Java parameter changes
        // nothing on the wire, while changing the annotation would.
        return observe(mPayService.getOrderInfo(apiToken,payPalOrderId),showLoad).map(new Function<OrderInfoBean, OrderInfoBean>() {
            @Override
            public OrderInfoBean apply(OrderInfoBean bean) throws Exception {
                MgrLog.d("test---GetOrderInfo:" + bean);
                return bean;
            }
        });
    }

    public interface PayService {

        /**
         * Three methods share this path, and Retrofit parses each response into that method's own
         * declared bean type.
         */
        @POST("/PayPal/CreatOrder")
        Observable<CreatePalPayOrderBean> createPalPayOrder(@Body Map<String, Object> maps);
        @POST("/PayPal/CreatOrder")
        Observable<CreateGoogleOrderBean> createGoogleOrder(@Body Map<String, Object> maps);
        @POST("/PayPal/CreatOrder")
        Observable<CreatePixOrderBean> creatPixOrder(@Body Map<String, Object> maps);
        @POST("/PayPal/PayPalUpdateOrder")
        Observable<UpdateOrderBean> payPalUpdateOrder(@Body Map<String, Object> maps);
        @POST("/PayPal/GetOrderList")
        Observable<OrderListBean> getOrderList(@Query("apiToken") String apiToken);
        @POST("/PayPal/GetOrderInfo")
        Observable<OrderInfoBean> getOrderInfo(@Query("apiToken") String apiToken ,@Query("orderId") String orderId );
    }
}
