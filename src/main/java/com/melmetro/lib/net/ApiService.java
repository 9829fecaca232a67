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
 * (scheme://host:port), is read here and nowhere else, by {@link #server()}. When it is set,
 * the one shared OkHttpClient sends every request to that scheme, host and port (path and query
 * are kept), and {@link #useServerSetting()} routes the process's other http/https connections to
 * it as an HTTP proxy. When it is unset nothing changes.
 */
public final class ApiService {

    public static final String SERVER_PROPERTY = "southernfarmers.server";


    /**
     * The API base; the same value as the app's HttpConstants.SERVICE_URL (the library does not
     * import app classes).
     */
    private static final String BASE_URL = "http://api.farm.example:18070/";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl server = server();
                    if (server != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(server.scheme())
                                .host(server.host())
                                .port(server.port())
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
     * The server setting, null when unset.
     */
    public static HttpUrl server() {
        String value = System.getProperty(SERVER_PROPERTY);
        return value == null ? null : HttpUrl.parse(value);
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
     * Installs (at most once) a ProxySelector that, while the server setting is set, sends every
     * other http/https connection of the process to the server as an HTTP proxy. Connections to the
     * server itself, other schemes, and everything while the setting is unset keep the previous
     * selector.
     */
    public static synchronized void useServerSetting() {
        if (proxyInstalled) {
            return;
        }
        proxyInstalled = true;
        final ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                HttpUrl server = server();
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
                if (server != null && (scheme.equals("http") || scheme.equals("https"))) {
                    int port = uri.getPort() != -1 ? uri.getPort() : HttpUrl.defaultPort(scheme);
                    boolean toSelf = server.host().equalsIgnoreCase(uri.getHost()) && server.port() == port;
                    if (!toSelf) {
                        return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                                new InetSocketAddress(server.host(), server.port())));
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
