/*
 * Defines the integer action codes and string argument keys that SDK callback broadcasts share. A
 * sender puts one of the codes under the action-code key and the operation's parameters under the
 * other Argument keys, and a receiver reads them back with the same keys. The codes fall into
 * bands: 100s show a screen or start an account action, 200s are account-system requests, 300s
 * upload payment info or query pay state, and 400s show payment or bind dialogs. All values are
 * distinct, including ACTION_SHOW_BIND_PHONE (101) and ACTION_SHOW_BIND_PHONE_DIALOG (402). They
 * are compile-time constants, so callers inline them, and changing a value needs every user
 * recompiled.
 */
package com.selvora.game.sdk.base;

/**
 * 回调广播的ActionCode定义
 */
public interface ActionCode {
    /**
     * [显示实名制认证]
     */
    int ACTION_SHOW_REALNAME_VERIFY = 100;
    /**
     * [显示绑定手机]
     */
    int ACTION_SHOW_BIND_PHONE = 101;
    /**
     * [显示修改密码]
     */
    int ACTION_SHOW_MODIFY_PASSWORD = 102;
    /**
     * [注销登录]
     */
    int ACTION_LOGOUT = 103;
    /**
     * [获取账号]
     */
    int ACTION_GET_ACCOUNT = 104;
    /**
     * [显示用户协议]
     */
    int ACTION_SHOW_REGISTER_AGREEMENT = 105;
    /**
     * [显示设置密码]
     */
    int ACTION_SHOW_SET_PASSWORD = 106;
    /**
     * [显示注册]
     */
    int ACTION_SHOW_REGISTER_DIALOG = 107;
    /**
     * [显示忘记密码]
     */
    int ACTION_SHOW_FORGET_DIALOG = 108;
    /**
     * [登录]
     */
    int ACTION_LOGIN = 109;
    /**
     * [切换账号]
     */
    int ACTION_SWITCH_ACCOUNT = 110;
    /**
     * [请求权限]
     */
    int ACTION_REQUEST_PERMISSION = 111;
    /**
     * [显示账号中心]
     */
    int ACTION_SHOW_ACCOUNT_DIALOG = 112;
    /**
     * [显示找回密码]
     */
    int ACTION_SHOW_FIND_PASSWORD_DIALOG = 113;
    /**
     * [显示已绑定账号列表]
     */
    int ACTION_SHOW_BOUND_ACCOUNT_LIST_DIALOG = 114;
    /**
     * [游客登陆]
     */
    int ACTION_GUEST_LOGIN = 115;
    /**
     * [显示主页面]
     */
    int ACTION_SHOW_HOME_DIALOG = 116;

    /**
     * [显示邮箱列表]
     */
    int ACTION_SHOW_MAIL_DIALOG = 117;

    /**
     * [显示礼包列表]
     */
    int ACTION_SHOW_GIFT_DIALOG = 118;

    /**
     * [显示客服中心]
     */
    int ACTION_SHOW_CUSTOMER_DIALOG = 119;
    /**
     * [在线客服]
     */
    int ACTION_GOTO_ONLINE_CUSTOMER_SERVICE = 120;

    // ----------------------------------------------------------------
    // 通用
    /**
     * [请求支付信息]
     */
    int ACTION_REQUEST_PAY_STATE = 303;

    // ---------------------------------------------------------------------------
    // 第三方支付
    /**
     * [显示微信公众号信息]
     */
    int ACTION_SHOW_WXGZH_DIALOG = 304;
    /**
     * [请求微信公众号信息]
     */

    int ACTION_REQUEST_WXGZH_INFO = 305;
    /**
     * [显示余额支付]
     */
    int ACTION_BALANCE_PAYMENT = 401;
    /**
     * [显示绑定手机对话框]
     */
    int ACTION_SHOW_BIND_PHONE_DIALOG = 402;
    /**
     * [显示平台支付]
     */
    int ACTION_PLATFORM_PAYMENT = 403;

    // ----------------------------------------------------------------
    // 支付信息上传
    /**
     * [上传微信支付信息]
     */
    int ACTION_UPLOAD_WXPAY_INFO = 300;
    /**
     * [上传支付宝支付信息]
     */
    int ACTION_UPLOAD_ALIPAY_INFO = 301;
    /**
     * [上传银联支付信息]
     */
    int ACTION_UPLOAD_UPMPPAY_INFO = 302;

    // --------------------------------------------------------------------------------
    // 账号系统相关
    /**
     * [请求实名制认证]
     */
    int ACTION_REQUEST_REALNAME_VERIFY = 200;
    /**
     * [获取绑定手机验证码]
     */
    int ACTION_GET_PHONE_VERIFICATION_CODE = 201;
    /**
     * [请求绑定手机]
     */
    int ACTION_REQUEST_BIND_PHONE = 202;
    /**
     * [请求修改密码]
     */
    int ACTION_REQUEST_MODIFY_PASSWORD = 203;
    /**
     * [请求消息信息]
     */
    int ACTION_REQUEST_MESSAGE_INFO = 204;
    /**
     * [请求更新信息状态]
     */
    int ACTION_REQUEST_UPDATE_MESSAGE_STATE = 205;
    /**
     * [请求礼包信息]
     */
    int ACTION_REQUEST_GIFT_INFO = 206;
    /**
     * [请求礼包码信息]
     */
    int ACTION_REQUEST_GIFT_CODE = 207;
    /**
     * [请求找回密码的验证码]
     */
    int ACTION_GET_FIND_PWD_VERIFICATION_CODE = 208;

