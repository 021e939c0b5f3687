/*
 * Builds the app's dialogs: a two-button message dialog, a base dialog sized from a Position
 * preset, and a loading dialog built in code, plus top-level shortcuts that act on the current
 * activity. showConfirmDialog wraps createMessageDialog so that confirming also dismisses. Close
 * paths go through dismissDialog, which logs failures and rethrows them only in debug builds.
 * createMessageDialog returns an unshown dialog, while the other builders show theirs.
 */
package app.ui2

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.activity.ActivityStack
import app.extensions.dpToPxInt
import app.extensions.findActivity
import app.extensions.getColorRes
import app.extensions.getDimensionPx
import app.extensions.getResString
import app.extensions.setBackgroundData
import app.extensions.setShow
import app.settings.DebugConfig
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.dialog.BaseDialog
import com.lt.dygzs.showcode.base.dialog.MAlertDialog
import com.lt.dygzs.showcode.base.dialog.MDialog
import com.lt.dygzs.showcode.view.MyProgressBar

// 对话框辅助工具

object DialogHelper {
    /**
     * Returns null for a finishing activity; otherwise returns a created but unshown dialog, and
     * the caller must call show. Confirm only runs onConfirm, so that callback has to dismiss the
     * dialog if it should close.
     */
    fun createMessageDialog(
        activity: Activity,
        content: String,
        title: String = getResString(R.string.dialog_title),
        okBtn: String = getResString(R.string.confirm),
        showCancel: Boolean = true,
        cancelable: Boolean = true,
        cancelBtn: String = getResString(R.string.cancel),
        onCancel: ((MDialog) -> Unit)? = null,
        onConfirm: (MDialog) -> Unit
    ): Dialog? {
        if (activity.isFinishing) {
            return null
        }
        val msgDialogView = View.inflate(activity, R.layout.dialog_show_message, null)

        val msgDialog = MDialog(activity, R.style.DialogFullscreen)

        msgDialog.setContentView(msgDialogView)


        val tvCancel = msgDialogView.findViewById<TextView>(R.id.dialog_btn_cancel)
        tvCancel.setShow(showCancel)
        tvCancel.text = cancelBtn
        // Both buttons pass a debounce interval of 500 to DebouncedClickListener.
        tvCancel.setOnClickListener(CancelClickListener(500, tvCancel, onCancel, msgDialog))

        val tvConfirm = msgDialogView.findViewById<TextView>(R.id.dialog_btn_ok)
        // The confirm button gets one of two background specs, depending on whether the cancel
        // button is shown beside it.
        tvConfirm.setBackgroundData(if (showCancel) "#FFCF40-0,0,0,7" else "#FFCF40-0,0,7,7")
        tvConfirm.text = okBtn
        tvConfirm.setOnClickListener(ConfirmClickListener(500, tvConfirm, onConfirm, msgDialog))

        msgDialogView.findViewById<TextView>(R.id.tvTitle).text = title

        val tvContent = msgDialogView.findViewById<TextView>(R.id.dialog_edit_value)

        // Empty content hides the message view, leaving only the title and the buttons.
        if (TextUtils.isEmpty(content)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
        }

        val window = msgDialog.window!!

        val lp = window.attributes
        // Width is fixed at 300 dp, converted to pixels for this activity's density.
        lp.width = 300.dpToPxInt(activity)

        window.setGravity(Gravity.CENTER)

        // create builds the dialog without showing it, so cancelable and any later settings from
        // the caller are in place before it appears.
        msgDialog.create()

        msgDialog.setCancelable(cancelable)
        return msgDialog
    }


