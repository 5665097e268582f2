package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the game-center SDK's order of a single payment; the amount is in cents. */
public class PayInfo {

	private final String orderId;
	private final String productDesc;
	private final int amount;
	private String productName;
	private boolean showCpSmsChannel;
	private boolean useCachedChannel;

	public PayInfo(String orderId, String productDesc, int amount) {
		this.orderId = orderId;
		this.productDesc = productDesc;
		this.amount = amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setShowCpSmsChannel(boolean showCpSmsChannel) {
		this.showCpSmsChannel = showCpSmsChannel;
	}

	public void setUseCachedChannel(boolean useCachedChannel) {
		this.useCachedChannel = useCachedChannel;
	}

	@Override
	public String toString() {
		return "PayInfo{orderId=" + orderId + ", productName=" + productName + ", productDesc=" + productDesc
				+ ", amount=" + amount + ", showCpSmsChannel=" + showCpSmsChannel + ", useCachedChannel=" + useCachedChannel + "}";
	}
}
