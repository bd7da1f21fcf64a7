/*
 * Records microphone audio as AAC in an MPEG-4 file at filePath, plays it back, and clears it,
 * reporting outcomes to an AudioRecorderListener. A record tap prepares the recorder, then starts
 * a one-second tick timer and a fade to the stop button. A stop tap, or a tick past 3600, releases
 * the recorder, shows the playback controls and reports completion when at least five seconds were
 * recorded. elapsedSeconds, written by the recording timer, is shared state: it decides completion
 * and how long the playback timer runs. ButterKnife binds the views in initView before any
 * listener is set, and detaching releases the media, stops every stream and unbinds the views.
 */
package com.ixnolor.android.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolor.android.R;
import com.jakewharton.rxbinding.view.RxView;

import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AudioRecorder extends RelativeLayout {

    //region ================================================================================ Fields
    @BindView(R.id.button_recording_start) ImageView buttonRecordingStart;
    /**
     * The bound view fields are filled by ButterKnife.bind in initView and set back to null by
     * unbind.
     */
    @BindView(R.id.button_recording_stop) ImageView buttonRecordingStop;
    @BindView(R.id.button_play_start) ImageView buttonPlayStart;
    @BindView(R.id.button_play_stop) ImageView buttonPlayStop;
    @BindView(R.id.button_delete) ImageView buttonDelete;

    @BindView(R.id.timer_play_view) TextView timerPlayView;
    @BindView(R.id.timer_divider_view) TextView timerDividerView;
    @BindView(R.id.timer_recording_view) TextView timerRecordingView;
    @BindView(R.id.timer_title_view) TextView timerTitleView;

    private AudioRecorderListener listener;

    /**
     * Holds the throttled play and stop-play click streams; the two timers are kept apart so each
     * can be stopped on its own.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription recordingTimer;
    private Subscription playbackTimer;
    /**
     * Last tick of the recording timer; it survives stopRecording so the completion check and the
     * playback length can read it.
     */
    private long elapsedSeconds;

    private String filePath;
    /**
     * Set to null once released, and rebuilt by startRecording on the next record tap.
     */
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    private Unbinder unbinder;
    //endregion

    //region ================================================================================ Init
    public AudioRecorder(Context context,
                         String filePath,
                         AudioRecorderListener listener) {
        super(context);
        // The same path is the recorder's output and the player's data source.
        this.filePath = filePath;
        this.listener = listener;

        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.reusable_audio_recorder, this, true);
        // Binding must come before setupListeners, which uses the bound buttons directly.
        unbinder = ButterKnife.bind(this, v);

        setupRecorder();
        setupListeners();
    }

    private void setupRecorder() {
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then output format, then encoder; the output
        // file and prepare follow in startRecording.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }
    //endregion

    //region =========================================================== Listeners
    private void setupListeners() {
        setupRecordButton();
        setupStopButton();
        setupPlayListener();
        setupStopPlayListener();
        setupDeleteButton();
    }

    //region ========================================================= Recording
    private void setupRecordButton() {
        buttonRecordingStart.setOnClickListener(view -> onRecordClicked(view));
    }

    private void onRecordClicked(View view) {
        startRecording();
    }

    private void startRecording() {

        if (mediaRecorder == null) {
            // After a stop the recorder has been released and nulled, so a new recording needs a
            // fresh instance.
            setupRecorder();
        }

        // A failed prepare is reported, and the timer, animation and start are then skipped.
        try {
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
        } catch (IOException e) {
            listener.onRecordingError(e);
            return;
        }

        startRecordingTimer();
        startRecordingAnimation();
        mediaRecorder.start();
    }

    private void startRecordingAnimation() {

        AnimatorSet animatorSet = new AnimatorSet();

        // Every with() and before() is relative to the play() animator, so the stop button fades
        // in together with the two fade-outs, and only the recording timer waits for them to end.
        animatorSet.play(fadeOutAnimator(timerTitleView))
                   .with(fadeOutAnimator(buttonRecordingStart))
                   .before(fadeInAnimator(timerRecordingView))
                   .with(fadeInAnimator(buttonRecordingStop));

        animatorSet.start();
    }

    private ValueAnimator fadeOutAnimator(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0)
                .setDuration(getResources().getInteger(R.integer.assignment_elements_animation_duration));

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pinning alpha to 0 and setting GONE keeps the faded view from taking layout
                // space or touches.
                view.setAlpha(0);
                view.setVisibility(View.GONE);
            }
        });

        return objectAnimator;
    }

    private ValueAnimator fadeInAnimator(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1)
                .setDuration(getResources().getInteger(R.integer.assignment_elements_animation_duration));

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible at the start so that the rise from alpha 0 can be seen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1);
            }
        });

        return objectAnimator;
    }

    private void startRecordingTimer() {
        // Ticks every second from 0 on the scheduler returned by Schedulers.computation(), and
        // the handler runs on the scheduler returned by AndroidSchedulers.mainThread().
        recordingTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                   .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onTimerTick(tick));
    }

    private void onTimerTick(final Long tick) {
        // The tick count starts at 0, so it equals the whole seconds elapsed since recording
        // began.
        elapsedSeconds = tick;

        if (elapsedSeconds > 3600L) {
            // The first tick to pass the limit is 3601; recording stops, and this tick is still
            // written, as "01:00:01".
            stopRecording();
        }

        Timber.d("currentTime: " + tick);
        updateTimerText(tick, timerRecordingView);
    }

    private void updateTimerText(long tick, TextView timerView) {
        // Example: tick 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2 and seconds 3725 % 60 =
        // 5, shown as "01:02:05".
        long hours = (tick / 3600);
        long minutes = (tick - hours * 3600) / 60;
        long seconds = tick % 60;

        timerView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }

    private void setupStopButton() {
        buttonRecordingStop.setOnClickListener(view -> onStopClicked(view));
    }

    private void onStopClicked(View view) {
        stopRecording();
    }

    public void stopRecording() {
        // A released recorder is null, so a second stop does nothing.
        if (mediaRecorder != null) {
            animateRecordingStopped();
            releaseRecorder();
            stopRecordingTimer();

            if (listener != null) {
                // Completion is reported only once tick 5 has arrived; shorter recordings still
                // show the playback controls but get no callback.
                if (elapsedSeconds >= 5L) {
                    listener.onRecordingComplete();
                }
            }
        }
    }

    private void animateRecordingStopped() {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(fadeInAnimator(buttonPlayStart),
                fadeInAnimator(buttonDelete),
                fadeOutAnimator(buttonRecordingStop),
                fadeInAnimator(timerPlayView),
                fadeInAnimator(timerDividerView));

        animatorSet.start();
    }

    /**
     * Stopping writes the end of the MPEG-4 file before the recorder is released.
     */
    private void releaseRecorder() {
        try {
            // MediaRecorder throws a RuntimeException from stop when no valid audio was captured.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Nothing was recorded, so there is no file to finish.
        }
        mediaRecorder.release();
        // Nulling the field makes later stops no-ops and makes startRecording build a new
        // recorder.
        mediaRecorder = null;
    }

    private void stopRecordingTimer() {
        if (recordingTimer != null && !recordingTimer.isUnsubscribed()) {
            recordingTimer.unsubscribe();
        }
    }
    //endregion

    //region ========================================================= Play
    private void setupPlayListener() {
        // Play taps are passed through throttleFirst(2L, SECONDS) before reaching onPlayClicked, so
        // repeated taps within that window are not each handled.
        subscriptions.add(RxView.clicks(buttonPlayStart)
                              .throttleFirst(2L, TimeUnit.SECONDS)
                               .subscribe(aVoid -> onPlayClicked(aVoid)));
    }

    private void onPlayClicked(Void v) {
        startPlayback();
    }

    private void startPlayback() {
        // Each play tap builds a new player; setDataSource, prepare and start run synchronously on
        // the caller's thread.
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();

            startPlaybackTimer();
            showPlayStopButton();

        } catch (IOException e) {
            // On failure the error is reported, and the timer and the stop button are left
            // unchanged.
            listener.onRecordingError(e);
        }

        mediaPlayer.setOnCompletionListener(mediaPlayer -> onPlaybackComplete(mediaPlayer));
    }

    private void onPlaybackComplete(MediaPlayer mediaPlayer) {
        // The player is not released here, so releasePlayerResource can free it later.
        stopPlaybackTimer();
        resetPlaybackUi();
    }

    private void startPlaybackTimer() {

        // Ticks are taken until the one equal to elapsedSeconds + 1, so the playback timer runs
        // for the recorded length and then completes.
        playbackTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .takeUntil(tick -> isNextTick(tick))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Playback is complete
                        if(timerPlayView != null) {
                            // With elapsedSeconds 7, ticks 0 to 8 are shown, because takeUntil
                            // passes on the matching tick before it completes; the text then
                            // returns to 00:00:00.
                            timerPlayView.setText("00:00:00");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error: " + e);
                    }

                    @Override
                    public void onNext(Long tick) {
                        // timerPlayView is null once the views have been unbound.
                        if(timerPlayView != null) {
                            updateTimerText(tick, timerPlayView);
                        }
                    }
                });
    }

    private Boolean isNextTick(Long tick) {
        return (tick.longValue() == (elapsedSeconds + 1)) ? true : false;
    }

    private void stopPlaybackTimer() {
        if (playbackTimer != null && !playbackTimer.isUnsubscribed()) {
            playbackTimer.unsubscribe();
        }
    }

    private void showPlayStopButton() {
        buttonPlayStop.setVisibility(View.VISIBLE);
        // Alpha is restored because an earlier fade-out leaves it at 0.
        buttonPlayStop.setAlpha(1f);

        buttonPlayStart.setVisibility(View.GONE);
    }

    private void setupStopPlayListener() {
        // Both click streams live in subscriptions, which is cleared on detach.
        subscriptions.add(RxView.clicks(buttonPlayStop)
                        .throttleFirst(2L, TimeUnit.SECONDS)
                        .subscribe(aVoid -> onStopPlayClicked(aVoid)));
    }

    private void onStopPlayClicked(Void v) {
        resetPlaybackUi();
        // The player is only stopped, not released, so releaseMedia can free it later.
        stopPlayer();
        stopPlaybackTimer();
    }

    private void resetPlaybackUi() {
        timerPlayView.setText("00:00:00");
        buttonPlayStart.setVisibility(View.VISIBLE);
        buttonPlayStart.setAlpha(1f);
        buttonPlayStop.setVisibility(View.GONE);
    }

    private void stopPlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
    //endregion

    //region ================================================================ Delete
    private void setupDeleteButton() {
        buttonDelete.setOnClickListener(view -> onDeleteClicked(view));
    }

    private void onDeleteClicked(View view) {
        reset();

        if(listener != null) {
            listener.onRecordingDeleted();
        }
    }

    public void reset() {
        // Timer text and visibility go back to the pre-recording state: the title and record
        // button fade in, and the rest fade out.
        resetTimerViews();
        releaseMedia();
        stopRecordingTimer();
    }

    private void resetTimerViews() {
        timerPlayView.setText("00:00:00");
        timerRecordingView.setText("00:00:00");

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOutAnimator(buttonPlayStop),
                                 fadeOutAnimator(buttonPlayStart),
                                 fadeOutAnimator(buttonDelete),
                                 fadeOutAnimator(timerRecordingView),
                                 fadeOutAnimator(timerDividerView),
                                 fadeOutAnimator(timerPlayView),
                                 fadeInAnimator(timerTitleView),
                                 fadeInAnimator(buttonRecordingStart));

        animatorSet.start();
    }

    private void releaseMedia() {
        releaseRecorderResource();
        releasePlayerResource();
    }

    /**
     * The recorder is released and the field is cleared, as in releaseRecorder.
     */
    private void releaseRecorderResource() {
        if(mediaRecorder != null) {
            // The recorder is released without stop, so an unfinished recording is dropped.
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releasePlayerResource() {
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Timers and click streams are stopped before the views are unbound, so no later tick or
        // tap runs against the nulled fields.
        releaseMedia();
        cleanUp();
        unbindViews();
        super.onDetachedFromWindow();
    }

    private void cleanUp() {
        stopRecordingTimer();
        stopPlaybackTimer();
        unsubscribeAll();
    }

    private void unsubscribeAll() {
        // clear unsubscribes every member but leaves the composite usable for later additions.
        subscriptions.clear();
    }

    private void unbindViews() {
        if(unbinder != null) {
            // unbind sets every bound view field to null.
            unbinder.unbind();
        }
    }
    //endregion
    //endregion

    //region =============================================================== Interfaces
    public interface AudioRecorderListener {
        /**
         * Called only when at least five seconds were recorded.
         */
        void onRecordingComplete();
        /**
         * Receives prepare failures from both recording and playback.
         */
        void onRecordingError(Throwable e);
        void onRecordingDeleted();
    }
    //endregion
}
