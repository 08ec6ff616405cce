/*
 * Adapts Retrofit calls to RxJava 2 types by first letting RxJava2CallAdapterFactory build the
 * adapter, then wrapping that adapter so errors are mapped on the way out. get declines any return
 * type the inner factory declines. adapt runs the inner adapter and, for a Single, Observable or
 * Completable, replaces the error signal with the result of asRequestException, while successful
 * values pass through unchanged.
 */
package com.dorvilio.ukey.data.remote.api.adapter;

import com.dorvilio.ukey.exception.RequestException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps {@link RxJava2CallAdapterFactory} so that every failed call reaches its subscriber as a
 * {@link RequestException}: HTTP for an error response, NETWORK for an I/O failure.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A null from get tells Retrofit to try its next registered factory, so returning null
        // here keeps return types this factory cannot handle working.
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        return wrapped == null ? null : new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            // Delegating keeps the body type the inner adapter asked for, which Retrofit uses to
            // choose a converter.
            return wrapped.responseType();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            // The cast on the lambda selects the Function overload of onErrorResumeNext on the raw
            // Single and Observable. Any other result, such as a Flowable or Maybe, is returned
            // unmapped.
            if (result instanceof Single) {
                return ((Single) result).onErrorResumeNext(
                        (io.reactivex.functions.Function<Throwable, Single>) e -> Single.error(asRequestException(e)));
            }
            if (result instanceof Observable) {
                return ((Observable) result).onErrorResumeNext(
                        (io.reactivex.functions.Function<Throwable, Observable>) e -> Observable.error(asRequestException(e)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(e -> Completable.error(asRequestException(e)));
            }
            return result;
        }

        /**
         * HttpException is a RuntimeException, so the first two branches never overlap.
         * NoConnectivityException, being an IOException, takes the second branch, and any other
         * throwable goes to RequestException.from.
         */
        private RequestException asRequestException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                return RequestException.fromResponse(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                return RequestException.fromIOException((IOException) throwable);
            }
            return RequestException.from(throwable);
        }
    }
}