    /**
     * Window layout preset for createBaseDialog, where animationId 0 means no window animation is
     * set. Only BottomSheet sets BOTTOM gravity and an animation; it still fills the window, and
     * createBaseDialog then pins the inner panel to the bottom.
     */
    sealed class Position(val width: Int, val height: Int, val gravity: Int = Gravity.CENTER, val animationId: Int = 0) {
        object WrapContent : Position(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        object MatchWidthWrapHeight : Position(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        object FullScreen : Position(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        object BottomSheet : Position(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM, R.style.ActionSheetDialogAnimation)
    }

    /**
     * A null dialog is ignored. Any throwable from dismiss is logged; release builds swallow it
     * and debug builds rethrow it.
     */
    fun dismissDialog(di: DialogInterface?) {
        try {
            di?.dismiss()
        } catch (e: Throwable) {
            e.logErrorException()
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }

    /**
     * Shows the dialog first, then applies onInit and the Position settings to its window. If the
     * shown dialog has no window, it is dismissed and null is returned.
     */
    fun createBaseDialog(
        activity: Activity, position: Position,
        onInit: (Window) -> Unit,
    ): BaseDialog? {
        val dialog = MAlertDialog(activity, thisName = "initDialog").showNow()
        val window = dialog.window ?: run {
            dismissDialog(dialog)
            return null
        }
        // onInit runs first, so the size and gravity from position are applied last and override
        // any set inside onInit.
        onInit.invoke(window)
        window.setLayout(position.width, position.height)
        window.setGravity(position.gravity)
        if (position.animationId > 0) {
            window.setWindowAnimations(position.animationId)
        }
        // Clearing FLAG_ALT_FOCUSABLE_IM lets text fields inside the dialog bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.setCanceledOnTouchOutside(true)
        // The first child is taken at each level down to the dialog panel, and the casts throw if
        // the hierarchy is nested differently. Backdrop taps dismiss through DismissClickListener
        // with interval 0.
        if (position == Position.BottomSheet) {
            val decorView = window.decorView as ViewGroup
            val contentRoot = decorView.getChildAt(0) as ViewGroup
            val contentFrame = contentRoot.getChildAt(0) as ViewGroup
            val dialogPanel = contentFrame.getChildAt(0)
            val layoutParams = dialogPanel.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.BOTTOM
            dialogPanel.layoutParams = layoutParams
            //点击空白处
            decorView.setOnClickListener(DismissClickListener(0, decorView, dialog))
            //防止点击item时点击穿透
            dialogPanel.setOnClickListener {
            }
        }

        return dialog
    }

    //--------------------------------------------------------
    //  进度对话框
    //--------------------------------------------------------

    fun showLoadingDialog(context: Activity, content: String?): Dialog?
    {
        // Returns null for a finishing activity. Otherwise it builds a vertical LinearLayout with
        // a progress image above a text line and shows it at once.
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
        // The second argument is the child index; MATCH_PARENT is -1, which addView treats as
        // append, so the image comes first and the text, added the same way, follows it.
        rootLayout.addView(mMyCircleProgressBar, ViewGroup.LayoutParams.MATCH_PARENT, progressLayoutParams)
        //text
        val textView = TextView(context)
        val tvLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.setId(R.id.tvContent)

        tvLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        tvLayoutParams.topMargin = getDimensionPx(R.dimen.dlg_tv_margin_top, context)

        // Null or empty content falls back to the loading_msg string.
        textView.setText(if (content.isNullOrEmpty()) getResString(R.string.loading_msg) else content)
        textView.setTextColor(getColorRes(R.color.text_black))
        // A size of 16 in dp units does not follow the user's font scale setting.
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
        // Outside touches do not close it, but back still can, because cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
        return dialog
    }
}

//--------------------------------------------------------
//  通用内部方法
//--------------------------------------------------------

fun dismissCurrentDialog()
{
    ActivityStack.currentActivity()?.dismissLoadingDelayed()
}

fun showMessageDialog(content: String?): Dialog?
{
    // Shows a loading dialog through the current activity's showLoadingDialog, with content as the
    // message; returns null when no activity is current.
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
    if (findActivity().isFinishing)
    {
        return null
    }
    // dialog is declared before the call so the confirm lambda can capture it; the lambda only
    // reads it on a click, after the assignment below has run.
    var dialog: Dialog? = null
    // The cancel button stays visible with its default label; if onDismissListener is given, it
    // runs instead of the dismiss, as CancelClickListener does.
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
    // Outside touches close the dialog only when both flags are true; for example,
    // cancelable=false keeps it open whatever canceledOnTouchOutside says.
    dialog?.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
    dialog?.show()
    return dialog
}
