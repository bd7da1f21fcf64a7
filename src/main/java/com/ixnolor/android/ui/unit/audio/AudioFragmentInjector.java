/*
 * Sets the presenter field directly on an AudioFragment instance.
 */
package com.ixnolor.android.ui.unit.audio;

public final class AudioFragmentInjector {

    public static void injectPresenter(AudioFragment instance, AudioPresenter presenter) {
        instance.presenter = presenter;
    }

}
