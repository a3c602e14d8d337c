/*
 * Checks that exceptionTransformer passes a response with no error code through unchanged, turns
 * any other error code into a ResponseThrowable carrying that code and message, and maps transport
 * failures through ExceptionHandler. Each test subscribes a TestObserver to a one-item or error
 * Observable, with the transformer applied.
 */
package com.welronia.general.common.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welronia.general.common.net.dto.ResponseDTO;

import org.junit.Test;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

public class RxAdapterTest {

    /**
     * The cast is needed because compose on an Observable of unknown type gives no usable element
     * type.
     */
    @SuppressWarnings("unchecked")
    private static TestObserver<Object> run(Observable<?> source) {
        TestObserver<Object> observer = new TestObserver<>();
        ((Observable<Object>) source.compose(RxAdapter.exceptionTransformer())).subscribe(observer);
        return observer;
    }

    @Test
    public void errorCodeZeroPasses() {
        // error_code is left unset, and the same object must come out, not a copy.
        ResponseDTO<String> dto = new ResponseDTO<>();
        dto.data = "ok";
        TestObserver<Object> observer = run(Observable.just(dto));
        observer.assertNoErrors();
        assertSame(dto, observer.values().get(0));
    }

    @Test
    public void otherErrorCodeBecomesResponseThrowableWithCodeAndMessage() {
        ResponseDTO<String> dto = new ResponseDTO<>();
        dto.error_code = 40001;
        dto.error_msg = "token 失效";
        TestObserver<Object> observer = run(Observable.just(dto));
        ResponseThrowable error = (ResponseThrowable) observer.errors().get(0);
        // The numeric error code 40001 comes back as the string "40001".
        assertEquals("40001", error.code);
        assertEquals("token 失效", error.message);
    }

    @Test
    public void transportErrorIsMappedByExceptionHandler() {
        // An IOException stands for a broken connection and must come out as NETWORK_ERROR.
        TestObserver<Object> observer = run(Observable.error(new IOException("reset")));
        Throwable error = observer.errors().get(0);
        assertTrue(error instanceof ResponseThrowable);
        assertEquals(ExceptionHandler.NETWORK_ERROR, ((ResponseThrowable) error).code);
    }
}
