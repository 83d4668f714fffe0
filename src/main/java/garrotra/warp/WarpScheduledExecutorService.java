package garrotra.warp;

/**
 * Executor registered as a listener of a WarpClock (WarpClock.addListener/removeListener).
 * Its ScheduleFutureImpl is the monitor that WarpUtils.waitFor waits on until notified or timed out.
 */
public class WarpScheduledExecutorService {

	public static final class ScheduleFutureImpl {
	}
}
