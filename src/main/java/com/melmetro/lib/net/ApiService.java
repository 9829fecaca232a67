package com.melmetro.lib.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：网络请求接口的创建（Retrofit + RxJava + Gson）
 * <p>
 * Server setting: the system property {@value #SERVER_PROPERTY}, e.g. "http://127.0.0.1:45678"
 * (scheme://host:port), is read here and nowhere else, once, into {@link #SERVER}. When it is set,
 * the one shared OkHttpClient sends every request to that scheme, host and port (path and query
 * are kept), and {@link #useServerSetting()} routes the process's other http/https connections to
 * it as an HTTP proxy. When it is unset nothing changes.
 */
public final class ApiService {

    public static final String SERVER_PROPERTY = "southernfarmers.server";

    /**
     * The server setting, null when unset.
     */
    public static final String SERVER = System.getProperty(SERVER_PROPERTY);

    /**
     * The API base; the same value as the app's HttpConstants.SERVICE_URL (the library does not
     * import app classes).
     */
    private static final String BASE_URL = "http://api.farm.example:18070/";

    private static final HttpUrl SERVER_URL = SERVER == null ? null : HttpUrl.parse(SERVER);

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            // The request is already rewritten to the server, so it needs no proxy.
            .proxy(SERVER_URL == null ? null : Proxy.NO_PROXY)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    if (SERVER_URL != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(SERVER_URL.scheme())
                                .host(SERVER_URL.host())
                                .port(SERVER_URL.port())
                                .build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();

    private static boolean proxyInstalled;

    private ApiService() {
    }

    /**
     * 创建服务器接口（基础地址 BASE_URL）
     */
    public static <T> T createApi(Class<T> service) {
        return createApi(service, BASE_URL);
    }

    /**
     * 创建指定基础地址的接口，如天气接口。An absolute path such as "/area-to-weather" resolves
     * against the host of baseUrl.
     */
    public static <T> T createApi(Class<T> service, String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * When the server setting is set, installs a ProxySelector that sends every other http/https
     * connection of the process to the server as an HTTP proxy. Connections to the server itself
     * and other schemes keep the previous selector. Installs at most once.
     */
    public static synchronized void useServerSetting() {
        if (SERVER_URL == null || proxyInstalled) {
            return;
        }
        proxyInstalled = true;
        final ProxySelector previous = ProxySelector.getDefault();
        final List<Proxy> toServer = Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress(SERVER_URL.host(), SERVER_URL.port())));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
                if (scheme.equals("http") || scheme.equals("https")) {
                    int port = uri.getPort() != -1 ? uri.getPort() : HttpUrl.defaultPort(scheme);
                    boolean toSelf = SERVER_URL.host().equalsIgnoreCase(uri.getHost())
                            && SERVER_URL.port() == port;
                    if (!toSelf) {
                        return toServer;
                    }
                }
                return previous != null ? previous.select(uri)
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                if (previous != null) {
                    previous.connectFailed(uri, sa, ioe);
                }
            }
        });
    }
}
