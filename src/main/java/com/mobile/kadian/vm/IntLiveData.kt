/*
 * MutableLiveData of Int whose getValue returns 0 when unset.
 */
package com.mobile.kadian.vm

import androidx.lifecycle.MutableLiveData

class IntLiveData(): MutableLiveData<Int>(){
    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
