// Stand-in for the uni-app x runtime's storage APIs: one JSON file (storage.json) in the data folder, kept between runs.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import java.io.File

/** Keys and values (as JSON text) of storage.json; each read parses a fresh value of the stored kind. */
object Storage {
	private var dir: File? = null
	private val data = LinkedHashMap<String, String>()

	@Synchronized private fun map(): LinkedHashMap<String, String> {
		val d = appDataDir.absoluteFile
		if (d != dir) {
			dir = d; data.clear()
			val f = File(d, "storage.json")
			if (f.isFile) (JSON.parse(f.readText()) as? UTSJSONObject)?.toMap()?.forEach { (k, v) -> data[k] = JSON.stringify(v) }
		}
		return data
	}

	@Synchronized private fun save() {
		val d = dir!!.also { it.mkdirs() }
		val tmp = File(d, "storage.json.tmp")
		tmp.writeText(data.entries.joinToString(",\n", "{\n", "\n}\n") { JSON.stringify(it.key) + ":" + it.value })
		java.nio.file.Files.move(tmp.toPath(), File(d, "storage.json").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
	}

	/** The stored value, or "" when the key is absent. */
	@Synchronized fun get(key: String): Any? = map()[key]?.let { JSON.parse(it) } ?: ""
	@Synchronized fun set(key: String, value: Any?) { map()[key] = JSON.stringify(value); save() }
	@Synchronized fun remove(key: String) { if (map().remove(key) != null) save() }
	@Synchronized fun clear() { map().clear(); save() }
	@Synchronized fun keys(): List<String> = map().keys.toList()
}

fun getStorageSync(key: String): Any? = Storage.get(key)
fun setStorageSync(key: String, data: Any?) = Storage.set(key, data)
fun removeStorageSync(key: String) = Storage.remove(key)
