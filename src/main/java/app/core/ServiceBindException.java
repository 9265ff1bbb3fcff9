/*
 * Unchecked exception with a fixed message about failing to bind a service.
 */
package app.core;

public final class ServiceBindException extends RuntimeException {
    public ServiceBindException() { super("Failed to bind to the service."); }
}
