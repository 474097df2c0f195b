/*
 * Groups the title, description, permission name and purpose strings for one permission; all
 * default to empty.
 */
package uni.UNI0B0B4BB

// 权限相关类型定义
open class PermissionConfig {
	var title: String = ""
	var description: String = ""
	var permissionName: String = ""
	var purpose: String = ""
}
