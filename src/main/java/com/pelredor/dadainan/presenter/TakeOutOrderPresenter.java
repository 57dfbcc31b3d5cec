/*
 * Drives the take-out order screens. Three paged queries load order lists, and four actions,
 * refund among them, act on a single order. Every method builds one MainService call with the
 * token FastApp returns when it is invoked, applies the scheduler transformer and then
 * handleResult, and registers the CustomSubscriber in mCompositeDisposable. All three list queries
 * report through the same getOrderListSuccess. The view therefore receives whichever list arrives
 * and cannot tell which query produced it, and with two queries in flight, the replies may arrive
 * in either order.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.TakeOutOrderContract;
import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class TakeOutOrderPresenter extends BasePresenter<TakeOutOrderContract.View> implements TakeOutOrderContract.Presenter {
    /**
     * The third argument is always an empty string here. waitSendOutOrderList fills the same slot
     * with merchantId.
     */
    @Override
    public void orderList(Integer pageNum, Integer pageSize) {
        // The chain reads FastApp.getToken() while it is being built, so a token that changes
        // afterwards does not affect a request already made.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .orderList(pageNum,pageSize,"", FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<TakeOutOrder>>(mView,false){
                    @Override
                    public void onNext(List<TakeOutOrder> orders) {
                        mView.getOrderListSuccess(orders);
                        super.onNext(orders);
                    }
                }));
    }

    /**
     * This method has the same shape as orderList but calls queryRiderOrder. The third slot is
     * again an empty string, and results go to the shared getOrderListSuccess callback.
     */
    @Override
    public void queryRiderOrder(Integer pageNum, Integer pageSize) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .queryRiderOrder(pageNum,pageSize,"", FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<TakeOutOrder>>(mView,false){
                    @Override
                    public void onNext(List<TakeOutOrder> orders) {
                        mView.getOrderListSuccess(orders);
                        super.onNext(orders);
                    }
                }));
    }

    @Override
    public void waitSendOutOrderList(Integer pageNum, Integer pageSize, String merchantId) {
        // merchantId is forwarded unchanged and is not checked for null or empty here.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .waitSendOutOrderList(pageNum,pageSize,merchantId, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<TakeOutOrder>>(mView,false){
                    @Override
                    public void onNext(List<TakeOutOrder> orders) {
                        mView.getOrderListSuccess(orders);
                        super.onNext(orders);
                    }
                }));
    }

    /**
     * Only the arrival of a value matters here: the emitted Object is never inspected, and
     * riderRobOrderSuccess takes no argument.
     */
    @Override
    public void riderRobOrder(String orderId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .riderRobOrder(orderId, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Object>(mView,false){
                    @Override
                    public void onNext(Object o) {
                        mView.riderRobOrderSuccess();
                        super.onNext(o);
                    }
                }));
    }


    /**
     * As with riderRobOrder, success is signalled only by onNext firing, and the payload is
     * dropped. On an error onNext never runs, so riderSendFinishSuccess is not called, and the
     * error goes to CustomSubscriber's own onError.
     */
    @Override
    public void riderSendFinish(String orderId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .riderSendFinish(orderId, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Object>(mView,false){
                    @Override
                    public void onNext(Object o) {
                        mView.riderSendFinishSuccess();
                        super.onNext(o);
                    }
                }));
    }

    /**
     * The order id and evaluate text are sent together with the current token. The reply object is
     * converted with toString before it reaches the view.
     */
    @Override
    public void updateEvaluate(String orderId, String evaluate) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .updateEvaluate(orderId,evaluate, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Object>(mView,false){
                    @Override
                    public void onNext(Object o) {
                        // RxJava never delivers null to onNext, so toString always has an object
                        // to work on; the text it returns depends on the runtime type the response
                        // was parsed into.
                        mView.updateEvaluateSuccess(o.toString());
                        super.onNext(o);
                    }
                }));
    }

    /**
     * The payee account and real name are forwarded as given, with the fixed channel-name literal
     * in the second slot. The string reply from createRefundOrder goes to onRefundSuccess.
     */
    @Override

    /**
     * 支付宝退款
     */
    public void refund(String orderId,String payeeAccount,String payeeRealName){
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class)
                .createRefundOrder(orderId,"支付宝",payeeAccount,payeeRealName, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String string) {
                        mView.onRefundSuccess(string);
                        super.onNext(string);
                    }
                }));
    }
}
