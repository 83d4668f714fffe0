/*
 * Handle returned by WarpClock.setTimeout for cancelling that pending timeout.
 */
package garrotra.warp;

public interface TimeoutFuture<V> {
	boolean cancel();
}
