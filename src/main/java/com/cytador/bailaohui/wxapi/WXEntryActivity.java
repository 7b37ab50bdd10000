/*
 * Handles WeChat SDK callbacks. onCreate passes the launching intent to MainActivity.api, which
 * reports the result through onResp. On success, the code from a login-authorization response is
 * forwarded to Unity. Other outcomes are only logged.
 */
package com.cytador.bailaohui.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cytador.bailaohui.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivity.api must already be set, or this throws a NullPointerException.
		MainActivity.api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Log.i("WXTest","onResp OK");
			// Other successful response types are only logged.
			if(resp instanceof SendAuth.Resp)
			{
				SendAuth.Resp newResp = (SendAuth.Resp) resp;
				// pass the WeChat auth code on to Unity
				String code = newResp.code;
				Log.i("WXTest","onResp code received");
				// Unity calls SetVXCode on the UnityPhoneManager object with the code.
				UnityPlayer.UnitySendMessage("UnityPhoneManager","SetVXCode",code);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("WXTest","onResp ERR_USER_CANCEL ");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.i("WXTest","onResp ERR_AUTH_DENIED");
			break;
		default:
			Log.i("WXTest","onResp default errCode " + resp.errCode);
			break;
		}
		// Runs after every errCode branch, so the activity closes whatever the result.
		finish();
	}
}
