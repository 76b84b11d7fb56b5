/*
 * Turns a numeric error code into an unchecked exception whose message is the matching Chinese
 * text. The int constructor looks the text up in getNetExceptionMessage and passes it to the
 * String constructor, so only the message survives and the code itself is not kept on the
 * exception.
 */
package com.sytarix.distribution.network.result;

public class NetException extends RuntimeException {
    /**
     * The code constants are private, so callers pass raw ints; each constant's trailing comment
     * gives the text the switch returns for it.
     */
    private static final int SYSTEM_UNKNOWN_ERROR = -1;//"系统未知错误"
    private static final int PARAMETER_ERROR = 1;//"参数错误"
    private static final int PHONE_NULL = 2;//"手机号码为空"
    private static final int PHONE_CODE_SEND_ERROR = 3;//"验证码发送失败"
    private static final int PHONE_ALREADY_REGISTER = 4;//"手机号码已被注册"
    private static final int PHONE_CODE_ERROR = 5;//"验证码错误"
    private static final int NOT_USER = 6;//"没有该用户"
    private static final int PASSWORD_ERROR = 7;//"密码错误"
    private static final int NOT_LOGIN = 14;//"用户未登陆"
    private static final int ERROR_REQUEST = 40002;//"非法请求"
    private static final int ORDER_NULL = 40003;//"查询订单为空"

    public NetException(int code) {
        this(getNetExceptionMessage(code));
    }

    public NetException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Any code without a case, such as 8 or 40001, skips every branch and returns the default text
     * for an unknown error. The constants can serve as case labels because each is a compile-time
     * int constant.
     */
    private static String getNetExceptionMessage(int code) {
        String message = "未知错误";
        switch (code) {
            case SYSTEM_UNKNOWN_ERROR:
                message = "系统未知错误";
                break;
            case PARAMETER_ERROR:
                message = "参数错误";
                break;
            case PHONE_NULL:
                message = "手机号码为空";
                break;
            case PHONE_CODE_SEND_ERROR:
                message = "验证码发送失败";
                break;
            case PHONE_ALREADY_REGISTER:
                message = "手机号码已被注册";
                break;
            case PHONE_CODE_ERROR:
                message = "验证码错误";
                break;
            case NOT_USER:
                message = "没有该用户";
                break;
            case PASSWORD_ERROR:
                message = "密码错误";
                break;
            case NOT_LOGIN:
                message = "用户未登陆";
                break;
            case ERROR_REQUEST:
                message = "非法请求";
                break;
            case ORDER_NULL:
                message = "查询订单为空";
                break;
        }
        return message;
    }
}
