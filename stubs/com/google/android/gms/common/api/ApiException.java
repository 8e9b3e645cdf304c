// Stand-in for Google Sign-In (a sign-in service, not rebuilt): the members the code calls.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
