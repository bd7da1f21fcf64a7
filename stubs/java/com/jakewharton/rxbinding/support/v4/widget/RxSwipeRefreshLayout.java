// Stand-in for RxBinding's support-v4 module (which takes the old support-library widget), for
// the androidx SwipeRefreshLayout that the app uses. Only the call the app makes.
package com.jakewharton.rxbinding.support.v4.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class RxSwipeRefreshLayout {

  /**
   * Emits on each refresh gesture of {@code view}, through its OnRefreshListener. The listener is
   * cleared on unsubscribe; only one such observable can be subscribed to a view at a time.
   */
  public static Observable<Void> refreshes(final SwipeRefreshLayout view) {
    if (view == null) {
      throw new NullPointerException("view == null");
    }
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override public void call(final Subscriber<? super Void> subscriber) {
        MainThreadSubscription.verifyMainThread();

        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override public void onRefresh() {
            if (!subscriber.isUnsubscribed()) {
              subscriber.onNext(null);
            }
          }
        });

        subscriber.add(new MainThreadSubscription() {
          @Override protected void onUnsubscribe() {
            view.setOnRefreshListener(null);
          }
        });
      }
    });
  }

  private RxSwipeRefreshLayout() {
    throw new AssertionError("No instances.");
  }
}
