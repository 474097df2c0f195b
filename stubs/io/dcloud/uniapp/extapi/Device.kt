// Stand-in for the uni-app x runtime's device APIs: system/window info of one phone, location from a setting, picked media files, image tools, file system, one-click login.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess
import uts.sdk.modules.DCloudUniMedia.*
import uts.sdk.modules.DCloudUniVerify.UniVerifyManager
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam

fun getSystemInfoSync(): GetSystemInfoResult = GetSystemInfoResult()
fun getWindowInfo(): GetWindowInfoResult = GetWindowInfoResult()

/** Coordinates from app.location.lat/app.location.lng (system properties) or APP_LOCATION="lat,lng"; default 39.9042,116.4074. */
fun getLocation(options: GetLocationOptions) {
	val env = (System.getenv("APP_LOCATION") ?: "").split(',')
	val lat = (System.getProperty("app.location.lat") ?: env.getOrNull(0))?.trim()?.toDoubleOrNull() ?: 39.9042
	val lng = (System.getProperty("app.location.lng") ?: env.getOrNull(1))?.trim()?.toDoubleOrNull() ?: 116.4074
	// Unlike uni-app x, which asks the device for its position, this stub always succeeds with the
	// configured or default coordinates and reads no option except the three callbacks.
	settle(GetLocationSuccess(lat, lng), null, options.success, options.fail, options.complete)
}

private fun missing(api: String, paths: List<String>): ApiFail? = paths.firstOrNull { !File(it).isFile }?.let { ApiFail(1101008, "$api:fail file not found: $it") }

/** Waits for the host's `pick <file>[,<file>...]`; `pick cancel` cancels. */
fun chooseImage(options: ChooseImageOptions) {
	ScreenLog.askPick("image" + ((options.count?.toInt() ?: 9).let { if (it > 1) " (up to $it)" else "" })) { p ->
		val paths = p?.take(options.count?.toInt()?.coerceAtLeast(1) ?: 9)
		val err = if (paths == null) ApiFail(1101001, "chooseImage:fail cancel") else missing("chooseImage", paths)
		if (err != null) settle(null, err, options.success, options.fail, options.complete)
		else settle(ChooseImageSuccess(UTSArray(paths!!), UTSArray(paths.map { ChooseImageTempFile(it, File(it).length()) })), null, options.success, options.fail, options.complete)
	}
}

fun chooseVideo(options: ChooseVideoOptions) {
	ScreenLog.askPick("video") { p ->
		val path = p?.firstOrNull()
		val err = if (path == null) ApiFail(1101001, "chooseVideo:fail cancel") else missing("chooseVideo", listOf(path))
		if (err != null) settle(null, err, options.success, options.fail, options.complete)
		else settle(ChooseVideoSuccess(path!!, 0, File(path).length(), 0, 0), null, options.success, options.fail, options.complete)
	}
}

private fun readImage(api: String, src: String): Pair<BufferedImage?, ApiFail?> {
	System.setProperty("java.awt.headless", "true")
	val f = localFile(src)
	if (!f.isFile) return null to ApiFail(1101008, "$api:fail file not found: $src")
	val img = try { ImageIO.read(f) } catch (e: Exception) { null }
	return if (img == null) null to ApiFail(1101010, "$api:fail unsupported image: $src") else img to null
}

fun getImageInfo(options: GetImageInfoOptions) {
	val (img, err) = readImage("getImageInfo", options.src)
	val path = localFile(options.src).absolutePath
	settle(img?.let { GetImageInfoSuccess(it.width, it.height, path, type = path.substringAfterLast('.', "").lowercase().replace("jpg", "jpeg")) }, err, options.success, options.fail, options.complete)
}

/** Scales to compressedWidth/compressedHeight ("800px"; one of them keeps the aspect ratio) and writes a JPEG of the given quality into tmp/. */
fun compressImage(options: CompressImageOptions) {
	val (img, err) = readImage("compressImage", options.src)
	if (img == null) { settle<CompressImageSuccess, ApiFail>(null, err, options.success, options.fail, options.complete); return }
	fun px(s: String?) = s?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 }
	var w = px(options.compressedWidth); var h = px(options.compressedHeight)
	if (w == null && h == null) { w = img.width; h = img.height } else if (w == null) w = img.width * h!! / img.height else if (h == null) h = img.height * w / img.width
	val out = BufferedImage(w!!, h!!, BufferedImage.TYPE_INT_RGB)
	out.createGraphics().apply { color = java.awt.Color.WHITE; fillRect(0, 0, w, h); drawImage(img.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH), 0, 0, null); dispose() }
	val target = newTempFile(File(options.src).nameWithoutExtension + ".jpg")
	val writer = ImageIO.getImageWritersByFormatName("jpeg").next()
	ImageIO.createImageOutputStream(target).use { s ->
		writer.output = s
		val p = writer.defaultWriteParam.apply { compressionMode = ImageWriteParam.MODE_EXPLICIT; compressionQuality = ((options.quality?.toFloat() ?: 80f) / 100f).coerceIn(0.01f, 1f) }
		writer.write(null, IIOImage(out, null, null), p); writer.dispose()
	}
	settle(CompressImageSuccess(target.absolutePath), null, options.success, options.fail, options.complete)
}

/** Copies the file into the data folder's album/. */
fun saveImageToPhotosAlbum(options: SaveImageToPhotosAlbumOptions) {
	val f = localFile(options.filePath)
	if (!f.isFile) { settle<SaveImageToPhotosAlbumSuccess, ApiFail>(null, ApiFail(1101008, "saveImageToPhotosAlbum:fail file not found"), options.success, options.fail, options.complete); return }
	val t = File(File(appDataDir, "album").also { it.mkdirs() }, f.name)
	f.copyTo(t, true)
	ScreenLog.print("album", "saved " + t.path)
	settle(SaveImageToPhotosAlbumSuccess(t.absolutePath), null, options.success, options.fail, options.complete)
}

fun getFileSystemManager(): FileSystemManager = FileSystemManager()

/** One-click login: the carrier stand-in (answers only when the setting APP_DEVICE_PHONE names the phone's number). */
fun getUniVerifyManager(): UniVerifyManager = UniVerifyManager()
