/*
 * Builds a WeChat payment request from one delimited string and sends it through the shared static
 * payApi, so InitWxPay must run first.
 */
package com.cytador.bailaohui;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayControl {
    public static IWXAPI payApi;

    public static void InitWxPay(Context context)
    {
        payApi = WXAPIFactory.createWXAPI(context, null);
    }

    // param: nonceStr&package&partnerId&prepayId&timeStamp&sign&appId
    public static void _WXPay(String param)
    {
        // Needs at least seven fields; split drops trailing empty fields, so "a&b&c&d&e&f&" yields
        // six and str[6] throws.
        String[] str = param.split("&");
        PayReq request = new PayReq();
        request.nonceStr  = str[0];
        request.packageValue = str[1];
        request.partnerId = str[2];
        request.prepayId = str[3];
        request.timeStamp = str[4];
        request.sign = str[5];
        request.appId = str[6];
        payApi.sendReq(request);
    }
}
