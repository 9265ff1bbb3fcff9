/*
 * Holds one shared NetworkHelper instance as an interface constant.
 */
package app.network.http;

public interface Defaults {
    NetworkHelper instance = new NetworkHelper();
}
