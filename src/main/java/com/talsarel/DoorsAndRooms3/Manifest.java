package com.talsarel.DoorsAndRooms3;

public final class Manifest {

    /**
     * Permissions required to use an application component.
     */
    public static final class permission {

        /**
         * The permission name starts with this app's package name.
         */
        public static final String C2D_MESSAGE = "com.talsarel.DoorsAndRooms3.permission.C2D_MESSAGE";
    }
}
