/*
 * Shows a form for adding or editing an entry made of a name and an image, with AddImageViewModel
 * holding the form's values. The launching intent decides edit mode, and in edit mode initView
 * copies the name and image path from the intent into the view model before anything is drawn. The
 * Compose content then reads those values back for display and writes edits through the view
 * model's setters. Tapping the image area asks the view model to pick an image, with repeat taps
 * ignored for a short time, and the save button hands the activity to the view model's submit.
 */
package com.lt.dygzs.showcode._work.image

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import coil.compose.rememberImagePainter
import app.extensions.lazyNONE
import app.strings.LocalizedStrings
import app.settings.DebugConfig
import theme.AppShapes
import theme.HintTextColor
import utils.getImageFile
import app.ui2.logWarnExceptionDefaultTag
import app.view.compose.ResourcesImage
import app.view.compose.TextStyles.Text14Gray
import app.view.compose.TextStyles.Text16Gray
import app.view.compose.TextButton
import app.view.compose.TextField
import app.view.compose.TitleView
import spacing.spacerHeight
import viewmodel.SavedStateViewModelFactory2
import addimage.AddImageViewModel
import addimage.bottomPadding
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import java.io.File

class AddImageA : BaseComposeActivity() {
    /**
     * The view model is built on first use with a saved-state handle fetched for its class. The
     * same handle goes into the factory and is also assigned to the view model's savedStateHandle
     * property, so both hold one handle.
     */
    val viewModel: AddImageViewModel by lazy {
        val handle = getSavedStateHandle(AddImageViewModel::class.java)
        ViewModelProvider(this, SavedStateViewModelFactory2(handle)).get(AddImageViewModel::class.java).apply {
            savedStateHandle = handle
        }
    }

    /**
     * Read once from the "isEdit" extra and cached after that; a missing extra means add mode.
     */
    private val isEdit: Boolean by lazyNONE {
        intent.getBooleanExtra("isEdit", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // In add mode nothing is copied, so the view model keeps whatever values it starts with. A
        // missing "name" extra becomes an empty string.
        if (isEdit) {
            viewModel.setName(intent.getStringExtra("name") ?: "")
            // Stores the absolute path of the File that getImageFile returns for the "fileName"
            // extra, not the raw extra itself.
            viewModel.setImagePath(
                    getImageFile(intent.getStringExtra("fileName")).absolutePath
            )
        }
    }

    @Composable
    override fun ColumnScope.ComposeContent() {
        // The same isEdit flag picks the title, so it matches the data copied in initView.
        TitleView(
                if (isEdit) LocalizedStrings.modifyingInformation() else LocalizedStrings.addInformation()
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 15.dp, bottom = bottomPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text16Gray(text = LocalizedStrings.enterName(), required = true)
            spacerHeight(9)
            // The field is driven by the view model: its text comes from getName and every
            // keystroke goes back through setName, so the view model is the only copy of the name.
            TextField(
                    value = viewModel.getName(),
                    onValueChange = { viewModel.setName(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp),
                    placeholder = LocalizedStrings.enterNameHint(),
                    fontSize = 14.sp,
            )
            spacerHeight(20)
            Text16Gray(text = LocalizedStrings.selectQrCodeHint(), required = true)
            spacerHeight(9)
            val interactionSource = remember { MutableInteractionSource() }
            val indication = LocalIndication.current
            // Kept in remembered Compose state so the time of the last handled pick survives
            // recomposition.
            var lastPickTime by remember { mutableStateOf(0L) }
            Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(358.dp)
                        .background(
                                color = Color(0x0A000000),
                                shape = AppShapes.medium
                        )
                        .clickable(
                                interactionSource = interactionSource,
                                indication = indication,
                        ) {
                            // The first click always passes, because lastPickTime starts at 0.
                            // With a click handled at 10000 ms, one at 11000 is ignored (9500 <
                            // 10000) and one at 11500 is handled.
                            val now = System.currentTimeMillis()
                            // Ignore clicks that come within 1500 ms of the last handled one
                            if (now - 1500 >= lastPickTime) {
                                // Failures from pickImage are logged; debug builds rethrow them so
                                // they surface, and other builds swallow them.
                                try {
                                    viewModel.pickImage(this@AddImageA)
                                } catch (e: Throwable) {
                                    logWarnExceptionDefaultTag(e)
                                    if (DebugConfig.isDebug()) {
                                        throw e
                                    }
                                }
                                // Updated even after a swallowed failure, so a failed pick also
                                // starts the 1500 ms window.
                                lastPickTime = now
                            }
                        },
                    contentAlignment = Alignment.TopStart
            ) {
                // The Box stacks its children, so this hint is drawn first and the image below,
                // when present, is drawn over it and fills the same area.
                Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ResourcesImage(id = R.drawable.ic_add, modifier = Modifier.size(44.dp))
                    spacerHeight(10)
                    Text14Gray(text = LocalizedStrings.selectImage())
                    spacerHeight(19)
                    Text(text = LocalizedStrings.selectQrScreenshotHint(), fontSize = 12.sp, color = HintTextColor)
                }
                // An empty path means no image is chosen yet, and only the hint shows.
                if (viewModel.getImagePath().isNotEmpty()) {
                    // The File is rebuilt only when the path changes, not on every recomposition.
                    val file = remember(viewModel.getImagePath()) { File(viewModel.getImagePath()) }
                    Image(
                            painter = rememberImagePainter(file),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // The weighted spacer takes the leftover height, pushing the save button to the bottom
            // of the column.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(
                    text = LocalizedStrings.preserve(),
                    fontSize = 18.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
            ) {
                viewModel.submit(this@AddImageA)
            }
            spacerHeight(15)
        }
    }
}
