/*
 * Turns player listener callbacks into an Rx Observable of booleans, emitting on each
 * onIsLoadingChanged call. No value is emitted at subscribe time, and the stream never completes
 * on its own.
 */
package com.ixnolor.android.ui.unit.video;

import com.google.android.exoplayer2.Player;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public final class PlayerStateObservable {

    public static Observable<Boolean> observePlayWhenReady(Player player) {
        // Each subscription registers its own listener on the player; unsubscribing removes it.
        return Observable.create(new PlayerStateOnSubscribe(player));
    }

    private static final class PlayerStateOnSubscribe implements Observable.OnSubscribe<Boolean> {
        private final Player player;

        public PlayerStateOnSubscribe(Player player) {
            this.player = player;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {

            final Player.EventListener listener = new Player.EventListener() {
                @Override
                public void onIsLoadingChanged(boolean playWhenReady) {
                    subscriber.onNext(playWhenReady);
                }
            };

            player.addListener(listener);
            // Tying removal to the subscriber stops callbacks from reaching an ended subscription
            // and lets the player drop the listener.
            subscriber.add(Subscriptions.create(() -> player.removeListener(listener)));
        }
    }
}
