package com.opos.mobad.api.params;

/** Stand-in for the ad SDK's splash settings. */
public class SplashAdParams {

	private final long fetchTimeout;
	private final String title;
	private final String desc;

	private SplashAdParams(Builder builder) {
		fetchTimeout = builder.fetchTimeout;
		title = builder.title;
		desc = builder.desc;
	}

	@Override
	public String toString() {
		return "fetchTimeout=" + fetchTimeout + "|title=" + title + "|desc=" + desc;
	}

	public static class Builder {

		private long fetchTimeout;
		private String title;
		private String desc;

		public Builder setFetchTimeout(long fetchTimeout) {
			this.fetchTimeout = fetchTimeout;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setDesc(String desc) {
			this.desc = desc;
			return this;
		}

		public SplashAdParams build() {
			return new SplashAdParams(this);
		}
	}
}
