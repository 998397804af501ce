// Stand-in for the Google Cast framework's Session (a device library that can't be had here): the
// base type the session callbacks name.
package com.google.android.gms.cast.framework;

public abstract class Session {
    Session() {
    }
}
