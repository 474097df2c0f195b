// Backend replacement: the app's HTTP+JSON server on 127.0.0.1 (route table, envelope, parameters, uploads).
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.util.UUID

/** A business failure, answered as `{code, msg, data:null}` with HTTP status [http]. */
class Fail(val code: Int, msg: String, val http: Int = 200) : RuntimeException(msg)

/** A whole answer body, sent as it is instead of the `{code:200, data}` envelope. */
class Reply(val body: Any?, val http: Int = 200)

class Upload(val filename: String, val bytes: ByteArray)

typealias Row = MutableMap<String, Any?>

/** One request: query, JSON or form body and multipart fields merged into [params]; files by field name. */
class Ctx(val ex: HttpExchange, val params: Map<String, Any?>, val files: Map<String, Upload>) {
	val token: String? = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.ifEmpty { null }
	val baseUrl: String get() = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$boundPort")
	/** The signed-in user's kid, or null. */
	val uid: String? get() = token?.let { Store.tokens[it] }
	/** The signed-in user; HTTP 401 when there is none, the banned code when the account is banned. */
	fun me(): Row {
		val u = uid?.let { Store.users[it] } ?: throw Fail(401, "登录已过期，请重新登录", 401)
		if (u["kid"] in Store.banned) throw Fail(BANNED_CODE, "账号已被封禁", 403)
		return u.also { lapseVip(it) }
	}
	fun has(k: String) = params[k] != null && str(k) != ""
	fun str(k: String, def: String = ""): String = when (val v = params[k]) {
		null -> def
		is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
		else -> v.toString()
	}
	fun num(k: String, def: Double = 0.0): Double = params[k]?.let { (it as? Number)?.toDouble() ?: it.toString().trim().toDoubleOrNull() } ?: def
	fun int(k: String, def: Int = 0): Int = num(k, def.toDouble()).toInt()
	fun bool(k: String): Boolean = params[k].let { it == true || it == "true" || it == "1" || (it is Number && it.toInt() == 1) }
	/** The first non-empty of the given keys (the app spells some parameters two ways). */
	fun any(vararg ks: String): String = ks.firstNotNullOfOrNull { k -> str(k).ifEmpty { null } } ?: ""
	fun need(vararg ks: String): String = any(*ks).ifEmpty { throw Fail(400, "缺少参数: " + ks[0]) }
}

/** The answer code for a banned account (Request.kt's banned code). */
var BANNED_CODE = 4031

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
val routes = HashMap<String, (Ctx) -> Any?>()
/** Every handler runs under this lock, so state needs no other guard (the chat socket takes it too). */
val lock = Any()
private var server: HttpServer? = null
var boundPort = 0
lateinit var uploadDir: File

fun setting(k: String, def: String): String = System.getProperty(k) ?: System.getenv(k) ?: def
fun route(path: String, h: (Ctx) -> Any?) { routes[path] = h }
fun newKid(): String = UUID.randomUUID().toString().replace("-", "")
fun now(): Long = System.currentTimeMillis()

/** One page of [list] for `pageNumber|pageNum` and `pageSize`: `{entities, count, total, pageNumber, pageSize}`. */
fun page(c: Ctx, list: List<Any?>): Map<String, Any?> {
	val n = maxOf(1, c.int("pageNumber", c.int("pageNum", c.int("page", 1))))
	val size = maxOf(1, c.int("pageSize", c.int("size", 10)))
	val part = list.drop((n - 1) * size).take(size)
	return linkedMapOf("entities" to part, "list" to part, "count" to list.size, "total" to list.size, "pageNumber" to n, "pageSize" to size)
}

/** Starts the server on 127.0.0.1 ([port] 0 = any free port) and returns the bound port. */
fun start(port: Int): Int {
	stop()
	uploadDir = File(setting("APP_UPLOAD_DIR", "").ifEmpty { Files.createTempDirectory("app-uploads").toString() }).apply { mkdirs() }
	if (routes.isEmpty()) {
		fileRoutes(); userRoutes(); homeRoutes(); myRoutes(); accountRoutes(); guideRoutes()
		socialRoutes(); orderRoutes(); walletRoutes(); chatRoutes(); operateRoutes()
	}
	val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
	s.createContext("/") { ex -> ex.use { handle(it) } }
	s.start()
	server = s
	boundPort = s.address.port
	startChatSocket(boundPort)
	println("[backend] http://127.0.0.1:$boundPort uploads=${uploadDir.absolutePath}")
	return boundPort
}

fun stop() { server?.stop(0); server = null }

/** The last SMS code sent to [phone] (for tests). */
fun lastSmsCode(phone: String): String? = synchronized(lock) { Store.codes[phone]?.first }

/** Bans or unbans a user (for tests); their requests then answer the banned code. */
fun setBanned(kid: String, on: Boolean) = synchronized(lock) { if (on) Store.banned.add(kid) else Store.banned.remove(kid) }

fun main() {
	start(setting("APP_SERVER_PORT", "18080").toInt())
}

