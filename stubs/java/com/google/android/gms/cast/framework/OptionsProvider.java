// Stand-in for the Google Cast framework's OptionsProvider (a device library that can't be had
// here): the interface of the class the manifest names for CastContext.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
