/*
 * Declares the app's HTTP API as Retrofit service interfaces grouped by feature: map points, login
 * and registration, image upload, a large main group covering merchants, takeout orders, payment,
 * recruitment and VIP, store and activity lists, fresh news, and the user's own profile and
 * orders. A caller builds a Retrofit instance on BASE_URL with an RxJava 2 call adapter, gets an
 * implementation of one interface, and subscribes to the returned Flowable. The request is sent on
 * subscription, and each new subscription sends it again. Arguments travel as URL query
 * parameters, form fields, one multipart part or a Shop-Token header. Every reply is decoded into
 * a Result that wraps the entity type named in the signature.
 */
package com.pelredor.dadainan;

import com.pelredor.dadainan.enetity.ClothesDetails;
import com.pelredor.dadainan.enetity.Dynamic;
import com.pelredor.dadainan.enetity.EmergencyCall;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.HotSearch;
import com.pelredor.dadainan.enetity.HouseInfoDetail;
import com.pelredor.dadainan.enetity.IndexBanner;
import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.JobWantedDetail;
import com.pelredor.dadainan.enetity.Keyword;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.MainItem;
import com.pelredor.dadainan.enetity.MapPoint;
import com.pelredor.dadainan.enetity.MarriageLove;
import com.pelredor.dadainan.enetity.MarriageLoveDetails;
import com.pelredor.dadainan.enetity.MerchantAdv;
import com.pelredor.dadainan.enetity.MoneyAndLevel;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.dadainan.enetity.Order;
import com.pelredor.dadainan.enetity.OrderedFood;
import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.base.Result;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Only a constant and nested interfaces live here, so nothing is instantiated; Retrofit generates
 * the implementations at runtime from the annotations.
 */
public class Apis {

    /**
     * Every relative path below resolves against this root. Retrofit rejects a base URL without a
     * trailing slash. The root also carries a path segment after the port, so endpoint paths must
     * not start with a slash: a leading slash would resolve from the host root and drop that
     * segment. None of the paths here begin with one.
     */
    public static final String BASE_URL = "https://203.0.113.10:8080/test-demo-1.2/";

    /**
     * Both calls are POSTs that carry all their arguments in the query string, so Retrofit sends
     * an empty request body. Only getMapPoints attaches the Shop-Token header. queryByKeyWord
     * sends just the keyword, encoded into the URL, so spaces and non-ASCII search text arrive
     * percent-encoded.
     */
    public interface MapServices {
        // 加载导图数据 分类型显示
        @POST("homePage/queryForMapGroupByType")
        Flowable<Result<List<MapPoint>>> getMapPoints(@Query("type") String type,
                                                      @Header("Shop-Token") String token);

        // 地图搜索
        @POST("homePage/queryByKeyWord")
        Flowable<Result<List<MapPoint>>> queryByKeyWord(
                @Query("keyWord") String keyWord);
    }

    /**
     * There are three ways to get a Users result: phone plus code, an openId alone, or all three
     * together. Every argument here goes in the query string except the registration password,
     * which is the only form field. That is why getregistered is marked FormUrlEncoded; Retrofit
     * refuses a Field parameter on a method without that annotation.
     */
    public interface LoginService {
        /**
         * 登录
         *
         * @param phone
         * @param code
         * @return
         */
        @POST("toLogin/customerLogin")
        Flowable<Result<Users>> getLogin(@Query("phone") String phone, @Query("code") String code);

        /**
         * Logs in from the openId alone; no phone or code is sent, and like every LoginService
         * call it attaches no Shop-Token header.
         */
        @POST("toLogin/wxOpenIdLogin")
        Flowable<Result<Users>> loginWithOpenId(@Query("openId") String openId);

        /**
         * Sends phone, code and openId in one request, each under its own query key. A null openId
         * drops that key from the URL instead of sending an empty value.
         */
        @POST("toLogin/customerLoginWithBoundWx")
        Flowable<Result<Users>> loginWithBoundWx(@Query("phone") String phone, @Query("code") String code,
                                                 @Query("openId") String openId);

