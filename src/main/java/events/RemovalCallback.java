/*
 * A one-method callback, so Kotlin or Java lambdas can implement it.
 */
package events;

/** Called when a registration is removed. */
public interface RemovalCallback {
    void onRemove(RemovalEvent event);
}
