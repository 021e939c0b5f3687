/*
 * Base activity that draws its screen with Compose instead of a view. initView sets a themed,
 * full-size Column whose content is the subclass's ComposeContent, and createContentView supplies
 * no view.
 */
package com.lt.dygzs.showcode.base.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.CallSuper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.extensions.autoCloseKeyboard
import theme.AppTheme

abstract class BaseComposeActivity : BaseActivity() {
    @Composable
    abstract fun ColumnScope.ComposeContent()

    /**
     * Overrides must call super, or setContent never runs and ComposeContent is not shown.
     */
    @CallSuper
    override fun initView(bundle: Bundle?) {
        setContent {
            AppTheme {
                // The Column fills the screen with children stacked from the top start.
                // autoCloseKeyboard is given the container view found when this composes.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .autoCloseKeyboard(findContainerView()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ComposeContent()
                }
            }
        }
    }

    /**
     * Final and always null, since the screen content comes from setContent in initView.
     */
    final override fun createContentView(savedInstanceState: Bundle?): Any? {
        return null
    }
}