        /**
         * 获取验证码
         *
         * @param cuPhone
         * @return
         */
        @POST("toLogin/getMsgCode")
        Flowable<Result<String>> getCode(@Query("cuPhone") String cuPhone);

        /**
         * 快速注册
         *
         * @param phone
         * @param password
         * @param code
         * @return
         */
        @FormUrlEncoded
        @POST("toLogin/customerRegister")
        Flowable<Result<String>> getregistered(@Query("phone") String phone,
                                               @Field("password") String password,
                                               @Query("code") String code);
    }

    /**
     * The only multipart interface; the upload result comes back as a single string inside Result.
     */
    public interface UploadService {
        /**
         * Multipart makes the body multipart form data, and the Part name "data" becomes that
         * part's form name. The caller supplies the RequestBody, whose media type becomes the
         * part's content type, so the bytes and their type must be set before calling.
         */
        @POST("upload/uploadImage")
        @Multipart
        Flowable<Result<String>> uploadFile(@Part("data") RequestBody data);
    }

    /**
     * Most methods POST with query parameters and an empty body; createTakeoutOrder sends form
     * fields instead, with the order details already serialized by the caller into one string.
     * Methods without a token parameter attach no Shop-Token header, and a null token leaves the
     * header off. Paging arguments declared as Integer, as in orderList, are dropped when null,
     * while int ones always send a number. getMerchant and getDishs post to the same
     * merchant/getMerchant path but decode the reply as RestaurantDetails and RestaurantData
     * respectively.
     */
    public interface MainService {
        /**
         * Posts to the root-level path uploadImage, not UploadService's upload/uploadImage, with
         * the image value in the query string; the reply is decoded as a list of strings.
         */
        @POST("uploadImage")
        Flowable<Result<List<String>>> getMusicList(@Query("image") String image);


        // 取消关注商家
        @POST("merchant/closeAttentionMerchant")
        Flowable<Result<String>> closeAttentionMerchant(@Query("merchantId") int merchantId,
                                                        @Header("Shop-Token") String token);

        // 外卖退款提现申请
        @POST("order/createRefundOrder")
        Flowable<Result<String>> createRefundOrder(@Query("orderId") String orderId,
                                                   @Query("type") String type,
                                                   @Query("payeeAccount") String account,
                                                   @Query("payeeRealName") String name,
                                                   @Header("Shop-Token") String token);

        // 订单中评价方法
        @POST("order/updateEvaluate")
        Flowable<Result<Object>> updateEvaluate(@Query("orderId") String orderId,
                                                @Query("evaluate") String evaluate,
                                                @Header("Shop-Token") String token);

        // 骑手抢单
        @POST("order/riderRobOrder")
        Flowable<Result<Object>> riderRobOrder(@Query("orderId") String orderId,
                                               @Header("Shop-Token") String token);

        // 骑手确认送达
        @POST("order/riderSendFinish")
        Flowable<Result<Object>> riderSendFinish(@Query("orderId") String orderId,
                                                 @Header("Shop-Token") String token);

        // 创建外卖订单
        @FormUrlEncoded
        @POST("pay/createTakeoutOrder")
        Flowable<Result<String>> createTakeoutOrder(@Field("merchantId") int merchantId,
                                                    @Field("realMoney") int realMoney,
                                                    @Field("address") String address,
                                                    @Field("orderDetailListJsonStr")
                                                            String orderDetailListJsonStr,
                                                    @Field("remark") String remark,
                                                    @Header("Shop-Token") String token);

        // 商家付款
        @POST("pay/payByBeeCloud")
        Flowable<Result<String>> patByBeeCloud(@Query("merchantId") int merchantId,
                                               @Query("amount") int amount,
                                               @Query("realMoney") int realMoney,
                                               @Query("payType") int payType);

