// Backend stand-in for this project: the app's real server can't be had, so this small HTTP server on
// 127.0.0.1 answers the app's API (POST /api/<name>, see Routes.kt) from an in-memory store seeded from
// stubs/backend/seed.json (or the file named by the system property `standin.seed`), and serves
// uploaded files back at /uploads/<file>.
package backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.nio.file.Files
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class StandInServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    /** Base address, e.g. `http://127.0.0.1:8089` (the app's base URL is this plus `/api/`). */
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    companion object {
        private val gson = Gson()

        /** Starts a server with a fresh store; port 0 picks a free port (see [url]). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 8089): StandInServer {
            val store = Store.load(File(System.getProperty("standin.seed") ?: "stubs/backend/seed.json"))
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "standin").apply { isDaemon = true } }
            val uploads = Files.createTempDirectory("standin-uploads").toFile()
            val base = "http://127.0.0.1:${http.address.port}"
            val saved = AtomicInteger()
            val routes = Routes(store).table
            http.createContext("/api/") { ex ->
                val name = ex.requestURI.path.removePrefix("/api/")
                val lists = LinkedHashMap<String, MutableList<String>>()
                val add = { k: String, v: String -> lists.getOrPut(k) { mutableListOf() }.add(v); Unit }
                val (code, json) = try {
                    form(ex.requestURI.rawQuery, add)
                    val body = ex.requestBody.readBytes()
                    val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
                    if (type.startsWith("multipart/", true)) {
                        multipart(body, type.substringAfter("boundary=").substringBefore(';').trim('"'), add) { file, bytes ->
                            val n = "${saved.incrementAndGet()}_" + file.substringAfterLast('/').ifEmpty { "upload" }
                                .replace(Regex("[^A-Za-z0-9._-]"), "_")
                            File(uploads, n).writeBytes(bytes)
                            "$base/uploads/$n"
                        }
                    } else form(String(body, Charsets.UTF_8), add)
                    val h = routes[name]
                    if (h == null) 404 to gson.toJson(mapOf("success" to "0", "message" to "Unknown endpoint $name"))
                    else 200 to synchronized(store) { gson.toJson(h(lists.mapValues { it.value.first() }, lists)) }
                } catch (e: Exception) {
                    500 to gson.toJson(mapOf("success" to "0", "message" to (e.message ?: e.toString())))
                }
                send(ex, code, "application/json; charset=utf-8", json.toByteArray())
            }
            http.createContext("/uploads/") { ex ->
                val f = File(uploads, ex.requestURI.path.substringAfterLast('/'))
                if (f.isFile) send(ex, 200, URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream", f.readBytes())
                else send(ex, 404, "text/plain", "Not found".toByteArray())
            }
            http.executor = pool
            http.start()
            return StandInServer(http, pool)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println("Backend stand-in listening on " + start(args.firstOrNull()?.toInt() ?: 8089).url)
        }

        private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
            ex.responseHeaders.set("Content-Type", type)
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }

        private fun form(s: String?, add: (String, String) -> Unit) {
            s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                add(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
        }

        /** multipart/form-data: text parts go to [add]; file parts are saved by [save], which gives their URL. */
        private fun multipart(body: ByteArray, boundary: String, add: (String, String) -> Unit, save: (String, ByteArray) -> String) {
            val data = "\r\n".toByteArray() + body
            val delim = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
            var at = find(data, delim, 0)
            while (at >= 0) {
                val start = at + delim.size
                if (start + 1 < data.size && data[start] == '-'.code.toByte() && data[start + 1] == '-'.code.toByte()) break
                val next = find(data, delim, start)
                val headEnd = find(data, "\r\n\r\n".toByteArray(), start)
                if (next < 0 || headEnd < 0 || headEnd > next) break
                val disposition = String(data, start, headEnd - start, Charsets.UTF_8).lines()
                    .firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val content = data.copyOfRange(headEnd + 4, next)
                add(name, if (file == null) String(content, Charsets.UTF_8) else save(file, content))
                at = next
            }
        }

        private fun find(data: ByteArray, what: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - what.size) {
                for (j in what.indices) if (data[i + j] != what[j]) continue@outer
                return i
            }
            return -1
        }
    }
}

typealias Record = MutableMap<String, Any?>

/**
 * Named tables of records, each with a string `id`. Callers hold the store's lock (the server runs every
 * handler inside `synchronized(store)`). In the seed file, `{today}` inside a string stands for today's date.
 */
class Store(private val tables: MutableMap<String, MutableList<Record>>) {
    fun table(name: String): MutableList<Record> = tables.getOrPut(name) { mutableListOf() }
    fun find(name: String, where: (Record) -> Boolean): List<Record> = table(name).filter(where)
    fun byId(name: String, id: String?): Record? = table(name).firstOrNull { it["id"] == id }

    /** Adds [rec] with a new id (max + 1) and a `created` time unless it has one; returns the id. */
    fun insert(name: String, rec: Record): String {
        val t = table(name)
        val id = ((t.mapNotNull { it["id"]?.toString()?.toLongOrNull() }.maxOrNull() ?: 0) + 1).toString()
        rec["id"] = id
        if (rec["created"] == null) rec["created"] = now()
        t.add(rec)
        return id
    }

    companion object {
        fun today(): String = LocalDate.now().toString()
        fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

        fun load(file: File): Store {
            require(file.isFile) { "Backend stand-in: seed file not found: ${file.absolutePath}" }
            val type = object : TypeToken<Map<String, List<Map<String, Any?>>>>() {}.type
            val raw: Map<String, List<Map<String, Any?>>> = Gson().fromJson(file.readText().replace("{today}", today()), type)
            val tables = LinkedHashMap<String, MutableList<Record>>()
            raw.forEach { (name, rows) ->
                tables[name] = rows.mapTo(mutableListOf()) { row ->
                    row.mapValuesTo(LinkedHashMap<String, Any?>()) { (_, v) ->
                        if (v is Double) (if (v % 1 == 0.0) v.toLong().toString() else v.toString()) else v
                    }
                }
            }
            return Store(tables)
        }
    }
}
