package com.solnelin;

public final class Manifest {
    /**
     * The value must equal the app package plus ".permission.C2D_MESSAGE" for GCM delivery.
     */
    public static final class permission {
        /** Permission required to receive Google Cloud Messages
         *DO NOT CHANGE PLEASE*/
        public static final String C2D_MESSAGE = "com.solnelin.permission.C2D_MESSAGE";
    }
}
