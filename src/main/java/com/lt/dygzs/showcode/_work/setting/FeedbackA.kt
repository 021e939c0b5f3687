/*
 * Builds a feedback form screen with a description field, a row of attached images and a contact
 * field, and hands them to FeedbackViewModel for submission. initView first sizes the square image
 * tiles from the window width, and then the composables read that size. The two text fields are
 * bound to view-model flows through collectAsMutableState, so each edit is written back into the
 * view model. The image row reads viewModel.images and calls removeImage or pickImages. Every
 * click handler is throttled to 500 ms, and submitting is possible only once the description is
 * not empty.
 */
package com.lt.dygzs.showcode._work.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import work.setting.FeedbackAComposables
import work.setting.FeedbackViewModel
import spacing.spacerHeight
import spacing.spacerWidth
import app.view.compose.ResourcesImage
import app.view.compose.TextField
import app.view.compose.TitleView
import app.view.compose.coilPainter
import theme.AppShapes
import theme.TextColors
import work.setting.collectAsMutableState
import app.strings.LocalizedStrings
import app.extensions.pxToDp
import app.extensions.rememberThrottleClick
import app.extensions.throttleClick
import app.ui2.WindowSize
import viewmodel.SavedStateViewModelFactory2

class FeedbackA : BaseComposeActivity() {

    /**
     * Tile edge length in dp; it stays 0 until initView assigns it, so the composables depend on
     * initView running first.
     */
    private var photoSize = 0f

    private val padding = 24
    /**
     * Created lazily with SavedStateViewModelFactory2 over the handle returned by
     * getSavedStateHandle, and that same handle is then stored on the view model.
     */
    private val viewModel: FeedbackViewModel by lazy {
        val savedStateHandle: SavedStateHandle = getSavedStateHandle(FeedbackViewModel::class.java)
        return@lazy ViewModelProvider(this,SavedStateViewModelFactory2(savedStateHandle)).get(FeedbackViewModel::class.java).apply {
            this.savedStateHandle = savedStateHandle
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With a 360 dp width and maxImages 4, the formula gives (360 − 48 − 15 − 1) / 4 = 74 dp
        // per tile.
        val windowWidth = WindowSize.getWidth(this)
        // Screen width minus side padding and the 5dp gaps, shared by the maximum number of images
        photoSize = (pxToDp(windowWidth,this) - padding * 2 - 5 * (viewModel.maxImages - 1) - 1) / viewModel.maxImages
        // photoSize is assigned before the base class initialisation runs, so it is already set by
        // then.
        super.initView(savedInstanceState)
    }

    @Composable
    private fun PhotoLazyRow() {
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .height(photoSize.dp)) {
            val images = viewModel.images
            // Each image is a photoSize square with a cancel icon in its top-end corner; the icon
            // removes by the item's current index in viewModel.images.
            itemsIndexed(images) { index, image ->
                Box(contentAlignment = Alignment.TopStart) {
                    Image(this@FeedbackA.coilPainter(data = image, radius = "7"),"", modifier = Modifier
                        .size(photoSize.dp))
                    ResourcesImage(modifier = Modifier
                        .size(25.dp)
                        .align(Alignment.TopEnd)
                        .padding(start = 5.dp, bottom = 5.dp)
                        .throttleClick(500){
                            viewModel.removeImage(index)
                        },id = R.drawable.ic_baseline_cancel_24
                    )
                }
                // A 5 dp gap follows every image except one at index maxImages − 1, so a full row
                // has exactly the maxImages − 1 gaps that the size formula subtracts.
                if (index < viewModel.maxImages - 1) {
                    spacerWidth(5)
                }
            }
            // The add tile appears only while fewer than maxImages images are attached, so the row
            // never holds more than maxImages tiles.
            if (viewModel.images.size < viewModel.maxImages) {
                item {
                    Box(modifier = Modifier
                        .size(photoSize.dp)
                        .throttleClick(500) {
                            // Picking is delegated to the view model with this activity, which
                            // supplies the new entries for viewModel.images.
                            viewModel.pickImages(this@FeedbackA)
                        }
                        .background(TextColors.background(), AppShapes.large),
                        contentAlignment = Alignment.TopStart) {
                        ResourcesImage(modifier = Modifier
                            .align(Alignment.Center),id = R.drawable.add_a_photo_FILL1_wght400_GRAD0_opsz48)
                    }
                }
            }
        }
    }

    @Composable
    override fun ColumnScope.ComposeContent() {
        // Both values are mutable states tied to view-model flows, and the onValueChange lambdas
        // below write typed text straight back through them.
        val content = viewModel.contentFlow.collectAsMutableState()
        val contact = viewModel.contact.collectAsMutableState()
        this@FeedbackA.TitleView(LocalizedStrings.feedback())
        Column(modifier = Modifier
            .padding(padding.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment  = Alignment.Start) {
            Text(text = LocalizedStrings.problemDescription(), color = TextColors.textPrimaryColor, fontSize = 18.sp)
            spacerHeight(10)
            // The description accepts any number of lines but at most 400 characters, and its text
            // starts at the top of the 104 dp box.
            TextField(value = content.value,onValueChange = {
                content.value = it
            }, modifier = Modifier
                .fillMaxWidth()
                .height(104.dp), hint = LocalizedStrings.feedbackDetailHint(), maxLine = Int.MAX_VALUE,
                maxLength = 400, verticalAlignment = Alignment.Top)
            spacerHeight(6)
            PhotoLazyRow()
            spacerHeight(8)
            Text(text = LocalizedStrings.maxFourImages(), color = TextColors.textSecondaryColor, fontSize = 12.sp)
            spacerHeight(24)
            Text(text = LocalizedStrings.contactInformation(), color = TextColors.textPrimaryColor, fontSize = 18.sp)
            spacerHeight(12)
            TextField(value = contact.value,onValueChange = {
                contact.value = it
            }, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp), hint = LocalizedStrings.enterContactHint())
            spacerHeight(38)
            // Repeat taps within 500 ms are ignored; the button is enabled only when the
            // description is non-empty, while an empty contact field does not disable it.
            Button(onClick = rememberThrottleClick(500) {
                viewModel.submit(this@FeedbackA)
            }, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),enabled = content.value.isNotEmpty(), content = FeedbackAComposables.labelContent)
        }

    }
}
