/*
 * Presents an assignment unit: the question's HTML goes into a WebView, and the learner can answer
 * with typed text, a camera photo or video, a picked file, or an audio recording. Attachments are
 * size-checked, uploaded through AssignmentAnswerViewModel with a progress dialog, and the
 * returned id is stored back in the view model. An existing answer is shown as failed, completed
 * or pending, with buttons to view it, read the instructor's grade and comments, or modify it. The
 * view model holds the state that these paths share: the attached file, draft text, stored id,
 * assignment and download content. A host reacts to mode and answer changes through Listener.
 */
package com.ixnolor.android.ui.unit.assignment;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.db.GradedReply;
import com.ixnolor.android.data.model.db.ReplyItem;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.response.FileListResponse;
import com.ixnolor.android.ui.messages_discussions.common.exception.AttachmentExtensionException;
import com.ixnolor.android.ui.messages_discussions.common.exception.AttachmentSizeException;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.ImageUtils;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.view.AudioRecorder;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.UploadProgressDialog;
import com.ixnolor.android.util.view.ViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.io.File;
import java.io.IOException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * A fragment representing the assignment unit.
 */

public class AssignmentFragment extends TimedUnitFragment {

  /**
   * Callbacks for the host. All of them are optional, because each call site checks the listener
   * for null first.
   */
  public interface Listener {

    /**
     * Called when the state changes
     *
     * @param mode The value of the current mode
     */
    void onStateChanged(int mode);

    /**
     * Called only when an audio recording completes within the 100 MiB limit, after the file has
     * been stored in the view model as the attached file.
     */
    void onFileReady(File file);

    /**
     * Called anytime the edit text changes presence state
     *
     * @param hasAnswer A boolean indicating the current presence state
     */
    void onAnswerPresenceChanged(boolean hasAnswer);

    /**
     * Called when the audio recorder reports its recording as deleted, just before the attached
     * file is cleared.
     */
    void onRecordingFinished();

    /**
     * Called after an upload response reports success, once its id has been stored and before the
     * progress dialog closes.
     */
    void onRecordingStopped();

    /**
     * Called when user modifies existing answer for this unit.
     */
    void onEditStarted();
  }


  @BindView(R.id.assignment_question_description)
  WebView questionDescriptionWebView;

  @BindView(R.id.assignment_root_container)
  ConstraintLayout rootContainer;

  /**
   * Two button groups are shown or hidden as the answer state changes: reply buttons for starting
   * an answer, and your-answer buttons for an existing one.
   */
  @BindView(R.id.assignment_reply_buttons)
  ViewGroup replyButtons;
  @BindView(R.id.assignments_your_answer_buttons)
  ViewGroup yourAnswerButtons;

  @BindView(R.id.assignment_your_answer_edit_text)
  EditText yourAnswerEditText;

  @BindView(R.id.assignment_button_camera)
  ImageView buttonCamera;
  @BindView(R.id.assignment_button_file)
  ImageView buttonFile;
  @BindView(R.id.assignment_button_audio)
  ImageView buttonAudio;

  @BindView(R.id.assignment_button_text)
  ImageView buttonText;

  @BindView(R.id.assignment_audio_recorder_container)
  ViewGroup audioRecorderContainer;
  @BindView(R.id.assignment_button_reply_container)
  ViewGroup buttonAnswerReplyContainer;
  @BindView(R.id.assignment_button_answer_modify_container)
  ViewGroup buttonModifyAnswerContainer;

  @BindView(R.id.assignment_buttons_divider)
  View buttonsDivider;

  @BindView(R.id.assignment_your_answer_status)
  TextView yourAnswerStatus;

  @BindView(R.id.assignment_button_answer_reply)
  ImageView buttonAnswerReply;
  @BindView(R.id.assignment_button_answer_view)
  ImageView buttonViewAnswer;
  @BindView(R.id.assignment_button_answer_modify)
  ImageView buttonModifyAnswer;

  @BindView(R.id.feedback_view)
  FeedbackView feedbackView;

  /**
   * These spacers are shown and hidden together with their matching reply and modify containers.
   */
  @BindView(R.id.assignment_button_answer_reply_space)
  Space spaceAnswerReply;
  @BindView(R.id.assignment_button_answer_modify_space)
  Space spaceModifyAnswer;

  /**
   * Created in bindViews through ViewModelProviders, scoped to this fragment. It keeps the
   * attached file, draft text, stored id and download content, so the camera flow can find its
   * output file again in onActivityResult.
   */
  private AssignmentAnswerViewModel viewModel;

  /**
   * Set by the host. It may stay null, in which case every notification is skipped.
   */
  private AssignmentFragment.Listener listener;

  /**
   * Snapshot of the root layout taken by animateButtonLayout just before it rearranges the
   * buttons. refreshTransition reapplies it to undo the rearrangement.
   */
  private ConstraintSet constraintSet;

  /**
   * The recorder of the latest startAudioRecorder call. Each call replaces it with a new instance.
   */
  private AudioRecorder audioRecorder;

  /**
   * Null when there is no context in onViewCreated, and every use checks for that.
   */
  private UploadProgressDialog progressDialog;

  /**
   * Created only when the device reports a camera. While it is null, tapping the camera button
   * does nothing.
   */
  private CameraBottomSheet cameraSheet;

  /**
   * The upload started most recently. A second uploadFile call overwrites it, so cancelUpload and
   * onDestroyView can reach only the newest upload.
   */
  private Subscription uploadSubscription;

  /**
   * Set when Modify is tapped. restoreAnswerState reads it to swap the button groups back, then
   * clears it.
   */
  private boolean answerEdited;

