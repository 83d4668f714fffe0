/*
 * A java.time Clock whose current time is a stored date-time in a fixed zone, not the system
 * clock, with a shared list of pending timeouts and registered executors. setTimeout turns a delay
 * into a deadline on the stored time and registers an entry. The returned future removes that
 * entry when cancelled. instant and withZone are both derived from the stored date-time.
 */
package garrotra.warp;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class WarpClock extends Clock {
	private final ZoneId zoneId;
	private LocalDateTime dateTime;
	/**
	 * Holds both TimeoutEntry and executor objects; the copy-on-write list allows adds and removes
	 * from several threads without extra locking.
	 */
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public WarpClock() {
		this(ZoneId.systemDefault());
	}

	private WarpClock(final ZoneId zoneId) {
		this(zoneId, LocalDateTime.now(Clock.system(zoneId)));
	}

	private WarpClock(final ZoneId zoneId, final LocalDateTime dateTime) {
		Objects.requireNonNull(zoneId, "zoneId");
		Objects.requireNonNull(dateTime, "dateTime");
		this.zoneId = zoneId;
		this.dateTime = dateTime;
	}

	public final TimeoutFuture<?> setTimeout(final Runnable command, final long delay, final TimeUnit unit) {
		final Callable<Void> task = () -> {
			command.run();
			return null;
		};

		// The deadline is relative to the stored time, not the system time: a 2 second delay set
		// at 10:00:00 gives 10:00:02.
		final LocalDateTime deadline = dateTime.plusNanos(unit.toNanos(delay));
		final TimeoutFutureImpl<?> toPromise = new TimeoutFutureImpl<>();
		final TimeoutEntry to = new TimeoutEntry(this, deadline, toPromise, task);
		// The future keeps its entry so that cancel can remove it from listeners.
		toPromise.entry = to;
		listeners.add(to);
		return toPromise;
	}

	final class TimeoutFutureImpl<V> implements TimeoutFuture<V> {
		private boolean cancelled;
		private volatile boolean done;
		private volatile TimeoutEntry entry;

		@Override
		public final synchronized boolean cancel() {
			// The entry is removed even when already done, so a later cancel still clears it; only
			// the first call returns true.
			listeners.remove(entry);
			if (done) {
				return false;
			}

			cancelled = true;
			notifyAll();
			done = true;

			return true;
		}
	}

	public final void addListener(final WarpScheduledExecutorService executor) {
		listeners.add(executor);
	}

	public final void removeListener(final WarpScheduledExecutorService executor) {
		listeners.remove(executor);
	}

	@Override
	public final ZoneId getZone() {
		return zoneId;
	}

	@Override
	public final Clock withZone(final ZoneId zone) {
		// Keeps the same instant, so 10:00 on a UTC clock becomes 11:00 in a zone at UTC+1.
		return new WarpClock(zone, dateTime.atZone(zoneId).withZoneSameInstant(zone).toLocalDateTime());
	}

	@Override
	public final Instant instant() {
		return dateTime.atZone(zoneId).toInstant();
	}
}