private fun handle(ex: HttpExchange) {
	try {
		val path = ex.requestURI.path
		if (path.startsWith("/uploads/") && ex.requestMethod in setOf("GET", "HEAD")) return serveUpload(ex, path.removePrefix("/uploads/"))
		val h = routes[path] ?: routes[path.trimEnd('/')] ?: return send(ex, 404, mapOf("code" to 404, "msg" to "接口不存在: $path", "data" to null))
		val params = LinkedHashMap<String, Any?>()
		val files = HashMap<String, Upload>()
		ex.requestURI.rawQuery?.let { form(it, params) }
		val body = ex.requestBody.readBytes()
		val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
		if (type.contains("multipart/form-data")) multipart(body, type, params, files) else text(String(body, Charsets.UTF_8).trim(), params)
		val data = synchronized(lock) { h(Ctx(ex, params, files)) }
		if (data is Reply) send(ex, data.http, data.body) else send(ex, 200, mapOf("code" to 200, "msg" to "success", "data" to data))
	} catch (f: Fail) {
		send(ex, f.http, mapOf("code" to f.code, "msg" to f.message, "data" to null))
	} catch (e: Throwable) {
		e.printStackTrace()
		send(ex, 500, mapOf("code" to 500, "msg" to ("服务器错误: " + e.message), "data" to null))
	}
}

private fun send(ex: HttpExchange, status: Int, body: Any?) {
	val bytes = gson.toJson(body).toByteArray()
	ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
	ex.sendResponseHeaders(status, bytes.size.toLong())
	ex.responseBody.write(bytes)
}

/** A JSON object, a JSON string holding a form, or a urlencoded form. */
private fun text(s: String, into: MutableMap<String, Any?>) {
	if (s.startsWith("{")) (gson.fromJson(s, Map::class.java) as Map<*, *>).forEach { (k, v) -> into[k.toString()] = v }
	else if (s.startsWith("\"")) text(gson.fromJson(s, String::class.java).trim(), into)
	else if (s.contains("=")) form(s, into)
}

private fun form(s: String, into: MutableMap<String, Any?>) = s.split("&").filter { it.isNotEmpty() }.forEach {
	into[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
}

private fun multipart(body: ByteArray, type: String, params: MutableMap<String, Any?>, files: MutableMap<String, Upload>) {
	val b = "--" + type.substringAfter("boundary=").substringBefore(";").trim('"', ' ')
	val s = String(body, Charsets.ISO_8859_1)
	var i = s.indexOf(b)
	while (i >= 0 && !s.startsWith("--", i + b.length)) {
		val headEnd = s.indexOf("\r\n\r\n", i)
		val next = s.indexOf("\r\n" + b, headEnd)
		if (headEnd < 0 || next < 0) break
		val head = String(body.copyOfRange(i, headEnd), Charsets.UTF_8)
		val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
		val content = body.copyOfRange(headEnd + 4, next)
		val fn = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
		if (fn != null) files[name] = Upload(fn, content) else params[name] = String(content, Charsets.UTF_8)
		i = next + 2
	}
}

/** Keeps [bytes] under [key] (a relative path) in the upload folder and returns its URL under /uploads/. */
fun saveUpload(c: Ctx, key: String, bytes: ByteArray): String {
	val f = File(uploadDir, key).canonicalFile
	if (!f.path.startsWith(uploadDir.canonicalPath + File.separator)) throw Fail(400, "非法文件名")
	f.parentFile.mkdirs()
	f.writeBytes(bytes)
	return c.baseUrl + "/uploads/" + key
}

fun uploadKey(scene: String, filename: String): String {
	val ext = filename.substringAfterLast('.', "").filter { it.isLetterOrDigit() }.take(8)
	return scene.filter { it.isLetterOrDigit() || it == '_' }.ifEmpty { "file" } + "/" + newKid() + (if (ext != "") ".$ext" else "")
}

private fun serveUpload(ex: HttpExchange, key: String) {
	val f = File(uploadDir, URLDecoder.decode(key, "UTF-8")).canonicalFile
	if (!f.isFile || !f.path.startsWith(uploadDir.canonicalPath + File.separator)) return send(ex, 404, mapOf("code" to 404, "msg" to "文件不存在", "data" to null))
	ex.responseHeaders.set("Content-Type", Files.probeContentType(f.toPath()) ?: "application/octet-stream")
	if (ex.requestMethod == "HEAD") return ex.sendResponseHeaders(200, -1)
	ex.sendResponseHeaders(200, f.length())
	f.inputStream().use { it.copyTo(ex.responseBody) }
}

private val signKey = javax.crypto.spec.SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA1")
private fun sign(s: String): String = javax.crypto.Mac.getInstance("HmacSHA1").run { init(signKey); doFinal(s.toByteArray()) }.joinToString("") { "%02x".format(it) }

/** Uploads: a plain multipart upload, and the signed form upload the uploader asks for with postSign. */
private fun fileRoutes() {
	route("/upload") { c ->
		val f = c.files["file"] ?: throw Fail(400, "缺少文件")
		val key = if (c.has("policy")) {
			val policy = c.str("policy")
			val (key, until) = String(java.util.Base64.getDecoder().decode(policy)).split("|").let { it[0] to it[1].toLong() }
			if (sign(policy) != c.str("q-signature") || key != c.str("key") || until < now()) throw Fail(403, "签名无效", 403)
			key
		} else uploadKey(c.any("scene", "type"), f.filename)
		val url = saveUpload(c, key, f.bytes)
		mapOf("url" to url, "key" to key, "finalUrl" to url, "filename" to f.filename, "size" to f.bytes.size)
	}
	route("/chat/file/postSign") { c ->
		val key = uploadKey(c.str("scene"), c.need("filename"))
		val keyTime = "${now() / 1000};${now() / 1000 + 600}"
		val policy = java.util.Base64.getEncoder().encodeToString("$key|${now() + 600_000}".toByteArray())
		mapOf("uploadUrl" to c.baseUrl + "/upload", "finalUrl" to c.baseUrl + "/uploads/" + key, "key" to key, "policy" to policy,
			"qSignAlgorithm" to "sha1", "qAk" to "local", "qKeyTime" to keyTime, "qSignature" to sign(policy))
	}
}
