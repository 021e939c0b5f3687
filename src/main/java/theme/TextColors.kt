package theme

import androidx.compose.ui.graphics.Color

/** The app's text and accent colours, under the names the screens read them by. */
object TextColors {
    val textPrimaryColor = Color(0xFF333333)
    val textSecondaryColor = Color(0xFF666666)

    fun color333() = textPrimaryColor
    fun color666() = textSecondaryColor
    fun title() = textPrimaryColor
    fun titleColor() = textPrimaryColor
    fun hintColor() = Color(0xFF999999)
    fun primary() = Color(0xFF1185FF)
    fun accentColor() = primary()
    fun activeColor() = primary()
    fun inactiveColor() = Color(0xFFDFDFE4)
    /** Highlight bar behind headings. */
    fun accent() = Color(0xFFFFCF40)
    fun background() = Color(0xFFF6F6F6)
}

val textColor = TextColors.textPrimaryColor
val titleColor = TextColors.titleColor()
val secondaryTextColor = TextColors.textSecondaryColor
val remarkColor = TextColors.hintColor()
val HintTextColor = TextColors.hintColor()
