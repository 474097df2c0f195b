// Stand-in for the uni-app x runtime's media module types: image/video picking, compressing, image info, saving to the album.
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uts.UTSArray

typealias IMediaError = ApiFail

open class ChooseImageOptions(var count: Number? = 9, var sizeType: UTSArray<String>? = null, var sourceType: UTSArray<String>? = null, var extension: UTSArray<String>? = null, var crop: Any? = null,
	var success: ((ChooseImageSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class ChooseImageTempFile(var path: String, var size: Number)
open class ChooseImageSuccess(var tempFilePaths: UTSArray<String>, var tempFiles: UTSArray<ChooseImageTempFile>, var errMsg: String = "chooseImage:ok")

open class ChooseVideoOptions(var sourceType: UTSArray<String>? = null, var compressed: Boolean? = true, var maxDuration: Number? = 60, var camera: String? = null, var extension: UTSArray<String>? = null,
	var success: ((ChooseVideoSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
/** duration, width and height are 0: no video decoder here. */
open class ChooseVideoSuccess(var tempFilePath: String, var duration: Number, var size: Number, var height: Number, var width: Number, var thumbTempFilePath: String? = null, var errMsg: String = "chooseVideo:ok")

open class CompressImageOptions(var src: String = "", var quality: Number? = 80, var compressedWidth: String? = null, var compressedHeight: String? = null, var rotate: Number? = null,
	var success: ((CompressImageSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class CompressImageSuccess(var tempFilePath: String, var errMsg: String = "compressImage:ok")

open class GetImageInfoOptions(var src: String = "", var success: ((GetImageInfoSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class GetImageInfoSuccess(var width: Number, var height: Number, var path: String, var orientation: String = "up", var type: String, var errMsg: String = "getImageInfo:ok")

open class SaveImageToPhotosAlbumOptions(var filePath: String = "", var success: ((SaveImageToPhotosAlbumSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class SaveImageToPhotosAlbumSuccess(var path: String, var errMsg: String = "saveImageToPhotosAlbum:ok")
