/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not to be had. Only the members
 * the app calls, written from its callers: init succeeds, a banner load delivers one placeholder
 * ad ("Ad" on a solid colour), render reports it shown, destroy releases it.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public static class Builder {
        public Builder setHttps(boolean https) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
