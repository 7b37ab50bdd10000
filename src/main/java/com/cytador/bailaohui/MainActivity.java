/*
 * Launches the Unity player and, on creation, builds the shared WeChat API handle, then hands this
 * activity to WxPayControl for payment setup.
 */
package com.cytador.bailaohui;

import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    public static IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // No app id is passed when the handle is created here.
        api = WXAPIFactory.createWXAPI(this, null);
        WxPayControl.InitWxPay(this);
    }
}
