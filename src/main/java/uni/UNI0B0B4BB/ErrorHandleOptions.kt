package uni.UNI0B0B4BB

/**
 * A bare instance means no rethrow, show a toast, and empty custom text.
 */
open class ErrorHandleOptions {
  open var rethrow:Boolean = false // 是否重新抛出错误，默认 false（不重新抛出）
  open var showToast:Boolean = true // 是否显示错误提示，默认 true
  open var toastMessage:String = "" // 自定义错误提示信息
};
