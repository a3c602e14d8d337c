/*
 * Glide module that makes Glide fetch GlideUrl models through an OkHttp client. The client checks
 * TLS certificates against the platform's default trust store and uses 20-second connect, read and
 * write timeouts. Building the client throws a RuntimeException if the trust manager or the TLS
 * context cannot be set up.
 */
package com.welronia.general.common.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.annotation.GlideModule;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@GlideModule
public class HttpsGlideModule extends AppGlideModule {

    /**
     * Leaves Glide's builder settings at their defaults.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = DefaultTrustOkHttpClient.getOkHttpClient();
        // replace removes the loaders already registered for this model and data pair, so GlideUrl
        // loads go through this client.
        registry.replace(GlideUrl.class, InputStream.class,new OkHttpUrlLoader.Factory(okHttpClient));
    }

    static class DefaultTrustOkHttpClient {
        public static OkHttpClient getOkHttpClient() {
            try {
                // Use the platform's default trust store to validate certificate chains
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default certificates.
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Takes the first trust manager and casts it to X509TrustManager; the cast throws
                // otherwise, which ends in the RuntimeException below.
                final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(sslSocketFactory, trustManager);

                // connect, read and write timeouts
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                builder.writeTimeout(20L, TimeUnit.SECONDS);

                return builder.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
