// Stand-in for the uni-app x runtime's system info module types: the one phone the console host shows (375x812, status bar 44).
package uts.sdk.modules.DCloudUniGetSystemInfo

/**
 * Every value is a fixed constructor default and nothing is read from a device, unlike the real
 * module.
 */
open class GetSystemInfoResult(var brand: String = "stand-in", var model: String = "console-phone", var deviceId: String = "console-0001", var deviceType: String = "phone",
	var platform: String = "android", var osName: String = "android", var osVersion: String = "13", var system: String = "Android 13", var language: String = "zh-CN",
	var version: String = "1.0.0", var SDKVersion: String = "", var appName: String = "app", var appVersion: String = "1.0.0", var uniPlatform: String = "app",
	var pixelRatio: Number = 3, var screenWidth: Number = 375, var screenHeight: Number = 812, var windowWidth: Number = 375, var windowHeight: Number = 812,
	var windowTop: Number = 0, var windowBottom: Number = 0, var statusBarHeight: Number = 44)

open class GetWindowInfoResult(var pixelRatio: Number = 3, var screenWidth: Number = 375, var screenHeight: Number = 812, var windowWidth: Number = 375, var windowHeight: Number = 812,
	var statusBarHeight: Number = 44, var windowTop: Number = 0, var windowBottom: Number = 0)
