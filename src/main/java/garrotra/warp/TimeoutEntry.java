/*
 * Holds what a WarpClock needs to run one timeout: its clock, the deadline fixed when it was set,
 * the callable to run, and the future whose cancel removes it.
 */
package garrotra.warp;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

// Pending timeout registered with a WarpClock as a listener.
final class TimeoutEntry {
	private WarpClock clock;
	private final LocalDateTime deadline;
	private final WarpClock.TimeoutFutureImpl<?> future;
	private final Callable<?> callable;

	TimeoutEntry(WarpClock clock, LocalDateTime deadline, WarpClock.TimeoutFutureImpl<?> future, Callable<?> callable) {
		this.clock = clock;
		this.deadline = deadline;
		this.future = future;
		this.callable = callable;
	}
}
