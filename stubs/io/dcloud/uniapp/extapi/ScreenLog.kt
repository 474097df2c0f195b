// Stand-in for the phone screen of the uni-app x runtime: toasts, dialogs and pickers become lines for the console host.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.UTSRuntime
import java.io.File
import java.util.Collections

object ScreenLog {
	/** Every line printed so far (tests read it). */
	val lines: MutableList<String> = Collections.synchronizedList(ArrayList())
	/** Where lines go; the host may redirect it. */
	@Volatile var out: (String) -> Unit = { println(it) }
	/** The open modal or action sheet; the host's `answer confirm|cancel|N` calls it. */
	@Volatile var pending: ((String) -> Unit)? = null
	/** The open file picker; the host's `pick <file>` calls it with a local path ("" or "cancel" cancels). */
	@Volatile var pendingPick: ((String) -> Unit)? = null
	/** The text last copied with setClipboardData. */
	@Volatile var clipboard: String = ""

	fun print(kind: String, text: String) { val l = "[$kind] $text"; lines.add(l); out(l) }

	/** Leaves [answer] waiting for the host; it runs once, on the app thread. */
	internal fun ask(answer: (String) -> Unit) {
		var f: ((String) -> Unit)? = null
		f = { a -> if (pending === f) pending = null; UTSRuntime.post { answer(a.trim()) } }
		pending = f
	}

	internal fun askPick(what: String, answer: (List<String>?) -> Unit) {
		print("choose", "$what: type pick <file>")
		var f: ((String) -> Unit)? = null
		f = { a ->
			if (pendingPick === f) pendingPick = null
			val paths = a.split(',').map { it.trim() }.filter { it != "" }
			UTSRuntime.post { answer(if (paths.isEmpty() || a.trim() == "cancel") null else paths.map { File(it).absolutePath }) }
		}
		pendingPick = f
	}
}

/** A setting: system property [prop], else environment variable [env], else [def]. */
fun setting(prop: String, env: String, def: String): String = System.getProperty(prop) ?: System.getenv(env) ?: def

/** The data folder (setting app.data.dir / APP_DATA_DIR, default ./app-data). */
val appDataDir: File get() = File(setting("app.data.dir", "APP_DATA_DIR", "./app-data"))

private var tmpSeq = 0
/** A new file in the data folder's tmp/, named like [name]. */
@Synchronized fun newTempFile(name: String): File =
	File(appDataDir, "tmp").also { it.mkdirs() }.let { File(it, "${System.currentTimeMillis()}_${++tmpSeq}_" + name.substringAfterLast('/').ifEmpty { "file" }) }

/** The fail result of an API call, as callers read it: errCode and errMsg ("api:fail reason"). */
open class ApiFail(var errCode: Number = -1, var errMsg: String = "", var errSubject: String = "") {
	override fun toString() = errMsg
}

/** Plain success result of an API that answers nothing else. */
open class ApiOk(var errMsg: String = "")

/** Calls success or fail, then complete, on the app thread. */
internal fun <S : Any, F : Any> settle(ok: S?, err: F?, success: ((S) -> Unit)?, fail: ((F) -> Unit)?, complete: ((Any) -> Unit)?) {
	UTSRuntime.post { if (err != null) { fail?.invoke(err); complete?.invoke(err) } else if (ok != null) { success?.invoke(ok); complete?.invoke(ok) } }
}

/** A local path from a file path or file:// URL. */
internal fun localFile(path: String): File = File(path.removePrefix("file://"))
