package com.ixnolor.android.ui.base;

/**
 * Base presenter that holds the view it is attached to, from attachView until detachView.
 *
 * @param <T> The view contract the presenter talks to.
 */
public class BasePresenter<T extends UiMarker> {

    // The attached view, or null while detached.
    private T mvpView;

    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * After this the presenter holds no view reference, and checkViewAttached throws until
     * attachView is called again.
     */
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * This is null while detached, so results that arrive late should be guarded with
     * isViewAttached.
     */
    public T getMvpView() {
        return this.mvpView;
    }

    public boolean isViewAttached() {
        return this.mvpView != null;
    }

    /**
     * Throws when no view is attached, so a presenter call made before attachView fails at once.
     */
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new IllegalStateException("Call attachView(UiMarker) before asking the presenter for data");
        }
    }
}
