/*
 * Returns the provider's CreationExtras when a provider was given, otherwise the activity's
 * default ViewModel creation extras.
 */
package com.mobile.kadian.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = this.extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
