// Stand-in for com.google.android.gms.cast.framework.SessionProvider.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
