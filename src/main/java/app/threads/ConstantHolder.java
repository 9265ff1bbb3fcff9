/*
 * Exposes the shared NetworkHelper.DEFAULT instance through a final field on each holder object.
 */
package app.threads;

import app.network.http.NetworkHelper;

public final class ConstantHolder{
    public final NetworkHelper constant = NetworkHelper.DEFAULT;
}
