// Stand-in for the uni-app x runtime's file system manager: statSync on local files.
package uts.sdk.modules.DCloudUniFileSystemManager

import io.dcloud.uniapp.extapi.localFile
import io.dcloud.uts.UTSError

open class FileStats(var size: Number, var lastModifiedTime: Number)

open class FileSystemManager {
	fun statSync(path: String, recursive: Boolean = false): FileStats {
		val f = localFile(path)
		if (!f.exists()) throw UTSError("statSync:fail no such file or directory: $path")
		return FileStats(f.length(), f.lastModified())
	}
}
