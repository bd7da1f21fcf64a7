/*
 * Wraps the standard RxJava call adapter so that every Retrofit Observable converts its failures
 * into ApiException and applies session rules before the error reaches subscribers. The factory
 * holds one shared ApiClient, set in create, and get pairs each return type's delegate adapter
 * with it. adaptWithErrorHandling maps the error and then does one of three things: it ends the
 * stream with the error, emits a single null, or, for an expired token, logs in again through
 * loginAndSave and replays a clone of the call.
 */
package com.ixnolor.android.util.network;

import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.util.error.ApiException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * A Retrofit adapter that converts the Call into a Rx Observable.
 * Unlike {@link RxJavaCallAdapterFactory} this one intercepts the returned Throwable and
 * extracts the API error thrown.
 * <p>
 * Moreover, it catches 401 errors requesting an up to date Auth header.
 * If refreshing the session is successful the original request will be retried.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Supplies the delegate adapters that do the actual Call-to-Observable conversion; this
     * factory only decorates their error path.
     */
    private final RxJavaCallAdapterFactory gson = RxJavaCallAdapterFactory.create();
    private ApiClient session;

    private RxErrorHandlingCallAdapterFactory() {
    }

    /**
     * The constructor is private, so session is always assigned here before the factory can be
     * used.
     */
    public static CallAdapter.Factory create(ApiClient session) {
        RxErrorHandlingCallAdapterFactory factory = new RxErrorHandlingCallAdapterFactory();
        factory.session = session;
        return factory;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A new wrapper is made for every service method's return type, and all of them share this
        // factory's session.
        return new ErrorHandlingCallAdapter(retrofit, gson.get(returnType, annotations, retrofit), session);
    }

    private static class ErrorHandlingCallAdapter implements CallAdapter {
        private final Retrofit retrofit;
        private final CallAdapter delegate;
        private final ApiClient session;

        @Override
        public Object adapt(Call call) {
            return adaptWithErrorHandling(call);
        }

        /**
         * Delegating keeps body conversion identical to the unwrapped adapter.
         */
        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        ErrorHandlingCallAdapter(final Retrofit retrofit, final CallAdapter<?, ?> wrapped, final ApiClient session) {
            this.retrofit = retrofit;
            this.delegate = wrapped;
            this.session = session;
        }

        public <R> Observable<?> adaptWithErrorHandling(final Call<R> call) {
            @SuppressWarnings("unchecked") final Observable observable = (Observable) delegate.adapt(call);

            // onErrorResumeNext swaps a failing stream for whatever the function returns, so
            // normal emissions pass through untouched.
            return observable.onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(Throwable throwable) {
                    ApiException error = toAppError(throwable);

                    // For 403 the error code decides the reaction. client_too_old schedules a
                    // session re-init and completes with one null item instead of failing.
                    // api_error fails with the ApiException unchanged. Any other code notifies the
                    // main thread and then fails below.
                    if (NetworkUtils.hasHttpStatus(error, 403)) {
                        if (NetworkUtils.hasErrorCode(error, "client_too_old")) {
                            session.getUserSession().scheduleInit();

                            return Observable.just((Object) null);
                        } else if (NetworkUtils.hasErrorCode(error, "api_error")) {
                            // Ends the stream with the ApiException, so subscribers read its
                            // detail in onError.
                            return Observable.error(error);
                        } else {
                            session.postToMainThread();
                        }
                    } else if (NetworkUtils.hasHttpStatus(error, 401)) {
                        // refresh the token and retry, unless the failing call was the login itself
                        boolean notLogin = !session.isLoginUrl(error.getUrl());

                        // The retry needs all three conditions; a 401 with token_expired_error
                        // while logged out, for example, skips it, posts to the main thread and
                        // fails with the ApiException.
                        if (notLogin && session.getUserSession().isLoggedIn()) {
                            if (NetworkUtils.hasErrorCode(error, "token_expired_error")) {
                                // Errors from the login or the replayed call pass through
                                // doOnError, which notifies the main thread, and still reach the
                                // subscriber; they are not mapped again because the replay goes
                                // straight to the delegate.
                                return retryAfterRefresh(call)
                                        .doOnError(new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable refreshError) {
                                                onRetryFailed(refreshError);
                                            }
                                        })
                                        ;
                            }
                        }

                        session.postToMainThread();
                    }

                    // Every path that did not return above fails the stream with the converted
                    // ApiException.
                    return Observable.error(error);
                }

                private void onRetryFailed(Throwable refreshError) {
                    session.postToMainThread();
                }
            });
        }

        private Observable<?> retryAfterRefresh(final Call call) {
            Observable token = session.loginAndSave();
            // A Retrofit Call can run only once, so the replay uses a clone carrying the same
            // request.
            Call parent = call.clone();

            if (parent != null) {
                // Each item the login observable emits triggers one replay through flatMap, and
                // the replay's results stand in for the failed response.
                return token.flatMap(
                        new Func1<Object, Observable<?>>() {
                            @Override
                            public Observable<?> call(Object refreshResult) {
                                return retryCall(parent, refreshResult);
                            }
                        });
            }

            // nothing to retry
            return token.map(
                    new Func1<Object, Object>() {
                        @Override
                        public Object call(Object refreshResult) {
                            return nullValue(refreshResult);
                        }
                    });
        }

        private <R> Observable<?> retryCall(Call<R> call, Object refreshResult) {
            @SuppressWarnings("unchecked") final Observable<R> observable = (Observable<R>) delegate.adapt(call);

            // The replay runs on the io scheduler and delivers on the Android main thread.
            return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Ignores its argument; with the map above, every login emission becomes a null item when
         * no clone is available.
         */
        private static Object nullValue(Object refreshResult) {
            return null;
        }

        /**
         * Converts a Throwable into an ApiException
         */
        private ApiException toAppError(Throwable throwable) {
            // An HttpException carries the server response. Its error body is read once and passed
            // through NetworkUtils.extractText, then handed to ApiException.fromHttpResponse
            // together with the request URL and the Retrofit instance.
            if (throwable instanceof HttpException) {
                String jsonErrorString;

                try {
                    jsonErrorString = NetworkUtils.extractText(((HttpException) throwable).response().errorBody().string());
                }
                catch (IOException e) {
                    // A body that cannot be read still yields an HTTP ApiException, only with
                    // empty error text.
                    Timber.d("Could not get error type: ", e);

                    jsonErrorString = "";
                }

                Response<?> errorResponse = ((HttpException) throwable).response();

                return ApiException.fromHttpResponse(
                        errorResponse.raw().request().url().toString(),
                        errorResponse,
                        jsonErrorString,
                        retrofit
                );
            } else if (throwable instanceof IOException) {
                // Transport failures arrive as IOException and map to a network error; any other
                // throwable maps through fromUnexpected.
                return ApiException.fromNetwork((IOException) throwable);
            }

            return ApiException.fromUnexpected(throwable);
        }
    }
}
