/*
 * Holds the app's C2D_MESSAGE permission name as a shared constant.
 */
package com.dallerel.kannada;

public final class PermissionConstants {

    public static final String C2D_MESSAGE_PERMISSION = "com.dallerel.kannada.permission.C2D_MESSAGE";

}
