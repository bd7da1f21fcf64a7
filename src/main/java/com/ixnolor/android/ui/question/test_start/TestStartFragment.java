/*
 * Shows the start screen of a test and decides how the user may enter it. bindAnswer fills the
 * title, question count, time limit and description from the current UnitItem, then
 * handleTestAccess picks a gate from the unit's options and completion status. On the plain path,
 * start hands an empty AnswerSet2 to the answer listener. On the password path, the typed password
 * is hashed and checked through the presenter, the unit is refreshed, and then the test starts. On
 * the snapshot path, a camera photo is compressed and uploaded, its returned id is stored, and the
 * presenter is asked whether the attempt is allowed before starting. The presenter owns the photo
 * file and uploaded id across these steps. Portrait and landscape swap constraint sets.
 */
package com.ixnolor.android.ui.question.test_start;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.response.FileListResponse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.SubmittableQuestionFragment;
import com.ixnolor.android.util.ImageUtils;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FeedbackView;
import com.ixnolor.android.util.view.UploadProgressDialog;
import com.ixnolor.android.util.view.ViewUtils;

import timber.log.Timber;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class TestStartFragment extends SubmittableQuestionFragment
        implements TestStartView {

    /**
     * Request code for the camera intent. onActivityResult treats any other code, or any result
     * other than RESULT_OK, as no photo and deletes the pending file.
     */
    private static final int REQ_CAPTURE_TEST_SNAPSHOT = 1999;

    /**
     * Root layout that the orientation methods clone and rewrite constraints on; it is null after
     * unbind, which those methods check.
     */
    @BindView(R.id.view_group_root)
    ConstraintLayout rootViewGroup;

    @BindView(R.id.button_start)
    Button buttonStart;

    @BindView(R.id.unit_bottom_toolbar)
    ViewGroup bottomToolbar;

    @BindView(R.id.text_view_title)
    TextView titleTextView;

    @BindView(R.id.text_view_questions)
    TextView questionsTextView;

    @BindView(R.id.text_view_time_to_complete)
    TextView timeToCompleteTextView;

    @BindView(R.id.button_description)
    Button descriptionButton;

    @BindView(R.id.feedback_view_description)
    FeedbackView descriptionFeedbackView;

    @BindView(R.id.group_bottom)
    Group bottomGroup;

    @BindView(R.id.image_view_snapshot)
    ImageView snapshotImageView;

    @BindView(R.id.image_view_snapshot_mask)
    ImageView snapshotMaskImageView;

    @BindView(R.id.image_view_snapshot_badge)
    ImageView snapshotBadgeImageView;

    @BindView(R.id.text_view_bottom)
    TextView bottomTextView;

    @BindView(R.id.edit_text_password)
    EditText passwordEditText;

    @BindView(R.id.loading_bar_password)
    ProgressBar passwordLoading;

    @BindView(R.id.container_bottom_buttons)
    ViewGroup bottomButtonsContainer;

    @BindView(R.id.view_space_bottom)
    View bottomSpaceView;

    /**
     * Package-private so TestStartFragmentInjector can assign it; it must be set before
     * onCreateView calls attachView.
     */
    TestStartPresenter presenter;

    /**
     * Unit shown by this screen, set through setUnit; bindAnswer does nothing while it is null.
     */
    private UnitItem test;
    /**
     * Supplies the course id for unit refreshes; requestAttempt and requestPasswordAttempt
     * dereference it, so it must be set before either start path can finish.
     */
    private Course attempt;

    private ProgressDialog preparingDialog;
    private UploadProgressDialog uploadProgressDialog;
    /**
     * Kept so the upload dialog's cancel action can stop the running upload.
     */
    private Subscription uploadSubscription;
    /**
     * Held apart from the shared subscriptions and cancelled in onDestroyView, so a pending
     * password check stops before the views are released.
     */
    private Subscription passwordSubscription;
    private View rootView;

    // If they are not taking a picture, we need to delete the image file
    private boolean awaitingSnapshot;

    /**
     * Casts the host to BaseActivity to reach its component, so this fragment only works inside a
     * BaseActivity; injection runs here so presenter exists before onCreateView attaches it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test_start, container, false);
        // Fills the @BindView fields and keeps the unbinder in the inherited field.
        unbinder = ButterKnife.bind(this, v);

        presenter.attachView(this);

        // rootView doubles as the flag bindAnswer checks, so a setUnit call arriving before the
        // view exists only stores the unit.
        rootView = v;

        return v;
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the portrait or landscape constraints when the device rotates without
        // recreating the fragment.
        updateLayoutForOrientation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both dialogs are built before any button can show them, and bindAnswer runs here again
        // because setUnit may have arrived before the view existed.
        initUploadProgress();
        initPreparingDialog();

        bindAnswer();

        setupStartButton();

        updateLayoutForOrientation();
    }

    @Override
    protected void unsubscribeAll() {
        // Also stops the description view's own work, if that view is still bound.
        super.unsubscribeAll();
        if (descriptionFeedbackView != null) {
            descriptionFeedbackView.unsubscribe();
        }
    }

    /**
     * Fills the header views from the unit, then chooses the access gate; it does nothing until
     * both the unit and the view exist.
     */
    @Override
    public void bindAnswer() {
        final UnitItem test1 = getUnit();

        if (test1 != null && rootView != null) {

            showTitle(test1.getName());
            showQuestionCount(test1.getQuestionList());
            canStartTimer(test1.getMaxTimeAllowed());
            showDescription(test1.getDecodedData());

            handleTestAccess(test1);
        }
    }

    private void showTitle(String title) {
        if (title != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * Hides the start button along with the count when the list is null or empty; for 5 questions,
     * the test_questions format receives 5.
     */
    private void showQuestionCount(RealmList<Question> list) {
        if (list == null || list.size() == 0) {
            buttonStart.setVisibility(View.GONE);
            questionsTextView.setVisibility(View.GONE);
        }
        else {
            buttonStart.setVisibility(View.VISIBLE);
            questionsTextView.setVisibility(View.VISIBLE);
            String text = String.format(getString(R.string.test_questions), list.size());
            questionsTextView.setText(text);
        }
    }

    /**
     * A null or non-positive limit hides the line; for 90, the test_time_to_complete format
     * receives the raw 90 with no conversion.
     */
    private void canStartTimer(Integer seconds) {
        if (seconds == null || seconds <= 0) {
            timeToCompleteTextView.setVisibility(View.GONE);
        }
        else {
            String text = String.format(getString(R.string.test_time_to_complete), seconds);
            timeToCompleteTextView.setText(text);
            timeToCompleteTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the button only for non-empty text and fills the description view, which stays hidden
     * until the button is clicked.
     */
    private void showDescription(final String description) {
        if (description == null || description.isEmpty()) {
            descriptionButton.setVisibility(View.GONE);
        }
        else {
            descriptionButton.setVisibility(View.VISIBLE);
            // add description
            bindDescription(description);
        }
    }

    private void bindDescription(final String description) {
        if (descriptionFeedbackView != null) {
            descriptionFeedbackView.setTitle(R.string.description, false);
            descriptionFeedbackView.showContent(FeedbackView.ContentType.TEXT, null, description, null);
        }

        descriptionButton.setOnClickListener(this::onDescriptionClicked);
    }

    private void onDescriptionClicked(View v) {
        if(descriptionFeedbackView != null) {
            descriptionFeedbackView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling this dialog runs onUploadCancelled, which stops the upload and deletes the photo
     * file.
     */
    private void initUploadProgress() {
        uploadProgressDialog = new UploadProgressDialog(getContext(), this::onUploadCancelled);
    }

    private void onUploadCancelled() {
        if(uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }

        clearSnapshotFile();
    }

    private void initPreparingDialog() {
        preparingDialog = DialogHelper.createProgressDialogWithMessage(getContext(), R.string.test_preparing);
    }

    private void setupStartButton() {
        buttonStart.setOnClickListener(this::onStartClicked);
    }

    private void onStartClicked(View v) {
        startTest();
    }

    /**
     * Each gate ends here: the plain click, a verified password, or an allowed snapshot attempt.
     */
    private void startTest() {
        hideStartControls();

        getAnswerListener().onAnswerSubmitted(true, createAttemptRequest(), true);
    }

    private void hideStartControls() {
        bottomToolbar.setVisibility(View.GONE);
        buttonStart.setVisibility(View.GONE);
    }

    /**
     * With no options the default start button stays. Otherwise the password flag decides first:
     * with no salt the test is refused, with a salt the password prompt shows, and only then does
     * test evidence ask for a photo.
     */
    private void handleTestAccess(UnitItem test) {
        UnitContent options = test.getOptions();
        if (options == null) {
            return;
        }

        String status1 = getUnit().getCompletionStatus();

        // True only for an empty status or "not_attempted"; a null status or any other value, such
        // as "completed", skips both prompts and leaves the plain start in place.
        boolean attempted = status1 != null &&
                (status1.isEmpty() || status1.equals("not_attempted"));

        // Only the password flag with no salt lands here, and this branch ignores the completion
        // status.
        boolean passwordProtected = options.getTestPasswordSalt() == null &&
                options.getTestPassword() != null &&
                options.getTestPassword();

        if (passwordProtected) {
            showPasswordUnsupported();
        }
        else {
            if (attempted) {
                // Reached only with a non-null salt, since the no-salt case was taken above, so
                // verifyPassword receives a real salt here. Example: salt present, flag true and
                // status "" shows the prompt.
                if (options.getTestPassword() != null && options.getTestPassword()) {
                    showPasswordPrompt(options);
                }
                else if (options.isTestEvidence()) {
                    showSnapshotPrompt();
                }
            }
        }
    }

    /**
     * Swaps the bottom buttons and spacer for a centered notice and removes the start button.
     */
    private void showPasswordUnsupported() {
        buttonStart.setVisibility(View.GONE);

        bottomTextView.setText(R.string.test_start_password_protected_tests_unsupported);
        bottomTextView.setGravity(Gravity.CENTER);
        bottomGroup.setVisibility(View.VISIBLE);
        bottomSpaceView.setVisibility(View.GONE);
        bottomButtonsContainer.setVisibility(View.GONE);
    }

    private void showPasswordPrompt(final UnitContent options) {
        showPasswordFields();
        setPasswordStartListener(options);
    }

    private void showPasswordFields() {
        buttonStart.setVisibility(View.VISIBLE);
        bottomGroup.setVisibility(View.VISIBLE);
        passwordEditText.setVisibility(View.VISIBLE);
        bottomTextView.setText(R.string.test_start_password_protected);
    }

    private void setPasswordStartListener(final UnitContent options) {
        buttonStart.setOnClickListener(v -> submitPassword(options, v));
    }

    private void submitPassword(final UnitContent options, final View v) {
        String pass = passwordEditText.getText().toString();

        // Checks the salted hash on an io thread, and on true refreshes the unit before starting.
        // doOnSubscribe sits below subscribeOn, so the field reset and spinner run on the clicking
        // thread before the work moves off it.
        passwordSubscription = presenter.verifyPassword(getUnit().getId(), pass, options.getTestPasswordSalt())
                .subscribeOn(Schedulers.io())
                .flatMap(success -> requestPasswordAttempt(success))
                .doOnSubscribe(() -> onPasswordRequestStarted())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((success) -> onAttemptStarted((UnitItem) success),
                        t -> showPasswordError(t));
    }

    /**
     * Turns the boolean into either the refreshed unit or an error, so the chain has one success
     * path; false ends in the generic toast through showPasswordError.
     */
    private Observable<UnitItem> requestPasswordAttempt(Boolean success) {
        if (success) {
            return presenter.fetchTestAttempt(getCourse().getCourseId(), getUnit().getId());
        } else {
            return Observable.error(new Throwable());
        }
    }

    /**
     * Clears any earlier wrong-password error and then locks the field while the check runs.
     */
    private void onPasswordRequestStarted() {
        resetPasswordField();
        showPasswordLoading();
    }

    private void resetPasswordField() {
        if(passwordEditText != null) {
            passwordEditText.setError(null);
            passwordEditText.setEnabled(true);
        }
    }

    private void showPasswordLoading() {
        if (passwordLoading != null && passwordEditText != null) {
            passwordLoading.setVisibility(View.VISIBLE);
            passwordEditText.setEnabled(false);
        }
    }

    private void hidePasswordLoading() {
        if(passwordLoading != null && passwordEditText != null) {
            passwordEditText.setEnabled(true);
            passwordLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The refreshed unit itself is not used; only its arrival matters.
     */
    private void onAttemptStarted(UnitItem test) {
        hidePasswordLoading();
        hideSoftKeyboard();
        startTest();
    }

    /**
     * Only an ApiException whose detail is invalid_password_error, compared ignoring case, marks
     * the field. Anything else, including the bare Throwable from a false check, falls through to
     * the toast.
     */
    private void showPasswordError(Throwable error) {
        hidePasswordLoading();

        if (error instanceof ApiException) {
            ApiException exc = (ApiException) error;
            if (exc.getDetail() != null && exc.getDetail().equalsIgnoreCase("invalid_password_error")) {
                passwordEditText.setError(getString(R.string.test_start_error_wrong_password));
                return;
            }
        }

        showErrorToast(R.string.test_could_not_initiate, error);
    }

    /**
     * Start stays hidden until an upload succeeds; the photo button is the only control to act on
     * first.
     */
    private void showSnapshotPrompt() {
        showSnapshotFields();
        setupSnapshotCamera();
        setupStartWithSnapshot();
    }

    private void showSnapshotFields() {
        bottomTextView.setText(R.string.test_start_take_photo);
        buttonStart.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.VISIBLE);
        snapshotImageView.setVisibility(View.VISIBLE);
    }

    private void setupSnapshotCamera() {
        disableSnapshotButton();

        // Enables the photo button only when the device reports a camera; otherwise it stays
        // disabled.
        if (getContext() != null && getContext().getPackageManager() != null &&
                getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            enableSnapshotCapture();
        }
    }

    private void disableSnapshotButton() {
        snapshotImageView.setEnabled(false);
        snapshotImageView.setClickable(false);
    }

    private void enableSnapshotCapture() {
        enableSnapshotButton();
        snapshotImageView.setOnClickListener(this::onSnapshotClicked);
    }

    private void onSnapshotClicked(View v) {
        launchCameraCapture();
    }

    private void enableSnapshotButton() {
        snapshotImageView.setEnabled(true);
        snapshotImageView.setClickable(true);
    }

    private void launchCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final String authority;

        // Returns silently when the fragment is detached or no app can handle the capture intent.
        if (getContext() == null || intent.resolveActivity(getContext().getPackageManager()) == null) {
            return;
        }

        try {
            // The presenter takes ownership of the new file and deletes any earlier one with a
            // different name.
            File photoFile = createSnapshotFile();

            authority = MainApplication.getInstance().getAppConfig().getFileProviderAuthority();
            // The camera app writes the full image to this content URI, so the intent data in
            // onActivityResult is never read.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), authority, photoFile));
            startActivityForResult(intent, REQ_CAPTURE_TEST_SNAPSHOT);
            // Set only after the launch succeeds, so the onStop caused by the camera activity
            // keeps the file.
            awaitingSnapshot = true;
        }
        catch (IOException ex) {
            showErrorToast(R.string.snapshot_error_general, ex);
            awaitingSnapshot = false;
        }
    }

    private File createSnapshotFile() throws IOException {
        File image = ImageUtils.createImageFile(getContext());
        presenter.setFile(image);
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK capture shows the original photo as a preview, then uploads the file returned by
        // compressImage. A read or compress failure deletes the file and shows a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CAPTURE_TEST_SNAPSHOT) {
            awaitingSnapshot = false;

            File snapshotFile = presenter.getFile();
            if (snapshotFile != null) {
                try {
                    showSnapshotPreview(snapshotFile);
                    File resizedFile = ImageUtils.compressImage(20, snapshotFile.getAbsolutePath());
                    uploadSnapshot(resizedFile);
                }
                catch (IOException ex) {
                    clearSnapshotFile();
                    showErrorToast(R.string.snapshot_error_resize, ex);
                }
            }
        }
        else {
            clearSnapshotFile();
        }
    }

    /**
     * Re-centers the photo button, shows the mask over it and fills it with the photo scaled to
     * the button's side dimension; without a context or the views, it hides the start button
     * instead.
     */
    private void showSnapshotPreview(File file) throws IOException {
        if (getContext() != null && snapshotImageView != null && snapshotMaskImageView != null) {
            snapshotImageView.setImageDrawable(null);
            snapshotMaskImageView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, which switches the centering rule on.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            snapshotImageView.setLayoutParams(layoutParams);
            snapshotImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            float diameter = getResources().getDimension(R.dimen.snapshot_button_side);

            Bitmap bitmap = ImageUtils.scaleImage(file.getAbsolutePath(), diameter);
            snapshotImageView.setImageBitmap(bitmap);
        }
        else {
            buttonStart.setVisibility(View.GONE);
        }
    }

    private void uploadSnapshot(File file) {
        showUploadProgressDialog();

        uploadSubscription = presenter.uploadFile(file)
                .subscribe(fileListResponse -> onUploadResult(fileListResponse),
                        t -> onUploadError(t));
    }

    /**
     * Each emitted response updates the dialog's progress; only one reporting success stores the
     * id, deletes the local photo and reveals the start button.
     */
    private void onUploadResult(FileListResponse fileListResponse) {
        showUploadProgress(fileListResponse.getPosition());

        if (fileListResponse.isSuccess()) {
            Timber.d("Snapshot id: " + fileListResponse.getData().getId());
            // This id is what requestAttemptStart later sends with the unit id.
            presenter.setTestId(fileListResponse.getData().getId());

            clearSnapshotFile();
            showSnapshotBadge();
            hideUploadProgressDialog();
        }
    }

    private void showUploadProgress(int position) {
        Timber.d("Snapshot uploading progress: " + position);
        uploadProgressDialog.setProgress(position);
    }

    private void clearSnapshotFile() {
        presenter.clearFile();
    }

    private void showSnapshotBadge() {
        buttonStart.setVisibility(View.VISIBLE);
        snapshotBadgeImageView.setVisibility(View.VISIBLE);
    }

    private void onUploadError(Throwable ex) {
        hideUploadProgressDialog();
        showUploadErrorMessage(ex);
        clearSnapshotFile();
    }

    /**
     * Maps known server messages to specific toasts. For example, "forbidden" shows
     * error_forbidden, while a null message or unknown text shows the generic upload error. A null
     * throwable shows nothing.
     */
    private void showUploadErrorMessage(Throwable ex) {
        if (ex == null) {
            return;
        }

        if (ex.getMessage() == null) {
            showErrorToast(R.string.attachment_upload_error, ex);
        }
        else {
            switch (ex.getMessage()) {
                case "attachment_file_type_invalid":
                    showErrorToast(R.string.error_file_type, ex);
                    break;
                case "forbidden":
                    showErrorToast(R.string.error_forbidden, ex);
                    break;
                default:
                    showErrorToast(R.string.attachment_upload_error, ex);
                    break;
            }
        }
    }

    /**
     * Toasts only while attached, but logs the throwable's message either way.
     */
    private void showErrorToast(int messageResId, @Nullable Throwable ex) {
        if (getContext() != null) {
            String message = getContext().getString(messageResId);
            ViewUtils.showStyledToast(getContext(), message, Toast.LENGTH_SHORT).show();
        }

        if (ex != null) {
            Timber.e(ex.getMessage());
        }
    }

    private void showUploadProgressDialog() {
        if (!uploadProgressDialog.isShowing()) {
            uploadProgressDialog.show();
        }
    }

    private void hideUploadProgressDialog() {
        if (uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
    }

    private void onSubmitClick(View v) {
        requestAttemptStart();
    }

    /**
     * Replaces the plain start listener, so after an upload the start button asks whether the
     * attempt is allowed before starting.
     */
    private void setupStartWithSnapshot() {
        buttonStart.setOnClickListener(this::onSubmitClick);
    }

    /**
     * The check runs only when both the unit and an uploaded snapshot id exist. A true answer
     * refreshes the unit and starts, a false one ends in the generic toast, and the subscription
     * joins the shared list.
     */
    private void requestAttemptStart() {
        if (!NetworkUtils.isOnline(getContext())) {
            showErrorToast(R.string.test_network_connectivity, null);
        }

        showPreparingDialog();

        Integer testId = presenter.getTestId();

        if (getUnit() != null && testId != null) {
            subscriptions.add(presenter.checkAttemptAllowed(getUnit().getId(), testId)
                    .subscribeOn(Schedulers.io())
                    .flatMap(success -> requestAttempt(success))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((success) -> onAttemptRequestSucceeded((UnitItem) success),
                            t -> onAttemptRequestFailed(t)));
        }
    }

    private Observable<UnitItem> requestAttempt(Boolean success) {
        if (success) {
            return presenter.fetchTestAttempt(getCourse().getCourseId(), getUnit().getId());
        }
        else {
            return Observable.error(new Throwable());
        }
    }

    /**
     * clearFile ignores an already cleared file, so this is harmless after the upload success path
     * deleted it.
     */
    private void onAttemptRequestSucceeded(UnitItem attempt) {
        hidePreparingDialog();
        startTest();
        clearSnapshotFile();
    }

    private void onAttemptRequestFailed(Throwable t) {
        hidePreparingDialog();
        showErrorToast(R.string.test_could_not_initiate, t);
    }

    private void showPreparingDialog() {
        if (preparingDialog != null && !preparingDialog.isShowing()) {
            preparingDialog.show();
        }
    }

    private void hidePreparingDialog() {
        if (preparingDialog != null && preparingDialog.isShowing()) {
            preparingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!awaitingSnapshot) {
            clearSnapshotFile();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // passwordSubscription is not in the shared list, so it is cancelled here before the
        // presenter loses its view.
        if (passwordSubscription != null) {
            passwordSubscription.unsubscribe();
        }
        presenter.detachView();
    }

    /**
     * The start request carries an empty AnswerSet2, which startTest passes to the answer
     * listener.
     */
    public AnswerSet2 createAttemptRequest() {
        return new AnswerSet2();
    }

    @Override
    protected boolean isAnswerChanged() {
        // always treat Start view is unchanged
        return false;
    }

    @Override
    public UnitItem getUnit() {
        return test;
    }

    /**
     * Rebinds at once; before the view exists, bindAnswer returns early and onViewCreated binds
     * later.
     */
    @Override
    public void setUnit(UnitItem test) {
        this.test = test;
        bindAnswer();
    }

    /**
     * Only stores the course, with no rebind.
     */
    @Override
    public void setUnit(Course t) {
        attempt = t;
    }

    @Override
    public Course getCourse() {
        return attempt;
    }

    /**
     * Portrait uses the wide arrangement below.
     */
    @Override
    protected void setupPortraitLayout() {
        applyWideConstraints();
    }


    /**
     * Puts the logo above the title, reaching to guideline_end, with an extra-large top margin on
     * the title. Cloning the current constraints first keeps every other view's constraints as
     * they were.
     */
    private void applyWideConstraints() {
        if (rootViewGroup != null) {
            ConstraintSet constraints = new ConstraintSet();

            constraints.clone(rootViewGroup);

            // set logo constraints
            constraints.connect(R.id.image_view_logo, ConstraintSet.END,
                    R.id.guideline_end, ConstraintSet.START);

            // set title constraints
            constraints.connect(R.id.image_view_logo, ConstraintSet.BOTTOM,
                    R.id.text_view_title, ConstraintSet.TOP);
            constraints.setMargin(R.id.text_view_title,
                    ConstraintSet.TOP, (int)getResources().getDimension(R.dimen.spacing_xlarge));
            constraints.connect(R.id.text_view_title, ConstraintSet.TOP,
                    R.id.image_view_logo, ConstraintSet.BOTTOM);
            constraints.connect(R.id.text_view_title, ConstraintSet.START,
                    R.id.guideline_start, ConstraintSet.END);

            constraints.applyTo(rootViewGroup);
        }
    }

    @Override
    protected void setupLandscapeLayout() {
        applyNarrowConstraints();
    }

    /**
     * Moves the logo beside the title, ending at the inner start guideline and bounded by
     * barrier_bottom, and pins the title to the parent top with no margin, undoing the wide
     * arrangement.
     */
    private void applyNarrowConstraints() {
        if (rootViewGroup != null) {
            ConstraintSet constraints = new ConstraintSet();

            constraints.clone(rootViewGroup);

            // set logo constraints
            constraints.connect(R.id.image_view_logo, ConstraintSet.END,
                    R.id.guideline_start_inner, ConstraintSet.START);

            constraints.connect(R.id.image_view_logo, ConstraintSet.BOTTOM,
                    R.id.barrier_bottom, ConstraintSet.TOP);

            constraints.connect(R.id.text_view_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP);

            constraints.connect(R.id.text_view_title, ConstraintSet.START,
                    R.id.guideline_start_inner, ConstraintSet.END);

            constraints.setMargin(R.id.text_view_title,
                    ConstraintSet.TOP, 0);

            constraints.applyTo(rootViewGroup);
        }
    }
}
