/*
 * Lets a screen release what an object holds by calling destroy.
 */
package com.pelvitix.util.lifecycle;

/**
 * Something that holds resources until its screen goes away.
 */
public interface ActivityContract {
    void destroy();
}