        // 外卖付款
        @POST("pay/payByBeeCloudForTakeOut")
        Flowable<Result<String>> payByBeeCloudForTakeOut(@Query("orderId") String orderId,
                                                         @Query("amount") int amount,
                                                         @Query("payType") int payType,
                                                         @Header("Shop-Token") String token);


        // 订单列表
        @POST("order/queryUserOrder")
        Flowable<Result<List<TakeOutOrder>>> orderList(@Query("pageNum") Integer pageNum,
                                                       @Query("pageSize") Integer pageSize,
                                                       @Query("takeOutState") String takeOutState,
                                                       @Header("Shop-Token") String token);

        // 骑手订单列表
        @POST("order/queryRiderOrder")
        Flowable<Result<List<TakeOutOrder>>> queryRiderOrder(@Query("pageNum") Integer pageNum,
                                                             @Query("pageSize") Integer pageSize,
                                                             @Query("takeOutState") String takeOutState,
                                                             @Header("Shop-Token") String token);

        // 等送外卖订单列表
        @POST("order/waitSendOutOrderList")
        Flowable<Result<List<TakeOutOrder>>> waitSendOutOrderList(@Query("pageNum") Integer pageNum,
                                                                  @Query("pageSize") Integer pageSize,
                                                                  @Query("merchantId") String merchantId,
                                                                  @Header("Shop-Token") String token);

        // 订单详情
        @POST("order/queryTakeOutOrderDetail")
        Flowable<Result<List<OrderedFood>>> orderDetail(@Query("orderId") String orderId,
                                                        @Header("Shop-Token") String token);

        // 获取推荐商家广告
        @POST("merchant/queryRecommendMerchantAdv")
        Flowable<Result<List<MerchantAdv>>> queryRecommendMerchantAdv();

        // 加载首页新闻和广告列表
        @POST("homePage/loadNewsAndAdvList")
        Flowable<Result<List<MainItem>>> getList(@Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize);

