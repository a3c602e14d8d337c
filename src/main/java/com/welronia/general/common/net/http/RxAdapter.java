package com.welronia.general.common.net.http;

import b.a.b0.c.a_2;
import b.a.e0.n;
import b.a.j0.b_2;
import b.a.o;
import b.a.u;

import com.welronia.general.common.net.dto.ResponseDTO;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

public class RxAdapter {

    public static <T> LifecycleTransformer<T> bindUntilEvent(@NonNull LifecycleProvider context) {
        // Thrown only when the provider is null. Otherwise the binding ends at
        // ActivityEvent.DESTROY.
        if (context != null) {
            return context.bindUntilEvent(ActivityEvent.DESTROY);
        }
        throw new IllegalArgumentException("context not the LifecycleProvider type");
    }

    public static u schedulersTransformer() {
        return upstream -> upstream.subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    //重要
    public static u exceptionTransformer() {
        // flatMap must come first, so error codes it turns into errors also go through
        // HttpResponseFunc.
        return upstream -> upstream.flatMap(new HandleFuc())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    //重要
    private static class HandleFuc implements n<Object, o> {

        @Override
        public o apply(Object response) {
            if (response instanceof ResponseDTO) {
                ResponseDTO baseResult = (ResponseDTO) response;
                // error_code is an int, so this check passes only when it is 0.
                if (String.valueOf(baseResult.error_code).equals("0")) {
                    return o.just(response);
                } else {
                    return o.error(new ResponseThrowable(String.valueOf(baseResult.error_code), baseResult.error_msg));
                }
            }
            // Responses that are not ResponseDTO pass through unchecked.
            return o.just(response);
        }
    }

    /**
     * 异常处理
     */
    private static class HttpResponseFunc<T> implements n<Throwable, o<T>> {
        @Override
        public o<T> apply(Throwable throwable) {
            // Every upstream error, including ResponseThrowable from HandleFuc, is mapped by
            // ExceptionHandler.
            return o.error(ExceptionHandler.handleException(throwable));
        }
    }

}
