/*
 * Plays a unit's video with ExoPlayer and adds playback-speed and subtitle controls, a fullscreen
 * dialog and optional syncing of the unit timer to playback. bindContent picks the video and
 * subtitle URLs, then preparePlayer builds the source, track selector and player, seeks to the
 * presenter's saved position and, with timer sync on, emits one countdown timer once a duration is
 * known. Lifecycle callbacks save position, autoplay and speed, release the player on pause or
 * stop depending on SDK level, and rebuild it later. The two controller views move between the
 * page layout and containers inside the player as orientation, tablet mode and fullscreen change.
 */
package com.ixnolor.android.ui.unit.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.Player;
import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.FileLink;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.messages_discussions.common.exception.AttachmentExtensionException;
import com.ixnolor.android.ui.unit.CountdownTimerBase;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.network.AppInfo;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FullscreenListener;
import com.ixnolor.android.util.view.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Builds on the inherited unit, download status, view model, subscriptions and unbinder; the
 * injected presenter's fullscreen, lastPosition, selectedIndex and autoPlay fields carry player
 * state across view recreation because the instance is retained.
 */
public class VideoFragment extends TimedUnitFragment implements VideoView {

    /* ---------------------------------------------------------------------------------------------
     * Static vars and helper classes.
     * ---------------------------------------------------------------------------------------------
     */

    private static class SpeedOption {

        /**
         * viewId names the option view inside the speed controller, speed is the rate it applies,
         * and marginRes is the dimension used both as its static margin and as its animation
         * offset.
         */
        public final int viewId;
        public final float speed;
        public final int marginRes;

        SpeedOption(int viewId, float speed, int marginRes) {
            this.viewId = viewId;
            this.speed = speed;
            this.marginRes = marginRes;
        }
    }

    /**
     * Provides the error message shown when playback fails.
     */
    private class PlaybackErrorMessageProvider implements com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> {

        /**
         * Logs the error and returns a generic localized message with code 0; if the fragment is
         * detached, getContext is null and the message is the empty string.
         */
        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            Timber.e("ExoPlayer error", e);
            String errorString = "";

            Context context = getContext();
            if(context != null) {
                errorString = context.getString(R.string.unit_error_video);
            }
            return Pair.create(0, errorString);
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * Member vars.
     * ---------------------------------------------------------------------------------------------
     */

    @Inject
    VideoPresenter presenter;

    /**
     * Bound by ButterKnife in onCreateView and unset before that, which is why several methods
     * check playerView or the controllers for null.
     */
    @BindView(R.id.player_view) com.google.android.exoplayer2.ui.PlayerView playerView;
    @BindView(R.id.player_view_container) ViewGroup playerViewContainer;
    @BindView(R.id.constraint_layout) ConstraintLayout constraintLayout;
    @BindView(R.id.top_guideline) Guideline topGuideline;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Both custom controllers are reparented at runtime between the constraint layout and
     * containers inside the player's control view, so their parent decides where they currently
     * live.
     */
    @BindView(R.id.custom_speed_controller) View speedController;
    @BindView(R.id.custom_subtitle_controller) View subtitleController;

    /**
     * Looked up from the speed controller in setupSpeedController and onSpeedSelected rather than
     * bound.
     */
    private CardView speedMainButton;
    private ImageView defaultSpeedImage;
    private TextView selectedSpeedText;
    private Switch subtitleSwitch;

    /**
     * Holds speed, buffered seek position, countdown duration, option visibility and the subtitle
     * failure flag, so these outlive each rebuilt player.
     */
    private PlaybackState viewModel4;

    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    /**
     * Tracks whether the text renderer is active; updateSubtitleToggle forces it false when the
     * unit has no usable subtitles, and toggleSubtitles flips it.
     */
    private boolean subtitlesEnabled = true;

    /**
     * Rate last applied to the player; the countdown timer reads it through getSpeed, and onPause
     * copies it into viewModel4.
     */
    private float playbackSpeed = 1f;

    private Dialog fullscreenDialog;
    private ImageView fullscreenIcon;

    private View rootView;

    private ControllerAnimator speedLayoutManager;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;

    private String videoUrl;
    private String subtitleUrl;

    /**
     * updateSpeedOptions and updateSpeedControllerVisibility walk this array in order, giving each
     * option its own margin, e.g. 0.5x uses option_1_margin and 2x uses option_5_margin, so the
     * options sit at distinct offsets.
     */
    private static final SpeedOption[] SPEED_OPTIONS = {
            new SpeedOption(R.id.speed_option_0_5, .5f, R.dimen.option_1_margin),
            new SpeedOption(R.id.speed_option_1_0, 1f, R.dimen.option_2_margin),
            new SpeedOption(R.id.speed_option_1_25, 1.25f, R.dimen.option_3_margin),
            new SpeedOption(R.id.speed_option_1_5, 1.5f, R.dimen.option_4_margin),
            new SpeedOption(R.id.speed_option_2_0, 2f, R.dimen.option_5_margin)
    };

    /**
     * Set once the player reports the ended state with timer sync on; from then on
     * onPlayerStateChanged hides loading for every state instead of showing it.
     */
    private boolean playbackEnded = false;

