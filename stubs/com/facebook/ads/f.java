/* Stand-in for the Audience Network SDK's ad size f (not available here): only the banner size constant c; nothing is laid out. */
package com.facebook.ads;

public final class f {
    public static final f c = new f();

    private f() {}
}
