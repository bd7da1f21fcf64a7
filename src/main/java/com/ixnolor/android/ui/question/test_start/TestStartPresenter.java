/*
 * Holds the start state that outlives one step, the captured photo file and its upload id, and
 * forwards the fragment's network calls to repositories taken from the application component at
 * construction. setFile and clearFile delete files on disk, so ownership of the photo stays here.
 */
package com.ixnolor.android.ui.question.test_start;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.crypto.cbc.AesCbcCipher;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.response.FileListResponse;
import com.ixnolor.android.ui.question.injection.BaseQuestionPresenter;
import com.ixnolor.android.util.FileUtils;

import java.io.File;

import rx.Observable;

public class TestStartPresenter extends BaseQuestionPresenter<TestStartView> {
    private File file;
    /**
     * Id returned by a successful snapshot upload; while it is null, requestAttemptStart skips the
     * attempt check.
     */
    private Integer testId;

    private ProgressSyncRepository testRepository;
    private DataRepository attachmentRepository;
    private AesCbcCipher hashHelper;

    public TestStartPresenter() {
        super();

        testRepository = MainApplication.getInstance().getAppComponent().getProgressSyncRepository();
        attachmentRepository = MainApplication.getInstance().getAppComponent().getDataRepository();
        hashHelper = MainApplication.getInstance().getAppComponent().aesCbcCipher();
    }

    File getFile() {
        return file;
    }

    /**
     * A new file with a different name, compared ignoring case, deletes the old one first; passing
     * null forgets the old file without deleting it.
     */
    void setFile(File f) {
        if (file != null && f != null && !file.getName().equalsIgnoreCase(f.getName())) {
            clearFile();
        }

        file = f;
    }

    Integer getTestId() {
        return testId;
    }

    void setTestId(Integer id) {
        testId = id;
    }

    /**
     * Deletes the file and forgets it; later calls do nothing once it is cleared.
     */
    void clearFile() {
        if (file != null) {
            FileUtils.deleteRecursively(file);
            file = null;
        }
    }

    Observable<FileListResponse> uploadFile(File file) {
        return attachmentRepository.uploadAttachment(file, "testevidence");
    }

    Observable<Boolean> checkAttemptAllowed(Integer unitId, Integer snapshotId) {
        return attachmentRepository.requestLessonCompletion(unitId, snapshotId);
    }

    /**
     * Appends the salt after the password, so "abc" with "s1" hashes "abcs1". The SHA-256 hex
     * digest is then encrypted and sent with the unit id.
     */
    Observable<Boolean> verifyPassword(Integer boundaryId, String pass, String salt) {
        StringBuilder builder = new StringBuilder();

        builder.append(pass).append(salt);

        String hashed = hashHelper.sha256Hex(builder.toString());
        String encrypted = hashHelper.encrypt(hashed);

        return attachmentRepository.requestUpdate(boundaryId, encrypted);
    }

    Observable<UnitItem> fetchTestAttempt(Integer courseId, Integer unitId) {
        return testRepository.refreshUnit(courseId, unitId);
    }
}
