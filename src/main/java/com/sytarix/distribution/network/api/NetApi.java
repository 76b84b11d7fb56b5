/*
 * Retrofit interface describing the server's HTTP endpoints; each method returns an RxJava
 * Observable that sends the request when subscribed and emits the NetResult wrapper around the
 * typed payload. POST methods send form-encoded fields and GET methods send query parameters, and
 * every method passes a version value v first. Paths are relative, so the same interface serves
 * both hosts that NetService binds it to. Retrofit leaves out any parameter whose argument is null
 * rather than sending it empty.
 */
package com.sytarix.distribution.network.api;

import com.sytarix.distribution.model.ApplyRecord;
import com.sytarix.distribution.model.ChangeUserImage;
import com.sytarix.distribution.model.DataNull;
import com.sytarix.distribution.model.PhoneCode;
import com.sytarix.distribution.model.UserInfoData;
import com.sytarix.distribution.model.WealthData;
import com.sytarix.distribution.model.WealthMore;
import com.sytarix.distribution.network.result.NetResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface NetApi
{
	/**
	 * Step one of phone sign-up or password reset: the codeToken returned in PhoneCode must be
	 * sent back as codeToken in getNewUser or getNewPassword, alongside the code the user
	 * received.
	 */
	@FormUrlEncoded
	@POST("verification/phonecode.html")
	Observable<NetResult<PhoneCode>> getPhoneCode(@Field("v") String v,
	                                              @Field("phone") String telPhone);

	/**
	 * Email variant of the same step; it returns the same PhoneCode type with its codeToken.
	 */
	@FormUrlEncoded
	@POST("verification/emailcode.html")
	Observable<NetResult<PhoneCode>> getEmailCode(@Field("v") String v,
	                                              @Field("email") String email);

	/**
	 * Registers by phone; phoneCode is the received code, codeToken comes from getPhoneCode, and
	 * the response carries the new user's data.
	 */
	@FormUrlEncoded
	@POST("reg/phonereg.html")
	Observable<NetResult<UserInfoData>> getNewUser(@Field("v") String v,
	                                               @Field("phone") String phoneNumber,
	                                               @Field("phoneCode") String telCode,
	                                               @Field("codeToken") String codeToken,
	                                               @Field("password") String password,
	                                               @Field("from") String from);

	/**
	 * The phone number is sent under the field name userName here, unlike phone in getNewUser.
	 */
	@FormUrlEncoded
	@POST("user/resetpassword.html")
	Observable<NetResult<DataNull>> getNewPassword(@Field("v") String v,
	                                               @Field("userName") String phoneNumber,
	                                               @Field("code") String telCode,
	                                               @Field("codeToken") String codeToken,
	                                               @Field("password") String password);

	/**
	 * Returns the same UserInfoData response as registration and third-party login, so all three
	 * sign-in paths can share one result handler.
	 */
	@FormUrlEncoded
	@POST("user/login.html")
	Observable<NetResult<UserInfoData>> getLogin(@Field("v") String v,
	                                             @Field("userName") String userName,
	                                             @Field("password") String password,
	                                             @Field("from") String from);

	/**
	 * sex and type are sent as ints exactly as given, with no checking in this interface.
	 */
	@FormUrlEncoded
	@POST("user/login/third.html")
	Observable<NetResult<UserInfoData>> getOtherLogin(@Field("v") String v,
	                                                  @Field("nickName") String nickName,
	                                                  @Field("sex") int sex,
	                                                  @Field("headImgUrl") String headImgUrl,
	                                                  @Field("openId") String openId,
	                                                  @Field("type") int type,
	                                                  @Field("from") String from);

	/**
	 * From here on, every call carries the userId and token pair to identify the signed-in user.
	 */
	@FormUrlEncoded
	@POST("user/updatenick.html")
	Observable<NetResult<DataNull>> getChangeNickName(@Field("v") String v,
	                                                  @Field("userId") int userId,
	                                                  @Field("token") String token,
	                                                  @Field("nick") String changeName);

	/**
	 * The image travels as one string form field, which Retrofit URL-encodes, so the request body
	 * grows with the file; the reply is read into ChangeUserImage.
	 */
	@FormUrlEncoded
	@POST("user/updateavatar/base64byte.html")
	Observable<NetResult<ChangeUserImage>> getChangeUserImage(@Field("v") String v,
	                                                 @Field("userId") int userId,
	                                                 @Field("token") String token,
	                                                 @Field("baseByte") String baseByte,
	                                                 @Field("fileType") String fileType);

	@FormUrlEncoded
	@POST("user/feedback.html")
	Observable<NetResult<DataNull>> getFeedBack(@Field("v") String v,
	                                                          @Field("userId") int userId,
	                                                          @Field("token") String token,
	                                                          @Field("userName") String userName,
	                                                          @Field("userTel") String phone,
	                                                          @Field("feedBack") String feedBack);
	/**
	 * Paths under sign/ also take timeStamp and sign; this interface only forwards them, so the
	 * caller must compute both before calling.
	 */
	@FormUrlEncoded
	@POST("sign/user/update.html")
	Observable<NetResult<DataNull>> getAccount(@Field("v") String v,
	                                                          @Field("userId") int userId,
	                                                          @Field("token") String token,
	                                                          @Field("nick") String nick,
	                                                          @Field("phone") String phone,
	                                                          @Field("alipayName") String alipayName,
	                                                          @Field("alipayCnName") String alipayCnName,
	                                                          @Field("timeStamp") String timeStamp,
	                                                          @Field("sign") String sign);
    /**
     * GET variant, so all values go in the query string; pageNo and pageSize choose the page of
     * payHistory returned in WealthData.
     */
    @GET("wealth/index.html")
    Observable<NetResult<WealthData>> getWealth(@Query("v") String v,
                                               @Query("userId") int userId,
                                               @Query("token") String token,
											   @Query("pageNo") int pageNo,
	                                           @Query("pageSize") int pageSize);

	/**
	 * The amount is sent as a String, so its formatting is whatever the caller passes; like
	 * getAccount, it needs timeStamp and sign.
	 */
	@FormUrlEncoded
    @POST("sign/wealth/takecash.html")
    Observable<NetResult<DataNull>> getApply(@Field("v") String v,
                                                           @Field("userId") int userId,
                                                           @Field("token") String token,
                                                           @Field("cash") String cash,
                                                           @Field("timeStamp") String timeStamp,
                                                           @Field("sign") String sign);

	/**
	 * Paged like getWealth, with the same pageNo and pageSize pair.
	 */
	@GET("wealth/takecash/list.html")
	Observable<NetResult<ApplyRecord>> getApplyRecord(@Query("v") String v,
	                                                  @Query("userId") int userId,
	                                                  @Query("token") String token,
	                                                  @Query("pageNo") int pageNo,
	                                                  @Query("pageSize") int pageSize);

	/**
	 * payNumber is the value from a WealthData.PayHistoryEntity, linking a history row to its
	 * detail.
	 */
	@GET("wealth/detail.html")
	Observable<NetResult<WealthMore>> getWealthMore(@Query("v") String v,
	                                                @Query("userId") int userId,
	                                                @Query("token") String token,
	                                                @Query("payNumber") String payNumber);

}
