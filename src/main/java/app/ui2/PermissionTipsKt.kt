/*
 * Tells the user which permission to switch on in the system settings. showPermissionTip finds an
 * activity to host the dialog. It then builds the message from the app name and the label that
 * permissionName returns.
 */
package app.ui2

import app.activity.ActivityStack
import lifecycle.LifecycleRunner
import com.lt.dygzs.showcode.app.App

fun <T : LifecycleRunner> PermissionCallbackBase<T>.showPermissionTip(permission: Any) {
    // Uses the activity of activityClass if that activity is still on ActivityStack. Otherwise it
    // falls back to the top activity.
    val topActivity =  if(activityClass != null){
        (ActivityStack.findActivityByClass(activityClass!!) ?: ActivityStack.topActivity())
    }else{
        ActivityStack.topActivity()
    }
    // With no activity to host it, no dialog is shown and the request is dropped silently.
    if (topActivity != null) {
        PermissionHelper2.buildRationaleDialog(
            topActivity,
            "在设置-应用-${App.appName}-权限中开启%s权限，以正常使用该功能".format(permissionName(permission))
        )
    }
}

/**
 * Compares the permission by equality against the PermissionHelper constants in order, and the
 * first match wins. Anything unknown gets a generic word ("相应", corresponding) so the message
 * still reads.
 */
fun permissionName(permission: Any): String {
    // Storage ("存储") is the default label, so the storage branch below needs no assignment.
    var name = "存储"
    if (permission == PermissionHelper.calendarPermission) {
        name = "读写日程"
    } else if (permission == PermissionHelper.cameraPermission) {
        name = "相机"
    } else if (permission == PermissionHelper.contactsPermission) {
        name = "读写联系人"
    } else if (permission == PermissionHelper.locationPermission) {
        name = "位置信息"
    } else if (permission == PermissionHelper.audioPermission) {
        name = "麦克风"
    } else if (permission == PermissionHelper.phoneStatePermission) {
        name = "访问电话状态"
    } else if (permission == PermissionHelper.smsPermission) {
        name = "读取短信"
    } else if (permission == PermissionHelper.readStoragePermission || permission == PermissionHelper.storagePermissions
    ) {
        // storage permissions keep the default name
    } else if (permission == PermissionHelper.mediaImagesPermission || permission == PermissionHelper.mediaVideoPermission) {
        name = "照片和视频"
    } else if (permission == PermissionHelper.mediaAudioPermission) {
        name = "音乐和音频"
    } else if (permission == PermissionHelper.bodySensorsPermission) {
        name = "传感器"
    } else if (permission == PermissionHelper.notifyPermission) {
        name = "通知"
    } else if (permission == PermissionHelper.installAppPermission) {
        name = "安装应用"
    } else {
        name = "相应"
    }
    return name
}
