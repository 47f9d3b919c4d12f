/* Stand-in for the Audience Network SDK's ad type Ad (not available here): a marker for the ad passed to listeners. */
package com.facebook.ads;

public interface Ad {
}
