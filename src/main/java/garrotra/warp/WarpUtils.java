/*
 * Blocking helpers that wait on a WarpClock timeout instead of wall time. Each one registers a
 * timeout whose action sets a flag and notifies a monitor, then waits on that monitor. It cancels
 * the timeout in finally, so no entry stays registered after a return or an interrupt.
 */
package garrotra.warp;

import java.time.Clock;
import java.util.concurrent.TimeUnit;

public class WarpUtils {
	private int id;
	private String name;

	public static void waitFor(final WarpClock clock, final WarpScheduledExecutorService.ScheduleFutureImpl monitor,
			final long timeout, final TimeUnit unit) throws InterruptedException {
		if (clock instanceof WarpClock) {
			final WarpClock c = clock;
			final boolean[] fired = new boolean[1];

			final TimeoutFuture<?> to = c.setTimeout(() -> {
				synchronized (monitor) {
					fired[0] = true;
					monitor.notify();
				}
			}, timeout, unit);

			try {
				synchronized (monitor) {
					if (!fired[0]) {
						monitor.wait();
					}
				}
			} finally {
				to.cancel();
			}
		} else {
			monitor.wait(unit.toMillis(timeout));
		}
	}

	public static void sleep(final Clock clock, final long delay, final TimeUnit unit) throws InterruptedException {
		if (clock instanceof WarpClock) {
			final WarpClock c = (WarpClock) clock;

			final Object monitor = new Object();
			// A one-element array gives the lambda a flag it can write; it is only touched while
			// holding monitor.
			final boolean[] fired = new boolean[1];

			final TimeoutFuture<?> to = c.setTimeout(() -> {
				synchronized (monitor) {
					fired[0] = true;
					monitor.notify();
				}
			}, delay, unit);

			try {
				synchronized (monitor) {
					// The loop waits again after a spurious wakeup until the timeout has really
					// fired.
					while (!fired[0]) {
						monitor.wait();
					}
				}
			} finally {
				to.cancel();
			}
		} else {
			// A negative delay is clamped to zero, because Thread.sleep rejects negative values.
			Thread.sleep(Math.max(0L, unit.toMillis(delay)));
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
