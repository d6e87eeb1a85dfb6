/*
 * Starts and ends third-party sign-ins: Google sign-in from an activity or fragment with email
 * requested, Google and Facebook sign-out, and LINE login with the profile scope. The sign-in
 * methods only launch the provider's screen with startActivityForResult. The result arrives in the
 * caller's onActivityResult under request code 999 for Google and 666 for LINE, where the caller
 * must handle it.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLogin {
    public static final SocialLogin instance = new SocialLogin();

    private SocialLogin() {
    }

    /**
     * Completion listener for sign-out; the task result is not used.
     */
    private static final void ignoreResult(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
    }

    public final void facebookLogout(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity is only null-checked; the logout goes through the shared LoginManager
        // instance.
        LoginManager.Companion.getInstance().logOut();
    }

    public final void startGoogleSignIn(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Sign-in and sign-out build the same options, so they work against the same client
        // configuration.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti…il()\n            .build()");
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(activity, gso)");
        Intent signInIntent = client.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
        // Each Intrinsics check throws at once if a library call returns null, rather than failing
        // later.
        activity.startActivityForResult(signInIntent, 999);
    }

    public final void startGoogleSignInFromFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti…il()\n            .build()");
        // The fragment must be attached, because a null context fails checkNotNull with an
        // exception before any intent is built.
        Context context = fragment.getContext();
        Intrinsics.checkNotNull(context);
        GoogleSignInClient client = GoogleSignIn.getClient(context, options);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(fragment.context!!, gso)");
        Intent signInIntent = client.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
        // Launching from the fragment routes the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(signInIntent, 999);
    }

    public final void signOutGoogle(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti…il()\n            .build()");
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(activity, gso)");
        // Binding the listener to the activity removes it when the activity stops, so a sign-out
        // that finishes later runs no callback.
        client.signOut().addOnCompleteListener(activity, task -> ignoreResult(task));
    }

    public final void startLineLogin(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Requests only the PROFILE scope for the channel id passed as the second argument.
        Intent intent = LineLoginApi.getLoginIntent(activity, "YOUR_LINE_CHANNEL_ID", new LineAuthenticationParams.Builder().scopes(Arrays.asList(new Scope[]{Scope.PROFILE})).build());
        Intrinsics.checkNotNullExpressionValue(intent, "getLoginIntent(\n        …       .build()\n        )");
        activity.startActivityForResult(intent, 666);
    }
}