    /**
     * [验证找回密码的验证码]
     */
    int ACTION_VERIFY_FIND_PWD_VERIFICATION_CODE = 209;
    /**
     * [请求找回密码]
     */
    int ACTION_FIND_PASSWORD = 210;
    /**
     * [请求注册验证码]
     */
    int ACTION_GET_REGISTER_VERIFICATION_CODE = 211;
    /**
     * [请求手机注册]
     */
    int ACTION_REQUEST_REGISTER_BY_PHONE = 212;
    /**
     * [请求账号注册]
     */
    int ACTION_REQUEST_REGISTER_BY_ACCOUNT = 213;
    /**
     * [请求获取论坛信息]
     */
    int ACTION_GET_BBS = 214;
    /**
     * [请求获取客服信息]
     */
    int ACTION_REQUEST_CUSTOMER = 215;
    /**
     * [获取手机验证码]
     */
    int ACTION_GET_PHONE_CODE = 216;
    /**
     * [获取已绑定账号列表]
     */
    int ACTION_GET_BOUND_ACCOUNT_LIST = 217;

    /**
     * Argument keys are implicitly public static final strings, and both sides must use the same
     * literal. Every value starts with "ActionCode.Argument.", so they stay apart from keys that
     * lack that prefix.
     */
    interface Argument {
        /**
         * Holds one of the int codes declared above, and a receiver uses it to choose which
         * operation to handle.
         */
        String ARGUMENT_KEY_ACTION_CODE = "ActionCode.Argument.ActionBroadcastReceiver.actionCode";
        /**
         * Key for the name of the broadcast action the reply should be sent under.
         */
        String ARGUMENT_KEY_SEND_ACTION_NAME = "ActionCode.Argument.ActionBroadcastReceiver.sendAction";
        /**
         * Key identifying who sent the broadcast. Its value uses the "BroadcastReceiver" segment
         * rather than "ActionBroadcastReceiver", unlike the two keys above.
         */
        String ARGUMENT_KEY_BROADCAST_ACTION_SENDER = "ActionCode.Argument.BroadcastReceiver.sender";

        /**
         * Marks that the arguments arrived from a broadcast action.
         */
        String ARGUMENT_KEY_FROM_BROADCAST_ACTION = "ActionCode.Argument.fromBroadcastAction";
        /**
         * Generic key for the outcome of a requested action.
         */
        String ARGUMENT_KEY_RESULT = "ActionCode.Argument.result";
        /**
         * The phone number, read together with the code key below in the verification-code and
         * phone-binding requests.
         */
        String ARGUMENT_KEY_PHONE = "ActionCode.Argument.phone";
        String ARGUMENT_KEY_CODE = "ActionCode.Argument.code";
        /**
         * A single password value, separate from the old/new pair further down.
         */
        String ARGUMENT_KEY_PASSWORD = "ActionCode.Argument.password";
        /**
         * Real name, kept apart from the ID-card key on the next line.
         */
        String ARGUMENT_KEY_REAL_NAME = "ActionCode.Argument.realName";
        String ARGUMENT_KEY_ID_CARD = "ActionCode.Argument.idCard";
        /**
         * Role and server ids identify the player's game character and the server it is on.
         */
        String ARGUMENT_KEY_ROLE_ID = "ActionCode.Argument.roleId";
        String ARGUMENT_KEY_SERVER_ID = "ActionCode.Argument.serverId";
        /**
         * Message id, used when a message's state is updated.
         */
        String ARGUMENT_KEY_MSG_ID = "ActionCode.Argument.msgId";
        /**
         * The old and new passwords travel under two separate keys so both can sit in one argument
         * set.
         */
        String ARGUMENT_KEY_OLD_PASS = "ActionCode.Argument.oldPassword";
        String ARGUMENT_KEY_NEW_PASS = "ActionCode.Argument.newPassword";
        /**
         * Permission key and its display name are passed as a pair.
         */
        String ARGUMENT_KEY_PERMISSION_KEY = "ActionCode.Argument.permissionKey";
        String ARGUMENT_KEY_PERMISSION_NAME = "ActionCode.Argument.permissionName";
        /**
         * Account name, a separate key from phone, so account and phone registration can be read
         * apart.
         */
        String ARGUMENT_KEY_ACCOUNT = "ActionCode.Argument.account";
        /**
         * The gift code, a separate key from the verification code above.
         */
        String ARGUMENT_KEY_GIFT_CODE = "ActionCode.Argument.giftCode";
        /**
         * A pattern string handed over with the arguments.
         */
        String ARGUMENT_KEY_REG_PATTERN = "ActionCode.Argument.regPattern";
        /**
         * Payment amount and payment type keys.
         */
        String ARGUMENT_KEY_PAY_COUNT = "ActionCode.Argument.payCount";
        String ARGUMENT_KEY_PAY_TYPE = "ActionCode.Argument.payType";
        /**
         * The string ends in "order", not "orderId", and it is that string, not the constant's
         * name, that both sides must match.
         */
        String ARGUMENT_KEY_PAY_ORDER_ID = "ActionCode.Argument.order";
        /**
         * Extra payment data, stored under the short key "ext".
         */
        String ARGUMENT_KEY_PAY_EXT = "ActionCode.Argument.ext";
    }
}