  /**
   * The single registered download-complete receiver, or null once unregistered.
   */
  private BroadcastReceiver downloadReceiver;

  public void setListener(AssignmentFragment.Listener listener) {
    this.listener = listener;
  }

  /**
   * The snapshot set is created here, so refreshTransition always has an object to apply, even
   * before any button animation has run.
   */
  public AssignmentFragment() {
    constraintSet = new ConstraintSet();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_unit_assignment, container, false);

    bindViews(rootView);

    return rootView;
  }

  /**
   * Binding must come before onViewCreated: every setup step there reads the bound views or the
   * view model. The unbinder is kept in the inherited field.
   */
  private void bindViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
    viewModel = ViewModelProviders.of(this).get(AssignmentAnswerViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The progress dialog is set up before anything can start an upload. The WebView client is
    // installed before the description loads, so onPageFinished can build the answer views once
    // the question has rendered.
    setupFeedbackView();

    setupProgressDialog();

    setupCameraButton();

    setupQuestionWebView();

    loadQuestionDescription();

    setupButtons();
  }

  private void setupFeedbackView() {
    if (feedbackView != null) {
      feedbackView.setImage(R.drawable.ic_discussion_audience);
    }
  }

  /**
   * The dialog's cancel action is cancelUpload, so dismissing it by cancel stops the running
   * upload.
   */
  private void setupProgressDialog() {
    if (getContext() != null) {
      progressDialog = new UploadProgressDialog(getContext(), this::cancelUpload);
    }
  }

  /**
   * Stops a running upload, if any, and then always deletes the attached file through the view
   * model, even when no upload was running.
   */
  private void cancelUpload() {
    if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
      uploadSubscription.unsubscribe();
    }

    clearUploadState();
  }

  /**
   * Disabled first so that the button stays inert when the device has no camera feature. The
   * listener and bottom sheet are created only on the hasCamera branch.
   */
  private void setupCameraButton() {
    // turn camera off until we figure out if camera is available or not
    disableCameraButton();

    boolean hasCamera = getContext() != null
        && getContext().getPackageManager() != null
        && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);

    if (hasCamera) {
      enableCameraButton();
      setupCameraClickListener();
      setupCameraBottomSheet();
    }
  }

  private void disableCameraButton() {
    if (buttonCamera != null) {
      buttonCamera.setClickable(false);
      buttonCamera.setFocusable(false);
    }
  }

  private void enableCameraButton() {
    if (buttonCamera != null) {
      buttonCamera.setClickable(true);
      buttonCamera.setFocusable(true);
    }
  }

  /**
   * Tapping the camera button opens the bottom sheet that offers image or video capture.
   */
  private void setupCameraClickListener() {
    if (buttonCamera != null) {
      buttonCamera.setOnClickListener(this::showMediaBottomSheet);
    }
  }

  private void showMediaBottomSheet(View anchor) {
    if (cameraSheet != null) {
      if (getFragmentManager() != null) {
        cameraSheet.show(getFragmentManager(), "tag_media_bottom_sheet");
      }
    }
  }

  private void setupCameraBottomSheet() {
    cameraSheet = new CameraBottomSheet();
    cameraSheet.setListener(this::onMediaSelected);
  }

  /**
   * Mode 1 is reported as soon as an option is picked, even if no capture app is found afterwards.
   * Option 1999 starts image capture and 2000 starts video capture. The same numbers are the
   * request codes that onActivityResult matches.
   */
  private void onMediaSelected(int option) {
    notifyModeChanged(1);

    if (option == 1999) {
      launchImageCapture();
    } else if (option == 2000) {
      launchVideoCapture();
    }
  }

  /**
   * Returns silently when detached or when no activity handles image capture. Otherwise it creates
   * the output file, records it in the view model and passes a FileProvider URI as EXTRA_OUTPUT,
   * so the camera app writes the full image into that file.
   */
  private void launchImageCapture() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    if (getContext() == null
        || takePictureIntent.resolveActivity(getContext().getPackageManager()) == null) {
      return;
    }

    try {
      File imageFile = createImageFile();
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
          FileProvider.getUriForFile(getContext(),
              MainApplication.getInstance().getAppConfig().getFileProviderAuthority(),
              imageFile));

      // Request code 1999 sends the result to the image branch of onActivityResult, which reads
      // the file back from the view model.
      startActivityForResult(takePictureIntent, 1999);
    } catch (IOException ex) {
      showErrorToast(R.string.snapshot_error_general, ex);
    }
  }

  /**
   * The file is stored in the view model before the camera starts, because the camera result
   * intent carries no path for an EXTRA_OUTPUT capture.
   */
  private File createImageFile() throws IOException {
    File output = ImageUtils.createImageFile(getContext());
    viewModel.setAttachedFile(output);

    return output;
  }

  /**
   * Video capture passes no output URI. The recorded content URI comes back in the result intent
   * under request code 2000.
   */
  private void launchVideoCapture() {
    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

    if (getContext() == null
        || takeVideoIntent.resolveActivity(getContext().getPackageManager()) == null) {
      return;
    }

    startActivityForResult(takeVideoIntent, 2000);
  }

  /**
   * Handles three request codes: 1999 for a photo, 2000 for a video and 2001 for a picked file.
   * Any result other than RESULT_OK, such as a cancelled camera, deletes the attached file and
   * stops there.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode != Activity.RESULT_OK) {
      clearUploadState();
      return;
    }

    if (requestCode == 1999) {
      File imageFile = viewModel.getAttachedFile();
      if (imageFile != null) {
        try {
          // The captured photo is compressed first, and that copy is uploaded. If compression
          // throws, the attached file is deleted and a resize error is shown.
          File compressedImage = ImageUtils.compressImage(20, imageFile.getAbsolutePath());
          uploadFile(compressedImage);
        } catch (IOException ex) {
          clearUploadState();
          showErrorToast(R.string.snapshot_error_resize, null);
        }
      }
    } else if (requestCode == 2000 || requestCode == 2001) {
      // A video and a picked file both arrive as a content URI in the intent, so both share the
      // same copy, size-check and upload path.
      handleSelectedFile(data);
    }
  }

  /**
   * The URI is copied to a local file, checked against its size limit and uploaded. Each failure
   * type maps to its own toast: general error, extension error or size error.
   */
  private void handleSelectedFile(Intent data) {
    Uri uri = data.getData();
    if (uri == null || uri.getPath() == null) {
      showErrorToast(R.string.attachment_general_error, null);
      return;
    }

    try {
      File file = resolveFile(uri);
      Timber.i("File created: " + file.getAbsolutePath());

      uploadFile(file);
    } catch ( IOException | NoSuchFieldException t) {
      showErrorToast(R.string.attachment_general_error, t);
    } catch (AttachmentExtensionException t) {
      showErrorToast(R.string.attachment_file_extension_error, t);
    } catch (AttachmentSizeException t) {
      showErrorToast(R.string.assignments_error_file_size, t);
    }
  }

  /**
   * Copies the URI's content to a file and picks a limit by MIME type: 10485760 bytes (10 × 1024 ×
   * 1024) when the type contains "image", otherwise 104857600 (100 × 1024 × 1024). For example, a
   * 12 MiB JPEG fails the check and throws AttachmentSizeException, which shows the file-size
   * toast.
   */
  private File resolveFile(Uri pathUri) throws IOException,
      AttachmentExtensionException,
      AttachmentSizeException,
      NoSuchFieldException {

    File attachmentFile = FileUtils.copyUriToFile(pathUri);
    // This round trip through String yields the same number that length() returned.
    long fileSize = Long.parseLong(String.valueOf(attachmentFile.length()));

    boolean isImage = FileUtils.getMimeType(pathUri).contains("image");
    long maxSize = isImage ? 10485760L : 104857600L;

    if (!FileUtils.isWithinLimit(fileSize, maxSize)) {
      throw new AttachmentSizeException("File size is not allowed.");
    }

    return attachmentFile;
  }

  /**
   * Public so the host can upload a file, such as the recorded audio, through the same path. The
   * view model does the work on the io scheduler. Results arrive on the main thread, and the
   * progress dialog is shown when the subscription starts.
   */
  public void uploadFile(File attachment) {
    uploadSubscription = viewModel.uploadFile(attachment)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showProgressDialog)
        .subscribe(this::handleUploadResponse, this::handleUploadError);
  }

  private void showProgressDialog() {
    if (progressDialog != null) {
      progressDialog.show();
    }
  }

  private void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * Runs for each response emitted. The position is shown as progress, and on success the returned
   * attachment id is stored through setScore, which getAnswerId later reads. Every emission,
   * successful or not, ends by deleting the attached file through the view model.
   */
  private void handleUploadResponse(FileListResponse uploadResponse) {
    showUploadProgress(uploadResponse.getPosition());

    if (uploadResponse.isSuccess()) {
      Timber.d("attachment id: " + uploadResponse.getData().getId());
      viewModel.setScore(uploadResponse.getData().getId());

      if (listener != null) {
        listener.onRecordingStopped();
      }

      dismissProgressDialog();
    }

    clearUploadState();
  }

  private void showUploadProgress(int progress) {
    Timber.d("Attachment uploading progress: " + progress);
    if (progressDialog != null) {
      progressDialog.setProgress(progress);
    }
  }

  private void clearUploadState() {
    viewModel.deleteAttachedFile();
  }

  /**
   * Closes the dialog and maps the error message to a toast. Unlike the success path, it does not
   * delete the attached file.
   */
  private void handleUploadError(Throwable t) {
    dismissProgressDialog();
    showUploadErrorMessage(t);
  }

  /**
   * Picks a toast from the exact error message. "attachment_file_type_invalid" and "forbidden"
   * have their own texts. A null or any other message falls back to the generic upload error.
   */
  private void showUploadErrorMessage(Throwable t) {
    if (t.getMessage() == null) {
      showErrorToast(R.string.attachment_upload_error, t);
    } else {
      String message = t.getMessage();

      switch (message) {
        case "attachment_file_type_invalid":
          showErrorToast(R.string.error_file_type, t);
          break;
        case "forbidden":
          showErrorToast(R.string.error_forbidden, t);
          break;
        default:
          showErrorToast(R.string.attachment_upload_error, t);
          break;
      }
    }
  }

  /**
   * Applies the shared WebView settings and turns off haptics and scroll bars. The client routes
   * link taps to WebViewUtils and builds the answer views once the question has loaded.
   */
  private void setupQuestionWebView() {
    if (questionDescriptionWebView == null) {
      return;
    }

    WebViewUtils.configureWebView(questionDescriptionWebView);

    questionDescriptionWebView.setWebChromeClient(new WebChromeClient());
    questionDescriptionWebView.setHapticFeedbackEnabled(false);
    questionDescriptionWebView.setVerticalScrollBarEnabled(false);
    questionDescriptionWebView.setHorizontalScrollBarEnabled(false);

    questionDescriptionWebView.setWebViewClient(new WebViewClient() {

      // The WebResourceRequest overload of shouldOverrideUrlLoading exists from API 24, hence the
      // annotation.
      @RequiresApi(api = Build.VERSION_CODES.N)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        WebViewUtils.showWebPopUpOrOverlay(url, AssignmentFragment.this, getFragmentManager(), R.string.unit_error_type_download);

        // Returning true keeps the WebView from navigating itself. The URL is handled only by
        // WebViewUtils.showWebPopUpOrOverlay.
        return true;
      }

      // Building the answer views here ties them to the question rendering. If the description
      // never loads, updateAnswerView is not reached from this path.
      @Override
      public void onPageFinished(WebView view, String url) {
        notifyListener();
        updateAnswerView();
      }
    });
  }

  /**
   * Loads only when the unit, its assignment, its decoded HTML, a context and the WebView are all
   * present. In any other case the WebView is left untouched.
   */
  private void loadQuestionDescription() {
    UnitItem currentUnit = getUnit();

    if (currentUnit != null
        && currentUnit.getAssignment() != null
        && getContext() != null
        && currentUnit.getDecodedData() != null
        && questionDescriptionWebView != null) {

      loadHtmlContent(questionDescriptionWebView, currentUnit.getDecodedData());
    }
  }

  /**
   * Wraps the unit's HTML in a body with the asset stylesheet, zero body margins, a forced font,
   * images scaled to the view width, and theme colours. The WebView background is set to the same
   * window colour.
   */
  private void loadHtmlContent(WebView webView, String content) {
    webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.theme_window_background));
    webView.setVisibility(View.VISIBLE);

    final String data = "<body>"
        + "<link rel=\"stylesheet\" href=\"file:///android_asset/style.css\" />"
        + " \n"
        + "<style>body{margin: 0; padding: 0;} * {font-family: Arimo !important} img{display: inline;height: auto;max-width: 100%;}</style>"
        + " \n"
        + buildHtmlStyle()
        + content
        + "</body>";

    final String mimeType = "text/html";
    final String encoding = "UTF-8";

    // The base URL is null, so relative links in the content have no base to resolve against,
    // while the asset stylesheet is referenced by an absolute file URL.
    webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
  }

  /**
   * Converts the theme's window background and dark text colours to hex. Both are marked
   * !important so the content's own body colours do not override the theme.
   */
  private String buildHtmlStyle() {
    return "<style>body {background-color: " + Utils2.colorToHex(getContext(), R.color.theme_window_background)
        + " !important;\n"
        + "color: " + Utils2.colorToHex(getContext(), R.color.text_color_dark)
        + "!important;\n}" + "</style>";
  }

  /**
   * Public and also run from onPageFinished. It returns without change when the unit has no
   * assignment. With no reply yet it shows the reply buttons. Otherwise it shows the status of the
   * existing reply.
   */
  public void updateAnswerView() {
    GradedReply answer = getUnit().getAssignment();
    if (answer == null) {
      return;
    }

    prepareAnswerViews();

    if (answer.getReply() == null) {
      showReplyButtons();
    } else {
      applyAnswerStatus(answer);
    }
  }

  private void prepareAnswerViews() {
    requestPortrait(false);
    notifyListener();
  }

  /**
   * Both views must be bound. If either is missing, neither is shown.
   */
  private void showReplyButtons() {
    if (buttonsDivider == null || replyButtons == null) {
      return;
    }

    buttonsDivider.setVisibility(View.VISIBLE);
    replyButtons.setVisibility(View.VISIBLE);
  }

  /**
   * Wires the three answer-type buttons. The camera button is wired separately because it depends
   * on the camera check.
   */
  private void setupButtons() {
    setupTextButton();
    setupFileButton();
    setupAudioButton();
  }

  private void setupTextButton() {
    if (buttonText == null) {
      return;
    }

    buttonText.setOnClickListener(this::onTextButtonClick);
    observeAnswerText();
  }

  /**
   * Moves the text field into the bottom area, reports mode 0, and tells the host right away
   * whether the field already holds text. Without that call the host would hear only of later
   * edits.
   */
  private void onTextButtonClick(View ignored) {
    animateButtonLayout(R.id.assignment_your_answer_edit_text);
    notifyModeChanged(0);

    if (listener != null) {
      if (yourAnswerEditText != null) {
        boolean hasAnswer = !yourAnswerEditText.getText().toString().isEmpty();
        listener.onAnswerPresenceChanged(hasAnswer);
      }
    }
  }

  /**
   * Rearranges the constraints so that the given element sits at the bottom of the parent with its
   * top constraint cleared. The divider goes just above it, and the buttons container is centred
   * on the divider between the guidelines. Because the snapshot is retaken on each call, two calls
   * in a row leave the first call's changed layout as the one restored later.
   */
  private void animateButtonLayout(@IdRes int elementToAnimateId) {
    if (rootContainer == null) {
      return;
    }

    ConstraintSet tempConstraintSet = new ConstraintSet();
    tempConstraintSet.clone(rootContainer);

    // keep the current layout so it can be restored later
    constraintSet.clone(rootContainer);

    // animate transitions
    TransitionManager.beginDelayedTransition(rootContainer);

    // The audio recorder container alone gets a zero bottom margin on the divider. The text field
    // keeps whatever margin the layout already has.
    if (elementToAnimateId == R.id.assignment_audio_recorder_container) {
      tempConstraintSet.setMargin(R.id.assignment_buttons_divider, ConstraintSet.BOTTOM, 0);
    }

    tempConstraintSet.connect(R.id.assignment_buttons_divider,
        ConstraintSet.BOTTOM,
        elementToAnimateId,
        ConstraintSet.TOP);

    tempConstraintSet.clear(R.id.assignments_buttons_container);

    tempConstraintSet.connect(R.id.assignments_buttons_container,
        ConstraintSet.START,
        R.id.start_guideline,
        ConstraintSet.END);

    tempConstraintSet.connect(R.id.assignments_buttons_container,
        ConstraintSet.END,
        R.id.end_guideline,
        ConstraintSet.START);

    // Top and bottom both attach to the divider's top, which centres the container vertically on
    // the divider line.
    tempConstraintSet.connect(R.id.assignments_buttons_container,
        ConstraintSet.TOP,
        R.id.assignment_buttons_divider,
        ConstraintSet.TOP);

    tempConstraintSet.connect(R.id.assignments_buttons_container,
        ConstraintSet.BOTTOM,
        R.id.assignment_buttons_divider,
        ConstraintSet.TOP);

    tempConstraintSet.connect(elementToAnimateId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

    tempConstraintSet.clear(elementToAnimateId, ConstraintSet.TOP);

    // apply
    tempConstraintSet.applyTo(rootContainer);
  }

  /**
   * Mode values used in this file: 0 for text, 1 for camera or file, 2 for audio.
   */
  private void notifyModeChanged(int mode) {
    if (listener != null) {
      listener.onStateChanged(mode);
    }
  }

  /**
   * RxTextView emits the current text when subscribed, so skip(1) drops that first value, and only
   * real edits reach the host and the view model. Each edit reports whether text is present and
   * then saves the draft. On an error the current field text is saved instead.
   */
  private void observeAnswerText() {
    subscriptions.add(RxTextView.textChanges(yourAnswerEditText)
        .skip(1)
        .map(CharSequence::toString)
        .map(this::checkAnswerText)
        .doOnNext(this::saveAnswerText)
        .doOnError(this::saveCurrentAnswer)
        .subscribe());
  }

  /**
   * Passes the text through unchanged, so it can sit in the map chain between the presence report
   * and the save.
   */
  private String checkAnswerText(String text) {
    if (listener != null) {
      listener.onAnswerPresenceChanged(text.length() > 0);
    }
    return text;
  }

  private void saveAnswerText(String text) {
    viewModel.setAnswerText(text);
  }

  private void saveCurrentAnswer(Throwable ignored) {
    if (yourAnswerEditText != null) {
      viewModel.setAnswerText(yourAnswerEditText.getText().toString());
    }
  }

  private void setupFileButton() {
    if (buttonFile != null) {
      buttonFile.setOnClickListener(this::onFileButtonClick);
    }
  }

  /**
   * Opens any file type through ACTION_GET_CONTENT. The result returns under request code 2001 and
   * is handled like a captured video.
   */
  private void onFileButtonClick(View ignored) {
    notifyModeChanged(1);

    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("*/*");

    startActivityForResult(intent, 2001);
  }

  private void setupAudioButton() {
    if (buttonAudio != null) {
      buttonAudio.setOnClickListener(this::onAudioButtonClick);
    }
  }

  private void onAudioButtonClick(View ignored) {
    checkAudioPermission();
  }

  /**
   * From API 23 on, the runtime permission is checked first, and the recorder starts only once
   * RECORD_AUDIO is granted. Below 23 it starts at once.
   */
  private void checkAudioPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && !hasPermission(Manifest.permission.RECORD_AUDIO)) {
      requestAudioPermission();
    } else {
      startAudioRecorder();
    }
  }

  /**
   * When Android says a rationale should be shown, only a toast appears and no request is made, so
   * the recorder will not start from this tap.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  private void requestAudioPermission() {
    if (getActivity() == null) {
      return;
    }

    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
      showErrorToast(R.string.assignments_error_audio_permission, null);
    } else {
      requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2003);
    }
  }

  /**
   * Records to a fixed file named recording.aac, so each new recording uses that same path. The
   * recorder view replaces any previous one, is moved to the bottom with animation, and mode 2 is
   * reported.
   */
  private void startAudioRecorder() {
    final String path = FileUtils.buildFilesPath("recording.aac");
    audioRecorder = new AudioRecorder(getContext(), path, new AudioRecorder.AudioRecorderListener() {
      @Override
      public void onRecordingComplete() {
        // The file is read only after recording completes. Over 100 MiB it is rejected with a
        // toast and not attached. Otherwise it becomes the attached file and the host receives it.
        File file = new File(path);
        long fileSize = Long.parseLong(String.valueOf(file.length()));

        if (!FileUtils.isWithinLimit(fileSize, 104857600L)) {
          showErrorToast(R.string.assignments_error_file_size, null);
        } else {
          viewModel.setAttachedFile(file);

          if (listener != null) {
            listener.onFileReady(file);
          }
        }
      }

      @Override
      public void onRecordingError(Throwable t) {
        showErrorToast(R.string.assignments_error_audio_recording, t);
        clearUploadState();
      }

      @Override
      public void onRecordingDeleted() {
        if (listener != null) {
          listener.onRecordingFinished();
        }
        clearUploadState();
      }
    });

    addAudioRecorderView();

    animateButtonLayout(R.id.assignment_audio_recorder_container);
    notifyModeChanged(2);
  }

  /**
   * Clears the container before adding, so that only the newest recorder view is shown, even after
   * several taps on the audio button.
   */
  private void addAudioRecorderView() {
    if (audioRecorderContainer != null && audioRecorder != null) {
      if (audioRecorderContainer.getChildCount() > 0) {
        audioRecorderContainer.removeAllViews();
      }
      audioRecorderContainer.addView(audioRecorder);
    }
  }

  /**
   * Stores the graded reply in the view model before any check, so it is set even when the status
   * cannot be shown. The status string then chooses the layout, and any status other than failed,
   * completed or pending leaves the views as they are.
   */
  private void applyAnswerStatus(GradedReply answer) {
    UnitItem currentUnit = getUnit();

    // set answer data
    viewModel.setAssignment(answer);

    if (getContext() == null || currentUnit == null || currentUnit.getCompletionStatus() == null) {
      return;
    }

    float completionScore = currentUnit.getCompletionScore();

    switch (currentUnit.getCompletionStatus()) {
      case "failed":
        showFailedState(answer, completionScore);
        break;
      case "completed":
        showCompletedState(answer, completionScore);
        break;
      case "pending":
        showPendingState(answer.getReply());
        break;
      default:
    }
  }

  /**
   * A failed answer shows all three actions: view the answer, read the instructor reply, and
   * modify the answer.
   */
  private void showFailedState(GradedReply answer, float completionScore) {
    showYourAnswerButtons();
    showReplyContainer();
    showModifyContainer();

    setupViewAnswerButton(answer.getReply());
    setupReplyButton(answer.getComments(), completionScore);
    setupModifyButton(answer.getReply());

    setStatusText(R.string.assignments_status_failed);
  }

  private void setStatusText(@StringRes int titleResource) {
    if (yourAnswerStatus != null) {
      yourAnswerStatus.setText(titleResource);
    }
  }

  /**
   * The comments and score are captured when the listener is set, so later changes to the unit do
   * not affect this button until the status is applied again.
   */
  private void setupReplyButton(String instructorComments, float completionScore) {
    if (buttonAnswerReply != null) {
      buttonAnswerReply.setOnClickListener(button -> showReply(instructorComments, completionScore, button));
    }
  }

  private void showReply(String instructorComments, float completionScore, View ignored) {
    String replyText = buildReplyHtml(instructorComments, completionScore);

    if (feedbackView != null) {
      feedbackView.hideAllViews();
      feedbackView.showContent(FeedbackView.ContentType.TEXT, null, replyText, null);
      feedbackView.setTitle(R.string.assignments_instructor_reply, true);
      feedbackView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Rounds the score with Math.round, so 72.5 becomes 73 and 72.4 becomes 72. Comments are
   * Base64-decoded. If they contain an image or link tag they stay HTML, preceded by two breaks.
   * Otherwise toSpanned turns them into plain text. Missing comments show as "-".
   */
  private String buildReplyHtml(String instructorComments, float completionScore) {
    int roundScore = Math.round(completionScore);
    String commentsContent;

    if (instructorComments != null) {
      commentsContent = Utils2.decodeBase64Utf8(instructorComments);

      if (containsHtmlMedia(commentsContent)) {
        commentsContent = "<br><br>" + commentsContent;
      } else {
        commentsContent = Utils2.toSpanned(commentsContent, true).toString();
      }
    } else {
      commentsContent = "-";
    }

    return String.format("<body><b>Grade: </b>%d<br><br><b>Comments: </b>%s</body>", roundScore, commentsContent);
  }

  /**
   * A plain substring test: any text containing "<img" or "<a" counts as HTML media.
   */
  private boolean containsHtmlMedia(String htmlContent) {
    return htmlContent.contains("<img") || htmlContent.contains("<a");
  }

  private void showYourAnswerButtons() {
    if (buttonsDivider == null || yourAnswerButtons == null) {
      return;
    }

    buttonsDivider.setVisibility(View.VISIBLE);
    yourAnswerButtons.setVisibility(View.VISIBLE);
  }

  private void showReplyContainer() {
    if (buttonAnswerReplyContainer == null || spaceAnswerReply == null) {
      return;
    }

    buttonAnswerReplyContainer.setVisibility(View.VISIBLE);
    spaceAnswerReply.setVisibility(View.VISIBLE);
  }

  private void showModifyContainer() {
    if (buttonModifyAnswerContainer == null || spaceModifyAnswer == null) {
      return;
    }

    buttonModifyAnswerContainer.setVisibility(View.VISIBLE);
    spaceModifyAnswer.setVisibility(View.VISIBLE);
  }

  /**
   * Binds the reply to be shown when the view button is tapped.
   */
  private void setupViewAnswerButton(ReplyItem reply) {
    if (buttonViewAnswer != null) {
      buttonViewAnswer.setOnClickListener(button -> onViewAnswerClick(reply, button));
    }
  }

  private void onViewAnswerClick(ReplyItem reply, View ignored) {
    showAnswerDetails(reply);
  }

  /**
   * Type code 0 is Base64 text, shown decoded. Type code 1 with an attachment shows the file
   * through the type the view model detects from its URL and prepares the download. A type-1
   * attachment without a URL returns silently. Every other case shows the error toast.
   */
  private void showAnswerDetails(ReplyItem answer) {
    if (feedbackView == null) {
      return;
    }

    feedbackView.hideAllViews();
    feedbackView.setTitle(R.string.assignments_your_answer_title, true);

    if (answer.getTypeCode() == 0) {
      // text
      String message = Utils2.decodeBase64Utf8(answer.getText());

      feedbackView.showContent(FeedbackView.ContentType.TEXT, null, message, null);
      feedbackView.setVisibility(View.VISIBLE);
    } else if (answer.getTypeCode() == 1 && answer.getAttachment() != null) {
      // attachment
      Attachment attachment = answer.getAttachment();
      if (attachment.getUrl() == null) {
        return;
      }

      final Uri uri = Uri.parse(attachment.getUrl());

      if (uri != null) {
        FeedbackView.ContentType contentType = viewModel.detectFeedbackType(uri);

        feedbackView.showContent(contentType, attachment.getUrl(), attachment.getTitle(), null);

        startAttachmentDownload(attachment);

        feedbackView.setVisibility(View.VISIBLE);
      }
    } else {
      showErrorToast(R.string.assignments_error_dialog, null);
    }
  }

  /**
   * Binds the reply to be edited when the modify button is tapped.
   */
  private void setupModifyButton(ReplyItem reply) {
    if (buttonModifyAnswer != null) {
      buttonModifyAnswer.setOnClickListener(button -> onModifyClick(reply, button));
    }
  }

  /**
   * The flag is set so that restoreAnswerState later swaps the button groups back. Only text
   * answers are copied into the field; for an attachment answer the field keeps whatever it held.
   */
  private void onModifyClick(ReplyItem answer, View ignored) {
    startEditingAnswer();
    answerEdited = true;

    if (answer.getTypeCode() == 0
        && answer.getText() != null) {
      // this is a text answer
      setAnswerText(answer.getText());
    }

    if (listener != null) {
      listener.onEditStarted();
    }
  }

  /**
   * An empty decoded text leaves the field unchanged and does not clear it.
   */
  private void setAnswerText(String answerText) {
    String decodedAnswer = Utils2.decodeBase64Utf8(answerText);
    if (!decodedAnswer.isEmpty() && yourAnswerEditText != null) {
      yourAnswerEditText.setText(decodedAnswer);
    }
  }

  /**
   * Hides the your-answer buttons and shows the reply buttons under a fade of the duration set in
   * resources. The constraint set is cloned before the changes and applied unchanged, so only
   * visibility changes, not positions.
   */
  private void startEditingAnswer() {
    if (rootContainer == null) {
      return;
    }

    ConstraintSet tempConstraintSet = new ConstraintSet();
    tempConstraintSet.clone(rootContainer);

    final Transition fade = new Fade();
    fade.setDuration(getResources().getInteger(R.integer.assignment_elements_animation_duration));
    TransitionManager.beginDelayedTransition(rootContainer, fade);

    if (yourAnswerButtons != null) {
      yourAnswerButtons.setVisibility(View.GONE);
    }

    showReplyButtons();

    tempConstraintSet.applyTo(rootContainer);
  }

  /**
   * A completed answer can be viewed and its reply read, but it cannot be modified.
   */
  private void showCompletedState(GradedReply answer, float completionScore) {
    showYourAnswerButtons();
    showReplyContainer();
    hideModifyContainer();

    setupViewAnswerButton(answer.getReply());
    setupReplyButton(answer.getComments(), completionScore);

    setStatusText(R.string.assignments_status_completed);
  }

  private void hideModifyContainer() {
    if (buttonModifyAnswerContainer == null || spaceModifyAnswer == null) {
      return;
    }

    buttonModifyAnswerContainer.setVisibility(View.GONE);
    spaceModifyAnswer.setVisibility(View.GONE);
  }

  /**
   * A pending answer can be viewed and modified. The reply container is hidden, so no reply
   * listener is bound here.
   */
  private void showPendingState(ReplyItem reply) {
    showYourAnswerButtons();
    showModifyContainer();
    hideReplyContainer();

    setupViewAnswerButton(reply);
    setupModifyButton(reply);

    setStatusText(R.string.assignments_status_pending);
  }

  private void hideReplyContainer() {
    if (buttonAnswerReplyContainer == null || spaceAnswerReply == null) {
      return;
    }

    buttonAnswerReplyContainer.setVisibility(View.GONE);
    spaceAnswerReply.setVisibility(View.GONE);
  }

  /**
   * Reverses startEditingAnswer: the reply buttons are hidden and the your-answer buttons return.
   */
  private void hideReplyButtons() {
    if (replyButtons == null || yourAnswerButtons == null) {
      return;
    }

    replyButtons.setVisibility(View.GONE);
    yourAnswerButtons.setVisibility(View.VISIBLE);
  }

  /**
   * Needs a non-empty title and URL. If either is missing, no content is stored and no receiver or
   * click handler is installed. Otherwise the view model keeps both for the download dialog.
   */
  private void startAttachmentDownload(Attachment attachment) {
    final String fileName = attachment.getTitle();
    final String fileUrl = attachment.getUrl();
    final boolean isValid =
        fileName != null &&
            !fileName.isEmpty() &&
            fileUrl != null &&
            !fileUrl.isEmpty();

    if (!isValid) {
      return;
    }

    viewModel.setContent(fileName, fileUrl);
    startDownloadMonitoring();
  }

  private void startDownloadMonitoring() {
    registerDownloadReceiver();

    setupFeedbackClick();
  }

  /**
   * A new receiver is registered every time an attachment is shown; any previous one is
   * unregistered first, so only one is kept for unregisterDownloadReceiver.
   */
  private void registerDownloadReceiver() {
    unregisterDownloadReceiver();
    if (getActivity() != null) {
      downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // The id defaults to -2 when the broadcast has none. It is only logged. Whether to show
          // the error is decided by the view model's getElapsedTime value of -1.
          long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2);
          Timber.i("Attachment download id: " + downloadId);

          if (viewModel.getElapsedTime() == -1) {
            showErrorToast(R.string.attachment_general_error, null);
          }
        }
      };

      // Registered against the activity, not the fragment, so it must be removed through
      // getActivity in unregisterDownloadReceiver.
      getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
  }

  /**
   * Also used for notices that are not errors, such as the download-started message. The toast
   * needs a context, while the log entry is written even when detached.
   */
  private void showErrorToast(@StringRes int errorMessage, Throwable cause) {
    if (getContext() != null) {
      Toast toast = ViewUtils.showStyledToast(getContext(), getContext().getString(errorMessage),
          Toast.LENGTH_LONG);
      toast.show();
    }

    if (cause != null) {
      Timber.e(cause.getMessage());
    }
  }

  private void setupFeedbackClick() {
    if (feedbackView != null) {
      feedbackView.setOnClickListener(this::onFeedbackClick);
    }
  }

  /**
   * Tapping the shown attachment opens the download confirmation dialog.
   */
  private void onFeedbackClick(View ignored) {
    startTimer();
  }

  /**
   * The message is filled in with the view model's content id. Only the positive button leads
   * further.
   */
  protected void startTimer() {
    if (getContext() == null) {
      return;
    }

    final String dialogTitle = getContext().getString(R.string.assignments_attachment_download_title);
    String dialogMessage = String.format(getContext().getString(R.string.assignments_attachment_download_message),
        viewModel.getContentId());

    DialogInterface.OnClickListener clickListener = this::onDownloadDialogResult;

    DialogHelper.showConfirmDialog(getContext(), dialogTitle, dialogMessage,
        getContext().getString(R.string.dialog_action_ok),
        clickListener).show();
  }

  private void onDownloadDialogResult(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      startDownload();
    }
  }

  /**
   * From API 23 on, the storage permission must be granted first, and the permission result then
   * continues the download without this toast. Otherwise it shows the started notice and calls
   * updateElapsedTime on the view model.
   */
  private void startDownload() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      requestStoragePermission();
    } else {
      showErrorToast(R.string.attachment_download_started, null);
      viewModel.updateElapsedTime();
    }
  }

  /**
   * Returns false when the fragment is detached, so callers treat that case as not granted.
   */
  private boolean hasPermission(String permission) {
    return getActivity() != null &&
        (ContextCompat.checkSelfPermission(getActivity(), permission)) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * As with audio, a rationale case only shows a toast and does not request the permission.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  private void requestStoragePermission() {
    if (getActivity() == null) {
      return;
    }

    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      showErrorToast(R.string.attachment_permission_error, null);
    } else {
      requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2002);
    }
  }

  /**
   * Request code 2002 is storage and 2003 is audio. A granted result resumes the step that needed
   * the permission. An empty result array, as when a request is interrupted, counts as denied.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 2002) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        viewModel.updateElapsedTime();
      } else {
        showErrorToast(R.string.attachment_permission_error, null);
      }
    } else if (requestCode == 2003) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startAudioRecorder();
      } else {
        showErrorToast(R.string.assignments_error_audio_permission, null);
      }
    }
  }

  /**
   * Stops any recording so it does not continue while paused, and pauses the WebView to match
   * onResume.
   */
  @Override
  public void onPause() {
    super.onPause();

    stopAudioRecording();
    WebViewUtils.pauseWebView(questionDescriptionWebView);
  }

  /**
   * Adds the feedback view's own subscriptions to the inherited cleanup.
   */
  @Override
  protected void unsubscribeAll() {
    super.unsubscribeAll();

    if (feedbackView != null) {
      feedbackView.unsubscribe();
    }
  }

  private void stopAudioRecording() {
    if (audioRecorder != null) {
      audioRecorder.stopRecording();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    WebViewUtils.resumeWebView(questionDescriptionWebView);
  }

  /**
   * Releases view-bound work: the WebView is cleared, a running upload is stopped, the dialog is
   * closed and the download receiver is removed, so none of them outlives the views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();

    clearWebView(questionDescriptionWebView);

    if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
      uploadSubscription.unsubscribe();
    }
    dismissProgressDialog();

    unregisterDownloadReceiver();
  }

  /**
   * Nulling the field makes a second call a no-op. When detached, the receiver is kept because
   * there is no activity to unregister from.
   */
  private void unregisterDownloadReceiver() {
    if (getActivity() != null && downloadReceiver != null) {
      getActivity().unregisterReceiver(downloadReceiver);
      downloadReceiver = null;
    }
  }

  /**
   * Public entry for the host to leave answer mode. It undoes a modify if one was started, resets
   * the recorder and its attached file, and restores the layout snapshot with an animation.
   */
  public void restoreAnswerState() {
    if (answerEdited) {
      hideReplyButtons();
      answerEdited = false;
    }

    releaseAudioRecorder();
    refreshTransition();
  }

  private void refreshTransition() {
    if (rootContainer != null) {
      TransitionManager.beginDelayedTransition(rootContainer);
      constraintSet.applyTo(rootContainer);
    }
  }

  /**
   * Only when a recorder exists is the attached file cleared. A photo or picked file stored
   * without any recorder stays attached.
   */
  private void releaseAudioRecorder() {
    if (audioRecorder != null) {
      audioRecorder.reset();
      viewModel.setAttachedFile((File) null);
    }
  }

  /**
   * Returns the draft text saved by the text-change stream or set on error.
   */
  public String getDraftText() {
    return viewModel.getAnswerText();
  }

  /**
   * Returns the id stored through setScore after a successful upload, or whatever the view model
   * holds if none succeeded.
   */
  public Integer getAnswerId() {
    return viewModel.getScore();
  }

  /**
   * Content is loaded in onViewCreated and onPageFinished, so the inherited hook has nothing to do
   * here.
   */
  @Override
  public void bindContent() {
    /* Do nothing here. */
  }
}
