// Stand-in for the AdMob SDK, written for this project: records the test devices asked for.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private final List<String> mTestDevices;

	private AdRequest(List<String> testDevices) {
		mTestDevices = testDevices;
	}

	public List<String> getTestDevices() { return new ArrayList<>(mTestDevices); }

	public static final class Builder {
		private final List<String> mTestDevices = new ArrayList<>();

		public Builder addTestDevice(String deviceId) {
			mTestDevices.add(deviceId);
			return this;
		}

		public AdRequest build() { return new AdRequest(new ArrayList<>(mTestDevices)); }
	}
}
