package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

/** Stand-in for the game-center SDK's answer to a single payment. */
public interface SinglePayCallback extends ApiCallback {

	void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay);
}
