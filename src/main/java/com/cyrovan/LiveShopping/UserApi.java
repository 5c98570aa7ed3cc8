package com.cyrovan.LiveShopping;

import com.elvatra.mvpframework.http.ifs.Field;
import com.elvatra.mvpframework.http.ifs.POST;

import io.reactivex.Observable;

/**
 * 用户接口: 商家入驻、主播认证和资料修改
 */
public interface UserApi {

    @POST("app/merchant/auth")
    Observable<String> merchantAuth(@Field("merchantTypeId") String merchantTypeId, @Field("companyName") String companyName, @Field("introduce") String introduce,
                                    @Field("creditCode") String creditCode, @Field("licenseImg") String licenseImg, @Field("logo") String logo, @Field("name") String name,
                                    @Field("handIdCard") String handIdCard, @Field("idCard") String idCard, @Field("idCardBack") String idCardBack, @Field("idCardFront") String idCardFront,
                                    @Field("realName") String realName, @Field("userId") String userId);

    /**
     * 修改昵称、头像
     */
    @POST("app/user/update")
    Observable<String> updateUserInfo(@Field("userId") String userId, @Field("name") String name, @Field("imgPath") String imgPath);

    @POST("app/anchor/auth")
    Observable<String> anchorAuth(@Field("handIdCard") String handIdCard, @Field("idCard") String idCard, @Field("idCardBack") String idCardBack, @Field("idCardFront") String idCardFront, @Field("realName") String realName, @Field("userId") String userId);
}
