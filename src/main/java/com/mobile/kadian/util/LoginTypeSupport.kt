/*
 * Starts sign-in and sign-out for Google, Facebook and LINE. The Google and LINE sign-ins open
 * each SDK's login screen with startActivityForResult, tagged with codeGoogleSignIn or
 * codeLineSignIn. The result comes back in the caller's onActivityResult, which must match on
 * these codes to tell the providers apart.
 */
package com.mobile.kadian.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import java.util.Arrays

object LoginTypeSupport {

    /**
     * The two codes differ so that one onActivityResult can route both results. They must also not
     * clash with other request codes the caller uses.
     */
    const val codeGoogleSignIn = 999
    const val codeLineSignIn = 666

    fun google(activity: Activity){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()


        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)

        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        activity.startActivityForResult(signInIntent, codeGoogleSignIn)
    }

    fun google(fragment: Fragment){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()


        // context!! throws if the fragment is not attached, and the result goes to the fragment's
        // onActivityResult rather than the activity's.
        val mGoogleSignInClient = GoogleSignIn.getClient(fragment.context!!, gso)

        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        fragment.startActivityForResult(signInIntent, codeGoogleSignIn)
    }

    fun googleSignOut(activity: Activity){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        // signOut runs asynchronously, and the listener bound to the activity does nothing when it
        // completes.
        mGoogleSignInClient.signOut().addOnCompleteListener(activity) {}

    }


    fun facebookLogout(activity: Activity){
        LoginManager.getInstance().logOut()
    }

    fun line(activity: Activity){
        // Only the PROFILE scope is requested, so the login grants profile access and no other
        // scope.
        val intent: Intent = LineLoginApi.getLoginIntent(
            activity,
            "YOUR_LINE_CHANNEL_ID",
            LineAuthenticationParams.Builder()
                .scopes(
                    Arrays.asList(
                        Scope.PROFILE
                    )
                )
                .build()
        )
        activity.startActivityForResult(intent, codeLineSignIn)
    }

}
