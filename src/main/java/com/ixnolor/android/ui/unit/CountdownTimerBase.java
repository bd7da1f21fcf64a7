/*
 * Base for countdown timers that publish ticks and completion through BehaviorSubjects, which
 * replay the latest value to each new subscriber. Subclasses decide how start and stop drive those
 * subjects.
 */
package com.ixnolor.android.ui.unit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class CountdownTimerBase {

  protected BehaviorSubject<Boolean> finishedSubject = BehaviorSubject.create();
  protected BehaviorSubject<Long> tickSubject = BehaviorSubject.create();

  private final long totalMillis;
  private final long intervalMillis;
  private final long stepMillis;
  /**
   * Stays zero until a tick passes through an observeTicks subscription.
   */
  private long elapsedMillis = 0;

  public CountdownTimerBase(long millisInFuture, long countDownInterval, long step) {
    totalMillis = millisInFuture;
    intervalMillis = countDownInterval;
    stepMillis = step;
  }

  public abstract void stop();
  public abstract void start();

  public Observable<Boolean> observeFinished() {
    return finishedSubject.asObservable();
  }

  public Observable<Long> observeTicks() {
    // elapsedMillis is updated only while something subscribes through this method. It takes
    // whatever value the subclass emits as a tick.
    return tickSubject.asObservable().doOnNext(this::setElapsedMillis);
  }

  private void setElapsedMillis(Long millis) {
    elapsedMillis = millis;
  }

  public long getTotalMillis() {
    return totalMillis;
  }

  public long getStepMillis() {
    return stepMillis;
  }

  public long getIntervalMillis() {
    return intervalMillis;
  }

  public long getElapsedMillis() {
    return elapsedMillis;
  }
}
