/*
 * Declares the server endpoints as Retrofit methods, each a POST returning a Call typed to its
 * response bean, which the caller must execute or enqueue before anything is sent. Every method is
 * form-url-encoded except updatehead, which is multipart. Its uid and sid go as RequestBody parts,
 * and the unnamed MultipartBody.Part carries its own part name and the avatar file. Most calls
 * made after sign-in carry uid and sid fields alongside their own data. All paths are relative, so
 * they resolve against whatever base URL the Retrofit instance is built with.
 */
package net.galtenex.kkkc.model.entity.api;

import net.galtenex.kkkc.model.entity.AgreeBean;
import net.galtenex.kkkc.model.entity.AttentionListBean;
import net.galtenex.kkkc.model.entity.AttentionNumBean;
import net.galtenex.kkkc.model.entity.BindweixinBean;
import net.galtenex.kkkc.model.entity.CancelBean;
import net.galtenex.kkkc.model.entity.CheckversionBean;
import net.galtenex.kkkc.model.entity.CoinlistBean;
import net.galtenex.kkkc.model.entity.CpmmonBean;
import net.galtenex.kkkc.model.entity.DeleteRideBean;
import net.galtenex.kkkc.model.entity.DifferentCityBean;
import net.galtenex.kkkc.model.entity.DriverBean;
import net.galtenex.kkkc.model.entity.GetList1Bean;
import net.galtenex.kkkc.model.entity.GetMessageDetailBean;
import net.galtenex.kkkc.model.entity.GetMessageListBean;
import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.GetbindinfoBean;
import net.galtenex.kkkc.model.entity.GetdetailBean;
import net.galtenex.kkkc.model.entity.GetpriceBean;
import net.galtenex.kkkc.model.entity.MyorderlistBean;
import net.galtenex.kkkc.model.entity.OrderDetailedBean;
import net.galtenex.kkkc.model.entity.QueryRestMoneyBean;
import net.galtenex.kkkc.model.entity.RechargeBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.RegisterBeanCompleted;
import net.galtenex.kkkc.model.entity.RequestRideBean;
import net.galtenex.kkkc.model.entity.ResetPasswordBean;
import net.galtenex.kkkc.model.entity.RoutenumberBean;
import net.galtenex.kkkc.model.entity.SubmitBean;
import net.galtenex.kkkc.model.entity.ToPayBean;
import net.galtenex.kkkc.model.entity.UpdownBean;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.WithDrawBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    //登录
    @POST("user/signin")
    @FormUrlEncoded
    Call<User> login(@Field("platform") String platform, @Field("mobile_phone") String mobile_phone, @Field("password") String password, @Field("location") String location);
    //短信登陆
    @POST("user/siginviasms")
    @FormUrlEncoded
    Call<User> notelogin(@Field("platform") String platform, @Field("mobile_phone") String mobile_phone, @Field("verify_code") String verify_code);
    //退出登录
    @POST("user/signout")
    @FormUrlEncoded
    Call<RegisterBean> signout(@Field("uid") String uid, @Field("sid") String sid);
    //认证检查
    @POST("user/check")
    @FormUrlEncoded
    Call<RegisterBean> zhuce2(@Field("nickname") String nickname, @Field("name") String name, @Field("identity_card") String identity_card, @Field("mobile_phone") String mobile_phone, @Field("password") String password);
    //注册
    @POST("user/signup")
    @FormUrlEncoded
    Call<RegisterBeanCompleted> zhuce(@Field("mobile_phone") String mobile_phone, @Field("password") String password, @Field("platform") String platform, @Field("verify_code") String verify_code);
    //忘记密码验证（修改密码）
    @POST("user/forget-password")
    @FormUrlEncoded
    Call<ResetPasswordBean> resetpassword(@Field("mobile_phone") String mobile_phone, @Field("verify_code") String verify_code, @Field("new_password") String new_password);
    //验证密码
    @POST("user/check-password")
    @FormUrlEncoded
    Call<RegisterBean> checkpsw(@Field("uid") String uid, @Field("sid") String sid, @Field("password") String password);
    //修改密码
    @POST("user/change-password")
    @FormUrlEncoded
    Call<RegisterBean> changepwd(@Field("uid") String uid, @Field("sid") String sid, @Field("old_password") String old_password, @Field("new_password") String new_password);
    //获取个人信息
    @POST("user/profile")
    @FormUrlEncoded
    Call<User> profile(@Field("uid") String uid, @Field("sid") String sid);
    //账号余额接口
    @POST("user/balance")
    @FormUrlEncoded
    Call<QueryRestMoneyBean> getrestmoney(@Field("uid") String uid, @Field("sid") String sid);
    //设置家庭地址
    @POST("user/set-home-site")
    @FormUrlEncoded
    Call<RegisterBean> homesite(@Field("uid") String uid, @Field("sid") String sid, @Field("site") String site);
    //修改个人信息
    @POST("user/change-profile")
    @FormUrlEncoded
    Call<User> updateuser(@Field("uid") String uid, @Field("sid") String sid, @Field("nickname") String nickname, @Field("gender") String gender, @Field("age") String age);
    //修改手机号
    @POST("user/change-mobile")
    @FormUrlEncoded
    Call<User> updatempbile(@Field("uid") String uid, @Field("sid") String sid, @Field("new_mobile_phone") String new_mobile_phone, @Field("verify_code") String verify_code);
    //上传头像
    @POST("user/change-avatar")
    @Multipart
    Call<User> updatehead(@Part("uid") RequestBody uid, @Part("sid") RequestBody sid, @Part MultipartBody.Part file);
    //关注接口
    @POST("user/attention")
    @FormUrlEncoded
    Call<RegisterBean> attention(@Field("uid") String uid, @Field("sid") String sid, @Field("user_id") String user_id);
    /**
     * Takes only the session uid and sid, unlike attention above, which also sends the target
     * user_id.
     */
    @POST("user/attention-show")
    @FormUrlEncoded
    Call<AttentionNumBean> sttentionnum(@Field("uid") String uid, @Field("sid") String sid);
    /**
     * Paged list: the page number travels in the current_page field through the cur parameter, and
     * type is sent alongside it exactly as the caller passes it.
     */
    @POST("user/attention-list")
    @FormUrlEncoded
    Call<AttentionListBean> sttentionlist(@Field("uid") String uid, @Field("sid") String sid,@Field("current_page") String cur, @Field("type") String type);
    //地址管理接口
    @POST("user/often-distance")
    @FormUrlEncoded
    Call<RegisterBean> distance(@Field("uid") String uid, @Field("sid") String sid, @Field("origin") String origin, @Field("destination") String destination, @Field("type") String type , @Field("type_description") String type_description, @Field("start_time") String start_time);
    /**
     * Overload of the route-saving distance method, told apart only by its argument count. The
     * two-argument form posts uid and sid to user/often-distance-show and returns CpmmonBean. The
     * seven-argument form posts a full route to user/often-distance and returns RegisterBean.
     */
    @POST("user/often-distance-show")
    @FormUrlEncoded
    Call<CpmmonBean> distance(@Field("uid") String uid, @Field("sid") String sid);
    /**
     * Removes one saved route by its id field, alongside the two distance calls above that save
     * and show routes.
     */
    @POST("user/delete-often-distance")
    @FormUrlEncoded
    Call<RegisterBean> delete(@Field("uid") String uid, @Field("sid") String sid, @Field("id") String id);
    //发送验证码
    @POST("user/sendverifycode")
    @FormUrlEncoded
    Call<RegisterBean> yanzheng(@Field("mobile_phone") String mobile_phone, @Field("verify_type") int verify_type);
    //发送验证码（已登录）
    @POST("user/sendverifycodebyuid")
    @FormUrlEncoded
    Call<RegisterBean> yanzheng2(@Field("uid") String uid, @Field("sid") String sid, @Field("mobile_phone") String mobile_phone, @Field("verify_type") int verify_type);
    //新手机号验证验证码
    @POST("user/checkverifycodebyuid")
    @FormUrlEncoded
    Call<RegisterBean> yanzyzm(@Field("uid") String uid, @Field("sid") String sid, @Field("mobile_phone") String mobile_phone, @Field("verify_code") String verify_code, @Field("verify_type") int verify_type);
    //验证验证码
    @POST("user/checkverifycode")
    @FormUrlEncoded
    Call<RegisterBean> yzyzm(@Field("mobile_phone") String mobile_phone, @Field("verify_code") String verify_code, @Field("verify_type") int verify_type);
    //获取我发起的车信息列表
    @POST("car/my-pinche-list")
    @FormUrlEncoded
    Call<GetMyListBean> getmylist(@Field("uid") String uid, @Field("sid") String sid, @Field("by_no") String by_no);
    //获取车信息列表（按目的地）
    @POST("car/pinche-list")
    @FormUrlEncoded
    Call<GetList1Bean> getlist1(@Field("countcount") String count, @Field("by_no") String by_no, @Field("did") String did, @Field("is_driver") String is_driver);
    //获取车信息列表
    @POST("car/pinche-list")
    @FormUrlEncoded
    Call<GetList1Bean> getlist2(@Field("countcount") String count, @Field("by_no") String by_no, @Field("is_driver") String is_driver);
    //获取车信息列表（附近）
    @POST("car/pinche-list")
    @FormUrlEncoded
    Call<GetList1Bean> getlist3(@Field("countcount") String count, @Field("by_no") String by_no, @Field("is_driver") String is_driver, @Field("nearby") String nearby);
    //司机抢单
    @POST("car/driver-rob-single")
    @FormUrlEncoded
    Call<RegisterBean> single(@Field("uid") String uid, @Field("sid") String sid, @Field("pinche_id") String pinche_id, @Field("number") String number);
    //获取我的私信列表
    @POST("message/all")
    @FormUrlEncoded
    Call<GetMessageListBean> getmessagelist(@Field("uid") String uid, @Field("sid") String sid, @Field("by_no") String by_no, @Field("count") String count);
    //读取私信
    @POST("message/read")
    @FormUrlEncoded
    Call<GetMessageDetailBean> getmessagedetail(@Field("uid") String uid, @Field("sid") String sid, @Field("message") String message);
    //获取车信息详情
    @POST("car/pinche-detail")
    @FormUrlEncoded
    Call<GetdetailBean> getdetail(@Field("uid") String uid, @Field("sid") String sid, @Field("pinche_id") String pinche_id);
    //加入拼车
    @POST("car/join-pinche")
    @FormUrlEncoded
    Call<RequestRideBean> requestride(@Field("uid") String uid, @Field("sid") String sid, @Field("pinche_id") String pinche_id, @Field("num") String num, @Field("s_address") String s_address, @Field("x_address") String x_address,
                                      @Field("starting_lon") String starting_lon, @Field("starting_lat") String starting_lat, @Field("destination_lon") String destination_lon, @Field("destination_lat") String destination_lat);
    //取消行程
    @POST("car/cancel-trip")
    @FormUrlEncoded
    Call<RegisterBean> cancelroute(@Field("uid") String uid, @Field("sid") String sid, @Field("pinche_id") String pinche_id);
    //删除自己发布的车信息
    @POST("car/del-pinche")
    @FormUrlEncoded
    Call<DeleteRideBean> deleteride(@Field("uid") String uid, @Field("sid") String sid, @Field("pinche_id") String pinche_id);
    //乘客确定上下车
    @POST("car/passenger-vehicle")
    @FormUrlEncoded
    Call<UpdownBean> updown(@Field("uid") String uid, @Field("sid") String sid, @Field("order_id") String order_id, @Field("is_status") String is_status);
    //乘客评价
    @POST("car/passenger-reply-driver")
    @FormUrlEncoded
    Call<RegisterBean> evaluate(@Field("uid") String uid, @Field("sid") String sid, @Field("point") String point, @Field("driver_id") String driver_id, @Field("tag") String tag, @Field("order_id") String order_id, @Field("content") String content);
    //获取司机车信息
    @POST("user/driver-center")
    @FormUrlEncoded
    Call<DriverBean> driver(@Field("uid") String uid, @Field("sid") String sid, @Field("user_id") String user_id);
    //订单详情
    @POST("car/order-details")
    @FormUrlEncoded
    Call<OrderDetailedBean> orderDetailed(@Field("uid") String uid, @Field("sid") String sid, @Field("order_id") String order_id);
    //判断版本号
    @POST("update/check-update")
    @FormUrlEncoded
    Call<CheckversionBean> checkversion(@Field("version") String version, @Field("client_type") String client_type, @Field("app_type") String app_type);
    //订单支付
    @POST("order/insure-pay")
    @FormUrlEncoded
    Call<ToPayBean> ToPay(@Field("uid") String uid, @Field("sid") String sid, @Field("pay_code") String pay_code, @Field("money") String money, @Field("type") String type, @Field("order_id") String order_id);
    //获取订单列表
    @POST("car/order-list")
    @FormUrlEncoded
    Call<MyorderlistBean> getmyorder(@Field("uid") String uid, @Field("sid") String sid, @Field("page") String page);
    //取消订单
    @POST("car/passenger-cancel-order")
    @FormUrlEncoded
    Call<CancelBean> cancel(@Field("uid") String uid, @Field("sid") String sid, @Field("order_id") String order_id);
    //设置工作地点
    @POST("user/set-work-site")
    @FormUrlEncoded
    Call<RegisterBean> worksite(@Field("uid") String uid, @Field("sid") String sid, @Field("site") String site);
    //继续等待
    @POST("car/continue-await")
    @FormUrlEncoded
    Call<RegisterBean> await(@Field("uid") String uid, @Field("sid") String sid, @Field("order_id") String order_id, @Field("pinche_id") String pinche_id, @Field("is_status") String is_status);
    //获取车价
    @POST("car/gujia-pinche")
    @FormUrlEncoded
    Call<GetpriceBean> getprice(@Field("origin_lon") String origin_lon, @Field("origin_lat") String origin_lat, @Field("destination_lon") String destination_lon, @Field("destination_lat") String destination_lat);
    //乘客同意 / 拒绝司机接单
    @POST("car/passenger-suggest")
    @FormUrlEncoded
    Call<AgreeBean> agree(@Field("uid") String uid, @Field("sid") String sid, @Field("pinche_id") String pinche_id, @Field("dirver_id") String dirver_id, @Field("passenger_id") String passenger_id, @Field("response_code") String response_code);
    //金币明细
    @POST("user/coin-history")
    @FormUrlEncoded
    Call<CoinlistBean> getcoinlist(@Field("uid") String uid, @Field("sid") String sid, @Field("count") String count, @Field("by_no") String by_no);
    //发布拼车
    @POST("car/publish-pinche")
    @FormUrlEncoded
    Call<SubmitBean> submit(@Field("uid") String uid, @Field("sid") String sid, @Field("seat_num") String seat_num, @Field("origin_lon") String origin_lon, @Field("origin_lat") String origin_lat, @Field("origin_building") String origin_building, @Field("destination_lon") String destination_lon, @Field("destination_lat") String destination_lat, @Field("destination_building") String destination_building, @Field("start_time") String start_time, @Field("did") String did, @Field("remark") String remark, @Field("thing") String thing, @Field("delay_type") String delay_type);
    //附近拥车数目
    @POST("user/route-number-info")
    @FormUrlEncoded
    Call<RoutenumberBean> routenumber(@Field("uid") String uid, @Field("sid") String sid, @Field("lon") String lon, @Field("lat") String lat);
    //获取车列表
    @POST("car/city-order")
    @FormUrlEncoded
    Call<DifferentCityBean> cityorder(@Field("is_driver") int is_driver, @Field("did") String did, @Field("lat") String mylat, @Field("lng") String mylng, @Field("page") String page, @Field("order") String order);
    //意见反馈
    @POST("feedback/index")
    @FormUrlEncoded
    Call<RegisterBean> feedbook(@Field("uid") String uid, @Field("sid") String sid, @Field("text") String text, @Field("mobile") String mobile);
    //充值
    @POST("recharge/recharge")
    @FormUrlEncoded
    Call<RechargeBean> recharge(@Field("uid") String uid, @Field("sid") String sid, @Field("pay_code") String pay_code, @Field("count") String count);
    //余额提现
    @POST("withdraw/money")
    @FormUrlEncoded
    Call<WithDrawBean> withdraw(@Field("uid") String uid, @Field("sid") String sid, @Field("amount") String amount, @Field("account_type") String account_type);
    //绑定提现账号
    @POST("withdraw/bind")
    @FormUrlEncoded
    Call<BindweixinBean> bindweixin(@Field("uid") String uid, @Field("sid") String sid, @Field("account_type") String account_type, @Field("account") String account);
    //查询提现账号
    @POST("withdraw/bind-info")
    @FormUrlEncoded
    Call<GetbindinfoBean> getbindinfo(@Field("uid") String uid, @Field("sid") String sid, @Field("account_type") String account_type);
}
