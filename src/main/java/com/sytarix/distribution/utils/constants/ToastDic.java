/*
 * Holds the user-facing messages shown as toasts, grouped by screen: login and registration,
 * feedback, account settings, withdrawal, avatar upload and nickname change.
 */
package com.sytarix.distribution.utils.constants;

public class ToastDic {
    //登录注册验证
    public static String PHONE_NULL = "手机号码不能为空哦";
    public static String USERNAME_ERROR = "账号格式不正确哦";
    public static String PHONE_CODE_NULL = "请先发送验证码哦";
    public static String PHONE_CODE_SUCCESS = "验证码发送成功";
    public static String INCOMPLETE_INFORMATION = "信息不完整哦";
    public static String REGISTER_SUCCESS = "注册成功";
    public static String LOGIN_SUCCESS = "登录成功";

    public static String CHANGE_SUCCESS = "修改成功";

    //意见反馈
    public static String FEEDBACK_SUCCESS = "反馈成功";

    //账号设置
    public static String ACCOUNT_SUCCESS = "保存成功";

    //申请提现
    public static String APPLY_SUCCESS = "提现申请成功";

    //上传头像
    public static String SDCARD_ERROR = "缺少SD卡存储权限哦";
    public static String CAMERA_ERROR = "缺少相机拍摄权限哦";
    public static String IMAGE_DATA_ERROR = "图片数据出错";

    //修改昵称
    public static String NICKNAME_UPDATA_NO = "昵称只能修改一次哦";

}