    /* ---------------------------------------------------------------------------------------------
     * Lifecycle.
     * ---------------------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, its presenter, fullscreen dialog and field values across
        // configuration changes, so only the view is recreated.
        setRetainInstance(true);

        BaseActivity ca = (BaseActivity)getActivity();
        if (ca != null) {
            // The presenter is injected only when an activity is attached; later code checks
            // presenter for null in several places.
            ca.getComponent().inject(this);
        }

        // Created once per retained instance and handed applySpeedOptionMargin, the same method
        // updateSpeedOptions uses to place each option.
        speedLayoutManager = new ControllerAnimator(getResources(), this::applySpeedOptionMargin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_unit_video, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Set before any layout or player code runs, since hasSubtitles, the seek provider and the
        // timer all dereference viewModel4.
        viewModel4 = ViewModelProviders.of(this).get(PlaybackState.class);
        presenter.attachView(this);

        // Applies the portrait aspect ratio or the full-height landscape layout for the current
        // orientation before the view is returned.
        updateLayoutForOrientation(getActivity().getResources().getConfiguration());
        rootView = v;
        return v;
    }

    /**
     * Re-finds the progress bar from rootView when the bound field is null, so the ready callback
     * can hide it.
     */
    private void ensureProgressBar() {
        if(progressBar == null) {
            progressBar = rootView.findViewById(R.id.progressBar);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Layout first, then controller placement: portrait brings controllers inline unless
        // fullscreen is active, landscape always moves them into the player and ties their
        // visibility to its controller.
        updateLayoutForOrientation(newConfig);

        switch(newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                if(!presenter.fullscreen) {
                    layoutControlsInline();
                }
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                layoutControlsFullscreen();
                break;
            }
        }

        // Re-apply the speed option margins for the new configuration.
        updateSpeedOptions();
    }

    /**
     * Moves each controller back into the constraint layout when allowed, and on phones drops the
     * player's visibility listener so inline controllers no longer follow the player's controller.
     */
    private void layoutControlsInline() {

            if(canMoveSubtitleControllerToLayout()) {
                moveControllerToLayout(ControllerKind.SUBTITLES, subtitleController);
            }

            if(canMoveSpeedControllerToLayout()) {
                moveControllerToLayout(ControllerKind.PLAYBACK_SPEED, speedController);
            }

            if (!ViewUtils.isTablet(getContext())) {
                playerView.setControllerVisibilityListener(null);
            }

    }

    /**
     * Moves the speed then the subtitle controller into their containers inside the player view
     * and ties their visibility to the player's controller.
     */
    private void layoutControlsFullscreen() {
        if(canMoveSpeedControllerToPlayer()) {
            moveControllerToPlayer(ControllerKind.PLAYBACK_SPEED, speedController,
                    R.id.custom_speed_controller_container);
        }

        if(canMoveSubtitleControllerToPlayer()) {
            moveControllerToPlayer(ControllerKind.SUBTITLES,
                    subtitleController, R.id.custom_subtitle_controller_container);
        }

        bindControllerVisibility();
    }

    private void bindControllerVisibility() {
        playerView.setControllerVisibilityListener(this::applyControllerVisibility);
    }

