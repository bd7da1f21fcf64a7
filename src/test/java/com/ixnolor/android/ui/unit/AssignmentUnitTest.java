/*
 * Opens assignment unit 2002 of the onboarding course, answers it and reads the server's copy
 * through serverUnit to check what arrived. chooseFile answers the app's ACTION_GET_CONTENT
 * request with a file URI. The camera and recorder paths write the file the app expects before it
 * resumes. assertUploadedAndSubmitted watches the progress dialog reach 100% and waits for an
 * attachment with a pending status. Refusals are checked by toast text and an absent reply; the
 * grade test grades on the server, then reopens the unit.
 */
package com.ixnolor.android.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import org.robolectric.RuntimeEnvironment;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.GradedReply;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.unit.assignment.AssignmentFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The assignment unit: an answer as text, a file, a photo or a recording, the upload's progress,
 * refused files, and the instructor's grade. The camera and the microphone are devices that the
 * test plays: it writes the small file they would have written.
 */
public class AssignmentUnitTest extends UnitScreenTestBase {

    /**
     * Unit id used both to open the unit and to look up the server's copy.
     */
    private static final int ASSIGNMENT = 2002;

    @Before
    public void knownFileTypes() {
        // The tests' file names are mapped to types so the app can judge files by extension;
        // "tool.exe", for example, maps to application/x-msdownload.
        MimeTypeMap types = MimeTypeMap.getSingleton();
        shadowOf(types).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(types).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(types).addExtensionMimeTypeMapping("aac", "audio/aac");
        shadowOf(types).addExtensionMimeTypeMapping("exe", "application/x-msdownload");
    }

    private GradedReply serverAnswer() {
        // The server's answer record; callers check it and its reply for null before reading them.
        return serverUnit(ONBOARDING_COURSE, ASSIGNMENT).getAssignment();
    }

    private File localFile(String name, byte[] content) throws Exception {
        // Files go in the app's cache directory so the app can read them back through a file URI.
        File file = new File(app().getAppContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Picks a file in the system's file chooser. */
    private void chooseFile(File file) {
        click(R.id.assignment_button_file);
        // The chooser intent the app started for a result is taken, and RESULT_OK with the file's
        // URI is delivered back to the activity.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void assertUploadedAndSubmitted() {
        // The upload's progress dialog counts up to the whole file.
        TextView percentage = ShadowDialog.getLatestDialog().findViewById(R.id.progress_percentage);
        List<String> shown = new ArrayList<>();
        percentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                shown.add(text.toString());
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        waitUntil(() -> shown.contains("100%"));
        waitUntil(() -> serverAnswer() != null && serverAnswer().getReply() != null
                && serverAnswer().getReply().getAttachment() != null);
        // After a submission the server marks the unit's completion as "pending".
        assertEquals("pending", serverUnit(ONBOARDING_COURSE, ASSIGNMENT).getCompletionStatus());
    }

    @Test
    public void submitsATextAnswer() {
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);
        assertTrue(unitFragment() instanceof AssignmentFragment);

        click(R.id.assignment_button_text);
        EditText answer = unitView(R.id.assignment_your_answer_edit_text);
        answer.setText("We are five people in the warehouse.");
        // Idling lets the text change reach the fragment before the action button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.unit_action_button);

        waitUntil(() -> serverAnswer() != null && serverAnswer().getReply() != null);
        assertEquals("We are five people in the warehouse.", serverAnswer().getReply().getText());
    }

    @Test
    public void uploadsAFileShowingItsProgress() throws Exception {
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);

        chooseFile(localFile("team.pdf", "%PDF-1.4 team list".getBytes("UTF-8")));

        assertUploadedAndSubmitted();
        assertEquals("team.pdf", serverAnswer().getReply().getAttachment().getTitle());
    }

