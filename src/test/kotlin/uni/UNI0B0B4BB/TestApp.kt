package uni.UNI0B0B4BB

import io.dcloud.host.ConsoleHost
import io.dcloud.uniapp.extapi.ScreenLog
import java.net.ServerSocket
import java.nio.file.Files

/**
 * One app for all tests: the backend replacement on a free port of this machine, the app's base URL
 * pointed at it by its setting, storage in a fresh data folder, then the app's own start in the host.
 */
object TestApp {
	val port: Int = ServerSocket(0).use { it.localPort }
	init {
		System.setProperty("APP_SERVER_PORT", port.toString())
		System.setProperty("APP_API_BASE_URL", "http://127.0.0.1:$port")
		System.setProperty("app.data.dir", Files.createTempDirectory("app-data").toString())
		ConsoleHost.start()
	}
	fun cmd(line: String): String = ConsoleHost.command(line)
	/** Screen lines (toasts, modals, page failures) printed since [from]. */
	fun screen(from: Int = 0): String = ScreenLog.lines.drop(from).joinToString("\n")
	fun mark(): Int = ScreenLog.lines.size
}