    /**
     * Mirrors the player's controller visibility onto the custom controllers, but only in
     * fullscreen or on tablets; a controller is touched only when its feature is enabled, so a
     * hidden subtitle controller stays GONE.
     */
    private void applyControllerVisibility(int visibility) {

        if(!presenter.fullscreen && !ViewUtils.isTablet(getContext())) {
            return;
        }

        if (speedController != null && isSpeedControllerEnabled()) {
            speedController.setVisibility(visibility);
        }

        if (subtitleController != null && hasSubtitles()) {
            subtitleController.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroyView() {
        // The old control view goes away with the view; clearing fullscreenIcon lets
        // setupFullscreenButton bind the new view's button on the next resume.
        super.onDestroyView();

        presenter.detachView();
        fullscreenIcon = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // On newer SDKs the player is built here; on SDK 23 and below onResume builds it instead
        // when it is still null, matching the release in onPause.
        bindContent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On SDK 23 or lower, or when no player exists, the player view is resumed; the player is
        // rebuilt here only on SDK 23 or lower. Example: SDK 28 with a player from onStart skips
        // this block entirely.
        if (Util.SDK_INT <= 23 || player == null) {
            if (Util.SDK_INT <= 23 && player == null) {
                bindContent();
            }
            if(playerView != null) {
                playerView.onResume();
            }
        }

        // Order matters: the dialog must exist before enterFullscreen uses it, and the fullscreen
        // button, subtitle switch and speed options are wired before controllers are moved.
        createFullscreenDialog();
        setupFullscreenButton();
        updateSubtitleToggle();
        setupSpeedController();

        // Restores fullscreen when the retained presenter says it was active before the view was
        // recreated.
        if (presenter != null && presenter.fullscreen) {
            enterFullscreen();
        }

        // Tablets host both controllers inside the player; phones only reposition the speed
        // controller, into the player or inline depending on fullscreen.
        if(ViewUtils.isTablet(getContext())) {
                layoutControlsFullscreen();
        } else {
            if(canMoveSpeedControllerToPlayer()) {
                updateSpeedControllerPlacement();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Position is saved before releasing so the next preparePlayer can seek back; on SDK above
        // 23 the player is released here rather than in onPause.
        savePlaybackState();

        if (Util.SDK_INT > 23) {
            if(playerView != null) {
                playerView.onPause();
            }

            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // With timer sync on, showLoading is the same call the player listener uses to pause the
        // timer while playback is not running.
        viewModel.showLoading();

        savePlaybackState();
        // Kept in viewModel4 so setupSpeedController can restore the speed after the player is
        // rebuilt.
        viewModel4.setSpeed(playbackSpeed);

        if (Util.SDK_INT <= 23) {
            if(playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void bindContent() {
        // Returns without a player when there is no unit, no bound player view or no decoded data;
        // a missing download status shows an error dialog and hides the progress bar. Units of any
        // type other than 10 use the file path derived from the download status.
        UnitItem unitItem = getUnit();

        if (unitItem == null || playerView == null) {
            return;
        }

        String data = unitItem.getDecodedData();
        if (data == null || data.length() == 0)
            return;

        UnitDownloadStatus downloadedStatus = getDownloadedStatus();

        if (downloadedStatus == null) {
            DialogHelper.showErrorDialog(getContext(), R.string.unit_cannot_be_viewed_general_error).show();
            progressBar.setVisibility(View.GONE);
            return;
        }

        if (unitItem.getTypeCode() == 10) {
            // Type 10 units play from the stored content URL.
            String path = downloadedStatus.getUrl();
            if (path == null || path.isEmpty()) {
                DialogHelper.showErrorDialog(getContext(), R.string.unit_error_type_download).show();
                progressBar.setVisibility(View.GONE);
                return;
            } else {
                videoUrl = downloadedStatus.getUrl();
            }
        } else {
            videoUrl = ContentDownloader.getUnitFilePath(downloadedStatus);
        }

        // Re-read on every bind; after a subtitle decode failure hasSubtitles is false, so this
        // yields null and only the video is played.
        subtitleUrl = getSubtitleUrl();
        preparePlayer(false);
    }

    private String getSubtitleUrl() {
        // Takes the first caption entry's URL; hasSubtitles has already checked that entry and its
        // URL are non-null.
        String subtitleUrl = null;

        if (hasSubtitles()) {
            subtitleUrl = ((FileLink) getUnit().getOptions().getCaptions().getEntries().get(0))
                    .getUrl();
        }

        return subtitleUrl;
    }

    /**
     * Initialize ExoPlayer.
     */
    public void preparePlayer(boolean failed) {
        // failed forces playWhenReady to true, which onPlayerError uses when rebuilding after a
        // subtitle error. Returns early when detached.
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // Uses the URLs set by bindContent; the fresh default track selector is kept in
        // trackSelector so the subtitle toggle can change its parameters.
        mediaSource = buildMediaSource(videoUrl, subtitleUrl, context);

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters trackSelectionParameters =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder().build();
        trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
        trackSelector.setParameters(trackSelectionParameters);

        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        player.addListener(new PlayerEventListener());
        player.setPlayWhenReady(shouldAutoPlay() || failed);
        // A lastPosition of -1 means nothing was saved; otherwise the player seeks to the saved
        // window and position and prepare keeps that position. Example: lastPosition 42000 starts
        // at 42 s, while -1 resets to the start.
        boolean haveStartPosition = false;
        if (presenter != null) {
            haveStartPosition = presenter.lastPosition != -1L;

            if (haveStartPosition) {
                player.seekTo(presenter.selectedIndex, presenter.lastPosition);
            }
            player.prepare(mediaSource, !haveStartPosition, false);
        }

        // Sync timed units timer - start
        if(getUnit() != null) {
            // With timer sync on an uncompleted unit, the first emission where playWhenReady is
            // false, no timer event exists yet and the duration is known becomes one countdown
            // timer sent to the view model; first() ends the subscription after that.
            if (!getUnit().isCompleted() &&
                    getUnit().getOptions() != null) {
                if (getUnit().getOptions().isSyncTimerOn()) {
                    subscriptions.add(

                            PlayerStateObservable.observePlayWhenReady(player)
                                    .filter(playWhenReady -> {
                                        return canPlayAutomatically(playWhenReady);
                                    })
                                    .map(playWhenReady ->
                                            getPlayerDuration(playWhenReady))
                                    .filter(durationMs -> {
                                        return isPlayable(durationMs);
                                    })
                                    .map(durationMs ->
                                            createPlaybackTimer(durationMs))
                                    .first()
                                    .subscribe((Action1<PlaybackCountdownTimer>) viewModel::emitEvent));
                }
            }
        }
        // Sync timed units timer - end

        playerView.setPlayer(player);
        // Each rebuild installs a new error provider and a seek dispatcher bound to the current
        // unit.
        playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());
        playerView.setControlDispatcher(
                new SeekControlDispatcher(
                        getUnit(),
                        new SeekPositionProvider() {

                            // The three callbacks share viewModel4's buffered position: seeks are
                            // allowed only strictly past it, e.g. with 30000 stored a seek to
                            // 30000 is refused and 30001 is allowed.
                            @Override
                            public boolean isSeekAllowed(long positionMs) {
                                return positionMs > viewModel4.getBufferedPosition();
                            }

                            @Override
                            public long getRestorePosition() {
                                return viewModel4.getBufferedPosition();
                            }

                            @Override
                            public void setLastPosition(long position) {
                                viewModel4.setBufferedPosition(position);
                            }
                        })
        );
        playerView.requestFocus();
    }

    private Boolean canPlayAutomatically(Boolean playWhenReady) {
        // Passes only while playWhenReady is false and the view model holds no event, so an
        // already emitted timer is not replaced.
        return !playWhenReady && !viewModel.hasEvent();
    }

    private Long getPlayerDuration(Boolean playWhenReady) {
        // Reads the duration from the player, which stays at C.TIME_UNSET until the media duration
        // is known.
        return player.getDuration();
    }

    private Boolean isPlayable(Long durationMs) {
        // Rejects C.TIME_UNSET (Long.MIN_VALUE + 1), ExoPlayer's unknown-duration value, and
        // re-checks the same unit conditions as preparePlayer at emission time.
        return durationMs != -9223372036854775807L
                && getUnit() != null
                && !getUnit().isCompleted()
                && getUnit().getOptions() != null
                && getUnit().getOptions().isSyncTimerOn();
    }

    private PlaybackCountdownTimer createPlaybackTimer(Long durationMs) {
        // A duration kept in viewModel4 from an earlier player wins over the player's, so a
        // rebuilt player keeps the stored remaining time. Example: stored 25000 with a 60000 ms
        // video gives 25000.
        long unitDurationMs = viewModel4.getDuration() != -1L
                ? viewModel4.getDuration() : durationMs;

        viewModel4.setDuration(unitDurationMs);
        viewModel.setPendingUnitId(unitDurationMs);

        // Passed the total duration and an interval of 100L on the Android main-thread scheduler;
        // the callbacks keep the remaining time in viewModel4.
        return new PlaybackCountdownTimer(new CountdownState() {
            @Override
            public void setRemainingTime(long ticks) {
                // Remaining time is duration minus current position when a player exists, else the
                // stored duration, else ticks; the smaller of that and ticks is stored. Example:
                // duration 60000, position 20000, ticks 45000 gives min(45000, 40000) = 40000.
                long remainingMs = player != null
                        ? durationMs - player.getCurrentPosition()
                        : viewModel4.getDuration() > -1L
                        ? viewModel4.getDuration() : ticks;

                long completionTicks = Math.min(ticks, remainingMs);
                viewModel4.setDuration(completionTicks);
            }

            @Override
            public long getRemainingTime() {
                return viewModel4.getDuration();
            }

            @Override
            public float getSpeed() {
                // Gives the timer the current playback speed on each read, so a later speed change
                // is seen without rebuilding the timer.
                return playbackSpeed;
            }
        }, AndroidSchedulers.mainThread(), durationMs, 100L);
    }

    /**
     * Hides the subtitle controller and clears subtitlesEnabled when the unit has no usable
     * captions; otherwise shows it, syncs the switch to subtitlesEnabled and wires clicks to
     * toggleSubtitles.
     */
    private void updateSubtitleToggle() {
        if (subtitleController == null) {
            return;
        }

        if (!hasSubtitles()) {
            subtitleController.setVisibility(View.GONE);
            subtitlesEnabled = false;
            return;
        }

        subtitleController.setVisibility(View.VISIBLE);
        subtitleSwitch = subtitleController.findViewById(R.id.button_subtitle);

        if (subtitleSwitch == null) {
            Timber.e("Could not initialize custom subtitles controller!");
            return;
        }

        subtitleSwitch.setChecked(subtitlesEnabled);
        subtitleSwitch.setOnClickListener(this::toggleSubtitles);

    }

    /**
     * Flips the text renderer: reads whether it is disabled, disables or enables it, and when
     * enabling forces track 0 of group 0 through a selection override.
     */
    private void toggleSubtitles(View button) {
        suspendPlayerControls();

        // Returns silently when no player has been built or its tracks are not yet mapped.
        if(trackSelector == null) {
            return;
        }
        com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo =
                trackSelector.getCurrentMappedTrackInfo();
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder parametersBuilder =
                trackSelector.getParameters().buildUpon();

        if(currentMappedTrackInfo == null) {
            return;
        }

        int textRendererIndex = findTextTrackIndex(currentMappedTrackInfo);

        // Example: renderer currently enabled gives subtitlesEnabled true, so the renderer is
        // disabled with no override; the final flip makes the flag false and unchecks the switch.
        if(textRendererIndex >= 0) {

            subtitlesEnabled = !trackSelector.getParameters().getRendererDisabled(textRendererIndex);
            parametersBuilder.clearSelectionOverrides(textRendererIndex)
                    .setRendererDisabled(textRendererIndex, subtitlesEnabled);

            if(!subtitlesEnabled) {
                int[] tracks = {0};
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride override
                        = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride(0, tracks);
                TrackGroupArray trackGroups =
                        currentMappedTrackInfo.getTrackGroups(textRendererIndex);

                // With no text groups mapped the override cannot be set, so parameters are left
                // unchanged.
                if(trackGroups.isEmpty()) {
                    return;
                }
                parametersBuilder.setSelectionOverride(textRendererIndex, trackGroups, override);
            }

            trackSelector.setParameters(
                    parametersBuilder);

            subtitlesEnabled = !subtitlesEnabled;
            subtitleSwitch.setChecked(subtitlesEnabled);
        }
    }

    private boolean hasSubtitles() {
        // True only when captions are shown, the first entry exists with a URL, and viewModel4 has
        // no recorded subtitle failure.
        return getUnit() != null
                && getUnit().getOptions() != null
                && getUnit().getOptions().getCaptions() != null
                && getUnit().getOptions().getCaptions().isShown()
                && getUnit().getOptions().getCaptions().getEntries() != null
                && !getUnit().getOptions().getCaptions().getEntries().isEmpty()
                && getUnit().getOptions().getCaptions().getEntries().get(0) != null
                && ((FileLink) getUnit().getOptions().getCaptions().getEntries().get(0))
                        .getUrl() != null
                && !viewModel4.isSubtitleLoadFailed();
    }

    private int findTextTrackIndex(com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo) {
        // Returns the first renderer of type 3, ExoPlayer's text track type, or -1 when the player
        // has no text renderer.
        int rendererCount = currentMappedTrackInfo.getRendererCount();
        for (int i = 0; i < rendererCount; i++) {
            int tracktype = currentMappedTrackInfo.getRendererType(i);
            if (tracktype == 3) {
                return i;
            }
        }
        return -1;
    }

    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(String videoUrl, String subtitleUrl,
                                                                    Context context) {
        // Builds a progressive source for the video; with a subtitle URL it merges in a
        // single-sample text source so both play as one timeline.
        Uri videoUri = Uri.parse(videoUrl);

        // The same data source factory, tagged with the app's user agent, serves both the video
        // and subtitle requests.
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, AppInfo.userAgent());
        com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource =
                new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(videoUri);

        if (subtitleUrl == null) {
            return videoSource;
        }

        try {
            Uri subtitlesUri = Uri.parse(subtitleUrl);
            com.google.android.exoplayer2.source.MediaSource subtitleSource =
                    buildSubtitleSource(subtitlesUri, mediaDataSourceFactory);

            com.google.android.exoplayer2.source.MediaSource[] mediaSources = {videoSource, subtitleSource};

            return new com.google.android.exoplayer2.source.MergingMediaSource(mediaSources);
        } catch (AttachmentExtensionException ex) {
            Timber.e(ex.getMessage(), ex.getCause());
            return videoSource;
        }
    }

    private com.google.android.exoplayer2.source.MediaSource buildSubtitleSource(Uri subtitleUri,
                                                                       DefaultDataSourceFactory factory)
            throws AttachmentExtensionException {

        String fileType = "";
        // Example: a URI ending in .vtt maps to text/vtt; an extension other than srt or vtt keeps
        // an empty type and throws.
        String extension = FileUtils.getFileExtension(subtitleUri);

        if (extension.equals("srt")) {
            fileType = "application/x-subrip";
        } else if (extension.equals("vtt")) {
            fileType = "text/vtt";
        }

        // Only srt and vtt map to a MIME type, and the extension must also be in
        // FileUtils.SUBTITLE_EXTENSIONS; anything else throws, and buildMediaSource then plays
        // the video without subtitles.
        if (fileType.isEmpty()
                || !FileUtils.SUBTITLE_EXTENSIONS.contains(extension)) {

            throw new AttachmentExtensionException(
                    "File with uri: " + subtitleUri + " is not supported");
        }

        // Subtitle format is declared with language en, and the duration is passed as
        // C.TIME_UNSET.
        return new com.google.android.exoplayer2.source.SingleSampleMediaSource.Factory(factory)
                .createMediaSource(
                        subtitleUri,
                        com.google.android.exoplayer2.Format.createTextSampleFormat(null, fileType, -1, "en"),
                        -9223372036854775807L);
    }

    /**
     * Portrait gives the container zero height, a height-from-width ratio and a top link to the
     * guideline's top (side 3 is ConstraintSet.TOP); landscape fills the parent and clears both.
     * Example: a 1080 px wide portrait layout gives a container about 607 px tall (1080 x 0.562).
     */
    private void updateLayoutForOrientation(Configuration configuration) {
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        boolean useAspectRatio = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;

        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);

        @IdRes int containerId = playerViewContainer.getId();
        @IdRes int guidelineId = topGuideline.getId();

        if(useAspectRatio) {
            playerViewContainer.setLayoutParams(
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));


            set.setDimensionRatio(containerId, "H,1:0.562");
            set.connect(containerId, 3, guidelineId, 3, 0);
        } else {
            playerViewContainer.setLayoutParams(
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

            set.setDimensionRatio(containerId, "");
            set.clear(containerId, 3);
        }

        set.applyTo(constraintLayout);
    }

    /**
     * The presenter's saved autoplay wins when true; otherwise the unit's autoplay option decides,
     * and without either the video starts paused.
     */
    private boolean shouldAutoPlay() {
        boolean shouldAutoPlay = false;
        UnitItem unitItem = getUnit();
        if (presenter != null) {
            shouldAutoPlay = presenter.autoPlay;
        }
        if (!shouldAutoPlay && unitItem != null && unitItem.getOptions() != null) {
            shouldAutoPlay = unitItem.getOptions().isAutoplay();
        }
        return shouldAutoPlay;
    }

    /**
     * Releases the player and clears its references.
     */
    private void releasePlayer() {
        // Nulling the references lets onStart and onResume see no player and rebuild it; a second
        // call finds player null and does nothing.
        if (player != null) {
            player.release();
            player = null;
            mediaSource = null;
        }
    }

    private void updateSpeedControllerPlacement() {
        // Does nothing unless the unit shows the speed control; fullscreen or tablet places it in
        // the player, otherwise inline.
        if(!isSpeedControllerEnabled() || speedController == null) {
            return;
        }

        if(presenter.fullscreen || ViewUtils.isTablet(getContext())) {
            moveControllerToPlayer(ControllerKind.PLAYBACK_SPEED,
                    speedController, R.id.custom_speed_controller_container);
        } else {
            moveControllerToLayout(ControllerKind.PLAYBACK_SPEED, speedController);
        }
    }

    /**
     * Updates presenter fields with values obtained from the player.
     */
    private void savePlaybackState() {
        // Position is clamped to at least 0, so a stored value can never equal the -1 marker that
        // preparePlayer reads as nothing saved.
        if (presenter != null && player != null) {
            presenter.selectedIndex = player.getCurrentWindowIndex();
            presenter.lastPosition = Math.max(0L, player.getContentPosition());
            presenter.autoPlay = player.getPlayWhenReady();
        }
    }

    /**
     * Shows the player view in a fullscreen dialog.
     */
    private void enterFullscreen() {
        // Notifies a FullscreenListener host and sets immersive system UI flags on the dialog,
        // then, unless the dialog is already showing, moves playerView into it, moves the
        // controllers into the player, swaps the icon and shows it.
        Activity ca = getActivity();
        if (ca == null || presenter == null) {
            return;
        }
        if (ca instanceof FullscreenListener) {
            ((FullscreenListener)ca).onFullscreenChanged(true);
        }

        this.fullscreenDialog
                .getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // When the dialog is already showing, playerView is already inside it, so the move and
        // show are skipped.
        if(fullscreenDialog != null && fullscreenDialog.isShowing()) {
            return;
        }

       ((ViewGroup)playerView.getParent()).removeView(playerView);

       this.fullscreenDialog.addContentView(playerView,
               new ViewGroup.LayoutParams(
                       ViewGroup.LayoutParams.MATCH_PARENT,
                       ViewGroup.LayoutParams.MATCH_PARENT));

        // Move both controllers into the player view.
        layoutControlsFullscreen();

        //On extending "player view container" to fullscreen, change the fullscreen icon.
        fullscreenIcon.setImageDrawable(
                ContextCompat.getDrawable(ca, R.drawable.ic_fullscreen_shrink));

        presenter.fullscreen = true; //restore fullscreen state on config change.
        this.fullscreenDialog.show();
    }

    private boolean canMoveSpeedControllerToPlayer() {
        // In the player means parented to the speed container; the move is allowed only when the
        // unit enables the speed control.
        boolean isInPlayer = ((ViewGroup)speedController.getParent()).getId()
                == R.id.custom_speed_controller_container;

        return isSpeedControllerEnabled() && !isInPlayer;
    }

    private void moveControllerToPlayer(ControllerKind kind, @Nullable View controller,
                                        int containerId) {

        // Replaces the controller's layout params with wrap-content ones; the speed controller's
        // end margin is speed_controller_fullscreen_margin_end when subtitles are present and
        // spacing_xlarge otherwise. Its visibility then follows whether the player's controller is
        // shown.
        if(controller == null || playerView == null) {
            return;
        }

        ViewGroup existingParent = (ViewGroup)controller.getParent();
        existingParent.removeView(controller);

        FrameLayout container = playerView.findViewById(containerId);

        if(container == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        switch (kind) {
            case PLAYBACK_SPEED: {
                if(hasSubtitles()) {
                    params.setMarginEnd((int)getResources()
                            .getDimension(R.dimen.speed_controller_fullscreen_margin_end));
                } else {
                    params.setMarginEnd((int)getResources()
                            .getDimension(R.dimen.spacing_xlarge));
                }

                break;
            }
        }

        controller.setLayoutParams(params);
        container.addView(controller);
        controller.setVisibility(playerView.isControllerVisible() ? View.VISIBLE : View.GONE);
    }

    private boolean canMoveSpeedControllerToLayout() {
        // Inline means parented directly to the constraint layout; this check refuses inline moves
        // on tablets.
        boolean isInline = ((ViewGroup)speedController.getParent()).getId()
                == R.id.constraint_layout;

        return isSpeedControllerEnabled() && !isInline && !ViewUtils.isTablet(getContext());
    }

    private void moveControllerToLayout(ControllerKind kind, View controllerView) {
        // Reparents into the fragment's root view, constrains it by kind in the constraint layout,
        // and makes it visible since inline controllers do not follow the player's controller.
        if(controllerView == null) {
            return;
        }

        ViewGroup parent = (ViewGroup)controllerView.getParent();
        parent.removeView(controllerView);
        ((ViewGroup)getView()).addView(controllerView);

        switch (kind) {
            case PLAYBACK_SPEED: {
                layoutSpeedController();
                break;
            }
            case SUBTITLES: {
                layoutSubtitleController();
                break;
            }
        }

        controllerView.setVisibility(View.VISIBLE);
    }

    private boolean canMoveSubtitleControllerToPlayer() {
        boolean isInPlayer = ((ViewGroup)subtitleController.getParent()).getId()
                == R.id.custom_subtitle_controller_container;

        return hasSubtitles() && !isInPlayer;
    }

    private boolean canMoveSubtitleControllerToLayout() {
        boolean isInline = ((ViewGroup)subtitleController.getParent()).getId()
                == R.id.constraint_layout;

        return hasSubtitles() && !isInline && !ViewUtils.isTablet(getContext());
    }

    private void layoutSubtitleController() {
        // Pins the subtitle controller to the parent's bottom and end (sides 4 and 7 are BOTTOM
        // and END, 0 is the parent id) with spacing_xlarge margins.
        ConstraintLayout layout = rootView.findViewById(R.id.constraint_layout);
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(subtitleController.getId(), 4, 0, 4);
        set.connect(subtitleController.getId(), 7, 0, 7);
        set.setMargin(subtitleController.getId(),
                4, getResources().getDimensionPixelSize(R.dimen.spacing_xlarge));

        set.setMargin(subtitleController.getId(),
                7, getResources().getDimensionPixelSize(R.dimen.spacing_xlarge));
        set.applyTo(layout);
    }

    /**
     * Presents the video in its default layout.
     */
    private void exitFullscreen() {
        // Undoes enterFullscreen: puts playerView back into its container, brings the controllers
        // inline, clears the fullscreen flag, dismisses the dialog, restores the icon and notifies
        // the host.
        Activity ca = getActivity();
        if (ca == null || presenter == null) {
            return;
        }

        if (playerView != null) {
            ((ViewGroup)playerView.getParent()).removeView(playerView);
            playerViewContainer.addView(playerView);

            layoutControlsInline();

            presenter.fullscreen = false;
            this.fullscreenDialog.dismiss();

            fullscreenIcon.setImageDrawable(
                    ContextCompat.getDrawable(ca,
                            R.drawable.ic_fullscreen_expand));

            if(ca instanceof FullscreenListener) {
                ((FullscreenListener)ca).onFullscreenChanged(false);
            }
        }
    }

    private void layoutSpeedController() {
        // Anchored bottom-end like the subtitle controller; with subtitles the end margin uses
        // speed_controller_fullscreen_margin_end instead of spacing_xlarge.
        ConstraintLayout layout = rootView.findViewById(R.id.constraint_layout);
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(speedController.getId(), 4, 0, 4);
        set.setMargin(speedController.getId(),
                4, getResources().getDimensionPixelSize(R.dimen.spacing_xlarge));

        if(hasSubtitles()) {
            set.connect(speedController.getId(), 7, 0, 7);
            set.setMargin(speedController.getId(),
                    7, getResources()
                            .getDimensionPixelSize(R.dimen.speed_controller_fullscreen_margin_end));
        } else {
            set.connect(speedController.getId(), 7, 0, 7);
            set.setMargin(speedController.getId(),
                    7, getResources().getDimensionPixelSize(R.dimen.spacing_xlarge));
        }
        set.applyTo(layout);
    }

    /**
     * The dialog is created once and kept across views; its back handler leaves fullscreen first,
     * then runs the dialog's default back handling, and ignores back presses while there is no
     * presenter.
     */
    private void createFullscreenDialog() {
        Context context = getContext();
        if(context == null) {
            return;
        }

        if(fullscreenDialog == null) {
            this.fullscreenDialog = new Dialog(context,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

                @Override
                public void onBackPressed() {
                    if (presenter == null) {
                        return;
                    }
                    if (presenter.fullscreen) {
                        exitFullscreen();
                    }
                    super.onBackPressed();
                }
            };
        }
    }

    /**
     * Binds once per view, since fullscreenIcon stays set until onDestroyView clears it; the icon
     * and button come from the player's control view.
     */
    private void setupFullscreenButton() {

        if(fullscreenIcon != null) {
            return;
        }

        com.google.android.exoplayer2.ui.PlayerControlView controlView
                = playerView.findViewById(R.id.exo_controller);

        fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        FrameLayout fullscreenButton = controlView.findViewById(R.id.exo_fullscreen_button);

        fullscreenButton.setOnClickListener(this::onFullscreenButtonClicked);
    }

    private void onFullscreenButtonClicked(View v) {
        if (presenter == null) {
            return;
        }

        // Chooses the direction from the presenter's flag, which survives configuration changes.
        if (!presenter.fullscreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    /**
     * Hides the controller when the unit disables speed; otherwise restores the saved speed, wires
     * the main button to toggle the options and lays the options out.
     */
    private void setupSpeedController() {
        if(speedController == null) {
            return;
        }

        if(!isSpeedControllerEnabled()) {
            speedController.setVisibility(View.GONE);
            return;
        }

        //Restore the saved playback speed.
        setPlaybackSpeed(viewModel4.getSpeed());

        //Open a card, containing speed options.
        speedMainButton = speedController.findViewById(R.id.custom_speed_controller_main_button);

        if(speedMainButton == null) {
            Timber.e("Could not initialize custom speed controller!");
            return;
        }

        speedMainButton.setVisibility(View.VISIBLE);
        speedMainButton.setOnClickListener((View v) -> onSpeedButtonClicked(v));

        updateSpeedOptions();
    }

    private void onSpeedButtonClicked(View v) {
        suspendPlayerControls();

        //Toggle speed options
        updateSpeedControllerVisibility(!viewModel4.isSpeedOptionsVisible());
    }

    private void suspendPlayerControls() {
        // Hide the player controller while the custom controls change.
        if(playerView != null) {
            if(ViewUtils.isTablet(getContext()) || presenter.fullscreen) {
                playerView.hideController();
            }
        }
    }

    /**
     * For each option, applies its margin and a click handler for its speed; options absent from
     * the layout are skipped in setupSpeedOption.
     */
    private void updateSpeedOptions() {
        for(SpeedOption speedOption : SPEED_OPTIONS) {
            @Nullable
            View speedOptionView = findSpeedOptionView(speedOption);
            int marginPx = getSpeedOptionPixelSize(speedOption);
            setupSpeedOption(speedOptionView, speedOption.speed, marginPx);
        }
    }

    private void setupSpeedOption(@Nullable View speedOption, float speed, int marginPx) {

        if(speedOption == null) {
            return;
        }

        applySpeedOptionMargin(speedOption, marginPx);

        speedOption.setOnClickListener((View v) -> onSpeedSelected(speed, v));
    }

    /**
     * Example: choosing 1.25 sets the player to 1.25x, closes the options and shows "x 1.25" on
     * the main button; choosing 1 shows the default image instead.
     */
    private void onSpeedSelected(float playbackSpeed, View speedOptionView) {
        suspendPlayerControls();

        setPlaybackSpeed(playbackSpeed);

        updateSpeedControllerVisibility(false);
        selectedSpeedText = speedMainButton.findViewById(R.id.selected_speed_text_view);
        defaultSpeedImage = speedMainButton.findViewById(R.id.default_speed_image_view);

        if(selectedSpeedText != null && defaultSpeedImage != null) {
            if(playbackSpeed == 1f){
                defaultSpeedImage.setVisibility(View.VISIBLE);
                selectedSpeedText.setVisibility(View.GONE);
            } else  {
                selectedSpeedText.setText(String.format("x %s", playbackSpeed));
                selectedSpeedText.setVisibility(View.VISIBLE);
                defaultSpeedImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores calls before a player exists and non-positive speeds, leaving the stored speed
     * unchanged; otherwise stores the speed and applies it as new PlaybackParameters.
     */
    private void setPlaybackSpeed(float playbackSpeed) {
        if(player == null) {
            return;
        }

        if(playbackSpeed <= 0) {
            return;
        }

        this.playbackSpeed = playbackSpeed;
        player.setPlaybackParameters(new com.google.android.exoplayer2.PlaybackParameters(
                this.playbackSpeed));
    }

    /**
     * Returns the base timer only when the unit has options with timer sync off; with sync on, or
     * without unit or options, it returns null, and the synced countdown comes from the
     * PlaybackCountdownTimer emitted in preparePlayer.
     */
    @Override
    protected CountdownTimerBase createTimer(long completionTime,
                                             long interval,
                                             long completedTicks) {

        if (getUnit() != null && getUnit().getOptions() != null) {
            if (!getUnit().getOptions().isSyncTimerOn()) {
                // Without timer sync, fall back to the default timer.
                Timber.d("VideoFragment - for unit: " + getUnit().getId() + ", isSyncTimer is false: "
                        + getUnit().getOptions().isSyncTimerOn());
                return super.createTimer(completionTime, interval, completedTicks);
            }
        }

        return null;
    }

    private boolean isSpeedControllerEnabled() {
        return getUnit() != null
                && getUnit().getOptions() != null
                && getUnit().getOptions().isShowSpeed();
    }

    private void applyControllerAnimation(ControllerAnimator.Transition2 transition,
                                          View anchorView, int xOffset) {
        // Skips options absent from the layout; the offset passed is the option's margin in
        // pixels.
        if(anchorView != null && speedLayoutManager != null) {
            speedLayoutManager.animate(transition, anchorView, xOffset);
        }
    }

    /**
     * When the resource says options fit, each option is centered horizontally at the bottom and
     * raised by its margin; otherwise it sits at the right, vertically centered, moved left.
     * Example: 48 px gives bottomMargin 48 when fitting, rightMargin 48 otherwise. Views must
     * carry ConstraintLayout params for the cast to hold.
     */
    void applySpeedOptionMargin(View view, int marginPx) {

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams)view.getLayoutParams();

        boolean optionsFit = getResources().getBoolean(R.bool.speed_controller_options_fit);

        params.rightMargin = optionsFit ? 0 : marginPx;
        params.bottomMargin = optionsFit ? marginPx : 0;
        params.horizontalBias = optionsFit ? 0.5f : 1f;
        params.verticalBias = optionsFit ? 1f : 0.5f;
        view.setLayoutParams(params);
    }

    /**
     * Shows or hides the slow and fast motion options.
     */
    private void updateSpeedControllerVisibility(boolean visible) {
        // The new state is stored first so the next main-button click toggles from it; each option
        // gets the same transition with its own margin as offset.
        viewModel4.setSpeedOptionsVisible(visible);
        for(SpeedOption option : SPEED_OPTIONS) {
            ControllerAnimator.Transition2 transition = visible
                    ? ControllerAnimator.Transition2.APPEARANCE
                    : ControllerAnimator.Transition2.DISAPPEARANCE;

            applyControllerAnimation(transition,
                    findSpeedOptionView(option),
                    getSpeedOptionPixelSize(option));
        }
    }

    private int getSpeedOptionPixelSize(SpeedOption option) {
        if(getResources() == null) {
            return 0;
        }

        // Converts the option's margin dimension to pixels for both the static layout and the
        // animation.
        return getResources().getDimensionPixelSize(option.marginRes);
    }

    private View findSpeedOptionView(SpeedOption option) {
        // Searches only inside the speed controller, so option views must be its descendants.
        return speedController.findViewById(option.viewId);
    }

    /**
     * Drives the loading state and timer from player state changes, and recovers from subtitle
     * decode errors by rebuilding the player.
     */
    private class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (getUnit() != null) {
                if (!getUnit().isCompleted()
                        && getUnit().getOptions() != null) {
                    if (getUnit().getOptions().isSyncTimerOn()) {
                        // State 4 is Player.STATE_ENDED: the stored remaining duration drops to 0
                        // and playbackEnded stays set.
                        if (playbackState == 4) {
                            playbackEnded = true;
                            viewModel4.setDuration(0L);
                        }
                        // State 3 is Player.STATE_READY; playback counts as running only when
                        // ready with playWhenReady true.
                        boolean isPlayable = playWhenReady && playbackState == 3;
                        if (!isPlayable && !playbackEnded) {
                            // Pause the timer unless playback is running or has ended.
                            viewModel.showLoading();
                        } else {
                            viewModel.hideLoading();
                        }
                    }
                }
            }

            /* Ready & Playing */
            if (playbackState == 3) {
                // On every transition to ready the listener is notified, the progress bar hidden
                // and the player view made fully opaque.
                notifyListener();
                ensureProgressBar();

                progressBar.setVisibility(View.INVISIBLE);
                playerView.setAlpha(1.0f);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Loading is shown for every error, not only subtitle ones.
            viewModel.showLoading();

            try {
                Timber.e("ExoPlaybackException: " + error.getMessage());
                // Type 1 is a renderer error; when the cause is a SubtitleDecoderException it is
                // treated as a failed subtitle load, so the failure is recorded and the player is
                // rebuilt without subtitles. hasSubtitles then returns false for the rest of the
                // view model's life.
                if (error.type == 1
                        && error.getRendererException() instanceof SubtitleDecoderException) {
                    viewModel4.setSubtitleLoadFailed(true);

                    // preparePlayer(true) forces playWhenReady so playback continues, and it seeks
                    // to whatever position the presenter last saved; the controllers are refreshed
                    // afterwards so the subtitle controller hides.
                    subtitleUrl = null;
                    releasePlayer();
                    preparePlayer(true);

                    updateSubtitleToggle();
                    setupSpeedController();
                    updateSpeedControllerPlacement();
                }
            } catch (IllegalStateException ex) {
                Timber.e("ExoPlayer IllegalStateException: " + ex);
            }
        }
    }

    /**
     * Selects the constraint layout routine in moveControllerToLayout and the margin branch in
     * moveControllerToPlayer, where only PLAYBACK_SPEED gets an end margin.
     */
    private enum ControllerKind {
        PLAYBACK_SPEED, SUBTITLES
    }
}
