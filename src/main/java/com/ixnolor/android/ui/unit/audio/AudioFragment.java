/*
 * Plays a locally stored audio file for a unit while showing the unit's HTML text in a WebView. On
 * start, bindContent loads the HTML, then creates a MediaPlayer and a MediaController for the file
 * path. The fragment itself is the controller's MediaPlayerControl, so the controller's buttons
 * land in start, pause and seekTo. The lifecycle callbacks share pausedInBackground and
 * savedPosition: pausing saves the position, stopping releases the player, and resuming seeks back
 * and may auto-play. Errors from a missing file, from preparation or from the player all go
 * through reportError to a dialog on the UI thread.
 */
package com.ixnolor.android.ui.unit.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;

import com.ixnolor.android.util.view.DialogHelper;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class AudioFragment extends TimedUnitFragment implements
        MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl, AudioView {

    @BindView(R.id.view_audio)
    View audioView;

    @BindView(R.id.view_audio_container)
    View audioViewContainer;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.view_margin_top)
    View viewMarginTop;

    @BindView(R.id.webview_content)
    WebView webViewContent;

    @Inject
    AudioPresenter presenter;

    /**
     * Inflated layout, kept so findViews can look views up again after the bound fields have been
     * cleared.
     */
    private View rootView;

    /**
     * Both are created in playAudio; mediaPlayer is null before that and after releasePlayer,
     * which the null checks in start, pause and onResume rely on.
     */
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;

    /**
     * Set by onPause when the screen is off or the activity is gone; while it is true, onStop
     * keeps the player alive, onStart skips rebinding and onResume skips seeking and auto-play,
     * then clears it.
     */
    private boolean pausedInBackground = false;

    /**
     * Playback position in milliseconds, captured by pause and restored by onResume; 0 means there
     * is nothing to restore.
     */
    private int savedPosition;
    /**
     * Created with the fragment, so posted work runs on the creating thread's loop; onPrepared
     * uses it to delay showing the controls.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unit_audio, container, false);
        // The bound fields must be set before updateLayoutForOrientation reads audioViewContainer
        // and viewMarginTop.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        updateLayoutForOrientation(getContext().getResources().getConfiguration());

        rootView = view;

        return view;
    }

    /**
     * Restores webViewContent and progressBar from rootView when they are null, as after the
     * binding is cleared, because the WebView and player callbacks can still run then.
     */
    private void findViews() {
        if (webViewContent == null) {
            webViewContent = (WebView) rootView.findViewById(R.id.webview_content);
        }
        if (progressBar == null) {
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the same instance, with its player and saved position, is kept across
        // configuration changes instead of being recreated.
        setRetainInstance(true);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // re-calculate layout for the new orientation
        updateLayoutForOrientation(newConfig);
    }

    /**
     * Landscape gives the audio container the full screen and hides the top margin; portrait sizes
     * it from the screen width, e.g. a 1080-pixel-wide screen gives 1080 / 1.7777 = 607.5,
     * truncated to 607 pixels high.
     */
    public void updateLayoutForOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            audioViewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewMarginTop.setVisibility(View.GONE);
        } else {
            viewMarginTop.setVisibility(View.VISIBLE);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);

            double videoCoefficient = 1.7777; // 16:9 ratio (16/9.0 = ~1.778)
            int videoHeight = (int) (metrics.widthPixels / videoCoefficient); // height kept at a fixed proportion of the width

            audioViewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a screen-off pause the player was kept, so the content is not bound again.
        if (pausedInBackground) {
            return;
        }

        // Content is bound when the file is already downloaded or the device is online; otherwise
        // a popup is shown over container_overlay and the back stack is popped.
        if (getDownloadedStatus().isDownloaded() ||
                NetworkUtils.isOnline(getContext())) {
            bindContent();

        } else {
            ViewUtils.showPopupUnit(
                    getString(R.string.unit_error_type_unavailable_offline),
                    R.drawable.ic_popup_mobile_unavailable,
                    getActivity().getSupportFragmentManager(),
                    R.id.container_overlay);

            progressBar.setVisibility(View.INVISIBLE);
            getActivity().getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skipped after a screen-off pause so the player survives until the user returns.
        if (!pausedInBackground) {
            pause();
            releasePlayer();
        }
    }

    /**
     * Stops, releases and drops the player; a second call does nothing because the reference is
     * cleared.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void bindContent() {
        UnitItem unitItem = getUnit();

        // getContext is null when the fragment is detached, so nothing is loaded then.
        if (unitItem == null || getContext() == null) {
            return;
        }

        loadHtml(unitItem.getDecodedData());
        // The audio path is derived from the download status; playAudio reports an error if no
        // file exists there.
        playAudio(ContentDownloader.getUnitFilePath(getDownloadedStatus()));

        // The progress bar is shown while a page loads and swapped for the WebView when it
        // finishes; notifyListener is called on finish, as it is in onPrepared.
        webViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                findViews();
                progressBar.setVisibility(View.VISIBLE);
                webViewContent.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyListener();
                findViews();
                progressBar.setVisibility(View.INVISIBLE);
                webViewContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Strips the first iframe found by the presenter, renders the rest through renderTemplate and
     * loads it with no base URL; a null input leaves the WebView untouched, while an empty result
     * or one that is only a closing center tag hides it.
     */
    public void loadHtml(String html) {
        if (html == null) {
            return;
        }

        findViews();
        String extractedIframeTag = presenter.extractIframe(html);
        String filtered = html.replace(extractedIframeTag, "");
        String transformedHtml = renderTemplate(filtered);

        if (transformedHtml != null &&
                transformedHtml.length() > 0 &&
                !transformedHtml.equalsIgnoreCase("</center>")) {

            if (containsAudioFrame(transformedHtml)) {
                // remove iframes when the content contains an "audio-frame"
                transformedHtml = Utils2.removeIframes(transformedHtml);
            }

            WebViewUtils.configureWebView(webViewContent);
            webViewContent.loadDataWithBaseURL(null, transformedHtml, "text/html", "UTF-8", null);
        } else {
            webViewContent.setVisibility(View.GONE);
        }
    }

    private boolean containsAudioFrame(String html) {
        return (html.contains("audio-frame"));
    }

    @Override
    public void onPortraitChanged(boolean isPortrait) {
        super.onPortraitChanged(isPortrait);
        if (mediaController != null) {
            if (isPortrait) {
                mediaController.hide();
            } else {
                // show takes a timeout in milliseconds; 5000000 ms is about 83 minutes, so the
                // controls stay up in landscape.
                mediaController.show(5000000);
            }
        }
    }

    /**
     * Prepares the player synchronously on the calling thread; an IOException from an unreadable
     * file is reported the same way as a missing file.
     */
    public void playAudio(String path) {
        if (!new File(path).exists()) {
            reportError(new RuntimeException("Audio file does not exist."));

        } else {
            Context context = getContext();

            if (context == null) {
                return;
            }

            mediaController = new MediaController(context);
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));
            // Touches on the audio container toggle the controller.
            audioViewContainer.setOnTouchListener((view, event) -> onAudioTouch(view, event));

            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();

                if (shouldAutoPlay()) {
                    mediaPlayer.start();
                }

            } catch (IOException e) {
                reportError(e);
            }
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call any
     * completion listener.
     */
    private boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        reportError(null);
        return false;
    }

    /**
     * Only ACTION_DOWN toggles the controls, so one tap toggles once; returning false leaves the
     * event unconsumed.
     */
    private boolean onAudioTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show(5000000);
            }
        }
        return false;
    }

    /**
     * Auto-plays only when the unit and its options exist and the options ask for it.
     */
    private boolean shouldAutoPlay() {
        UnitItem unitItem = getUnit();
        return (unitItem != null &&
                unitItem.getOptions() != null &&
                unitItem.getOptions().isAutoplay());
    }

    /**
     * Dispatched with runOnUiThread because the dialog must be built on the main thread and errors
     * can arrive from player callbacks; a detached fragment reports nothing.
     */
    public void reportError(Throwable t) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> showPlaybackError(t));
    }

    private void showPlaybackError(Throwable t) {
        Timber.e(t, "Cannot play audio stream");
        DialogHelper.showErrorDialog(getContext(), R.string.unit_error_audio).show();
    }

    /**
     * Called by the controller's play button and by onResume; starts only when not already
     * playing, then shows the controls with their default timeout.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }

        if (this.mediaController != null) {
            this.mediaController.show();
        }
    }

    @Override
    public void pause() {
        // The position is saved before pausing so onResume can seek back to it; with no player it
        // saves 0.
        savePosition();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        if (this.mediaController != null) {
            this.mediaController.hide();
        }
    }

    private void savePosition() {
        savedPosition = getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks and auto-plays only on a normal resume with a live player; after a screen-off
        // pause, pause was never called, so playback simply continued.
        if (!pausedInBackground && mediaPlayer != null) {
            if (savedPosition > 0) {
                seekTo(savedPosition);
            }
            if (shouldAutoPlay()) {
                start();
            }
        }

        // Cleared on every resume so the next onStop behaves normally.
        pausedInBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause with the screen off, or without an activity, counts as background and leaves
        // playback running; any other pause stops playback and saves the position.
        if (getActivity() == null ||
                !ViewUtils.isScreenOn(getActivity())) {
            pausedInBackground = true;

        } else {
            pause();
        }
    }

    /**
     * These getters catch everything, including the NullPointerException from a missing player,
     * and fall back to 0 or false so the controller can poll them at any time.
     */
    @Override
    public int getDuration() {
        int duration = 0;
        try {
            duration = mediaPlayer.getDuration();
        } catch (Exception ignored) {
        }
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        int pos = 0;
        try {
            pos = mediaPlayer.getCurrentPosition();
        } catch (Exception ignored) {
        }
        return pos;
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        boolean playing = false;
        try {
            playing = mediaPlayer.isPlaying();
        } catch (Exception ignored) {
        }
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        notifyListener();
        findViews();
        progressBar.setVisibility(View.INVISIBLE);

        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(audioViewContainer);
        // Posted so the controls are shown on a later turn of the handler's loop rather than
        // inside this callback.
        handler.post(() -> showControlsDelayed());
    }

    private void showControlsDelayed() {
        // enable the controller before showing it
        this.mediaController.setEnabled(true);
        this.mediaController.show(5000000);
    }

}
