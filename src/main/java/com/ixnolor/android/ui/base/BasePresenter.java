package com.ixnolor.android.ui.base;

/**
 * Base presenter that holds the view it is attached to.
 *
 * @param <T> Type of the view.
 */
public class BasePresenter<T extends UiMarker> {

    private T mvpView;

    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }

    public T getMvpView() {
        return this.mvpView;
    }

    public void checkViewAttached() {
        if (this.mvpView == null) {
            throw new IllegalStateException("Call attachView(view) before asking the presenter for data");
        }
    }
}
