package com.mobile.kadian.ui.fragment
