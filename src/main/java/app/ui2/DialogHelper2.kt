package app.ui2

import android.app.Activity
import android.app.Dialog
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.activity.ActivityStack
import app.extensions.findActivity
import app.extensions.getColorRes
import app.extensions.getDimensionPx
import app.extensions.getResString
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.dialog.MDialog
import com.lt.dygzs.showcode.view.MyProgressBar

// 对话框辅助工具

//--------------------------------------------------------
//  通用内部方法
//--------------------------------------------------------

fun dismissCurrentDialog()
{
    // Does nothing when there is no current activity.
    ActivityStack.currentActivity()?.postExitDelayed()
}

fun showMessageDialog(content: String?): Dialog?
{
    // Returns null when there is no current activity.
    return ActivityStack.currentActivity()?.showLoadingDialog(content)
}


//--------------------------------------------------------
//  信息对话框
//--------------------------------------------------------

/**
 * 显示信息对话框
 *
 * @param content                内容
 * @param title                  标题
 * @param okBtn                  确定按钮显示的文本
 * @param onOkListener           点击确定按钮后执行的回调, 执行后关闭对话框
 * @return Dialog
 */
fun Activity.showConfirmDialog(
    content: String,
    title: String = getResString(R.string.warning_message),
    okBtn: String = getResString(R.string.ok),
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    onDismissListener: ((MDialog) -> Unit)? = null,
    onOkListener: (MDialog) -> Unit,
): Dialog?
{
    // A finishing owner activity gets no dialog, and null is returned.
    if (findActivity().isFinishing)
    {
        return null
    }
    // Declared before creation so the OK callback can dismiss its own dialog; the listener runs
    // first, then the dismiss.
    var dialog: Dialog? = null
    dialog = DialogHelper.createMessageDialog(
        this,
        content,
        title,
        okBtn,
        cancelable = cancelable,
        onCancel = onDismissListener
    ) {
        onOkListener.invoke(it)
        DialogHelper.dismissDialog(dialog)
    }
    dialog?.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
    // Show is skipped when creation returned null.
    dialog?.show()
    return dialog
}


//--------------------------------------------------------
//  进度对话框
//--------------------------------------------------------

object DialogHelper2 {
fun showLoadingDialog(context: Activity, content: String?): Dialog?
{
    // A finishing activity gets no dialog, and null is returned.
    if (context.isFinishing)
    {
        return null
    }
    val rootLayout = LinearLayout(context)
    rootLayout.setBackgroundResource(R.drawable.shape_can_showcode)
    rootLayout.setGravity(Gravity.CENTER)
    rootLayout.setOrientation(LinearLayout.VERTICAL)
    val dlgLayoutHSpace = getDimensionPx(R.dimen.dlg_layout_hspace, context)
    rootLayout.setPadding(
        dlgLayoutHSpace, getDimensionPx(R.dimen.dlg_layout_padding_top, context), dlgLayoutHSpace,
        getDimensionPx(R.dimen.dlg_layout_padding_bottom_progress, context)
    )


    //圆形进度条
    val progressWH = getDimensionPx(R.dimen.dlg_progress_bar_width, context)
    val mMyCircleProgressBar: AppCompatImageView = MyProgressBar(context)
    val progressLayoutParams = LinearLayout.LayoutParams(progressWH, progressWH)
    mMyCircleProgressBar.setImageResource(R.drawable.progress_background_two)
    // MATCH_PARENT is the index argument here; its value -1 appends the view, so the progress bar
    // sits above the text.
    rootLayout.addView(mMyCircleProgressBar, ViewGroup.LayoutParams.MATCH_PARENT, progressLayoutParams)
    //text
    val textView = TextView(context)
    val tvLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The fixed id lets the message view be found by id inside the dialog content.
    textView.setId(R.id.tvContent)

    tvLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
    tvLayoutParams.topMargin = getDimensionPx(R.dimen.dlg_tv_margin_top, context)

    // Null or empty content falls back to the default loading text.
    textView.setText(if (content.isNullOrEmpty()) getResString(R.string.loading_msg) else "" + content)
    textView.setTextColor(getColorRes(R.color.text_black))
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

    rootLayout.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, tvLayoutParams)
    //
    rootLayout.setLayoutParams(
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    )
    val dialog = MDialog(context, R.style.MDialogStyleTheme)
    dialog.setContentView(rootLayout)
    // Touches outside never close the loading dialog.
    dialog.setCanceledOnTouchOutside(false)

    // Shown before returning, so callers get a visible dialog to dismiss.
    dialog.show()
    return dialog
}
}
