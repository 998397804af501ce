// Stand-in for the Google Cast framework's CastOptions (a device library that can't be had here):
// only the builder member the app's OptionsProvider calls. There are no devices, so no receiver
// application is started and the id is not kept.
package com.google.android.gms.cast.framework;

public class CastOptions {
    public static final class Builder {
        public Builder setReceiverApplicationId(String receiverApplicationId) {
            return this;
        }

        public CastOptions build() {
            return new CastOptions();
        }
    }
}
