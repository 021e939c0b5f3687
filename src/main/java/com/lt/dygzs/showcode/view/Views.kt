/*
 * Declares the app's own view types, each adding nothing to its platform base class. @JvmOverloads
 * yields both a (Context) and a (Context, AttributeSet) constructor. Layout inflation calls the
 * second one, so these work from XML and from code alike.
 */
package com.lt.dygzs.showcode.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

// The app's own view classes named in layouts, bindings and the inflater factory: plain subclasses.

class MyImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)

/**
 * Despite its name this is an image view, with none of ProgressBar's API.
 */
class MyProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)

class PreviewImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)

class PreviewTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

class PreviewConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)

class PreviewLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)

/**
 * A bare View that draws nothing by itself.
 */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)

class CompatibleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs)
