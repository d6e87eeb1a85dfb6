/*
 * @file:JvmName names this file's Java class UiExtensionsJoin, so it stays apart from
 * UiExtensionsKt, the class every function here calls into. Each function passes its arguments
 * through in order and adds no logic of its own, except setupRecyclerView, which chooses between
 * two layout-manager parameters.
 */
@file:JvmName("UiExtensionsJoin")

package app.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kingja.loadsir.core.LoadService
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File

// Kotlin call forms of the UiExtensionsKt statics that Kotlin callers import as top-level
// functions: both loadService.f(..) and f(loadService, ..) are written.

fun LoadService<*>.hideErrorView() = UiExtensionsKt.hideErrorView(this)

/**
 * An extension and a top-level function with the same parameter types compile to the same static
 * signature, so each top-level twin gets an Of JVM name; Kotlin callers still write
 * hideErrorView(loadService).
 */
@JvmName("hideErrorViewOf")
fun hideErrorView(loadService: LoadService<*>) = UiExtensionsKt.hideErrorView(loadService)

fun LoadService<*>.hideNoNetView() = UiExtensionsKt.hideNoNetView(this)

@JvmName("hideNoNetViewOf")
fun hideNoNetView(loadService: LoadService<*>) = UiExtensionsKt.hideNoNetView(loadService)

fun LoadService<*>.showEmptyWithMessage(message: String) = UiExtensionsKt.showEmptyWithMessage(this, message)

@JvmName("showEmptyWithMessageOf")
fun showEmptyWithMessage(loadService: LoadService<*>, message: String) =
    UiExtensionsKt.showEmptyWithMessage(loadService, message)

fun LoadService<*>.hideEmptyView() = UiExtensionsKt.hideEmptyView(this)

@JvmName("hideEmptyViewOf")
fun hideEmptyView(loadService: LoadService<*>) = UiExtensionsKt.hideEmptyView(loadService)

fun LoadService<*>.hideLoadingView() = UiExtensionsKt.hideLoadingView(this)

fun View.attachLoadService(onReloadListener: () -> Unit) = UiExtensionsKt.attachLoadService(this, onReloadListener)

@JvmName("attachLoadServiceOf")
fun attachLoadService(view: View, onReloadListener: () -> Unit) = UiExtensionsKt.attachLoadService(view, onReloadListener)

/**
 * layoutManager wins when both are given; layout is read only when layoutManager is null, and !!
 * then throws if layout is null too. Example: setupRecyclerView(adapter = a, layout = lm) passes
 * lm.
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager? = null,
    adapter: RecyclerView.Adapter<*>,
    nestedScrolling: Boolean = true,
    layout: RecyclerView.LayoutManager? = null,
): RecyclerView = UiExtensionsKt.setupRecyclerView(this, layoutManager ?: layout!!, adapter, nestedScrolling)

/**
 * This form takes one non-null layout manager, so it has no choice to make.
 */
@JvmName("setupRecyclerViewOf")
fun setupRecyclerView(
    recyclerView: RecyclerView,
    layout: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScrolling: Boolean = true,
): RecyclerView = UiExtensionsKt.setupRecyclerView(recyclerView, layout, adapter, nestedScrolling)

/**
 * Both forms default interval to 1000 and pass it on unchanged, so a new default has to go into
 * both.
 */
fun View.setDelayClickListener(interval: Int = 1000, method: () -> Unit) =
    UiExtensionsKt.setDelayClickListener(this, interval, method)

@JvmName("setDelayClickListenerOf")
fun setDelayClickListener(view: View, interval: Int = 1000, method: () -> Unit) =
    UiExtensionsKt.setDelayClickListener(view, interval, method)

fun SmartRefreshLayout.setupSmartRefresh(onRefresh: () -> Unit, onLoadMore: () -> Unit) =
    UiExtensionsKt.setupSmartRefresh(this, onRefresh, onLoadMore)

@JvmName("setupSmartRefreshOf")
fun setupSmartRefresh(layout: SmartRefreshLayout, onRefresh: () -> Unit, onLoadMore: () -> Unit) =
    UiExtensionsKt.setupSmartRefresh(layout, onRefresh, onLoadMore)

fun SwipeRefreshLayout.setupSwipeRefresh(onRefresh: () -> Unit) = UiExtensionsKt.setupSwipeRefresh(this, onRefresh)

@JvmName("setupSwipeRefreshOf")
fun setupSwipeRefresh(layout: SwipeRefreshLayout, onRefresh: () -> Unit) = UiExtensionsKt.setupSwipeRefresh(layout, onRefresh)

fun SwipeRefreshLayout.stopRefreshing() = UiExtensionsKt.stopRefreshing(this)

fun handleBillingResponse(code: Int) = UiExtensionsKt.handleBillingResponse(code)

/**
 * The receiver goes first and activity second, so the context and the activity may be two
 * different objects.
 */
fun Context.requestCameraPermission(activity: FragmentActivity, file: File) =
    UiExtensionsKt.requestCameraPermission(this, activity, file)

@JvmName("requestCameraPermissionOf")
fun requestCameraPermission(context: Context, activity: FragmentActivity, file: File) =
    UiExtensionsKt.requestCameraPermission(context, activity, file)

/**
 * flag defaults to false in both forms and is passed on unchanged.
 */
fun Context.requestImagePermission(activity: FragmentActivity, flag: Boolean = false) =
    UiExtensionsKt.requestImagePermission(this, activity, flag)

@JvmName("requestImagePermissionOf")
fun requestImagePermission(context: Context, activity: FragmentActivity, flag: Boolean = false) =
    UiExtensionsKt.requestImagePermission(context, activity, flag)

/**
 * Declared on Any, so every Kotlin object offers it; the map itself is built in UiExtensionsKt.
 */
fun Any.reflectFieldsToMap(): Map<String, Any?> = UiExtensionsKt.reflectFieldsToMap(this)

fun pickImageFromGallery(activity: Activity, onResult: (ArrayList<LocalMedia>) -> Unit) =
    UiExtensionsKt.pickImageFromGallery(activity, onResult)

/**
 * Unlike the rest, this calls LayoutInflaterKt, and its result may be null.
 */
fun Context.getSystemLayoutInflater(): LayoutInflater? = LayoutInflaterKt.getSystemLayoutInflater(this)
