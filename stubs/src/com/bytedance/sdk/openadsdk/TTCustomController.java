/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not to be had. Only the members
 * the app calls, written from its callers: init succeeds, a banner load delivers one placeholder
 * ad ("Ad" on a solid colour), render reports it shown, destroy releases it.
 */
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK read, and the device values it supplies in their place. */
public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public LocationProvider getTTLocation() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }
}
