/*
 * Shows a share screen with a QR code image and a download link, plus a button that copies the
 * link to the clipboard and then confirms with a toast. The link is kept in one field, so the text
 * shown and the text copied are always the same string.
 */
package com.lt.dygzs.showcode._work.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity

import spacing.SpacerHelper
import app.strings.LocalizedStrings
import app.ui2.ClipboardHelper
import app.ui2.showToastText
import app.view.compose.TextButton
import app.view.compose.ResourcesImage
import app.view.compose.TextStyles
import app.view.compose.TitleView

class ShareAppA : BaseComposeActivity() {
    /**
     * This value is both displayed and copied, so changing it here changes both.
     */
    private val downloadUrl = "https://download.example/files/app.apk"

    @Composable
    override fun ColumnScope.ComposeContent() {
        TitleView(LocalizedStrings.sharingApps())
        SpacerHelper.verticalSpace(20)

        TextStyles.Text16Gray(LocalizedStrings.shareQrCode(), Modifier.padding(start = 16.dp))
        ResourcesImage(R.mipmap.share_two_dimension_code_img_test, Modifier.padding(start = 16.dp))

        SpacerHelper.verticalSpace(40)
        // 下载方式标题
        TextStyles.Text16Gray(LocalizedStrings.shareLink(), Modifier.padding(start = 16.dp))
        // 下载链接
        TextStyles.Text14Light(downloadUrl, Modifier.padding(start = 16.dp))

        SpacerHelper.verticalSpace(15)
        // The click first copies, using this activity as the context, and only then shows the
        // localized confirmation toast.
        TextButton(LocalizedStrings.copyLink(), 16.sp, Modifier.padding(start = 16.dp)) {
            ClipboardHelper.copyToClipboard(this@ShareAppA, downloadUrl)
            showToastText(LocalizedStrings.linkCopied())
        }
    }
}
