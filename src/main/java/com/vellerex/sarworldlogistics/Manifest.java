/*
 * Exposes the package's custom permission name as a constant string for code.
 */
package com.vellerex.sarworldlogistics;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vellerex.sarworldlogistics.permission.C2D_MESSAGE";
    }
}
