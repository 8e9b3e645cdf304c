/*
 * Runs Google sign-in on a lazily created shared instance; onCreate must run first. It stores the
 * activity and server client ID and builds a client that requests an ID token, email and a server
 * auth code. loginGoogle records an event name and starts the sign-in intent. The result returns
 * through onActivityResult, which the host must call. Results reach JS through
 * Utils.uploadDataToJS with status "1" for success and "2" for failure, and logout reports the
 * same way. m_eventName is one shared field, so whichever login or logout call came last names the
 * next result sent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class GoogleUtils {
    private static GoogleUtils g_Instance = null;
    private String m_actTag = "GoogleUtils";
    private Activity m_activity = null;
    private String m_eventName = "";
    private SignInClient   oneTapClient;
    private BeginSignInRequest signInRequest;
    /**
     * Passed to startActivityForResult and matched in onActivityResult, which ignores any other
     * request code.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Set in onCreate, used as the client ID for both the ID token and the server auth code, and
     * sent to JS with each successful sign-in.
     */
    private String serverClientID = "";
    /**
     * Null until onCreate builds it; loginGoogle and logoutGoogle call it directly.
     */
    private GoogleSignInClient mGoogleSignInClient = null;

    public GoogleUtils() {
    }

    public static GoogleUtils getInstance() {
        if (g_Instance == null) {
            g_Instance = new GoogleUtils();
        }
        return g_Instance;
    }

    public void loginGoogle(String eventName) {
        m_eventName = eventName;
        // Needs onCreate to have run first, since both mGoogleSignInClient and m_activity come
        // from it.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        m_activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void logoutGoogle(String eventName) {
        m_eventName = eventName;
        // Sign-out completes asynchronously; a listener registered with an activity is removed
        // when that activity stops, so no result may be reported after that.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(m_activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Map<String,String> data = new HashMap<>();
                            data.put("eventName",GoogleUtils.getInstance().m_eventName);
                            data.put("status","1");
                            Utils.uploadDataToJS(data);
                        }else{
                            Map<String,String> data = new HashMap<>();
                            data.put("eventName",GoogleUtils.getInstance().m_eventName);
                            data.put("status","2");
                            Utils.uploadDataToJS(data);
                        }
                    }
                });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes pass through untouched, so the host can forward all of its results
        // here.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // A failed sign-in makes getResult throw ApiException, which the catch turns into
                // a status "2" upload.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Obtained because onCreate requested a server auth code for serverClientID; it
                // travels to JS together with that client ID.
                String authCode  = account.getServerAuthCode();
                Map<String,String> authData = new HashMap<>();
                authData.put("eventName",GoogleUtils.getInstance().m_eventName);
                authData.put("status","1");
                authData.put("authCode",authCode);
                authData.put("clientId",serverClientID);
                Utils.uploadDataToJS(authData);
            } catch (ApiException e) {
                Map<String,String> authData = new HashMap<>();
                authData.put("eventName",GoogleUtils.getInstance().m_eventName);
                authData.put("status","2");
                // The exception's localized message is the only failure detail sent to JS.
                authData.put("info",e.getLocalizedMessage());
                Utils.uploadDataToJS(authData);
            }
        }
    }

    public void onCreate(Activity activity, String token) {
        m_activity = activity;
        serverClientID  = token ;
        // One client ID serves for both requestIdToken and requestServerAuthCode.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientID)
                .requestEmail()
                .requestServerAuthCode(serverClientID)
                .build();
        mGoogleSignInClient  = GoogleSignIn.getClient(m_activity, gso);
    }
}
