@file:JvmName("UiExtensionsJoin")

package app.ui

import com.kingja.loadsir.core.LoadService

// Kotlin call forms of the UiExtensionsKt statics that Kotlin callers import as top-level
// functions: both loadService.f(..) and f(loadService, ..) are written.

fun LoadService<*>.hideErrorView() = UiExtensionsKt.hideErrorView(this)

@JvmName("hideErrorViewOf")
fun hideErrorView(loadService: LoadService<*>) = UiExtensionsKt.hideErrorView(loadService)

fun LoadService<*>.hideNoNetView() = UiExtensionsKt.hideNoNetView(this)

@JvmName("hideNoNetViewOf")
fun hideNoNetView(loadService: LoadService<*>) = UiExtensionsKt.hideNoNetView(loadService)

fun LoadService<*>.showEmptyWithMessage(message: String) = UiExtensionsKt.showEmptyWithMessage(this, message)

@JvmName("showEmptyWithMessageOf")
fun showEmptyWithMessage(loadService: LoadService<*>, message: String) =
    UiExtensionsKt.showEmptyWithMessage(loadService, message)
