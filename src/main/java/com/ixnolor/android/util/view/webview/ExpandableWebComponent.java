package com.ixnolor.android.util.view.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.Resource;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.view.ViewUtils;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ExpandableWebComponent extends LinearLayout {
    private static final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;

    private CustomWebView webView;
    private ProgressBar progressBar;

    private boolean contentOverflows;
    private boolean expanded;

    private int targetHeight;
    private int percentHeight;
    private int parentHeight;

    private float screenPercentFactor;

    private ValueAnimator heightAnimator;
    private int animationDuration;

    private int verticalBarVisibility;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ExpandableWebComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        inflateLayout(context, attrs);
        bindObservers();
        setupProgress();
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            layoutInflater.inflate(R.layout.expandable_web_component, this, true);
            readAttributes(context, attrs);
        } catch (Exception e) {
            Timber.e(e, "Could not inflate expandable web component");
        }

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        bindViews();

        if (attrs != null) {
            readStyledAttributes(context, attrs);
        } else {
            applyDefaults();
        }
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandableWebComponent, 0, 0);
        try {
            // Indices follow the styleable's attribute order; defaults match applyDefaults, a 0.4
            // screen fraction and 400 ms.
            setScreenPercentFactor(a.getFloat(1, 0.4F));
            setAnimationDuration(a.getInt(0, 400));
            // A value equal to GONE here makes resetProgress and fadeProgress skip the progress
            // bar.
            verticalBarVisibility = a.getInt(2, 0);
            setVerticalBarVisibility (a.getInt(3, SCROLLBARS_INSIDE_OVERLAY));
        } finally {
            a.recycle();
        }
    }

    private void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    private void setScreenPercentFactor(float screenPercentFactor) {
        this.screenPercentFactor = screenPercentFactor;
    }

    private void setVerticalBarVisibility(int scrollBarStyle) {
        if (webView != null) {
            boolean visibility = scrollBarStyle == SCROLLBARS_INSIDE_OVERLAY;
            webView.setVerticalScrollBarEnabled(visibility);
        }
    }

    private void applyDefaults() {
        setAnimationDuration(400);
        setScreenPercentFactor(0.4F);
        setVerticalBarVisibility(SCROLLBARS_INSIDE_OVERLAY);
    }

    private void setupProgress() {
        bindViews();
        progressBar.setMax(100);
    }

    /**
     * Binds observers to listen the payload of the web component.
     */
    private void bindObservers() {
        observeTouch();
        observeHeight();
        observeProgress();
    }

    /**
     * Observes the touch of this web component in order to understand its type.
     * A CLICK event will be handled.
     */
    private void observeTouch() {
        bindViews();
        subscriptions.add(
                webView
                        .getTouchTypeObservable()
                        .throttleLast(150, TIME_UNIT)
                        .onErrorResumeNext(Observable.empty())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Resource<CustomWebView.TouchType>>() {
                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "Could not get touch type from webview");
                            }

                            @Override
                            public void onNext(Resource<CustomWebView.TouchType> touchTypeResource) {
                                if (touchTypeResource.getStatus() == Resource.Status.SUCCESS) {
                                    handleTouch(touchTypeResource.getData());
                                } else if (touchTypeResource.getStatus() == Resource.Status.ERROR) {
                                    Timber.e("Could not get touch type from webview");
                                }

                            }

                            @Override
                            public void onCompleted() {}
                        })
        );
    }

    /**
     * Handles the touch event emitted by observable. A click toggles the expansion
     * only when the content overflows.
     *
     * @param touchType The type of the touch action. A CLICK.
     */
    private void handleTouch(CustomWebView.TouchType touchType) {
        if (!contentOverflows) {
            return;
        }

        if (touchType == CustomWebView.TouchType.CLICK) {
            toggleExpanded();
        }
    }

    /**
     * Handles the flow of the expansion or the collapse of the component.
     */
    private void toggleExpanded() {
        if (expanded) {
            animateHeight(percentHeight);
        } else {
            // Expansion is capped at the parent's height, so long content scrolls inside it
            // instead of growing past it.
            animateHeight(Math.min(targetHeight, parentHeight));
        }
        expanded = !expanded;
    }

    /**
     * Observes the content height of the web view.
     */
    private void observeHeight() {
        bindViews();
        subscriptions.add(
                webView
                        .getHeightObservable()
                        .flatMap(this::resolveHeight)
                        .debounce(250, TIME_UNIT)
                        .onErrorResumeNext(Observable.just((Integer) null)) // Fall back to null, so that screen percent is used.
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "Could not get height from webview. Available screen percent will be used as height.");
                                applyContentHeight(null);
                            }

                            @Override
                            public void onNext(Integer value) {
                                if (value != null) {
                                    applyContentHeight(value);
                                } else {
                                    applyContentHeight(null);
                                }
                            }

                            @Override
                            public void onCompleted() { }
                        })
        );
    }

    /**
     * Resolves the height emitted by the webView.
     *
     * @param heightResource The resource emitted by WebView.
     * @return Observable of height.
     */
    private Observable<Integer> resolveHeight(Resource<Integer> heightResource) {
        if (heightResource == null || heightResource.getStatus() == Resource.Status.LOADING) {
                hideWebView();
                // An empty observable stops a LOADING item from reaching the subscriber; only the
                // view is hidden.
                return Observable.empty();
        }

        if (heightResource.getStatus() == Resource.Status.SUCCESS) {
            return Observable.just(heightResource.getData());
        } else {
            return Observable.error(heightResource.getThrowable());
        }
    }

    /**
     * Resolves and applies the correct/suggested height of this web component.
     *
     * @param contentHeight The height represented from the body content of the page.
     */
    private void applyContentHeight(Integer contentHeight) {
        // While expanded, new heights are ignored, so content that is still loading cannot
        // collapse the view.
        if (expanded) {
            return;
        }

        // Parent height will be used in order to decide how much height of the container will be occupied.
        parentHeight = (((ViewGroup) getParent()).getHeight());
        percentHeight = Math.round(parentHeight * screenPercentFactor);

        // If content height cannot be resolved, then set to available screen percent height.
        if (contentHeight == null) {
            targetHeight = percentHeight;
        } else {
            // Content smaller than the minimum height keeps the minimum height.
            if ((contentHeight < getInitialWebViewHeight())) {
                targetHeight = getInitialWebViewHeight();
            } else {
                targetHeight = contentHeight;
            }
        }

        // By this point the height of the content is already resolved
        // but it can be higher than the height that will originally occupy
        // on the screen.
        contentOverflows = (targetHeight > percentHeight);
        // If it overflows, it will occupy only a percentage of the screen (with inner scroll).
        animateToHeight(contentOverflows ? percentHeight : targetHeight);
    }

    /**
     * Returns initial WebView height.
     *
     * @return The height in pixels.
     */
    private int getInitialWebViewHeight() {
        int height;
        try {
            height = (int) getResources().getDimension(R.dimen.expandable_web_component_min_height);
        } catch (Exception e) {
            // Default value in case we cannot get value from resources due to exception.
            height = ViewUtils.dpToPx(35);
        }
        return height;
    }

    /**
     * Wraps the height custom animation.
     *
     * @param targetHeight The height that will be reached.
     */
    private void animateToHeight(int targetHeight) {
        resetWebViewHeight();
        // Ten extra pixels are added to the target height before animating.
        animateHeight(targetHeight + 10);
        showWebView();
    }

    /**
     * Simply animates height of the LayoutParams of this view.
     *
     * @param targetHeight The height to animate to.
     */
    private void animateHeight(int targetHeight) {
        // A duration of 0 turns height animation off entirely; the layout height is then never
        // changed.
        if (animationDuration == 0) {
            return;
        }

        // Starts from the current measured height, so a toggle during an animation continues from
        // where it is.
        heightAnimator = ValueAnimator.ofInt(getMeasuredHeight(), targetHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            heightAnimator.addUpdateListener(valueAnimator -> updateHeight(params, valueAnimator));
            heightAnimator.setDuration(animationDuration);
            heightAnimator.start();
        }
    }

    /**
     * Sets the animation values into LayoutParams of the view.
     *
     * @param params The LayoutParams of this view.
     * @param valueAnimator The animation of the height.
     */
    private void updateHeight(ViewGroup.LayoutParams params, ValueAnimator valueAnimator) {
        params.height = (int) valueAnimator.getAnimatedValue();
        setLayoutParams(params);
    }

    /**
     * Resets WebView height to be WRAP_CONTENT.
     */
    private void resetWebViewHeight() {
        bindViews();
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fades the web view to be visible.
     */
    private void showWebView() {
        bindViews();
        webView.setVisibility(VISIBLE);
        webView.animate().alpha(1.0F).setDuration(animationDuration).start();
    }

    /**
     * Hides the WebView from screen.
     */
    private void hideWebView() {
        bindViews();
        webView.setVisibility(INVISIBLE);
        webView.setAlpha(0.0F);
    }

    /**
     * Observes the loading process of this view.
     */
    private void observeProgress() {
        bindViews();
        subscriptions.add(
                webView
                        .getLoadingProgressStateObservable()
                        .doOnSubscribe(this::resetProgress)
                        .onErrorResumeNext(Observable.empty())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Pair<Integer, Boolean>>() {
                            @Override
                            public void onError(Throwable e) {
                                fadeProgress(false);
                            }

                            @Override
                            public void onNext(Pair<Integer, Boolean> value) {
                                updateProgress(value);
                            }

                            @Override
                            public void onCompleted() {}
                        })
        );
    }

    /**
     * Resets the progress bar.
     */
    private void resetProgress() {
        bindViews();
        if (progressBar  != null) {
            if (verticalBarVisibility == GONE) {
                return;
            }

            progressBar.setAlpha(1.0F);
            progressBar.setProgress(0);
        }
    }

    /**
     * Updates the progress bar based on the progress item. Displays, resets or fades it.
     *
     * @param progress The progress item of the state of the view loading.
     */
    private void updateProgress(Pair<Integer, Boolean> progress) {
        if (progress == null || progress.first == null || progress.second == null) {
            fadeProgress(false);
            return;
        }

        bindViews();
        if (progressBar != null) {
            // Alpha is restored on every update, so a fade that started earlier is undone whenever
            // a new progress value arrives.
            resetProgress();
            progressBar.setProgress(progress.first);
            if (progress.second) {
                // The true flag comes only from onPageFinished, which makes the bar fade after a
                // delay equal to animationDuration.
                fadeProgress(true);
            }
        }
    }

    /**
     * Fades the progress to disappear.
     *
     * @param shouldWait If true, a delay will be set before the fading is animated.
     */
    private void fadeProgress(boolean shouldWait) {
        bindViews();
        if (progressBar != null) {
            if (verticalBarVisibility == GONE) {
                return;
            }

            progressBar
                    .animate()
                    .alpha(0.0F)
                    .setStartDelay(shouldWait ? animationDuration : 0)
                    .start();
        }
    }

    /**
     * Binds the views once needed.
     */
    private void bindViews() {
        // Views are looked up lazily because several setup steps run before or without inflation;
        // if inflation failed, they stay null.
        if (webView == null) {
            webView = (CustomWebView) findViewById(R.id.expandable_webview);
        }

        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.expandable_progress_bar);
        }
    }

    /**
     * Starts loading of the page without any animation. The new height will be set
     * as soon as the height of the page content is known.
     *
     * @param fullHtml The body (only content) of the HTML page, or the whole page.
     */
    public void loadContent(String fullHtml, HtmlBuilder.PaddingMode paddingMode) {
        if (fullHtml == null) {
            throw new NullPointerException("Data could not be null");
        }

        bindViews();
        webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.theme_window_background));
        webView.loadHtml(fullHtml, paddingMode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            bindObservers();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseResources();
        super.onDetachedFromWindow();
    }

    /**
     * Releases resources.
     */
    private void releaseResources() {
        unsubscribeAll();
        cancelAnimation();
    }

    /**
     * Cancels all active subscriptions.
     */
    private void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.clear();
            // After detach, subscriptions is null, and observers are subscribed again when the
            // view is attached later.
            subscriptions = null;
        }
    }

    /**
     * Releases the height animator.
     */
    private void cancelAnimation() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }

    /**
     * Handles the configuration change of the screen.
     *
     * @param newConfig The new configuration of screen.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the flag is reset; the current height stays until the next height emission or
        // click.
        expanded = false;
    }
}
