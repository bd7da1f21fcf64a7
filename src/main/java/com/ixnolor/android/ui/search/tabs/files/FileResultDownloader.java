/*
 * Takes a tapped FileSearchResult through validation, a confirmation dialog and, on Android 6 and
 * later, the storage permission, then asks the SearchViewModel to refresh the result id. The
 * result is stored in the view model at the start. Later steps can return through the fragment's
 * permission callback into onPermissionResult, so they work on that stored result rather than on a
 * parameter. Every failure ends in showMessage, which shows a toast while the fragment has an
 * activity and always logs.
 */
package com.ixnolor.android.ui.search.tabs.files;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.search.FileSearchResult;
import com.ixnolor.android.ui.search.SearchViewModel;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.ViewUtils;

import timber.log.Timber;

/**
 * Downloads a tapped file result: asks for confirmation, then starts a download through the
 * SearchViewModel. The search's Files tab and a course's Files tab share it.
 */
public class FileResultDownloader {

    private final Fragment fragment;
    private final SearchViewModel searchViewModel;

    public FileResultDownloader(Fragment fragment, SearchViewModel searchViewModel) {
        this.fragment = fragment;
        this.searchViewModel = searchViewModel;
    }

    public void download(FileSearchResult result) {
        // Any missing piece, the view model included, stops here with the download error instead
        // of opening the dialog.
        if (result == null || result.getFileName() == null || result.getExtra() == null || searchViewModel == null) {
            showMessage(fragment.getString(R.string.error_download_manager_uri));
            return;
        }

        Timber.d("Trying to download file { " + result.getFileId()  +" - " + result.getFileName());

        // Stored before the dialog, because the permission round trip loses this local reference.
        searchViewModel.setCurrentResult(result);
        showDownloadConfirmation(result.getFileName());
    }

    private void showDownloadConfirmation(String fileName) {
        String message = String.format(fragment.getString(R.string.assignments_attachment_download_message), fileName);

        DialogHelper.showConfirmDialog(
                fragment.getContext(),
                fragment.getString(R.string.assignments_attachment_download_title),
                message,
                fragment.getString(R.string.dialog_action_ok),
                this::onDownloadDialogClick).show();
    }

    private void onDownloadDialogClick(DialogInterface dialog, int which) {
        // Only the positive button starts the download; any other button does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            startDownload();
        }
    }

    /**
     * Requests the appropriate permission and starts the download
     */
    private void startDownload() {
        // API 23 is Android 6, where this permission is granted at runtime; below that the check
        // is skipped.
        if (Build.VERSION.SDK_INT >= 23 && !hasStoragePermission()) {
            requestStoragePermission();
        } else {
            // The started message comes before the status check, so a -1 result is followed by the
            // error toast.
            showMessage(fragment.getString(R.string.shared_file_download_started));
            checkDownloadStatus();
        }
    }

    void checkDownloadStatus() {
        // -1 is the failure value; any other id counts as started.
        long resultId = searchViewModel.refreshResultId();
        if (resultId == -1L) {
            showMessage(fragment.getString(R.string.error_download_manager_uri));
        }
    }

    private boolean hasStoragePermission() {
        // A detached fragment reports the permission as not granted. requestStoragePermission then
        // also returns without asking, so the tap ends with nothing shown.
        if (fragment.getActivity() == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        if (fragment.getActivity() == null) {
            return;
        }
        // When the system says a rationale should be shown, the error is shown and no request is
        // made on this tap.
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showMessage(fragment.getString(R.string.shared_file_permission_error));
        } else {
            // 3000 must match the case in FileResultsFragment's and SharedFilesFragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
        }
    }

    /**
     * The answer to the storage permission asked for with 3000: a grant starts the download, and
     * anything else, an empty result from a cancelled request too, shows the permission error.
     */
    public void onPermissionResult(int[] grantResults) {
        // Only the first entry is read, since a single permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkDownloadStatus();
        } else {
            showMessage(fragment.getString(R.string.attachment_permission_error));
        }
    }

    void showMessage(String message) {
        // The toast appears only while the fragment is attached; the log line is written either
        // way.
        if (fragment.getActivity() != null) {
            ViewUtils.showStyledToast(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        Timber.i(message);
    }
}
