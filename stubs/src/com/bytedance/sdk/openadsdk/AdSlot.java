/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not to be had. Only the members
 * the app calls, written from its callers: init succeeds, a banner load delivers one placeholder
 * ad ("Ad" on a solid colour), render reports it shown, destroy releases it.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    final int width;
    final int height;

    private AdSlot(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int width;
        private int height;

        /** Any id, the empty one included, gets the placeholder ad. */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
