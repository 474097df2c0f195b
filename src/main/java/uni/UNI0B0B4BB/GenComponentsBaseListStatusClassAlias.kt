package uni.UNI0B0B4BB

// 列表状态组件（小写名称的引用）
val genComponentsBaseListStatusClass get() = GenComponentsBaseListStatusClass
