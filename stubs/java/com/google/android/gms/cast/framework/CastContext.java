// Stand-in for the Google Cast framework's CastContext (a device library that can't be had here):
// only the members the app calls. As in the framework, the first getSharedInstance reads the
// OptionsProvider named by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME_KEY and throws
// IllegalStateException if it is missing or can't be made. There are no devices: no session
// exists until something calls SessionManager.startSession (see SessionManager).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context app = context.getApplicationContext();
            try {
                Bundle metaData = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String name = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
                if (name == null) {
                    throw new IllegalStateException("The OptionsProvider class must be named by the "
                            + "manifest meta-data " + OPTIONS_PROVIDER_CLASS_NAME_KEY);
                }
                OptionsProvider provider = (OptionsProvider) app.getClassLoader().loadClass(name)
                        .getDeclaredConstructor().newInstance();
                // Read at start as the framework does; nothing in this stand-in needs the options.
                provider.getCastOptions(app);
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to initialize CastContext.", e);
            }
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
