/*
 * A RelativeLayout panel inflates a fixed layout, binds its child views and shows one kind of
 * answer content: an image, a file attachment, streamed audio or video, a document in a web view,
 * formatted body text or a caller-supplied view, as chosen by showContent. Showing runs
 * translation, scale and close-button animators together and inserts a dimmed touch-blocking view
 * just below the panel in its parent. Hiding plays a slide-down animation on the root container
 * that reverses the dim, removes the blocker, collapses the containers and pauses playback. A
 * shared `animating` flag, set and cleared by those animation listeners, makes setVisibility and
 * show ignore requests while an animation runs. The web view and player view are inflated from
 * view stubs on first use. Body text goes through an RxJava pipeline and is followed by a posted
 * overflow check that decides whether the scrollable content area should fill the screen.
 */
package com.ixnolor.android.util.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.ixnolor.android.R;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.AppInfo;
import com.ixnolor.android.util.network.NetworkUtils;
import com.squareup.picasso.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FeedbackView extends RelativeLayout{

    /**
     * Content to correctly style the video player, web view, attachments etc
     *
     */
    public enum ContentType{
        DOCUMENT,
        FILE,
        VIDEO,
        AUDIO,
        TEXT,
        IMAGE,
        TEXT_WITH_IMAGE,
        /**
         * The HTML variant passes trustedSource=true to showTextWithImage, so toSpanned swaps img
         * tags for placeholders instead of stripping them.
         */
        HTML_TEXT_WITH_IMAGE,
        CUSTOM
    }

    /**
     * setVisibility returns early while this is null, so the panel cannot be shown or hidden if
     * the layout failed to bind.
     */
    @BindView(R.id.feedback_root_container)
    ViewGroup rootContainer;

    @BindView(R.id.feedback_nested_container)
    ConstraintLayout nestedContainer;

    @BindView(R.id.feedback_title_view)
    TextView titleView;

    @BindView(R.id.network_error_view)
    TextView errorView;

    @BindView(R.id.feedback_text_view)
    TextView bodyTextView;

    @BindView(R.id.feedback_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.feedback_progress_bar_indeterminate)
    ProgressBar progressBarIndeterminate;

    @BindView(R.id.image_view_close)
    ImageView buttonClose;

    @BindView(R.id.container_close)
    FrameLayout closeContainer;

    @BindView(R.id.feedback_attachment_view)
    AttachmentView attachmentView;

    @BindView(R.id.feedback_answer_image_view)
    ImageView answerImageView;

    @BindView(R.id.feedback_answer_image_progress_bar)
    ProgressBar answerImageProgressBar;

    @BindView(R.id.feedback_answer_image_container)
    FrameLayout answerImageContainer;

    @BindView(R.id.feedback_player_view_container)
    FrameLayout exoPlayerContainer;

    /**
     * A ViewStub can be inflated only once; inflatePlayer guards this with playerInflated and
     * keeps the result in playerView.
     */
    @BindView(R.id.feedback_player_view_stub)
    ViewStub exoPlayerStub;

    /**
     * Inflated once by inflateWebView, guarded by bodyInflated; the inflated view becomes webView.
     */
    @BindView(R.id.feedback_body_view_stub)
    ViewStub bodyViewStub;

    @BindView(R.id.image_view_download)
    ImageView downloadButton;

    @BindView(R.id.container_custom)
    FrameLayout customContainer;

    @BindView(R.id.content_container)
    ScrollView contentContainer;

    @BindView(R.id.feedback_image_view)
    ImageView imageView;

    @BindView(R.id.view_offset)
    View offsetView;

    @BindView(R.id.divider)
    View topDivider;

    @BindView(R.id.feedback_audio_image)
    ImageView audioImage;

    /**
     * Stays null until the first document is shown, so clearWebView and hideAllViews check it
     * first.
     */
    private WebView webView;
    private com.google.android.exoplayer2.ui.PlayerView playerView;

    private GestureDetectorCompat gestureDetector;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;

    private View touchBlocker;

    /**
     * Hides the panel; cancelAnimations nulls it, and setVisibility reloads it on demand.
     */
    private Animation slideDownAnimation;
    private Animator translationAnimator;
    private Animator scaleAnimator;
    private Animator buttonCloseAnimator;
    /**
     * Animates the background color of touchBlocker forward when shown and in reverse when hidden.
     */
    private ValueAnimator dimAnimator;

    /**
     * Pixel offset added by setTranslationY after the fractional translation is scaled by the
     * panel height.
     */
    private float yOffset;

    /**
     * True while any show or hide animation runs; setVisibility and show do nothing while it is
     * set.
     */
    private boolean animating;
    /**
     * Set by checkContentOverflow; while true, collapseContainers leaves the containers at full
     * height so the scrolling area keeps its size.
     */
    private boolean contentOverflows;
    private boolean bodyInflated;
    private boolean playerInflated;

    /**
     * Counts reloads of a page that finished with an empty title; capped at 10 and reset once a
     * page is accepted.
     */
    private int reloadAttempts;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Only the XML-inflation constructor exists, so the panel is created from a layout file.
     */
    public FeedbackView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    /**
     * Inflation and binding must come first, because the later steps read the bound views (the
     * gesture detector attaches to rootContainer, the close animator targets buttonClose, click
     * listeners go on buttonClose and closeContainer).
     */
    private void init(){
        inflateLayout                 ();
        createTouchBlocker             ();
        loadSlideDownAnimation         ();
        initGestureDetector            ();
        setupClickListeners            ();
        setupAnimators                 ();
    }

    /**
     * Failures are logged rather than thrown, which leaves the bound fields null; most methods
     * null-check those fields for that case.
     */
    private void inflateLayout(){
        try {
            if(getContext() != null){
                inflate(getContext(), R.layout.reusable_feedback, this);
                ButterKnife.bind(this);

                yOffset = getResources().getDimension(R.dimen.feedback_y_offset);
            }
        }catch (Exception exception) {
            Timber.e(exception, "Could not inflate feedback view");
        }
    }

    /**
     * The blocker fills the parent. A press anywhere on it hides the panel. Consuming ACTION_DOWN
     * claims the whole gesture, so touches do not reach the views beneath the blocker.
     */
    private void createTouchBlocker(){
        if (getContext() != null) {
            touchBlocker = new View(getContext());
            touchBlocker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            touchBlocker.setOnTouchListener((view, event) ->{
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    setVisibility(View.GONE);
                    return true;
                }else{
                    return false;
                }
            });
        }
    }

    private void setupAnimators() {
        loadTranslationAnimator();
        loadScaleAnimator();
        loadCloseAnimator();
        loadDimAnimator();
    }

    /**
     * Used for a normal show. At start it marks the panel as animating and reveals the root
     * container with its blocker; at end it clears the flag.
     */
    private AnimatorListenerAdapter getSlideUpAnimatorAdapter(){
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if(rootContainer != null) {
                    rootContainer.setVisibility(View.VISIBLE);
                    attachTouchBlocker();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        };
    }

    /**
     * Used for a transition. playAnimations cut the three durations to 1 ms, and this listener
     * puts the saved values back at the end, turning a saved value of 0 or less into 1. For
     * example, a saved 300 is restored as 300, and a saved 0 becomes 1.
     */
    private AnimatorListenerAdapter createDurationListener(long closeDuration, long scaleDuration, long translationDuration) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if(rootContainer != null) {
                    rootContainer.setVisibility(View.VISIBLE);
                    attachTouchBlocker();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                buttonCloseAnimator.setDuration(closeDuration > 0 ? closeDuration : 1);
                scaleAnimator.setDuration(scaleDuration > 0 ? scaleDuration : 1);
                translationAnimator.setDuration(translationDuration > 0 ? translationDuration : 1);
                animating = false;
                super.onAnimationEnd(animation);
            }
        };
    }

    /**
     * Any earlier parent is detached first so addView does not fail on a view that already has
     * one. Adding at this panel's own index puts the blocker directly beneath it: a panel at index
     * 2 pushes to 3, with the blocker at 2. When the panel is the first child (index 0), no
     * blocker or dim is added.
     */
    private void attachTouchBlocker(){
        ViewGroup viewGroup = (ViewGroup) getParent();
        if(viewGroup != null) {
            if (touchBlocker != null && touchBlocker.getParent() instanceof ViewGroup) {
                ((ViewGroup) touchBlocker.getParent()).removeView(touchBlocker);
            }
            int index = viewGroup.indexOfChild(this);
            if (index > 0) {
                View view = touchBlocker;
                if(view != null) {
                    view.setId(generateViewId());
                    viewGroup.addView(touchBlocker, index);
                    startDimAnimation(view);
                }
            }
        }
    }

    /**
     * Removing lifecycle listeners drops the removal listener left by an earlier
     * reverseDimAndRemove, so a finished hide cannot pull out the blocker of this show. The update
     * listener paints each animated color onto the blocker.
     */
    private void startDimAnimation(View view) {
        if(dimAnimator != null) {
            dimAnimator.removeAllListeners();
            dimAnimator.addUpdateListener(animator -> applyDimColor(view, animator));
            if(dimAnimator != null) {
                dimAnimator.start();
            }
        }
    }

    /**
     * The cast assumes the dim animator resource animates integer color values.
     */
    private static void applyDimColor(View view, ValueAnimator animator) {
        if(view != null) {
            view.setBackgroundColor((Integer) animator.getAnimatedValue());
        }
    }

    private void loadScaleAnimator() {
        if(getContext() != null) {
            scaleAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.feedback_scale_animator);
            scaleAnimator.setTarget(this);
        }
    }

    private void loadCloseAnimator() {
        if(getContext() != null) {
            buttonCloseAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.feedback_close_button_animator);
            if (buttonClose != null) {
                buttonCloseAnimator.setTarget(buttonClose);
            }
        }
    }

    /**
     * The cast requires the animator resource's root element to be a value animator.
     */
    private void loadDimAnimator() {
        if(getContext() != null) {
            dimAnimator = (ValueAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.feedback_dim_animator);
        }
    }

    private void loadTranslationAnimator() {
        if(getContext() != null) {
            translationAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.feedback_translation_animator);
            translationAnimator.setTarget(this);
        }
    }

    /**
     * The durations are read before they might be shortened so that createDurationListener can
     * restore them. A transition runs all three animators, and the set, in 1 ms, so the panel
     * jumps to its end state; for example, a 250 ms translation runs in 1 ms and is reset to 250
     * afterwards. Both listener kinds reveal the root container and attach the blocker at start.
     */
    private void playAnimations(boolean isTransitionAnimation) {
        if (buttonCloseAnimator != null && scaleAnimator != null && translationAnimator != null) {
            long buttonCloseDuration = buttonCloseAnimator.getDuration();
            long scaleAnimatorDuration = scaleAnimator.getDuration();
            long translationDuration = translationAnimator.getDuration();

            if(isTransitionAnimation){
                buttonCloseAnimator.setDuration(1);
                scaleAnimator.setDuration(1);
                translationAnimator.setDuration(1);
            }

            AnimatorSet animatorSet = new AnimatorSet ();

            // a transition restores the original durations once it has finished
            animatorSet.addListener(isTransitionAnimation
                    ? createDurationListener(buttonCloseDuration, scaleAnimatorDuration, translationDuration)
                    : getSlideUpAnimatorAdapter());

            if(isTransitionAnimation){
                animatorSet.setDuration(1);
            }

            animatorSet.playTogether(translationAnimator, buttonCloseAnimator,  scaleAnimator);
            animatorSet.start();
        }
    }

    /**
     * Returns with the field left null if there is no context; setVisibility calls this again
     * before it uses the animation.
     */
    private void loadSlideDownAnimation(){
        if(getContext() == null){
            return;
        }

        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                hideTouchBlocker();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the superclass directly, because the overridden setVisibility would start
                // another slide-down instead of hiding.
                FeedbackView.super.setVisibility(View.GONE);
                collapseContainers();
                pausePlayer();
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reversing happens only when the blocker is currently a child of the parent. An index of -1
     * means it was never attached, for example when the panel is the parent's first child.
     */
    private void hideTouchBlocker(){
        ViewGroup viewGroup = ((ViewGroup) getParent());
        if(viewGroup != null) {
            View view = touchBlocker;
            if (view != null) {
                int index = viewGroup.indexOfChild(view);

                if (index != -1) {
                    reverseDimAndRemove(viewGroup);
                }
            }
        }
    }

    /**
     * reverse() runs the color from its end value back to its start; the listener added right
     * after removes the blocker once that finishes.
     */
    private void reverseDimAndRemove(ViewGroup group) {
        if(dimAnimator != null) {
            dimAnimator.reverse();
            dimAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(group != null && touchBlocker != null) {
                        group.removeView(touchBlocker);
                    }
                }
            });
        }
    }

    /**
     * Pausing keeps the player and its prepared media, so setMedia can resume without rebuilding.
     */
    private void pausePlayer(){
        if(player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * A swipe down on the root container hides the panel through setVisibility, the same path as
     * the close button.
     */
    private void initGestureDetector() {
        if (getContext() == null) {
            return;
        }

        SwipeDownGestureListener.OnSwipeDownListener onSwipeDownListener = () -> FeedbackView.this.hide();

        gestureDetector = new GestureDetectorCompat(getContext(), new SwipeDownGestureListener(onSwipeDownListener));
        if(rootContainer != null) {
            rootContainer.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        }
    }

    private void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Returns the detector's result, so the root container consumes only the touches the detector
     * handles.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private void onCloseClicked(View view){
        setVisibility(View.GONE);
    }

    /**
     * Both the close icon and its surrounding container hide the panel.
     */
    private void setupClickListeners(){
        buttonClose.setOnClickListener(this::onCloseClicked);
        closeContainer.setOnClickListener(this::onContainerClicked);
    }

    private void onContainerClicked(View view){
        setVisibility(View.GONE);
    }

    /**
     * Animations are cancelled, the web view is blanked and the player is released before the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        clearWebView();
        releasePlayer();
        super.onDetachedFromWindow();
    }

    /**
     * Both fields are nulled. setVisibility reloads slideDownAnimation, but dimAnimator stays
     * null, so startDimAnimation and reverseDimAndRemove skip their work after this runs.
     */
    private void cancelAnimations(){
        if(slideDownAnimation != null){
            slideDownAnimation.cancel();
            slideDownAnimation = null;
        }

        if(dimAnimator != null) {
            dimAnimator.cancel();
            dimAnimator = null;
        }
    }

    private void clearWebView(){
        if(webView != null){
            webView.clearCache(true);
            webView.clearHistory();
            webView.loadUrl("about:blank");
        }
    }

    private void releasePlayer(){
        if(player != null){
            player.release();
        }
    }

    /**
     * A style is applied over the current typeface, so bold toggles without changing the font
     * family.
     */
    public void setTitle (int titleRes, boolean bold) {
        if(titleView != null){
            String title = getResources().getString(titleRes);
            titleView.setText(title);
            if(bold) {
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            }else {
                titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
            }
        }
    }

    /**
     * A null or empty title falls back to the description string resource.
     */
    public void setTitle (String title, boolean bold) {
        if(titleView != null){
            if(title != null && !title.isEmpty()) {
                titleView.setText(title);
            }else{
                titleView.setText(R.string.description);
            }
            if(bold) {
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            }else {
                titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
            }
        }
    }

    /**
     * The drawable is resolved against the current theme, then the image view is made visible.
     */
    public void setImage(int imageRes) {
        if(imageView != null && getContext() != null){
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), imageRes, getContext().getTheme());
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space in the layout when it is hidden.
     */
    public void setTopDividerVisible(boolean visible) {
        if(topDivider != null && contentContainer != null){
            topDivider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            ViewGroup.MarginLayoutParams dividerParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            dividerParams.topMargin = 0;
        }
    }

    /**
     * Each type picks an offset tint (dark for VIDEO and AUDIO), whether to show the download
     * button, and which arguments it reads. FILE uses text as the display name, TEXT reads only
     * text, CUSTOM reads only customContentContainer. Earlier content is not hidden here;
     * hideAllViews does that.
     */
    public void showContent(ContentType content, String answerUrl, String text, ViewGroup customContentContainer) {
        switch (content){
            case IMAGE:
                tintOffsetView(true);
                showDownloadButton();
                showImageContent(answerUrl);
                break;
            case FILE:
                tintOffsetView(true);
                showDownloadButton();
                showAttachment(answerUrl, text);
                break;
            case VIDEO:
                tintOffsetView(false);
                showDownloadButton();
                setMedia(answerUrl);
                break;
            case AUDIO:
                tintOffsetView(false);
                showDownloadButton();
                setMedia(answerUrl);
                // For audio, the static audio image is shown alongside the player container,
                // because the stream has no picture.
                audioImage.setVisibility(View.VISIBLE);
                break;
            case DOCUMENT:
                tintOffsetView(true);
                showDownloadButton();
                setDocument(answerUrl);
                break;
            case TEXT:
                tintOffsetView(true);
                loadBodyText(text, false);
                break;
            case TEXT_WITH_IMAGE:
                tintOffsetView(true);
                showTextWithImage(answerUrl, text, false);
                break;
            case HTML_TEXT_WITH_IMAGE:
                tintOffsetView(true);
                showTextWithImage(answerUrl, text, true);
            case CUSTOM:
                setCustomContent(customContentContainer);
                break;
            default:
        }
    }

    /**
     * `white` selects the default view color resource; false selects the black one.
     */
    private void tintOffsetView(boolean white){
        if(offsetView == null){
            return;
        }
        if(white){
            offsetView.setBackgroundColor(getResources().getColor(R.color.feedback_default_view_color));
        }else{
            offsetView.setBackgroundColor(getResources().getColor(R.color.feedback_black_view_color));
        }
    }

    private void showDownloadButton() {
        if(downloadButton != null){
            downloadButton.setVisibility(VISIBLE);
        }
    }

    private void showImageContent(String answerUrl) {
        ConstraintSet constraintSet = new ConstraintSet();
        if(nestedContainer != null) {
            constraintSet.clone(nestedContainer);
            constraintSet.clear(R.id.content_container, 4);
        }
        // The URL goes to the image loader below, which owns the progress bar and error handling
        // for this content.
        setImage(answerUrl);
    }

    /**
     * A null URL shows the error view with whatever text it already holds. An image view that
     * already has a drawable is shown again without a reload. Otherwise the spinner is shown, and
     * the callback hides it on success or failure, setting a specific error text on failure.
     */
    private void setImage(String url) {
        if(url == null){
            showError();
            return;
        }
        if(answerImageContainer != null && answerImageProgressBar != null) {
            answerImageContainer.setVisibility(VISIBLE);

            if (answerImageView.getDrawable() != null) {
                return;
            }

            answerImageProgressBar.setVisibility(View.VISIBLE);

            if (getContext() == null) {
                return;
            }

            Picasso
                    .with(getContext())
                    .load(NetworkUtils.stripTrailingQuestionMark(url))
                    .into(answerImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if(answerImageProgressBar != null) {
                                answerImageProgressBar.setVisibility(View.GONE);
                            }
                            if(answerImageView != null) {
                                answerImageView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {
                            if(answerImageProgressBar != null) {
                                answerImageProgressBar.setVisibility(View.GONE);
                            }
                            if(errorView != null) {
                                errorView.setText(R.string.attachment_could_not_display_image);
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * No text is set here; the error view keeps its previous or layout-defined text.
     */
    private void showError() {
        if(errorView != null) {
            errorView.setVisibility(VISIBLE);
        }
    }

    /**
     * The URL is shown as the name when no readable name is given.
     */
    private void showAttachment(String url, String readableName) {
        if(attachmentView != null) {
            attachmentView.setName(readableName != null ? readableName : url);
            attachmentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Media needs a non-null URL and a network connection. A player whose content duration is
     * positive is simply resumed; an unknown or zero duration falls through to building a new
     * player.
     */
    private void setMedia(String url){
        if(url == null || !NetworkUtils.isOnline(getContext())){
            showError();
            return;
        }

        exoPlayerContainer.setVisibility(VISIBLE);

        if(player != null && player.getContentDuration() > 0){
            player.setPlayWhenReady(true);
            return;
        }

        playMedia(url);
    }

    /**
     * The player view is inflated first because it receives the player at the end. Any earlier
     * player is released before the new one replaces the field. AppInfo.versionName() is passed as
     * the data source's user-agent string, and a progressive source streams the URL as one media
     * file. setPlayWhenReady(true) starts playback as soon as enough is buffered.
     */
    private void playMedia(String url){
        if(getContext() == null){
            return;
        }

        inflatePlayer();

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();

        // Create the player
        com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();

        DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(getContext());
        releasePlayer();
        player = new SimpleExoPlayer.Builder(getContext(), rendererFactory)
                .setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), AppInfo.versionName());
        // Media source for the given url
        mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        // Prepare the player with the source.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        playerView.setPlayer(player);
    }

    private void inflatePlayer(){
        if(exoPlayerStub != null && !playerInflated) {
            playerView = (com.google.android.exoplayer2.ui.PlayerView) exoPlayerStub.inflate();
            playerInflated = true;
        }
    }

    /**
     * Documents need a non-null URL and a network connection, otherwise the error view is shown.
     */
    private void setDocument(String answerUrl) {
        if(answerUrl == null || !NetworkUtils.isOnline(getContext())){
            showError();
            return;
        }

        showWebView(true);
        loadDocument(answerUrl);
    }

    private void loadDocument(String url){
        if(webView != null && webView.getUrl() == null) {
            url = encodeUrl(url);
            String viewerUrl = buildViewerUrl(url);
            webView.loadUrl(viewerUrl);
        }
    }

    /**
     * Documents expand both containers to MATCH_PARENT so the web view can use the full height.
     */
    private void showWebView(boolean isDocument) {
        inflateWebView();
        if(isDocument) {
            expandContainers();
        }
        webView.setVisibility(View.VISIBLE);
        configureWebView(webView);
    }

    /**
     * If encoding fails, the unencoded URL is returned.
     */
    private String encodeUrl(String url){
        try{
            url = URLEncoder.encode(url, "utf-8");
        }catch (UnsupportedEncodingException exception) {
            Timber.e("Could not encode url: " + exception);
        }
        return url;
    }

    private String buildViewerUrl(String encodedUrl){
        if(getContext() != null) {
            return getContext().getString(R.string.google_docs_viewer_url, encodedUrl);
        }
        return "";
    }

    private void inflateWebView(){
        if (bodyViewStub != null && !bodyInflated) {
            webView = (WebView) bodyViewStub.inflate();
            bodyInflated = true;
        }
    }

    private void expandContainers(){
        if(rootContainer != null && nestedContainer != null) {
            setHeight(rootContainer, ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(nestedContainer, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The existing layout params are changed in place, and requestLayout makes the new height take
     * effect. The group must already have layout params.
     */
    private void setHeight(ViewGroup group, int height){
        ViewGroup.LayoutParams params = group.getLayoutParams();
        params.height = height;//MATCH_PARENT when expanded, WRAP_CONTENT when collapsed
        group.invalidate();
        group.requestLayout();
    }

    private void collapseContainers(){
        if(contentOverflows){
            return;
        }

        if(rootContainer != null && nestedContainer != null) {
            setHeight(rootContainer, ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(nestedContainer, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Link taps load in the same web view and show the progress bar. A page that finishes with an
     * empty title is reloaded, up to 10 times. For example, three blank loads followed by a titled
     * one cause 3 reloads, then the counter resets to 0 and the progress bar hides. After 10 blank
     * loads the last page is accepted as it is. The chrome client shows the progress bar on the
     * first progress update and reveals the web view at 100.
     */
    private void configureWebView(WebView webView) {
        WebViewUtils.configureWebViewUserAgent(webView);
        webView.setWebViewClient (new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                setLoading(true);
                return false;
            }

            @Override
            public void onPageFinished (WebView view, String url) {
                if(view.getTitle().isEmpty() && reloadAttempts < 10){
                    view.reload();
                    reloadAttempts++;
                    return;
                }

                reloadAttempts = 0;
                setLoading(false);
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient (new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(progressBar != null) {
                    if(progressBar.getVisibility() != VISIBLE){
                        progressBar.setVisibility(VISIBLE);
                    }

                    progressBar.setProgress(newProgress);
                }
                if(newProgress == 100){
                    webView.setVisibility(VISIBLE);
                }
            }
        });
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Drives the determinate bar used for web page progress.
     */
    private void setLoading(boolean isLoading) {
        if(progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Drives the indeterminate bar shown while body text is being formatted.
     */
    private void setImagesLoading(boolean isLoading) {
        if(progressBarIndeterminate != null) {
            progressBarIndeterminate.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An empty body returns without showing the indicator. Because map comes after observeOn,
     * toSpanned runs on the main thread, and both the result and any error are delivered there.
     * The subscription is stored so unsubscribe can cancel it before it touches the views.
     */
    private void loadBodyText(String body, boolean trustedSource) {
        if(bodyTextView == null || body.isEmpty()){
            return;
        }
        subscriptions.add(Observable
                .just(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingIndicator())
                .map(text -> formatBody(trustedSource, text))
                .subscribe(spanned -> showBody(spanned), throwable -> showBodyError(throwable)));
    }

    private void showLoadingIndicator() {
        setImagesLoading(true);
    }

    private Spanned formatBody(boolean trustedSource, String text) {
        return toSpanned(text, trustedSource);
    }

    /**
     * LinkMovementMethod makes links in the spanned text clickable. The height check is posted
     * because the wrapper's height is only valid after the new text is laid out.
     */
    private void showBody(Spanned text) {
        setImagesLoading(false);
        bodyTextView.setText(text);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setVisibility(VISIBLE);
        postHeightCheck();
    }

    /**
     * The height check still runs, so the layout is sized correctly even without body text.
     */
    private void showBodyError(Throwable throwable) {
        setImagesLoading(false);
        Timber.e(throwable, "Couldn't set feedback body");
        postHeightCheck();
    }

    /**
     * The image load and the text pipeline are started independently. The margin separates the
     * text from the image above it.
     */
    private void showTextWithImage(String url, String body, boolean trustedSource) {
        setImage(url);
        loadBodyText(body, trustedSource);
        applyBodyMargin();
    }

    /**
     * Newlines become br tags before HTML parsing, so the line breaks survive. Without a context,
     * the string is returned as unstyled text with the br tags left in. For untrusted text, each
     * img tag is removed up to its first closing bracket; for example, "a<img src=x>b" becomes
     * "ab".
     */
    private Spanned toSpanned(String toProcess, boolean trustedSource){
        String processed = Utils2.newlinesToBr(toProcess);

        Context context = getContext();
        if(context == null){
            return new SpannedString(processed);
        }

        if(trustedSource){
            processed = Utils2.replaceImgWithPlaceholders(context, processed);
        }else{
            processed = processed.replaceAll("<img.+?>", "");
        }

        return HtmlCompat.fromHtml(processed, 63);
    }

    /**
     * The params are changed in place and take effect on the next layout pass.
     */
    private void applyBodyMargin() {
        if(bodyTextView != null) {
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) bodyTextView.getLayoutParams();
            params.topMargin = (int) getResources().getDimension(R.dimen.spacing_medium);
        }
    }

    //to check if content scrolling should be enabled we check if HTML text & source & image text fit the screen
    private void postHeightCheck() {
        // Runs after the content views are laid out, so heights are final when they are compared.
        if(contentContainer != null && nestedContainer != null) {
            LinearLayout wrapper = contentContainer.findViewById(R.id.content_container_wrapper);
            if(wrapper != null) {
                wrapper.post(() -> checkContentOverflow(wrapper));
            }
        }
    }

    /**
     * Content overflows when the scroll view is shorter than the wrapper plus its vertical
     * padding. For example, a 790 px wrapper with 16 px top and bottom padding needs 822 px, more
     * than an 800 px container, so it overflows. Overflow expands the containers and sets the
     * scroll view's height to 0, which in ConstraintLayout means it stretches between its
     * constraints and scrolls. Any failure, such as an unexpected layout params type, is logged.
     */
    private void checkContentOverflow(LinearLayout wrapper){
        try {
            if(contentContainer == null) {
                return;
            }

            int height = wrapper.getHeight();
            contentOverflows = contentContainer.getHeight() < height + contentContainer.getPaddingTop() + contentContainer.getPaddingBottom();

            if (contentOverflows) {
                expandContainers();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
                if(layoutParams != null) {
                    layoutParams.height = 0;
                    contentContainer.setLayoutParams(layoutParams);
                }
            }
        }catch (Exception exception) {
            Timber.e(exception, "Could not calculate content height");
        }
    }

    /**
     * Any previous custom view is removed first, so one custom view is shown at a time. The given
     * view gets a fresh id and must not already have a parent, or addView throws.
     */
    private void setCustomContent(ViewGroup custom){
        if(customContainer != null && custom != null) {
            customContainer.removeAllViews();
            custom.setId(generateViewId());
            customContainer.addView(custom);
            customContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the content views before a new type is shown. The title, the icon image and the
     * custom container are left as they are, and the player container is hidden only once a player
     * exists.
     */
    public void hideAllViews() {
        if(bodyTextView != null) {
            bodyTextView.setVisibility(View.GONE);
        }

        if(webView != null) {
            webView.setVisibility(View.GONE);
        }

        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if(progressBarIndeterminate != null) {
            progressBarIndeterminate.setVisibility(View.GONE);
        }

        if(attachmentView != null) {
            attachmentView.setVisibility(View.GONE);
        }

        if(errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if(exoPlayerContainer != null && player != null) {
            exoPlayerContainer.setVisibility(View.GONE);
        }

        if(answerImageContainer != null) {
            answerImageContainer.setVisibility(View.GONE);
        }

        if(answerImageProgressBar != null) {
            answerImageProgressBar.setVisibility(View.GONE);
        }

        if(audioImage != null) {
            audioImage.setVisibility(View.GONE);
        }

        if(downloadButton != null) {
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks are routed to the attachment view and the download button; this panel itself gets no
     * click listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if(attachmentView != null) {
            attachmentView.setOnClickListener(l);
        }
        if(downloadButton != null) {
            downloadButton.setOnClickListener(l);
        }
    }

    /**
     * A request is ignored before binding, when the visibility would not change, or while an
     * animation runs. VISIBLE plays the normal show animations and becomes visible at once. Any
     * other value starts the slide-down, which ends in GONE, so a request for INVISIBLE also ends
     * GONE.
     */
    @Override
    public void setVisibility(int visibility) {
        if(rootContainer == null){
            return;
        }

        if(visibility != getVisibility() && !animating) {
            if (visibility == View.VISIBLE) {
                playAnimations(false);
                super.setVisibility(View.VISIBLE);
            } else {
                if (slideDownAnimation == null) {
                    loadSlideDownAnimation();
                }
                rootContainer.startAnimation(slideDownAnimation);
            }
        }
    }

    /**
     * Unlike setVisibility, no visibility comparison is made; the transition variant finishes its
     * animations in 1 ms.
     */
    public void show() {
        if(!animating) {
            playAnimations(true);
            super.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The value is treated as a fraction of the panel height plus yOffset. For example, a height
     * of 1000, y of 0.5 and a yOffset of 24 give 524. Before the panel is measured (height 0), the
     * translation is 0.
     */
    @Override
    public void setTranslationY(float y) {
        super.setTranslationY(getHeight() > 0 ? y * getHeight() + yOffset : 0);
    }

    /**
     * clear() cancels pending work but keeps the composite usable, so later body text can still be
     * loaded.
     */
    public void unsubscribe(){
        if(subscriptions != null){
            subscriptions.clear();
        }
    }

    /**
     * Paired with getContentScrollPosition, so a caller can save a scroll offset and apply it
     * again later.
     */
    public void scrollContentTo(int position){
        if(contentContainer != null) {
            contentContainer.scrollTo(contentContainer.getScrollX(), position);
        }
    }

    public int getContentScrollPosition(){
        return contentContainer == null ? 0 : contentContainer.getScrollY();
    }

    /**
     * An immutable pair of visibility and scroll position for a caller to keep and apply again.
     */
    public static class LastState{
        private final int scrollPosition;
        private final boolean wasVisible;

        public LastState(boolean wasVisible, int scrollPosition){
            this.scrollPosition = scrollPosition;
            this.wasVisible = wasVisible;
        }

        public int getScrollPosition(){
            return scrollPosition;
        }

        public boolean wasVisible(){
            return wasVisible;
        }
    }
}
