// Working replacement for the auto-layout configuration (name spelled as the app calls it),
// a library not available here. It only records that the device size is to be used.
package com.zhy.autolayout.config;

/**
 * A singleton; useDeviceSize() only sets a flag.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg instance = new AutoLayoutConifg();

    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return instance;
    }

    public void useDeviceSize() {
        useDeviceSize = true;
    }
}