    @Test
    public void uploadsAPhotoFromTheCamera() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The camera feature and an activity that resolves ACTION_IMAGE_CAPTURE are registered so
        // the app offers the camera.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.standin";
        camera.activityInfo.name = "camera.standin.Capture";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);

        click(R.id.assignment_button_camera);
        // The camera button opens a bottom sheet under the tag "tag_media_bottom_sheet", and its
        // photo button starts the capture.
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("tag_media_bottom_sheet") != null);
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tag_media_bottom_sheet");
        sheet.getDialog().findViewById(R.id.photo_button).performClick();

        // The camera writes its photo where the app asked it to.
        Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Before starting the capture the app has created its target file under files/images; the
        // first entry there receives an 8x8 JPEG at quality 90.
        File[] images = new File(application.getFilesDir(), "images").listFiles();
        try (FileOutputStream out = new FileOutputStream(images[0])) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the app reads the file it had prepared.
        shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);

        assertUploadedAndSubmitted();
    }

    @Test
    public void uploadsAnAudioRecording() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);
        click(R.id.assignment_button_audio);

        TestScheduler clock = new TestScheduler();
        // The computation scheduler is replaced by a TestScheduler so the recording's clock moves
        // only when advanced; reset in finally restores it even if a step throws.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            unitFragment().getView().findViewById(R.id.button_recording_start).performClick();
            // The microphone records six seconds into the file the recorder was given.
            android.media.MediaRecorder recorder = findRecorder();
            ShadowMediaRecorder shadow = Shadow.extract(recorder);
            // Eight bytes are written to the recorder's output path, since ShadowMediaRecorder
            // writes no file of its own.
            Files.write(new File(shadow.getOutputPath()).toPath(), new byte[]{0, 1, 2, 3, 4, 5, 6, 7});
            // Advancing the clock six seconds and idling lets the recording run for that long
            // before it is stopped.
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            unitFragment().getView().findViewById(R.id.button_recording_stop).performClick();
        } finally {
            RxJavaHooks.reset();
        }
        click(R.id.unit_action_button);

        assertUploadedAndSubmitted();
        assertTrue(serverAnswer().getReply().getAttachment().getTitle().startsWith("recording"));
    }

    private android.media.MediaRecorder findRecorder() throws Exception {
        // The recorder sits in the private mediaRecorder field of the AudioRecorder view, the
        // container's first child.
        java.lang.reflect.Field field = com.ixnolor.android.util.view.AudioRecorder.class.getDeclaredField("mediaRecorder");
        field.setAccessible(true);
        com.ixnolor.android.util.view.AudioRecorder view =
                (com.ixnolor.android.util.view.AudioRecorder) ((android.view.ViewGroup) unitView(R.id.assignment_audio_recorder_container)).getChildAt(0);
        return (android.media.MediaRecorder) field.get(view);
    }

    @Test
    public void refusesAFileOfAnUnsupportedType() throws Exception {
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);

        // Two bytes under an .exe name: the extension alone gets the file refused, with the toast
        // shown and no reply on the server.
        chooseFile(localFile("tool.exe", new byte[]{77, 90}));

        assertEquals(controller.get().getString(R.string.attachment_file_extension_error), ShadowToast.getTextOfLatestToast());
        assertNull(serverAnswer().getReply());
    }

    @Test
    public void refusesAPhotoOverTenMegabytes() throws Exception {
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);

        // 10 * 1024 * 1024 + 1 is 10,485,761 bytes, one byte over ten megabytes, which is refused
        // by size.
        chooseFile(localFile("big.jpg", new byte[10 * 1024 * 1024 + 1]));

        assertEquals(controller.get().getString(R.string.assignments_error_file_size), ShadowToast.getTextOfLatestToast());
        assertNull(serverAnswer().getReply());
    }

    @Test
    public void showsTheInstructorsGradeAndComments() {
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);
        click(R.id.assignment_button_text);
        ((EditText) unitView(R.id.assignment_your_answer_edit_text)).setText("Five of us.");
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.unit_action_button);
        waitUntil(() -> serverAnswer() != null && serverAnswer().getReply() != null);
        // Tearing the screen down makes the next openUnit build a new one that loads the graded
        // answer.
        controller.pause().stop().destroy();

        // Grades the reply on the server with score 80, true as the flag argument and a comment.
        server.gradeAssignment(HOST, "learner", ASSIGNMENT, 80, true, "Clear and complete, thank you.");
        openUnit(ONBOARDING_COURSE, ASSIGNMENT);
        // The answer area follows the assignment's description page once it has loaded.
        WebView description = unitView(R.id.assignment_question_description);
        // onPageFinished is called by hand because the shadowed WebView never finishes a load, and
        // the answer area waits for it.
        shadowOf(description).getWebViewClient().onPageFinished(description, null);

        unitView(R.id.assignment_button_answer_reply).performClick();
        // After a second of virtual time the feedback view's text must hold both the comment and
        // the score.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = shownText(unitView(R.id.feedback_view));
        assertNotNull(shown);
        assertTrue(shown, shown.contains("Clear and complete, thank you."));
        assertTrue(shown, shown.contains("80"));
    }
}
