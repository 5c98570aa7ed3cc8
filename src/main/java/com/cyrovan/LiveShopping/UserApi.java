package com.cyrovan.LiveShopping;

import com.elvatra.mvpframework.http.ifs.Field;
import com.elvatra.mvpframework.http.ifs.POST;

import io.reactivex.Observable;

/**
 * 用户认证接口: 商家入驻和主播认证
 */
public interface UserApi {

    @POST("app/merchant/auth")
    Observable<String> merchantAuth(@Field("merchantTypeId") String merchantTypeId, @Field("companyName") String companyName, @Field("introduce") String introduce,
                                    @Field("creditCode") String creditCode, @Field("licenseImg") String licenseImg, @Field("logo") String logo, @Field("name") String name,
                                    @Field("handIdCard") String handIdCard, @Field("idCard") String idCard, @Field("idCardBack") String idCardBack, @Field("idCardFront") String idCardFront,
                                    @Field("realName") String realName, @Field("userId") String userId);

    @POST("app/anchor/auth")
    Observable<String> anchorAuth(@Field("handIdCard") String handIdCard, @Field("idCard") String idCard, @Field("idCardBack") String idCardBack, @Field("idCardFront") String idCardFront, @Field("realName") String realName, @Field("userId") String userId);
}
