/*
 * Counts a CountdownState's remaining time down on a periodic Rx interval, scaling each measured
 * gap by the clock's speed. On each tick that leaves time over, the new remaining time is written
 * back to the clock and emitted on the inherited tick subject. Once the remaining time reaches
 * zero, the timer emits on the finished subject and ends the subscription. Because the remaining
 * time lives in the clock, calling start after stop resumes from it.
 */
package com.ixnolor.android.ui.unit.video;

import java.util.concurrent.TimeUnit;

import com.ixnolor.android.ui.unit.CountdownTimerBase;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.TimeInterval;

import timber.log.Timber;

public final class PlaybackCountdownTimer extends CountdownTimerBase {

    private Subscription subscription;

    private CountdownState clock;
    private Scheduler scheduler;

    public PlaybackCountdownTimer(CountdownState clock, Scheduler scheduler, final long totalTimeMillis, long intervalTimeMillis) {
        super(totalTimeMillis, intervalTimeMillis, totalTimeMillis);

        this.clock = clock;
        this.scheduler = scheduler;
    }

    @Override
    public synchronized void stop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void setElapsedMillis(Long elapsed) {
        // With a 1000 ms gap at speed 1.5, 1500 ms are removed, so 2000 remaining becomes 500; at
        // or below zero the clock is left unchanged.
        final long elapsedTime = (long) (clock.getSpeed() * elapsed);
        final long remaining = clock.getRemainingTime() - elapsedTime;
        if (remaining <= 0) {
            finishedSubject.onNext(true);
            subscription.unsubscribe();
        } else {
            clock.setRemainingTime(remaining);
            final long seconds = remaining;

            tickSubject.onNext(seconds);
        }
    }

    @Override
    public synchronized void start() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // timeInterval measures the real gap between interval emissions, so the decrement follows
        // elapsed time rather than the nominal period. A gap dropped by backpressure is not
        // subtracted.
        subscription = Observable.interval(getIntervalMillis(), TimeUnit.MILLISECONDS)
                                .timeInterval()
                                .map(TimeInterval::getIntervalInMilliseconds)
                                .onBackpressureDrop()
                                .observeOn(scheduler)
                                .subscribe(this::setElapsedMillis, this::handleError);
    }

    private void handleError(Throwable throwable) {
        Timber.e(throwable, PlaybackCountdownTimer.class.getSimpleName() + " caught it ");
    }

}
