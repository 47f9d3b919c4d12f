/* Stand-in for the Audience Network SDK's ad listener d (not available here): a(ad) on load, a(ad, error) on failure, b(ad) another event the callers ignore. */
package com.facebook.ads;

public interface d {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);
}
