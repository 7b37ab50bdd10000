/*
 * Tests the WeChat payment and login flows under Robolectric. The payment test swaps
 * WxPayControl's API for a proxy that records the request it receives, then checks how an
 * ampersand-separated string fills the PayReq fields. The login test feeds auth responses to
 * WXEntryActivity and reads the Unity log tag to see what reached the game.
 */
package com.cytador.bailaohui;

import static org.junit.Assert.*;

import com.cytador.bailaohui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Test
    public void pay() {
        // Creating MainActivity runs onCreate, which must set payApi before the proxy replaces it.
        Robolectric.setupActivity(MainActivity.class);
        assertNotNull(WxPayControl.payApi);
        PayReq[] sent = new PayReq[1];
        WxPayControl.payApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (p, m, a) -> (sent[0] = (PayReq) a[0]) != null);
        WxPayControl._WXPay("n&pk&pa&pr&t&s&a");
        PayReq r = sent[0];
        assertArrayEquals(new String[] {"n", "pk", "pa", "pr", "t", "s", "a"},
                new String[] {r.nonceStr, r.packageValue, r.partnerId, r.prepayId, r.timeStamp, r.sign, r.appId});
        // An empty last field must make _WXPay throw.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> WxPayControl._WXPay("n&pk&pa&pr&t&s&"));
    }

    @Test
    public void loginResult() {
        Robolectric.setupActivity(MainActivity.class);
        WXEntryActivity cancelled = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.code = "c1";
        cancelled.onResp(resp);
        // A cancelled login must send nothing to Unity.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        // A successful login passes the auth code to Unity.
        assertEquals("UnityPhoneManager.SetVXCode(c1)", ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertTrue(entry.isFinishing());
    }
}
