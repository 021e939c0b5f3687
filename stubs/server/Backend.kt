/*
 * Stand-in for the app's backend (not to be had): an HTTPS server on 127.0.0.1:443 that answers
 * every endpoint the app calls, from its own state and the small files in stubs/server/data, in
 * the {code,msg,data} envelope (code 200 = success). It keeps the uploads, feedback and burying
 * points it receives and serves uploaded files back under /files/<name>.
 *
 * The app reaches it through settings only:
 * - pref 3 (the host AddressSelector reads first) = "api.example", written by [Backend.start];
 * - -Djdk.net.hosts.file=stubs/server/hosts maps api.example and download.example to 127.0.0.1;
 * - -Djavax.net.ssl.trustStore=stubs/server/data/truststore.p12 (password changeit) trusts the
 *   server's certificate (data/backend.pem, for api.example and download.example);
 * - the JVM's default HttpsURLConnection hostname verifier, which the app's client asks, refuses
 *   every host on a plain JVM; [Backend.start] sets the one Android has as its platform default.
 */
package stubs.server

import app.settings.ViewTypes
import app.ui2.SharedPrefs
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection

object Backend {
    const val HOST = "api.example"
    private val dataDir = File(System.getProperty("backend.data", "stubs/server/data"))

    /** Every request received since [start], oldest first. */
    val received = CopyOnWriteArrayList<RecordedRequest>()

    /** The form fields of each feedback post. */
    val feedback = CopyOnWriteArrayList<Map<String, String>>()

    /** The form fields of each burying point. */
    val points = CopyOnWriteArrayList<Map<String, String>>()

    /** Uploaded files by the name they are served under. */
    val files = ConcurrentHashMap<String, ByteArray>()

    /** The update that updateApp/getNewVersion offers. */
    @Volatile
    var update: JsonObject = read("update.json").jsonObject

    private var server: MockWebServer? = null

    /** Starts the server (once per JVM), empties its state and points the app at it (pref 3). */
    fun start() {
        serve()
        received.clear(); feedback.clear(); points.clear(); files.clear()
        update = read("update.json").jsonObject
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
        SharedPrefs.setString(ViewTypes.getServerAddress(), HOST)
    }

    /**
     * Starts the server if this classloader's copy is not the one running. Robolectric loads this
     * class once per sandbox; port 443 can be held by one of them, so the newest takes it over.
     */
    @Synchronized
    fun serve() {
        val properties = System.getProperties()
        if (server != null && properties["stubs.server.Backend"] === closer) return
        (properties["stubs.server.Backend"] as? Closeable)?.close()
        val certificate = HeldCertificate.decode(File(dataDir, "backend.pem").readText())
        val certificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        server = MockWebServer().apply {
            useHttps(certificates.sslSocketFactory(), false)
            dispatcher = Routes
            start(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 443)
        }
        properties["stubs.server.Backend"] = closer
    }

    private val closer = Closeable { server?.shutdown(); server = null }

    private fun read(name: String): JsonElement = Json.parseToJsonElement(File(dataDir, name).readText())

    private object Routes : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            received += request
            val path = request.requestUrl!!.encodedPath
            return when (path) {
                "/help/getHelpKV" -> ok(read("help.json"))
                "/updateApp/getNewVersion" -> ok(update)
                "/feedback/commentFeedback" -> {
                    val fields = form(request)
                    if (fields["content"].isNullOrBlank()) return fail(400, "The feedback is empty")
                    feedback += fields
                    ok(JsonPrimitive(true))
                }
                "/user/getUserMoreInfo" -> ok(buildJsonObject { put("studyWordNum", 0); put("studyNum", 0) })
                "/upload/uploadPhoto", "/upload/uploadLogFile", "/upload/uploadVideo" -> upload(request)
                "/help/getLocation" -> ok(read("location.json"))
                "/buryingPoint/put" -> {
                    points += form(request)
                    ok(JsonPrimitive(true))
                }
                "/apps/getApps" -> ok(read("apps.json"))
                "/help/user_agreement", "/help/privacy_agreement" -> MockResponse()
                    .setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(File(dataDir, path.substringAfterLast('/') + ".html").readText())
                else -> if (path.startsWith("/files/")) file(path.removePrefix("/files/")) else MockResponse().setResponseCode(404)
            }
        }

        private fun ok(data: JsonElement) = envelope(200, "ok", data)

        private fun fail(code: Int, msg: String) = envelope(code, msg, null)

        private fun envelope(code: Int, msg: String, data: JsonElement?) = MockResponse()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(buildJsonObject {
                put("code", code)
                put("msg", msg)
                if (data != null) put("data", data)
            }.toString())

        private fun form(request: RecordedRequest): Map<String, String> {
            val url = ("http://form/?" + request.body.clone().readUtf8()).toHttpUrl()
            return url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        }

        /** Keeps each file part and answers the URL it is served under. */
        private fun upload(request: RecordedRequest): MockResponse {
            val contentType = request.getHeader("Content-Type")?.toMediaType()
            val boundary = contentType?.parameter("boundary") ?: return fail(400, "Not a multipart upload")
            var url: String? = null
            MultipartReader(request.body.clone(), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    val bytes = part.body.readByteArray()
                    if (fileName != null) {
                        val name = "${System.currentTimeMillis()}_${files.size}_$fileName"
                        files[name] = bytes
                        url = "https://$HOST/files/$name"
                    }
                }
            }
            return url?.let { ok(JsonPrimitive(it)) } ?: fail(400, "No file in the upload")
        }

        private fun file(name: String): MockResponse {
            val bytes = files[name] ?: File(dataDir, "files/$name").takeIf { it.isFile }?.readBytes()
                ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(bytes))
        }
    }
}
