/*
 * Drives CountdownTimerBase's subjects from Android's CountDownTimer. Each tick publishes the
 * remaining milliseconds, and finishing publishes true and then completes both streams.
 */
package com.ixnolor.android.ui.unit;

import android.os.CountDownTimer;

public final class UnitCountdownTimer extends CountdownTimerBase {
    private final CountDownTimer timer;

    public UnitCountdownTimer(long millisInFuture, long countDownInterval, long step) {
        super(millisInFuture, countDownInterval, step);
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickSubject.onNext(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finishedSubject.onNext(true);
                // Once completed, the subjects ignore later values, so a restart after finishing
                // publishes nothing more.
                finishedSubject.onCompleted();
                tickSubject.onCompleted();
            }
        };
    }

    /**
     * synchronized serialises start and stop on this instance.
     */
    @Override public synchronized void stop() {
        timer.cancel();
    }

    @Override public synchronized void start() {
        timer.start();
    }
}
