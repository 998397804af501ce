// Stand-in for the Google Cast framework's SessionProvider (a device library that can't be had
// here): only the type OptionsProvider names.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