        // 加载商家列表
        @POST("merchant/getMerchantList")
        Flowable<Result<List<Restaurant>>> getMerchantList(@Query("type") int type,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

        // 获取商家详情
        @POST("merchant/getMerchant")
        Flowable<Result<RestaurantDetails>> getMerchant(@Query("merchantId") int merchantId,
                                                        @Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

        // 加载商家活动列表
        @POST("activity/loadAllActivityByMerchantId")
        Flowable<Result<List<MainActivityFragmentModel>>> getActivitiesById(
                @Query("merchantId") int merchantId,
                @Query("pageNum") int pageNum,
                @Query("pageSize") int pageSize,
                @Header("Shop-Token") String token);

        // 加载商家菜单
        @POST("merchant/getMerchant")
        Flowable<Result<RestaurantData>> getDishs(@Query("merchantId") String merchantId,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize,
                                                  @Header("Shop-Token") String token);

        // 加载商家推荐列表
        @POST("merchant/loadRecommendedMerchantList")
        Flowable<Result<GuessBanner>> getloadRecommendedMerchantList(@Query("type") int type);

        // 热搜词的加载
        @GET("userInfo/getHotWordList")
        Flowable<Result<List<HotSearch>>> getHotWordList();

        // 搜索提示
        @POST("homePage/queryMerchantKeyWord")
        Flowable<Result<List<Keyword>>> getqueryMerchantKeyWord(@Query("keyWord") String keyWord);

        // 保存招聘/招租信息
        @POST("recruitment/saveRecruitment")
        Flowable<Result<String>> saveRecruitment(@Query("type") String type,
                                                 @Query("title") String title,
                                                 @Query("context") String context,
                                                 @Query("image") String image);

        // 获取招聘列表
        @POST("recruitment/getRecList")
        Flowable<Result<List<MarriageLove>>> getRecList(@Query("type") int type,
                                                        @Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

        // 获取招聘详情
        @POST("recruitment/getRecDatial")
        Flowable<Result<MarriageLoveDetails>> getRecDatial(@Query("recruitmentId") int id);

        /**
         * Unlike closeAttentionMerchant, this takes no token, so the request carries only
         * merchantId in the query string and no Shop-Token header.
         */
        @POST("merchant/toAttentionMerchant")
        Flowable<Result<String>> toAttentionMerchant(@Query("merchantId") int id);

        /**
         * Sends the share password text under the pw query key together with the session token;
         * the server's answer arrives as a plain string inside Result.
         */
        @POST("merchant/analyticSharePassword")
        Flowable<Result<String>> analyticSharePassword(
                @Query("pw") String pw,
                @Header("Shop-Token") String token);

        /**
         * Looks up by a numeric merchantId, sent as decimal text such as merchantId=15, with the
         * token header; the reply is a single string.
         */
        @POST("merchant/querySharePassword")
        Flowable<Result<String>> querySharePassword(
                @Query("merchantId") int merchantId,
                @Header("Shop-Token") String token);

        /**
         * 加载活动列表
         *
         * @param pageNum
         * @param pageSize
         * @param type
         * @return
         */
        @POST("activity/getTabList")
        Flowable<Result<List<MainActivityFragmentModel>>> getTabList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize, @Query("type") String type);

        //********************************** 招聘/招租 *******************************************//

        @POST("recruitment/ldtzSaveRecruitmentHouse")
        Flowable<Result<String>> releaseHouseInfo(
                @Query("type") String type,
                @Query("title") String title,
                @Query("context") String context,
                @Query("image") String image,
                @Query("pricefrom") String pricefrom,
                @Query("priceto") String priceto,
                @Query("acreage") String acreage,
                @Query("housetype") String housetype,
                @Query("area") String area,
                @Query("tel") String tel,
                @Query("position") String position,
                @Header("Shop-Token") String token);


        /**
         * recruitmentId is a String here but an int in getRecDatial. Both become the same query
         * text, so id 42 is sent as recruitmentId=42 either way. The reply decodes to
         * HouseInfoDetail.
         */
        @POST("recruitment/getRecHouseDatial")
        Flowable<Result<HouseInfoDetail>> houseInfoDetail(
                @Query("recruitmentId") String id,
                @Header("Shop-Token") String token);


        /**
         * As with releaseHouseInfo, every field, including the free-text context and image, goes
         * into the URL query string rather than a body, each value percent-encoded. Fields passed
         * as null are omitted entirely. Eleven query keys plus the token header are sent, and the
         * return value is a plain string.
         */
        @POST("recruitment/ldtzSaveRecruitmentJob")
        Flowable<Result<String>> releaseJobInfo(
                @Query("type") String type,
                @Query("title") String title,
                @Query("context") String context,
                @Query("image") String image,
                @Query("intention") String intention,
                @Query("salaryfrom") String salaryfrom,
                @Query("salaryto") String salaryto,
                @Query("sex") String sex,
                @Query("age") String age,
                @Query("tel") String tel,
                @Query("position") String position,
                @Header("Shop-Token") String token);

        /**
         * Fetches one job record by a String recruitmentId with the token header and decodes it as
         * JobWantedDetail, mirroring houseInfoDetail.
         */
        @POST("recruitment/getRecJobDatial")
        Flowable<Result<JobWantedDetail>> jobWantedDetail(
                @Query("recruitmentId") String id,
                @Header("Shop-Token") String token);

        //********************************** 招聘/招租 *******************************************//

        @POST("activity/getTabDetail")
        Flowable<Result<ClothesDetails>> getInvitationInfo(@Query("id") int id);

        /**
         * A GET with no arguments and no header; the banner list decodes to IndexBanner items.
         */
        @GET("homePage/loadActivityPictures")
        Flowable<Result<List<IndexBanner>>> loadActivityPictures();

        /**
         * 购买会员
         *
         * @param vipPrice
         * @param times
         * @return
         */
        @POST("pay/buyVip")
        Flowable<Result<String>> buyVip(
                @Query("amount") int vipPrice,
                @Query("payType") int times);

        /**
         * A GET with no arguments and no Shop-Token parameter. The VIP status comes back as a
         * string rather than a boolean, so the caller must interpret the text.
         */
        @GET("userInfo/isVip")
        Flowable<Result<String>> isVip();

        /**
         * 更新会员时间
         */
        @POST("pay/updateVipTime")
        Flowable<Result<String>> updateVipTime(@Query("date") int date);
    }

    /**
     * No method here takes a token, and every argument is an int sent as query text. The two Mouth
     * list calls differ only in the extra type filter. The Prototype calls pair a paged list with
     * a single-item detail lookup.
     */
    public interface FondService {
        //推荐商家列表
        @POST("activity/loadRecommendStoreList")
        Flowable<Result<List<Mouth>>> getloadRecommendStoreList(@Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

        /**
         * Returns a page of Prototype items. Query keys follow declaration order, so for pageNum 2
         * and pageSize 10 the URL ends with pageNum=2&pageSize=10.
         */
        @POST("activity/loadAllActivity")
        Flowable<Result<List<Prototype>>> getloadAllActivity(@Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

        /**
         * Returns the same Mouth item type as getloadRecommendStoreList, with type sent first, as
         * in type=3&pageNum=1&pageSize=20.
         */
        @POST("merchant/queryRecommendStoreByMerchantType")
        Flowable<Result<List<Mouth>>> queryRecommendStoreByMerchantType(@Query("type") int type,
                                                                        @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);


        /**
         * Fetches one Prototype by id and sends showType alongside it. Both are primitives, so
         * neither can be left out of the URL.
         */
        @POST("activity/loadActivityInfo")
        Flowable<Result<Prototype>> getloadAllActivityDetails(@Query("id") int id,
                                                             @Query("showType") int showType);
    }

    /**
     * None of these calls takes a token. Query keys must match the server exactly: getComment
     * sends the post id under freshNewsId, while getLike and getLookFresh use freshNewId. The
     * fresh news calls take Integer paging arguments, so null drops them from the URL, but
     * loadEmergencyCall takes ints.
     */
    public interface NewsService {
        /**
         * 获取新鲜事列表
         *
         * @param type
         * @param pageNum
         * @param pageSize
         * @return
         */
        @POST("freshNews/loadFreshNewList")
        Flowable<Result<List<NewThings>>> getNewThingsList(@Query("type") String type,
                                                           @Query("pageNum") Integer pageNum,
                                                           @Query("pageSize") Integer pageSize);

        /**
         * 获取新鲜事详情
         *
         * @param freshNewId
         * @param pageNum
         * @param pageSize
         * @return
         */
        @POST("freshNews/loadFreshNewInfo")
        Flowable<Result<LookFresh>> getLookFresh(@Query("freshNewId") Integer freshNewId,
                                                 @Query("pageNum") Integer pageNum,
                                                 @Query("pageSize") Integer pageSize);

        /**
         * 回复新鲜事的帖子
         *
         * @return
         */
        @POST("freshNews/commentFreshNew")
        Flowable<Result<String>> getComment(@Query("type") String type,
                                            @Query("freshNewsId") Integer freshNewId,
                                            @Query("commentariesContext") String commentariesContext);

        /**
         * 新鲜事点赞功能
         *
         * @param freshNewId
         * @return
         */
        @POST("freshNews/freshNewsLike")
        Flowable<Result<String>> getLike(@Query("freshNewId") Integer freshNewId);

        /**
         * 发布新鲜事和救助帖子
         *
         * @param title
         * @param type
         * @return
         */
        @POST("freshNews/postedFreshNew")
        Flowable<Result<String>> getReleaseNewsHelp(@Query("title") String title,
                                                    @Query("context") String context,
                                                    @Query("type") String type,
                                                    @Query("image") String image);

        /**
         * 获取紧急呼救
         *
         * @param pageNum
         * @param pageSize
         * @return
         */
        @GET("userInfo/loadEmergencyCall")
        Flowable<Result<List<EmergencyCall>>> loadEmergencyCall(@Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);
    }

    /**
     * Mixes calls that pass the Shop-Token header explicitly (getDynamicList, getDeleteList,
     * getSolveList and isRider) with calls that take no token at all. getNewPassword is marked
     * FormUrlEncoded because newPassword is a form field; its code and phone still go in the query
     * string. getModifyList sends all seven profile fields as query keys and omits any passed as
     * null.
     */
    public interface ListService {
        /**
         * 动态列表的获取
         *
         * @return
         */
        @POST("userInfo/loadALogList")
        Flowable<Result<List<Dynamic>>> getDynamicList(
                @Header("Shop-Token") String token);

        /**
         * 动态的删除
         *
         * @param logId
         * @return
         */
        @POST("userInfo/deleteALog")
        Flowable<Result<String>> getDeleteList(@Query("logId") String logId,
                                               @Header("Shop-Token") String token);

        /**
         * 我的关注
         *
         * @return
         */
        @POST("userInfo/queryAttentionList")
        Flowable<Result<List<Favourite>>> getFollowList();

        /**
         * 获取我的积分等级
         *
         * @return
         */
        @POST("userInfo/querUserLevel")
        Flowable<Result<Integer>> getMemberList();

        /**
         * Posts with no arguments and no header; the reply decodes to a MoneyAndLevel object.
         */
        @POST("userInfo/queryUserPreferentialMoney")
        Flowable<Result<MoneyAndLevel>> getMoney();

        /**
         * 获取会员过期时间
         * @return
         */
        @GET("userInfo/loadUserVipTimeOut")
        Flowable<Result<String>> getVipTimeOut();

        /**
         * 修改密码
         *
         * @param code
         * @param phone
         * @param newPassword
         * @return
         */
        @FormUrlEncoded
        @POST("toLogin/validationPhone")
        Flowable<Result<String>> getNewPassword(@Query("code") String code,
                                                @Query("phone") String phone,
                                                @Field("newPassword") String newPassword);


        /**
         * 修改用户信息
         *
         * @param autograph
         * @param name
         * @param portrait
         * @param sex
         * @param birthday
         * @param address
         * @param phone
         * @return
         */
        @POST("userInfo/changeUserInfo")
        Flowable<Result<String>> getModifyList(@Query("autograph") String autograph,
                                               @Query("name") String name,
                                               @Query("portrait") String portrait,
                                               @Query("sex") String sex,
                                               @Query("birthday") String birthday,
                                               @Query("address") String address,
                                               @Query("phone") String phone);

        /**
         * 反馈内容的提交
         *
         * @param title
         * @param context
         * @return
         */
        @POST("userInfo/postedFeedback")
        Flowable<Result<String>> getFeedList(@Query("title") String title,
                                             @Query("context") String context);

        /**
         * 我的订单
         *
         * @return
         */
        @POST("userInfo/queryUserOrders")
        Flowable<Result<List<Order>>> getList();

        /**
         * 填写邀请码
         *
         * @param UserCode
         * @return
         */
        @POST("userInfo/userInvitationCode")
        Flowable<Result<String>> WriteInvitationCode(@Query("code") String UserCode);

        /**
         * 获取我的邀请码
         * @return
         */
        @GET("userInfo/getMyUserCode")
        Flowable<Result<String>> GetMyUserCode();

        /**
         * 求助已解决功能的实现
         *
         * @param freshNewId
         * @param token
         * @return
         */
        @POST("freshNews/updateFreshNewsFinal")
        Flowable<Result<String>> getSolveList(@Query("freshNewId") Integer freshNewId,
                                              @Header("Shop-Token") String token);

        // 获取骑手状态
        @POST("userInfo/isRider")
        Flowable<Result<IsRiderJudge>> isRider(@Header("Shop-Token") String token);
    }
}
