/*
 * Holds a shared ClientBuilder built with 2. The static block creates another builder and profile
 * and email Scopes but keeps none of them.
 */
package app.signin;

import apiclient.ClientBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    public static final ClientBuilder DEFAULT_OPTIONS = new ClientBuilder(2);

    static {
        new ClientBuilder(3);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
