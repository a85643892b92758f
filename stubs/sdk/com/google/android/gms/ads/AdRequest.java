/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Play services ads).
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final int ERROR_CODE_INTERNAL_ERROR = 1;

	public static final int ERROR_CODE_INVALID_REQUEST = 2;

	public static final int ERROR_CODE_NETWORK_ERROR = 3;

	public static final int ERROR_CODE_NO_FILL = 4;

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * The device ID is ignored here; the SDK builder keeps it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
