/*
 * Wraps RxJava2CallAdapterFactory so that errors from Retrofit calls returning Completable, Single
 * or Observable are replaced before subscribers see them. HTTP and KaskoIO failures become
 * ApiException via ErrorParser. Timeouts and refused connections become ServerException, and
 * unknown hosts become NoNetworkException. Creating the factory also installs a process-wide
 * RxJava error handler.
 */
package app.accounts;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.functions.Function;

import io.reactivex.exceptions.UndeliverableException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;

import lv.tele2.app.networking.exceptions.KaskoIOException;
import lv.tele2.app.networking.exceptions.NoNetworkException;
import lv.tele2.app.networking.exceptions.ServerException;
import lv.tele2.app.utils.ErrorReporter;

import retrofit2.HttpException;

import timber.log.Timber;

import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxJavaCallAdapterFactory;

    private RxErrorHandlingCallAdapterFactory() {
        rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
        // Each create() call installs this handler for the whole process, replacing any handler
        // set earlier.
        RxJavaPlugins.setErrorHandler(RxErrorHandlingCallAdapterFactory::handleUncaught);
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    /**
     * UndeliverableException is reported and dropped. Anything else goes to the current thread's
     * uncaught exception handler, which is its thread group when no handler is set.
     */
    private static void handleUncaught(Throwable t) throws Exception {
        Timber.d(t);

        if (t instanceof UndeliverableException) {
            // Report undeliverable exception, move on
            ErrorReporter.report(t);
        }
        else {
            // Hand over to the thread's uncaught exception handler
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    @Override
    public CallAdapter<Call, ?> get(Type returnType, Annotation[] annotations,
                                    Retrofit retrofit) {
        // Every adapter Retrofit obtains from this factory is wrapped, so error mapping applies to
        // each call it serves.
        return new ErrorHandlingCallAdapter(
                getRxCallAdapter(
                        rxJavaCallAdapterFactory.get(
                                returnType, annotations, retrofit),
                        CallAdapter.class
                ));
    }

    /**
     * Returns the adapter cast to the raw CallAdapter type, or null if the cast throws.
     */
    private static CallAdapter<Call, Object> getRxCallAdapter(CallAdapter callAdapter,
                                                              Class rxAdapterClass) {
        try {
            return (CallAdapter) rxAdapterClass.cast(callAdapter);
        } catch (ClassCastException e) {
            // Not a usable adapter, just return null
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static class ErrorHandlingCallAdapter implements CallAdapter<Call, Object> {

        private final CallAdapter<Call, Object> delegate;
        private ErrorParser errorParser;

        private ErrorHandlingCallAdapter(CallAdapter<Call, Object> delegate) {
            this.delegate = delegate;
            this.errorParser = new ErrorParser();
        }

        /**
         * Checks run in order. For example, a SocketTimeoutException is reported and becomes
         * ServerException, while an UnknownHostException becomes NoNetworkException without being
         * reported. Errors that match no case are reported and passed on unchanged.
         */
        private Throwable mapError(Throwable throwable, Request request) {
            if (throwable instanceof HttpException) {
                return errorParser.parseHttpError((HttpException) throwable, request);
            }
            else if (throwable instanceof KaskoIOException) {
                return errorParser.parseNetworkError((KaskoIOException) throwable, request);
            }
            else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                errorParser.logError(throwable);
                return new ServerException();
            }
            else if (throwable instanceof UnknownHostException) {
                return new NoNetworkException();
            }
            else {
                errorParser.logError(throwable);
                return throwable;
            }
        }

        /**
         * Used for Completable results; the mapped error is wrapped in Completable.error.
         */
        private CompletableSource mapSingleError(Call call, Throwable throwable) throws Exception {
            return Completable.error(mapError(throwable, call.request()));
        }

        /**
         * Used for Single results; the mapped error goes to Single.error.
         */
        private Object mapMaybeError(Call call, Object throwable) throws Exception {
            return Single.error(mapError((Throwable) throwable, call.request()));
        }

        /**
         * Used for Observable results; the mapped error is wrapped in Observable.error.
         */
        private ObservableSource mapCompletableError(Call call, Throwable throwable) throws Exception {
            return Observable.error(mapError(throwable, call.request()));
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Object adapt(Call<Call> call) {
            // Only the error path is changed; values and completion from the delegate pass
            // through. Other Rx types, such as Flowable or Maybe, reach the RuntimeException
            // below.
            Object result = delegate.adapt(call);

            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(throwable -> mapSingleError(call, throwable));
            }
            else if (result instanceof Single) {
                return ((Single) result).onErrorResumeNext(throwable -> mapMaybeError(call, throwable));
            }
            else if (result instanceof Observable) {
                return ((Observable) result).onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> mapCompletableError(call, throwable));
            }
            else {
                throw new RuntimeException("Observable Type not supported");
            }
        }
    }
}
