/*
 * Reusable RxJava transformers for network calls: a lifecycle binding that ends the stream at
 * activity DESTROY, a scheduler switch that subscribes on the io pool and delivers on the main
 * thread, and an error mapper. exceptionTransformer turns a ResponseDTO with a nonzero error_code
 * into a ResponseThrowable, then maps every error, that one included, through
 * ExceptionHandler.handleException.
 */
package com.welronia.general.common.net.http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import com.welronia.general.common.net.dto.ResponseDTO;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

public class RxAdapter {

    public static <T> LifecycleTransformer<T> bindUntilEvent(@NonNull LifecycleProvider context) {
        if (context != null) {
            return context.bindUntilEvent(ActivityEvent.DESTROY);
        }
        // Only reached when the provider is null.
        throw new IllegalArgumentException("context not the LifecycleProvider type");
    }

    public static ObservableTransformer schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //重要
    public static ObservableTransformer exceptionTransformer() {
        return upstream -> upstream.flatMap(new HandleFuc())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    //重要
    private static class HandleFuc implements Function<Object, Observable> {

        @Override
        public Observable apply(Object response) {
            if (response instanceof ResponseDTO) {
                ResponseDTO baseResult = (ResponseDTO) response;
                // error_code is an int, so this checks for exactly 0; e.g. 1001 becomes
                // ResponseThrowable("1001", error_msg).
                if (String.valueOf(baseResult.error_code).equals("0")) {
                    return Observable.just(response);
                } else {
                    return Observable.error(new ResponseThrowable(String.valueOf(baseResult.error_code), baseResult.error_msg));
                }
            }
            // Anything that is not a ResponseDTO, ResponseListDTO included, passes through
            // unchanged.
            return Observable.just(response);
        }
    }

    /**
     * 异常处理
     */
    private static class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) {
            // Every upstream error, including the ResponseThrowable above, is replaced by whatever
            // ExceptionHandler builds from it.
            return Observable.error(ExceptionHandler.handleException(throwable));
        }
    }

}
