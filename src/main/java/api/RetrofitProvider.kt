/*
 * Builds one shared OkHttpClient and creates HttpFunctions services on top of it. The client is
 * built lazily on the first getClient call. It gets logging and header interceptors, 30-second
 * timeouts, a pool of five idle connections kept for 300 seconds, a dispatcher on the ThreadPool
 * executor, HTTP/2 with HTTP/1.1, and TLS from SslConfig. Each createHttpFunctions call builds a
 * new Retrofit against the currently selected base URL, using ResponseConverterFactory and posting
 * callbacks through MainThreadExecutor.
 */
package api

import app.concurrent.MainThreadExecutor
import app.settings.AddressSelector
import app.ui2.ThreadPool
import app.ui2.logErrorException
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory

/**
 * 网络请求管理类
 */
object RetrofitProvider {
    /**
     * Renaming the generated getter to clientLazy avoids a JVM signature clash with the explicit
     * getClient method.
     */
    @get:JvmName("clientLazy")
    private val client by lazy(HttpClientFactory)
    fun getClient(): OkHttpClient {
        return client
    }

    private object HttpClientFactory : Function0<OkHttpClient> {
        override fun invoke(): OkHttpClient {
            // Application interceptors run in the order they are added, so LoggingInterceptor sees
            // the request before HeaderInterceptor adds its headers.
            val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            //打印结果，日志拦截器，加到okHttpClient中
            httpClientBuilder.addInterceptor(LoggingInterceptor())
            //添加 头部信息
            httpClientBuilder.addInterceptor(HeaderInterceptor())
            httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(5, 300, TimeUnit.SECONDS))
                .dispatcher(Dispatcher(ThreadPool.executorService()))
                .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))

            run {
                // If setting up the key store or SslConfig fails, the error is logged and the
                // builder keeps OkHttp's default TLS settings.
                try {
                    val clientKeyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

                    //初始化一个空的密钥库
                    clientKeyStore.load(null, null)

                    //第二步：获取SSL套接字工厂，用于创建SSL套接字
                    //第三步：SSL套接字工厂需要依赖安全管理器TrustManager
                    val sslConfig: SslConfig =
                        SslConfig(clientKeyStore)

                    val sslSocketFactory: SSLSocketFactory = sslConfig.sslContext
                        .socketFactory

                    //校验服务器域名
                    val hostnameVerifier: HostnameVerifier = HostnameVerifier { hostname,
                                                                                session ->
                        verifyHostname(hostname, session)
                    }


                    //第五步注册信任证书：使用SSL套接字工厂
                    httpClientBuilder.sslSocketFactory(
                        sslSocketFactory,
                        sslConfig.trustManager
                    ).hostnameVerifier(hostnameVerifier)
                } catch (e: Exception) {
                    logErrorException(e)
                }
            }

            return httpClientBuilder.build()
        }

        /**
         * 验证访问网络的服务器
         */
        private fun verifyHostname(hostname: String, session: SSLSession): Boolean {
            // Delegates to the platform's default HostnameVerifier, so names are checked against
            // the certificate the same way HttpsURLConnection checks them.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    private fun execute(executor: MainThreadExecutor, runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * 返回一个实例对象
     */
    fun createHttpFunctions(): HttpFunctions {
        // The base URL is read on each call, so a new service picks up a changed address while
        // services created earlier keep the old one.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(AddressSelector.getBaseUrlBuilder().toString())
            .addConverterFactory(ResponseConverterFactory())
            .callbackExecutor { runnable -> execute(MainThreadExecutor, runnable) }
            .client(getClient())
            .m("_")
            .build()

        val httpFunctions = retrofit.create(HttpFunctions::class.java)
        ThreadPool.register(EmptyRunnable)
        return httpFunctions
    }

    private object EmptyRunnable : Runnable {
        override fun run() {
        }
    }
}
