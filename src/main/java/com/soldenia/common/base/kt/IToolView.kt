package com.soldenia.common.base.kt

import android.view.View

/**
 * Screens with the title bar: the base binds its views from getVToolView(); the left image calls finishCurrentView().
 */
interface IToolView {
    fun getVToolView(): View

    fun finishCurrentView()
}
