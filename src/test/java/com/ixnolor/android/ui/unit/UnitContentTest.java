/*
 * Opens one unit of each content kind and checks two things: the matching fragment sits in the
 * unit container, and its view got the expected content. Web-based kinds are read through
 * Robolectric's WebView shadow, which keeps the last data or URL loaded. Downloaded kinds wait on
 * the fragment's download status and then inspect the stored file on disk. Player-based kinds wait
 * until the fragment has attached a player to its view.
 */
package com.ixnolor.android.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixnolor.android.R;
import com.ixnolor.android.ui.unit.audio.AudioFragment;
import com.ixnolor.android.ui.unit.document.DocumentFragment;
import com.ixnolor.android.ui.unit.scorm.ScormFragment;
import com.ixnolor.android.ui.unit.unavailable.UnavailableFragment;
import com.ixnolor.android.ui.unit.video.VideoFragment;
import com.ixnolor.android.ui.unit.webpage.WebpageFragment;
import com.ixnolor.android.ui.unit.youtube.YoutubeFragment;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

/**
 * Each kind of unit opened from its course shows its own content.
 */
public class UnitContentTest extends UnitScreenTestBase {

    /**
     * Tries data loaded with a base URL first, then plain data, then the last URL. The result is
     * the page body when the fragment passed HTML and the address when it loaded a link. It is
     * null while the view has loaded nothing, which callers poll on.
     */
    private static String loaded(WebView webView) {
        if (shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
            return shadowOf(webView).getLastLoadDataWithBaseURL().data;
        }
        if (shadowOf(webView).getLastLoadData() != null) {
            return shadowOf(webView).getLastLoadData().data;
        }
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The unit's file as the downloader stored it. */
    private File downloadedFile() {
        // The cast throws ClassCastException for any fragment that is not a TimedUnitFragment, so
        // only the downloaded kinds may call this. Waits until the status exists and says
        // downloaded, then maps it to a path with ContentDownloader.
        TimedUnitFragment fragment = (TimedUnitFragment) unitFragment();
        waitUntil(() -> fragment.getDownloadedStatus() != null && fragment.getDownloadedStatus().isDownloaded());
        return new File(ContentDownloader.getUnitFilePath(fragment.getDownloadedStatus()));
    }

    @Test
    public void webpageShowsItsText() {
        openUnit(SAFETY_COURSE, 1001);

        assertTrue(unitFragment() instanceof WebpageFragment);
        assertTrue(loaded(unitView(R.id.webview)).contains("fire safety, protective equipment and evacuation"));
        assertEquals("Welcome to the course", ((TextView) controller.get().findViewById(R.id.unit_title)).getText().toString());
    }

    @Test
    public void documentOpensTheDownloadedPdf() throws Exception {
        openUnit(SAFETY_COURSE, 1002);

        assertTrue(unitFragment() instanceof DocumentFragment);
        File pdf = downloadedFile();
        // ISO-8859-1 turns each byte into one char with no decoding errors, so the file's first
        // four bytes compare directly with the PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        PDFView pdfView = unitView(R.id.pdfview);
        waitUntil(() -> pdfView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoPlaysTheDownloadedFile() {
        openUnit(SAFETY_COURSE, 1003);

        assertTrue(unitFragment() instanceof VideoFragment);
        assertTrue(downloadedFile().length() > 0);
        PlayerView playerView = unitView(R.id.player_view);
        waitUntil(() -> playerView.getPlayer() != null);
        // ExoPlayer's Player.STATE_IDLE is 1. The check passes if the player is set to play when
        // ready or has left the idle state.
        assertTrue(playerView.getPlayer().getPlayWhenReady() || playerView.getPlayer().getPlaybackState() != 1);
    }

    @Test
    public void audioPlaysTheDownloadedFile() {
        // The device's media player: a five-second clip for any file it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        openUnit(SAFETY_COURSE, 1004);

        assertTrue(unitFragment() instanceof AudioFragment);
        // The second downloadedFile call returns at once because the status already says
        // downloaded. The file's name serves as the failure message.
        assertTrue(downloadedFile().getName(), downloadedFile().length() > 0);
        // Only checks that the content web view was given something, not what it was given.
        assertTrue(loaded(unitView(R.id.webview_content)) != null);
    }

    @Test
    public void youtubeLoadsTheEmbeddedPlayerPage() {
        openUnit(SAFETY_COURSE, 1005);

        assertTrue(unitFragment() instanceof YoutubeFragment);
        WebView video = unitView(R.id.webview_video);
        waitUntil(() -> loaded(video) != null);
        // The player page is built for the video that the unit's link names.
        assertTrue(loaded(video), loaded(video).contains("\"ladder01\""));
    }

    @Test
    public void vimeoPlaysTheStreamItsPlayerConfigurationNames() {
        openUnit(SAFETY_COURSE, 1006);

        // The unit screen plays Vimeo videos in its own player, from the stream the video host's
        // player configuration lists.
        assertTrue(unitFragment() instanceof VideoFragment);
        TimedUnitFragment fragment = (TimedUnitFragment) unitFragment();
        // Waits on the status's URL rather than on a finished download, because this video plays
        // from the address the player configuration names.
        waitUntil(() -> fragment.getDownloadedStatus() != null && fragment.getDownloadedStatus().getUrl() != null);
        assertTrue(fragment.getDownloadedStatus().getUrl(), fragment.getDownloadedStatus().getUrl().endsWith("/files/media/lifting.mp4"));
        PlayerView playerView = unitView(R.id.player_view);
        waitUntil(() -> playerView.getPlayer() != null);
    }

    @Test
    public void scormLaunchesItsPackage() {
        openUnit(ONBOARDING_COURSE, 2001);

        assertTrue(unitFragment() instanceof ScormFragment);
        WebView web = unitView(R.id.webview);
        waitUntil(() -> loaded(web) != null);
        // The loaded page or URL must mention an .htm file, the package's launch page. The message
        // shows what was actually loaded.
        assertTrue(loaded(web), loaded(web).contains(".htm"));
    }

    @Test
    public void unavailableUnitSaysWhenItOpens() {
        openUnit(SAFETY_COURSE, 1008);

        assertTrue(unitFragment() instanceof UnavailableFragment);
        View info = unitView(R.id.informational_view_unit_unavailable);
        assertNotNull(info);
        // Cuts the format string at its first '%', so only the fixed text before the first
        // placeholder is compared. For example, "Opens on %1$s" becomes "Opens on ", whatever
        // value the screen fills in.
        String expected = controller.get().getString(R.string.unit_error_time_restriction).split("%")[0];
        assertTrue(shownText(info).startsWith(expected));
    }
}
