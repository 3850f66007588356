/*
 * Builds a fresh API service on each call. A TLS socket factory is set up with the platform's
 * default trust managers. An HTTP client is built with a request interceptor and three one-minute
 * settings. The base URL, converter list and call-adapter list are assembled into a RestClient.
 * The service interface is checked, and the result is a dynamic proxy whose calls go to
 * ServiceInvocationHandler.
 */
package app.ui.address

import api.PaystackApiService
import app.wallet.BuiltInConverterFactory
import app.wallet.CallAdapterFactory
import app.wallet.CallPlatform
import app.wallet.ExecutorCallAdapterFactory
import app.wallet.FutureCallAdapterFactory
import app.wallet.OptionalConverters
import app.wallet.RestClient
import app.wallet.ServiceInvocationHandler
import converters.ResponseConverterFactory
import interceptor.RequestInterceptor
import json.JsonCodec
import runtime.ConverterSettings
import serialization.JsonConverterFactory
import tls.TlsSocketFactory
import java.lang.reflect.Proxy
import java.security.KeyStore
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform

object ApiClientFactory : () -> PaystackApiService {
    override fun invoke(): PaystackApiService {
        val tlsSocketFactory = TlsSocketFactory()
        val sslContext = SSLContext.getInstance("TLS")
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trust anchors.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // Null key managers mean no client certificate is offered. A null SecureRandom lets the
        // provider choose its default.
        sslContext.init(null, trustManagers, null)
        // If several X509 trust managers are present, the last one stays on the socket factory.
        trustManagers.forEach { trustManager ->
            if (trustManager is X509TrustManager) {
                tlsSocketFactory.trustManager = trustManager
            }
        }
        tlsSocketFactory.delegate = sslContext.socketFactory
        val okHttpClient = OkHttpClient.Builder()
            .apply { c.add(RequestInterceptor()) }
            .apply {
                val socketFactory: SSLSocketFactory = tlsSocketFactory
                val trustManager: X509TrustManager = tlsSocketFactory.trustManager
                // When either the socket factory or the trust manager differs from the builder's
                // current one, B is cleared before both are replaced.
                if (socketFactory != o || trustManager != p) {
                    B = null
                }
                o = socketFactory
                u = Platform.b.b(trustManager)
                p = trustManager
            }
            .apply {
                a(1, TimeUnit.MINUTES)
                b(1, TimeUnit.MINUTES)
                c(1, TimeUnit.MINUTES)
            }
            .let { OkHttpClient(it) }
        return okHttpClient.run {
            val platform = CallPlatform.current
            val converterFactories = ArrayList<Any>()
            val adapterFactories = ArrayList<CallAdapterFactory>()
            val baseUrl = HttpUrl.Companion.c("https://api.paystack.co/")
            val pathSegments = baseUrl.f
            // The last path segment must be empty. A base ending in a slash passes, while one
            // ending in a name such as v1 throws.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            converterFactories.add(ResponseConverterFactory())
            val jsonCodec = JsonCodec(ConverterSettings(2))
            // Added after ResponseConverterFactory, so it sits behind it in the final list.
            converterFactories.add(JsonConverterFactory(jsonCodec))
            // The same executor feeds the executor adapter factory and the RestClient.
            val executor: Executor = platform.callbackExecutor()
            // adapterFactories is empty, so the list holds just the future factory followed by the
            // executor factory.
            val callAdapterFactories = ArrayList<CallAdapterFactory>(adapterFactories).apply {
                addAll(Arrays.asList<CallAdapterFactory>(FutureCallAdapterFactory.INSTANCE, ExecutorCallAdapterFactory(executor)))
            }
            // The capacity of size plus 2 fits exactly. The built-in factory comes first, the two
            // added above follow, and OptionalConverters comes last.
            val allConverterFactories =
                ArrayList<Any>(converterFactories.size + 2)
                    .apply {
                        add(BuiltInConverterFactory().apply { enabled = true })
                        addAll(converterFactories)
                        addAll(Collections.singletonList(OptionalConverters.INSTANCE))
                    }
            val retrofit =
                RestClient(
                    okHttpClient,
                    baseUrl,
                    Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(callAdapterFactories),
                    executor,
                )
            val serviceClass = PaystackApiService::class.java
            // Proxy.newProxyInstance accepts only interfaces, so a class is rejected here with a
            // clearer message.
            if (!serviceClass.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Generic service interfaces, including inherited ones, are rejected.
            val pending = ArrayDeque<Class<*>>(1)
            pending.add(serviceClass)
            // Breadth-first walk over the service and every interface it extends. Interfaces
            // shared along several paths may be checked more than once.
            while (!pending.isEmpty()) {
                val candidate = pending.removeFirst()
                if (candidate.typeParameters.size != 0) {
                    val message = StringBuilder("Type parameters are unsupported on ")
                    message.append(candidate.name)
                    // For an inherited interface, the message also names the root service.
                    if (candidate != serviceClass) {
                        message.append(" which is an interface of ")
                        message.append(serviceClass.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(pending, *candidate.interfaces)
            }
            // Uses the service's own class loader, so the proxy can see its types.
            val service = Proxy.newProxyInstance(
                serviceClass.classLoader,
                arrayOf<Class<*>>(serviceClass),
                ServiceInvocationHandler(retrofit),
            )
            service as PaystackApiService
        }
    }
}
