// Stand-in for Google Sign-In (a sign-in service, not rebuilt): the members the code calls.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
}
