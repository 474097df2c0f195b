package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

// 权限说明：相机与相册（选择头像、图片、视频前）
val PERMISSION_CAMERA_ALBUM = "camera_album"

private fun permissionTipText(permission: String): String {
	// Any permission name other than the camera-album one is quoted into a generic question.
	return if (permission == PERMISSION_CAMERA_ALBUM) "需要使用相机和相册，用于拍摄或选择图片、视频。是否允许？" else "需要使用“" + permission + "”权限，是否允许？"
}

// 首次使用时说明用途并询问；允许后记住（存储 permission_granted_<权限>），拒绝则 resolve false，下次再问
fun requestPermissionTip(permission: String): UTSPromise<Boolean> {
	val key = "permission_granted_" + permission
	// Compares with boolean true, which is exactly what the confirm branch stores, so only an
	// earlier Allow skips the dialog.
	if (getStorageSync(key) == true) {
		return UTSPromise.resolve(true)
	}
	return UTSPromise<Boolean>(fun(resolve, _reject) {
		showModal(ShowModalOptions(title = "权限申请", content = permissionTipText(permission), confirmText = "允许", cancelText = "拒绝", success = fun(res: UniShowModalResult) {
			if (res.confirm) {
				setStorageSync(key, true)
			}
			resolve(res.confirm)
		}, fail = fun(_e) {
			// A dialog that fails to show resolves false, and the promise is never rejected.
			resolve(false)
		}))
	})
}
