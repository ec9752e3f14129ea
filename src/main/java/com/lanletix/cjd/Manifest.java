/*
 * Holds a permission name as a constant string for other code to reference.
 */
package com.lanletix.cjd;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lanletix.cjd.permission.JPUSH_MESSAGE";
    }
}
