/*
 * Holds the state of one assignment answer screen: the content id and type, the typed answer, a
 * score, the graded reply and a locally attached file. It also uploads an attachment and sorts a
 * media Uri into a feedback type by its extension. setContent should run before updateElapsedTime,
 * because that call passes contentId and contentType to the DownloadHelper and stores its long
 * result as elapsedTime.
 */
package com.ixnolor.android.ui.unit.assignment;

import android.net.Uri;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.model.db.GradedReply;
import com.ixnolor.android.data.model.response.FileListResponse;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.ui.messages_discussions.common.exception.AttachmentExtensionException;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.network.DownloadHelper;
import com.ixnolor.android.util.view.FeedbackView;

import java.io.File;

import rx.Observable;

public class AssignmentAnswerViewModel extends BaseViewModel {

    /**
     * Fetched from the application component in the constructor, so MainApplication must be
     * initialised before this view model is built.
     */
    private DownloadHelper timeTracker;

    private String contentId;
    private String contentType;
    private long elapsedTime;

    private File attachedFile;

    private String answerText;
    private Integer score;
    private GradedReply assignment;

    public AssignmentAnswerViewModel() {
        this.timeTracker = MainApplication.getInstance().getAppComponent().getDownloadHelper();
    }

    public void setAssignment(GradedReply assignment) {
        this.assignment = assignment;
    }

    void setContent(String contentId, String contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    long getElapsedTime() {
        return elapsedTime;
    }

    String getContentId() {
        return this.contentId;
    }

    void updateElapsedTime() {
        // Stores whatever enqueueDownload returns; if setContent has not run yet, both arguments
        // are null.
        elapsedTime = timeTracker.enqueueDownload(contentId, contentType);
    }

    String getAnswerText() {
        // Never returns null: a null answer reads as "", and surrounding whitespace is dropped, so
        // "  hi \n" becomes "hi" and a whitespace-only answer reads as empty.
        return answerText != null ? answerText.trim() : "";
    }

    void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    Integer getScore() {
        return score;
    }

    void setScore(Integer score) {
        this.score = score;
    }

    void setAttachedFile(File attachedFile) {
        this.attachedFile = attachedFile;
    }

    File getAttachedFile() {
        return this.attachedFile;
    }

    void deleteAttachedFile() {
        // With nothing attached this returns at once, so a second call after a delete does
        // nothing.
        if (attachedFile == null) return;

        FileUtils.deleteRecursively(attachedFile);
        // Cleared after the delete so getAttachedFile no longer returns the removed file.
        attachedFile = null;
    }

    Observable<FileListResponse> uploadFile(File file) {
        // Goes through the userRepository inherited from BaseViewModel and tags the upload with
        // the literal "assignment".
        return userRepository.uploadAttachment(file, "assignment");
    }

    FeedbackView.ContentType detectFeedbackType(Uri localMedia) {
        try {
            // getFileExtension may throw AttachmentExtensionException, which the catch below maps
            // to FILE.
            String extension = FileUtils.getFileExtension(localMedia);

            // The extension is lower-cased before each lookup, and the sets are checked in the
            // order video, audio, document, image, so an extension listed in more than one set
            // takes the first match.
            if (FileUtils.VIDEO_EXTENSIONS.contains(extension.toLowerCase())) {
                return FeedbackView.ContentType.VIDEO;
            }

            if (FileUtils.AUDIO_EXTENSIONS.contains(extension.toLowerCase())) {
                return FeedbackView.ContentType.AUDIO;
            }

            if (FileUtils.DOCUMENT_EXTENSIONS.contains(extension.toLowerCase())) {
                return FeedbackView.ContentType.DOCUMENT;
            }

            if (FileUtils.IMAGE_EXTENSIONS.contains(extension.toLowerCase())) {
                return FeedbackView.ContentType.IMAGE;
            }

            // An extension found in none of the sets gets the generic FILE type, the same result
            // as a failed extraction.
            return FeedbackView.ContentType.FILE;
        } catch (AttachmentExtensionException e) {
            return FeedbackView.ContentType.FILE;
        }
    }

}
