// Stand-in for the Google Cast framework (play-services-cast-framework): a provider of extra
// session types (none here).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
