/*
 * Declares the client's network calls as annotated interface methods, one per request, each
 * returning an RxJava Observable of the reply read as a bean, a list, a map or, for most write
 * calls, a plain String. Nearly all of them post form fields to relative paths under app/, grouped
 * by area: users and login, addresses, live rooms and audiences, orders and payment, deposits,
 * merchants, cart, goods and bring-goods lists. Several paths are declared by more than one
 * method, and these differ only in the fields they send or the type they read the reply into.
 * indexIndex is the only GET and sends query parameters, downLoadFile takes its whole address per
 * call, and two identity-card calls post to absolute external addresses. The string constants at
 * the top are shared by every caller and implementor of the interface.
 */
package com.cyrovan.LiveShopping;

import com.elvatra.mvpframework.http.ifs.Field;
import com.elvatra.mvpframework.http.ifs.GET;
import com.elvatra.mvpframework.http.ifs.POST;
import com.elvatra.mvpframework.http.ifs.Query;
import com.elvatra.mvpframework.http.ifs.Url;
import com.elvatra.mvpframework.http.ifs.returnType.AsParser;
import com.elvatra.mvpframework.http.ifs.returnType.AsResponse;
import com.elvatra.mvpframework.model.CommonEntity;
import com.renvaren.mob.utils.WeXinEntity;
import com.cyrovan.LiveShopping.base.CustomQcrEntity;
import com.cyrovan.LiveShopping.entity.AccountCashListBean;
import com.cyrovan.LiveShopping.entity.AddressBean;
import com.cyrovan.LiveShopping.entity.AgentOrHomemadeGoodsBean;
import com.cyrovan.LiveShopping.entity.AgreementBean;
import com.cyrovan.LiveShopping.entity.AnchorShopBean;
import com.cyrovan.LiveShopping.entity.AudienceListBean;
import com.cyrovan.LiveShopping.entity.BackLiveBean;
import com.cyrovan.LiveShopping.entity.BringChoseListBean;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;
import com.cyrovan.LiveShopping.entity.CardsBean;
import com.cyrovan.LiveShopping.entity.CategoryChildrenBean;
import com.cyrovan.LiveShopping.entity.CategoryListBean;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;
import com.cyrovan.LiveShopping.entity.CouponListBean;
import com.cyrovan.LiveShopping.entity.DepositBean;
import com.cyrovan.LiveShopping.entity.DepositDetailBean;
import com.cyrovan.LiveShopping.entity.EndLiveInfoBean;
import com.cyrovan.LiveShopping.entity.FollowOrFansListBean;
import com.cyrovan.LiveShopping.entity.GoodsAdminBean;
import com.cyrovan.LiveShopping.entity.GoodsDetailsBean;
import com.cyrovan.LiveShopping.entity.GoodsSpecBean;
import com.cyrovan.LiveShopping.entity.HomeBannerBean;
import com.cyrovan.LiveShopping.entity.HomeLiveListBean;
import com.cyrovan.LiveShopping.entity.HomeTabBean;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;
import com.cyrovan.LiveShopping.entity.IncomeListBean;
import com.cyrovan.LiveShopping.entity.LiveHomeInfoBean;
import com.cyrovan.LiveShopping.entity.LivePushBean;
import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;
import com.cyrovan.LiveShopping.entity.LiveRoomInfo;
import com.cyrovan.LiveShopping.entity.MerchantInfoBean;
import com.cyrovan.LiveShopping.entity.MerchantOperationBean;
import com.cyrovan.LiveShopping.entity.MerchantTypeBean;
import com.cyrovan.LiveShopping.entity.MsgRecordListBean;
import com.cyrovan.LiveShopping.entity.MyBalanceBean;
import com.cyrovan.LiveShopping.entity.MyTeamBean;
import com.cyrovan.LiveShopping.entity.OrderBean;
import com.cyrovan.LiveShopping.entity.OrderDetailBean;
import com.cyrovan.LiveShopping.entity.ProductListBean;
import com.cyrovan.LiveShopping.entity.QCREntity;
import com.cyrovan.LiveShopping.entity.QcrBean;
import com.cyrovan.LiveShopping.entity.SearchHistoryBean;
import com.cyrovan.LiveShopping.entity.ShopCarBean;
import com.cyrovan.LiveShopping.entity.ShopConfirmOrderBean;
import com.cyrovan.LiveShopping.entity.ShopGoodsBean;
import com.cyrovan.LiveShopping.entity.StartupPageBean;
import com.cyrovan.LiveShopping.entity.StoreInfoBean;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;
import com.cyrovan.LiveShopping.entity.VersionBean;
import com.cyrovan.LiveShopping.entity.VideoPageBean;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface Api {
    /**
     * Interface fields are implicitly public, static and final, so key is one shared compile-time
     * constant. Because its initializer is a literal, Java inlines the value into each class that
     * reads it, and those classes must be recompiled if it changes. idImageVerify also sends a
     * field named key, but that field only gets this value if a caller passes it in.
     */
    public static final String key = "YOUR_JUHE_KEY";

    /**
     * Face_ApiKey and Face_Secret are also inlined compile-time constants. Their names line up
     * with the api_key and api_secret fields of ocridcard, which still only receives them through
     * its own parameters.
     */
    public static final String Face_ApiKey = "YOUR_FACE_API_KEY";
    public static final String Face_Secret = "YOUR_FACE_API_SECRET";

    /**
     * pageNo and pageSize are Strings, so the caller formats the numbers itself; page 1 with 20
     * rows is sent as "1" and "20".
     */
    @POST("app/index/userMsg")
    Observable<MsgRecordListBean> indexUserMsg(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("userId") String userId);

    Observable<ResponseBody> downLoadFile(@Url String urlStr);

    /**
     * Sends phone and password to app/user/login. login, bindPhone, threeLogin, touristLogin,
     * getUserInfo and indexGetUserInfo read their replies into the same UserInfoEntity type, so
     * all of these replies have one shape.
     */
    @POST("app/user/login")
    Observable<UserInfoEntity> phonePwdLogin(@Field("phone") String phone, @Field("password") String password);

    @POST("app/user/register")
    Observable<String> userRegister(@Field("phone") String phone, @Field("password") String password, @Field("status") String status);

    /**
     * Sends the code in a field named code, while the app/login calls login and bindPhone send
     * theirs in a field named yzm.
     */
    @POST("app/user/verify")
    Observable<String> userVerify(@Field("code") String code, @Field("phone") String phone, @Field("type") String type);

    @POST("app/user/sendCode")
    Observable<String> userSendCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * Sends the phone and the yzm field to app/login/login. sendCode is the app/login call that
     * posts only a phone, to app/login/getSms, and it reads its reply as a CommonEntity instead of
     * the String that userSendCode returns.
     */
    @POST("app/login/login")
    Observable<UserInfoEntity> login(@Field("phone") String phone, @Field("yzm") String yzm);

    /**
     * getUserInfo and indexGetUserInfo post the same single userId field to different paths,
     * app/login/getUser and app/index/getUser, and both read a UserInfoEntity.
     */
    @POST("app/login/getUser")
    Observable<UserInfoEntity> getUserInfo(@Field("userId") String userId);

    @POST("app/userAddress/getList")
    Observable<List<AddressBean>> getAddressList(@Field("userId") String userId);

    /**
     * Sends the record id alongside the address data, with isDefault as a string flag.
     * setDefaultAddress and userAddressDel name an address by id together with userId.
     */
    @POST("app/userAddress/save")
    Observable<String> saveAddress(@Field("userId") String userId, @Field("address") String address, @Field("area") String area, @Field("consignee") String consignee, @Field("isDefault") String isDefault, @Field("tel") String tel, @Field("id") String id);

    @POST("app/userAddress/defaultAddress")
    Observable<String> setDefaultAddress(@Field("id") String id, @Field("userId") String userId);

    @POST("app/userAddress/del")
    Observable<String> userAddressDel(@Field("id") String id, @Field("userId") String userId);

    @POST("app/index/getStartupPage")
    Observable<StartupPageBean> getStartPage();

    /**
     * Two overloads share app/category/getList. Without parentId the reply is read as
     * CategoryListBean items, and with parentId as CategoryChildrenBean items, so the field sent
     * decides which item type the caller gets.
     */
    @POST("app/category/getList")
    Observable<List<CategoryListBean>> categoryGetList();

    @POST("app/category/getList")
    Observable<List<CategoryChildrenBean>> categoryGetList(@Field("parentId") String parentId);

    @POST("app/good/getLiveGoods")
    Observable<LiveRoomGoodsListBean> getLiveGoods(@Field("userId") String userId);

    /**
     * Reads the reply as a list of LiveRoomGoodsListBean.ListBean, the nested type inside the bean
     * that getLiveGoods reads. The window is given by the startTime and endTime strings.
     */
    @POST("app/good/upLiveGoods")
    Observable<List<LiveRoomGoodsListBean.ListBean>> upLiveGoods(@Field("liveId") String liveId, @Field("startTime") String startTime, @Field("endTime") String endTime);

    @POST("app/live/release")
    Observable<String> liveRelease(@Field("img") String img, @Field("title") String title, @Field("userId") String userId, @Field("roomNo") String roomNo);

    /**
     * liveGetRoom and getRoomInfo share app/live/getRoom and both read LiveRoomInfo. This one
     * sends userId, while getRoomInfo sends roomId.
     */
    @POST("app/live/getRoom")
    Observable<LiveRoomInfo> liveGetRoom(@Field("userId") String userId);

    @POST("app/audience/add_audience")
    Observable<String> liveAddAudience(@Field("roomId") String roomId, @Field("userId") String userId);

    @POST("app/audience/delete_audience")
    Observable<String> deleteAudience(@Field("roomId") String roomId, @Field("userId") String userId);

    /**
     * Sends the anchor's name, avatar and pushURL with the room and user ids in one post.
     * deleteAnchor, by contrast, sends only roomId.
     */
    @POST("app/room/add_anchor")
    Observable<String> addPusher(@Field("roomId") String roomId, @Field("userId") String userId, @Field("userName") String userName, @Field("userAvatar") String userAvatar, @Field("pushURL") String pushURL);

    @POST("app/room/delete_anchor")
    Observable<String> deleteAnchor(@Field("roomId") String roomId);

    @POST("app/room/get_anchor_url")
    Observable<LivePushBean> getAnchorUrl(@Field("userId") String userId);

    @POST("app/room/create_room")
    Observable<String> createRoom(@Field("roomId") String roomId, @Field("userId") String userId, @Field("roomInfo") String roomInfo);

    @POST("app/room/addLike")
    Observable<String> roomAddLike(@Field("liveUserId") String liveUserId, @Field("userId") String userId);

    /**
     * The only call whose reply is read as a raw Map of names to Integer values. The keys are
     * whatever the reply holds, so Map.get on an absent key gives null rather than zero, and
     * unboxing that null throws.
     */
    @POST("app/room/roomIn")
    Observable<Map<String, Integer>> roomIn(@Field("liveUserId") String liveUserId);

    @POST("app/room/addShare")
    Observable<String> roomAddShare(@Field("liveUserId") String liveUserId, @Field("userId") String userId);

    @POST("app/audience/get_audiences")
    Observable<AudienceListBean> getAudienceList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("type") String type, @Field("roomId") String roomId);

    @POST("app/live/getRoom")
    Observable<LiveRoomInfo> getRoomInfo(@Field("roomId") String roomId);

    /**
     * versionNo is a boxed Integer, unlike the String fields elsewhere, so a caller can pass null
     * here.
     */
    @POST("app/index/version")
    Observable<VersionBean> indexVersion(@Field("versionNo") Integer versionNo);

    @POST("app/index/goodsList")
    Observable<HomeLiveListBean> homeGoodsList(@Field("categoryId") String categoryId, @Field("userId") String userId, @Field("userSig") String userSig, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //Order=================================================================================
    @POST("app/order/confirmOrder")
    Observable<ConfirmOrderBean> confirmOrder(@Field("goodsId") String goodsId, @Field("goodsNum") String goodsNum, @Field("specKey") String specKey, @Field("type") String type, @Field("userId") String userId, @Field("tid") String tid);

    /**
     * Repeats the six fields of confirmOrder in the same order (goodsId, goodsNum, specKey, type,
     * userId, tid). It then adds consignee, phoneNumber, address and couponId, and reads the reply
     * as an OrderBean rather than a ConfirmOrderBean.
     */
    @POST("app/order/addOrderByGoods")
    Observable<OrderBean> addOrderByGoods(@Field("goodsId") String goodsId, @Field("goodsNum") String goodsNum, @Field("specKey") String specKey, @Field("type") String type, @Field("userId") String userId, @Field("tid") String tid, @Field("consignee") String consignee, @Field("phoneNumber") String phoneNumber, @Field("address") String address, @Field("couponId") String couponId);

    /**
     * Cart orders send their items in the single jsonstr field instead of separate goods fields.
     * getOrder sends the same jsonstr field together with carIds and nums.
     */
    @POST("app/order/addOrderByCar")
    Observable<OrderBean> addOrderByCar(@Field("address") String address, @Field("consignee") String consignee, @Field("phoneNumber") String phoneNumber, @Field("jsonstr") String jsonstr, @Field("userId") String userId);

    @POST("app/order/orderInfo")
    Observable<OrderDetailBean> orderDetails(@Field("orderId") String orderId);

    /**
     * getManageOrderList and getLiveOrderList both post to app/order/getMyOrderList with the same
     * paging and filter fields. getManageOrderList also sends a type field that getLiveOrderList
     * leaves out.
     */
    @POST("app/order/getMyOrderList")
    Observable<UserOrderListBean> getManageOrderList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userType") String userType, @Field("liveBeginTime") String liveBeginTime, @Field("merchantId") String merchantId, @Field("type") String type, @Field("anchorUserId") String anchorUserId);

    @POST("app/order/getMyOrderList")
    Observable<UserOrderListBean> getLiveOrderList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userType") String userType, @Field("liveBeginTime") String liveBeginTime, @Field("merchantId") String merchantId, @Field("anchorUserId") String anchorUserId);

    @POST("app/order/cancel")
    Observable<String> orderCancel(@Field("orderId") String orderId);


    //==========直播此间===============
    @POST("app/good/getCategoryGoods")
    Observable<HomeLiveListBean> getCategoryGoods(@Field("categoryId") String categoryId, @Field("userId") String userId, @Field("title") String title, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * Same path as getCategoryGoods, but the request carries no categoryId field at all.
     */
    @POST("app/good/getCategoryGoods")
    Observable<HomeLiveListBean> getCategoryGoods1(@Field("userId") String userId, @Field("title") String title, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    @POST("app/user/getqq")
    Observable<String> userGetQq(@Field("userId") String userId);

    @POST("app/user/setqq")
    Observable<String> userSetQQ(@Field("qq") String qq, @Field("userId") String userId);


    @POST("app/order/confirm")
    Observable<String> orderConfirm(@Field("orderId") String orderId, @Field("type") String type, @Field("reason") String reason, @Field("status") String status);

    @POST("app/order/delOrder")
    Observable<String> orderDel(@Field("orderId") String orderId);

    @POST("app/order/remind")
    Observable<String> orderRemind(@Field("orderId") String orderId, @Field("userId") String userId);

    @POST("app/order/delOrderByJy")
    Observable<String> orderDelByJy(@Field("orderId") String orderId);

    @POST("app/order/sendGoods")
    Observable<String> orderSendGoods(@Field("company") String company, @Field("orderId") String orderId, @Field("ydh") String ydh);

    @POST("app/order/refund")
    Observable<String> orderRefund(@Field("orderId") String orderId);

    @POST("app/order/norefund")
    Observable<String> orderNoRefund(@Field("orderId") String orderId, @Field("remark") String remark);

    /**
     * goodsAliPay and goodsWxPay post identical fields to app/pay/appPay. They differ only in how
     * the reply is read: as a plain String here, and as a WeXinEntity in goodsWxPay.
     */
    @POST("app/pay/appPay")
    Observable<String> goodsAliPay(@Field("isMerge") String isMerge, @Field("orderId") String orderId, @Field("type") String type, @Field("userId") String userId);

    @POST("app/pay/appPay")
    Observable<WeXinEntity> goodsWxPay(@Field("isMerge") String isMerge, @Field("orderId") String orderId, @Field("type") String type, @Field("userId") String userId);

    /**
     * wxPayDeposit and aliPayDeposit share app/pay/deposit with the same type and userId fields,
     * and read the reply as a WeXinEntity and as a String respectively.
     */
    @POST("app/pay/deposit")
    Observable<WeXinEntity> wxPayDeposit(@Field("type") String type, @Field("userId") String userId);

    @POST("app/pay/deposit")
    Observable<String> aliPayDeposit(@Field("type") String type, @Field("userId") String userId);

    /**
     * depositInfo, applyDeposit, mydeposit and the other deposit record calls sit under app/login.
     * deleteDeposit picks a single record by id alone, with no userId.
     */
    @POST("app/login/depositinfo")
    Observable<DepositDetailBean> depositInfo(@Field("type") String type, @Field("userId") String userId);

    @POST("app/login/applydeposit")
    Observable<String> applyDeposit(@Field("type") String type, @Field("userId") String userId);

    @POST("app/login/deletedeposit")
    Observable<String> deleteDeposit(@Field("id") String id);

    /**
     * money is a String, so the caller decides its formatting and precision. account, openid and
     * reUserName are posted together with payType, type and userId.
     */
    @POST("app/pay/transfers")
    Observable<String> payTransfers(@Field("money") String money, @Field("payType") String payType, @Field("account") String account, @Field("openid") String openid, @Field("reUserName") String reUserName, @Field("userId") String userId, @Field("type") String type);


    /**
     * Reads the reply into an ArrayList. Every other collection result in the interface is
     * declared as a List.
     */
    @POST("app/merchant/type")
    Observable<ArrayList<MerchantTypeBean>> merchantType();

    @POST("app/advice/save")
    Observable<String> adviceSave(@Field("content") String content, @Field("userId") String userId, @Field("image") String image);

    @POST("app/audience/logout")
    Observable<String> audienceLogout(@Field("roomId") String roomId, @Field("userId") String userId);

    /**
     * merchantInfo and getStoreInfo post the same merchantId to app/merchant/info but read the
     * reply into different beans, MerchantInfoBean and StoreInfoBean.
     */
    @POST("app/merchant/info")
    Observable<MerchantInfoBean> merchantInfo(@Field("merchantId") String merchantId);

    @POST("app/merchant/operation")
    Observable<MerchantOperationBean> merchantOperation(@Field("type") String type, @Field("userId") String userId, @Field("merchantId") String merchantId);

    @POST("app/audience/userForbid")
    Observable<String> userForbid(@Field("roomId") String roomId, @Field("userId") String userId, @Field("type") String type);


    @POST("app/merchant/getPageList")
    Observable<AnchorShopBean> merchantGetPageList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("merchantId") String merchantId);

    /**
     * audiencePullBlack and audienceForbidWords share app/audience/forbidWords. This one sends
     * only audienceId and type, while audienceForbidWords also sends roomId.
     */
    @POST("app/audience/forbidWords")
    Observable<String> audiencePullBlack(@Field("audienceId") String audienceId, @Field("type") String type);

    @POST("app/login/mybalance")
    Observable<MyBalanceBean> myBalance(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userId") String userId);

    @POST("app/login/mybalanceHistory")
    Observable<MyBalanceBean> myBalanceHistory(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userId") String userId, @Field("type") String type);

    @POST("app/login/getSms")
    Observable<CommonEntity> sendCode(@Field("phone") String phone);

    @POST("app/login/bindingPhone")
    Observable<UserInfoEntity> bindPhone(@Field("userId") String userId, @Field("phone") String phone, @Field("yzm") String yzm);

    @POST("app/login/mydeposit")
    Observable<List<DepositBean>> myDeposit(@Field("userId") String userId);

    @POST("app/index/addRepair")
    Observable<String> addRepair(@Field("voucher") String voucher, @Field("userId") String userId, @Field("type") String type);

    @POST("app/login/myTeam")
    Observable<MyTeamBean> myTeam(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userId") String userId);


    @POST("app/account/incomeList")
    Observable<IncomeListBean> accountIncomeList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("userId") String userId);

    @POST("app/account/cashList")
    Observable<AccountCashListBean> accountCashList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("userId") String userId);

    @POST("app/goods/getHistoryList")
    Observable<List<SearchHistoryBean>> getHistoryList(@Field("userId") String userId);

    @POST("app/goods/clearHistory")
    Observable<String> clearHistory(@Field("userId") String userId);

    @POST("app/goods/getHotList")
    Observable<HotGoodsBean> getHotList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userId") String userId, @Field("goodsName") String goodsName, @Field("orderBy") String orderBy, @Field("sales") String sales, @Field("type") String type);

    @POST("app/merchant/info")
    Observable<StoreInfoBean> getStoreInfo(@Field("merchantId") String merchantId);

    /**
     * Despite the get prefix, this posts the id, introduce, logo and name fields to
     * app/merchant/update and returns the reply as a String.
     */
    @POST("app/merchant/update")
    Observable<String> getStoreInfoupdate(@Field("id") String id, @Field("introduce") String introduce, @Field("logo") String logo, @Field("name") String name);

    @POST("app/login/userAgreement")
    Observable<AgreementBean> userAgreement(@Field("type") String type);

    @POST("app/user/addAgreement")
    Observable<String> addAgreement(@Field("img") String img, @Field("userId") String userId);

    @POST("app/coupon/mylist")
    Observable<CouponListBean> getCouponList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("userId") String userId, @Field("status") String status);

    /**
     * pageNum and pageSize are ints here, not Strings as in most list calls. deleteGoods and
     * getupdateIsOn below also take goodsId as an int.
     */
    @POST("app/merchant/getMyPageList")
    Observable<GoodsAdminBean> getMyPageList(@Field("merchantId") String merchantId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("type") String type);

    @POST("app/merchant/deleteGoods")
    Observable<String> deleteGoods(@Field("goodsId") int goodsId);

    @POST("app/merchant/updateIsOn")
    Observable<String> getupdateIsOn(@Field("goodsId") int goodsId, @Field("isOn") int isOn);

    @POST("app/audience/forbidWords")
    Observable<String> audienceForbidWords(@Field("audienceId") String audienceId, @Field("roomId") String roomId, @Field("type") String type);

    @GET("app/index/index")
    Observable<HomeTabBean> indexIndex(@Query("userId") String userId, @Query("userSig") String userSig);

    /**
     * Two overloads share app/banner/getList; the second one adds a parentId field to the type
     * field.
     */
    @POST("app/banner/getList")
    Observable<List<HomeBannerBean>> homeBannerList(@Field("type") String type);

    @POST("app/banner/getList")
    Observable<List<HomeBannerBean>> homeBannerList(@Field("type") String type, @Field("parentId") String parentId);

    @POST("app/live/selectRoom")
    Observable<LiveHomeInfoBean> liveSelectRoom(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("title") String title);

    /**
     * pageNum is an int while pageSize stays a String, so the two paging values are passed in
     * different Java types.
     */
    @POST("app/login/keepList")
    Observable<FollowOrFansListBean> getKeepList(@Field("pageNum") int pageNum, @Field("pageSize") String pageSize, @Field("type") String type, @Field("userId") String userId);

    /**
     * addKeepLive and delKeepLive each have an overload that sends only liveUserId and another
     * that also sends userId. Which overload the caller picks decides whether userId appears in
     * the form.
     */
    @POST("app/live/addKeepLive")
    Observable<String> addKeepLive(@Field("liveUserId") String liveUserId);

    @POST("app/live/delKeepLive")
    Observable<String> delKeepLive(@Field("liveUserId") String liveUserId);

    @POST("app/live/addKeepLive")
    Observable<String> addKeepLive(@Field("liveUserId") String liveUserId, @Field("userId") String userId);

    @POST("app/live/delKeepLive")
    Observable<String> delKeepLive(@Field("liveUserId") String liveUserId, @Field("userId") String userId);

    /**
     * Sends goodsId with a specKey, the same field name that confirmOrder, addOrderByGoods and
     * addCar send.
     */
    @POST("app/goods/getPrice")
    Observable<String> getPrice(@Field("goodsId") String goodsId, @Field("specKey") String specKey);

    @POST("app/car/changeCarNum")
    Observable<String> changeCarNum(@Field("carId") String carId, @Field("num") String num);

    @POST("app/car/deleteCars")
    Observable<String> deleteCars(@Field("carIds") String carIds);

    @POST("app/order/getOrder")
    Observable<ShopConfirmOrderBean> getOrder(@Field("carIds") String carIds, @Field("jsonstr") String jsonstr, @Field("nums") String nums, @Field("userId") String userId);

    @POST("app/order/getOrderList")
    Observable<UserOrderListBean> getOrderList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("userId") String userId, @Field("type") String type);

    @POST("app/anchor/deposit")
    Observable<String> anchorDeposit();

    @POST("app/car/carListbyGroup")
    Observable<List<ShopCarBean>> carListbyGroup(@Field("userId") String userId);

    @POST("app/car/addCar")
    Observable<String> addCar(@Field("goodsId") String goodsId, @Field("goodsNum") String goodsNum, @Field("specKey") String specKey, @Field("businessId") String businessId, @Field("type") String type, @Field("userId") String userId);

    @POST("app/index/downUrl")
    Observable<String> indexDownUrl();

    @POST("app/index/getUser")
    Observable<UserInfoEntity> indexGetUserInfo(@Field("userId") String userId);

    @POST("app/index/delMsg")
    Observable<String> indexDelMsg(@Field("id") String id);

    @POST("app/merchant/listTotal")
    Observable<ShopGoodsBean> getListTotal(@Field("merchantId") String merchantId);

    @POST("app/goods/getPageList")
    Observable<ProductListBean> getPageList(@Field("pageNum") int num, @Field("pageSize") String pageSize, @Field("categoryId") String categoryId, @Field("isSubAllData") String isSubAllData, @Field("orderBy") String orderBy, @Field("userId") String userId);

    @POST("app/login/threeLogin")
    Observable<UserInfoEntity> threeLogin(@Field("openId") String openId, @Field("nickName") String nickName, @Field("headImg") String headImg);

    /**
     * num is an int, while roomId, userId and keep are Strings.
     */
    @POST("app/index/videoPage")
    Observable<VideoPageBean> videoPage(@Field("num") int num, @Field("roomId") String roomId, @Field("userId") String userId, @Field("keep") String keep);

    /**
     * endTime is declared before startTime, so a caller passing arguments by position must give
     * the end time first.
     */
    @POST("app/login/endLive")
    Observable<EndLiveInfoBean> endLive(@Field("anchorUserId") String anchorUserId, @Field("endTime") String endTime, @Field("startTime") String startTime);

    /**
     * liveBringAddGoods, liveBringDelete and livebringTop all send userId. Delete and top pick an
     * entry by id, while save sends goodsId and liveId.
     */
    @POST("app/livebring/save")
    Observable<String> liveBringAddGoods(@Field("goodsId") String goodsId, @Field("userId") String userId, @Field("liveId") String liveId);

    @POST("app/livebring/choseList")
    Observable<BringChoseListBean> liveBringChoseList(@Field("type") String type, @Field("userId") String userId, @Field("merchantId") String merchantId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    @POST("app/livebring/delete")
    Observable<String> liveBringDelete(@Field("id") String id, @Field("userId") String userId);

    @POST("app/livebring/list")
    Observable<BringGoodsBean> liveBringList(@Field("userId") String userId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    @POST("app/livebring/top")
    Observable<String> livebringTop(@Field("id") String id, @Field("userId") String userId);

    /**
     * Same fields and result type as liveBringList, but posted to app/livebring/areaBringList.
     */
    @POST("app/livebring/areaBringList")
    Observable<BringGoodsBean> areaBringList(@Field("userId") String userId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    @POST("app/live/playbackLive")
    Observable<List<BackLiveBean>> playbackLive(@Field("streamId") String streamId);

    /**
     * Takes the whole form as one Map of field name to value instead of one parameter per field,
     * so the caller decides which fields are sent. goodsAddAgent is declared the same way.
     */
    @POST("app/goods/addSelf")
    Observable<String> goodsAddSelf(@Field("") Map<String, String> goodsAddSelfMap);

    @POST("app/anchor/auth")
    Observable<String> anchorAuth(@Field("handIdCard") String handIdCard, @Field("idCard") String idCard, @Field("idCardBack") String idCardBack, @Field("idCardFront") String idCardFront, @Field("realName") String realName, @Field("userId") String userId);

    @POST("https://api-cn.faceplusplus.com/cardpp/v1/ocridcard")
    @AsResponse
    Observable<QCREntity<CardsBean>> ocridcard(@Field("api_key") String api_key, @Field("api_secret") String api_secret, @Field("image_url") String image_url);

    @POST("http://apis.juhe.cn/idimage/verify")
    @AsParser(CustomQcrEntity.class)
    Observable<CustomQcrEntity<QcrBean>> idImageVerify(@Field("key") String key, @Field("side") String side, @Field("image") String image);

    /**
     * Posts the same id and userId fields as goodsInfo but to app/goods/goodsInfoByDh, and reads
     * the same GoodsDetailsBean.
     */
    @POST("app/goods/goodsInfoByDh")
    Observable<GoodsDetailsBean> goodsInfoByDh(@Field("id") String id, @Field("userId") String userId);

    @POST("app/goods/goodsInfo")
    Observable<GoodsDetailsBean> goodsInfo(@Field("id") String id, @Field("userId") String userId);

    @POST("app/goods/addAgent")
    Observable<String> goodsAddAgent(@Field("") Map<String, String> goodsAddAgentMap);

    @POST("app/goods/getGoodsById")
    Observable<AgentOrHomemadeGoodsBean> getGoodsById(@Field("goodsId") String goodsId);

    /**
     * Sends only a name field, with no phone, password or code, and reads the same UserInfoEntity
     * as the other login calls.
     */
    @POST("app/login/touristLogin")
    Observable<UserInfoEntity> touristLogin(@Field("name") String name);

    @POST("app/goods/getSpecList")
    Observable<List<GoodsSpecBean>> getSpecList(@Field("goodsId") String goodsId);

}
