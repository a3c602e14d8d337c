/*
 * Base class for repositories. It holds the one shared Retrofit instance, built lazily, and runs
 * RxJava requests so that results reach an HttpCallback on the main thread. Module repositories
 * call create for a service proxy and pass its Observable to request. Pending requests are tracked
 * per instance and dropped when the owning ViewModel is cleared.
 */
package com.welronia.general.commonbiz.mvvm.model;

import android.app.Application;
import android.text.TextUtils;

import com.welronia.general.common.BuildConfig;
import com.welronia.general.common.mvvm.model.IBaseModel;
import com.welronia.general.common.net.http.ExceptionHandler;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.base.BaseResponseDTO;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.mine.http.UserRequestService;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base repository: holds the one Retrofit client and runs requests for the ViewModels.
 */
public class CommonRepository implements IBaseModel {

    /**
     * Shared by every repository; guarded by the class lock in initClient and retrofit().
     */
    private static Retrofit retrofit;

    protected final Application application;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CommonRepository(Application application) {
        this.application = application;
    }

    /**
     * (Re)builds the client. The services send the pseudo header "Host: Local" (HOST1) or
     * "Host: Other" (HOST2); the interceptor moves the request to that base URL and drops the
     * header. The base URLs are read here from the system properties welronia.host1 and
     * welronia.host2, by default the BuildConfig hosts.
     */
    public static synchronized void initClient() {
        // HttpUrl.get throws for a malformed value, so a bad system property makes initClient
        // fail.
        final HttpUrl host1 = HttpUrl.get(System.getProperty("welronia.host1", BuildConfig.ONLINE_HOST1));
        final HttpUrl host2 = HttpUrl.get(System.getProperty("welronia.host2", BuildConfig.ONLINE_HOST2));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String host = request.header("Host");
                    // Requests without the pseudo header, or with any other value, pass through
                    // unchanged.
                    HttpUrl base = "Local".equals(host) ? host1 : "Other".equals(host) ? host2 : null;
                    if (base == null) {
                        return chain.proceed(request);
                    }
                    // The request was built on host2; its path relative to host2 goes under base.
                    String path = request.url().encodedPath();
                    // Example: if host2's path is /api/ and base's is /gw/, then /api/user/info
                    // becomes /gw/user/info; paths outside host2's prefix keep their path.
                    if (path.startsWith(host2.encodedPath())) {
                        path = base.encodedPath() + path.substring(host2.encodedPath().length());
                    }
                    HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host())
                            .port(base.port()).encodedPath(path).build();
                    // The header is removed so OkHttp sets the real Host for the new URL.
                    return chain.proceed(request.newBuilder().url(url).removeHeader("Host").build());
                })
                .addInterceptor(chain -> {
                    // The member endpoints that declare no token parameter get the logged-in user's.
                    Request request = chain.request();
                    // Runs after the rerouting interceptor and reads the session on every request,
                    // so a login that happens later is picked up.
                    String token = UserSession.getToken();
                    // An explicit accessToken header is never overwritten, and with no token the
                    // request goes out unchanged.
                    return chain.proceed(request.header("accessToken") != null || TextUtils.isEmpty(token)
                            ? request : request.newBuilder().header("accessToken", token).build());
                })
                .build();
        // The base URL is host2, which is why the rerouting interceptor strips host2's path
        // prefix.
        retrofit = new Retrofit.Builder()
                .baseUrl(host2)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static synchronized Retrofit retrofit() {
        // Lazy build on first use; initClient can also be called again to rebuild with new hosts.
        if (retrofit == null) {
            initClient();
        }
        return retrofit;
    }

    /**
     * The Retrofit proxy of a RequestService, for the module repositories.
     */
    protected <S> S create(Class<S> service) {
        // A proxy is tied to the Retrofit instance current at this call, so proxies made before a
        // rebuild keep the old client.
        return retrofit().create(service);
    }

    /**
     * Runs the request on the io thread and reports on the main thread.
     */
    public <T extends BaseResponseDTO> void request(Observable<T> observable, final HttpCallback<T> callback) {
        // Called on the caller's thread before subscribing.
        callback.onStart();
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    // The server's code decides the branch, even when the HTTP call itself
                    // succeeded.
                    if ("200".equals(dto.getCode())) {
                        callback.onSuccess(dto, dto.getMsg());
                    } else {
                        callback.onFailure(dto.getCode(), dto.getMsg());
                    }
                }, throwable -> {
                    callback.onError(ExceptionHandler.handleException(throwable).getMessage());
                    // RxJava does not call the completion action after an error, so onComplete is
                    // called here to keep onStart and onComplete paired.
                    callback.onComplete();
                }, callback::onComplete));
    }

    /**
     * The SMS code of the safety-lock check: send it to the mobile, and check it (through the SMS
     * login endpoint, which refuses a wrong code with "500").
     */
    public void sendVerifyCode(String mobile, HttpCallback<UserCommonResponseDTO> callback) {
        // Builds a new proxy on every call.
        request(create(UserRequestService.class).sendSmsCode(mobile), callback);
    }

    public void verifyCode(String mobile, String code, HttpCallback<UserCommonResponseDTO> callback) {
        // A wrong code comes back as code "500" and reaches onFailure.
        request(create(UserRequestService.class).checkLoginVerifyCode(mobile, code), callback);
    }

    @Override
    public void onCleared() {
        // clear disposes every pending request, so no callback fires after this; the container can
        // still take new requests.
        disposables.clear();
    }
}
