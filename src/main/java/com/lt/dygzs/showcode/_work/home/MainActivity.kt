/*
 * Drives the home screen in Compose. A lazily built ImageListViewModel feeds every composable
 * here, and its image list picks between the empty view and the image pager with its side buttons
 * laid over it. On start, one lifecycle coroutine calls the privacy dialog and then the update
 * check, in that order.
 */
package com.lt.dygzs.showcode._work.home

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.home.buttons.HaveImageC
import app.home.buttons.HomeRightButtonsC
import app.home.buttons.HomeTitle
import app.home.buttons.NoImage
import app.ui.ImageListViewModel
import app.ui.PrivacyDialog
import app.ui2.AppUpdateUtil
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import viewmodel.SavedStateViewModelFactory2

/**
 * 首页: 标题, 没有二维码时显示空页面, 否则显示二维码分页和右侧按钮
 * 首次启动先显示隐私政策弹窗, 同意后检查更新
 */
class MainActivity : BaseComposeActivity() {
    /**
     * The same SavedStateHandle goes to the factory and onto the view model, so both read one
     * handle. The lazy delegate builds all of this on first access.
     */
    val viewModel: ImageListViewModel by lazy {
        val handle = getSavedStateHandle(ImageListViewModel::class.java)
        ViewModelProvider(this, SavedStateViewModelFactory2(handle)).get(ImageListViewModel::class.java).apply {
            savedStateHandle = handle
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        launchInLifecycle {
            PrivacyDialog.showPrivacyDialog(this@MainActivity)
            AppUpdateUtil.checkUpdate(this@MainActivity)
        }
    }

    @Composable
    override fun ColumnScope.ComposeContent() {
        HomeTitle(viewModel)
        if (viewModel.images.isEmpty()) {
            NoImage(viewModel, this@MainActivity)
        } else {
            // Fills the height left under the title. The buttons sit over the pager because Box
            // draws later children on top.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                HaveImageC(viewModel, this@MainActivity)
                HomeRightButtonsC(viewModel, this@MainActivity)
            }
        }
    }
}
