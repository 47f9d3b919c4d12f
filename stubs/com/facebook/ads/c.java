/* Stand-in for the Audience Network SDK's error type c (not available here): holds a message, returned by b(). */
package com.facebook.ads;

public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
