/*
 * Supplies the app's user-facing strings in English or Chinese without resource files. The
 * language is picked once, when the LocalizedStrings object is first used, from
 * LocaleManager.currentLocale(). Each function then chooses its text with a when over that stored
 * value and returns a plain String. A few results hold format specifiers or line breaks, which the
 * caller must fill in or lay out.
 */
package app.strings

import locale.LocaleManager
import java.util.Locale

/**
 * 字符串资源替代类
 * 提供应用中需要本地化的字符串，支持中英文
 */
object LocalizedStrings {

    // 当前语言，初始化时确定一次
    private val language: LocaleManager.Language =
        when (LocaleManager.currentLocale().language) {
            // Only the language code is compared, so any English locale such as en_GB maps to EN,
            // because its code equals Locale.US.language. Every other language, for example French
            // or Japanese, falls through to ZH. The value is stored in a val, so a locale change
            // after the object has been used takes effect only once the object is created again,
            // which in practice means a new process.
            Locale.US.language -> LocaleManager.Language.EN
            else -> LocaleManager.Language.ZH
        }

    /** 记住 */
    fun remember() = when(language) {
        // Every function follows this pattern: a when used as an expression with one branch per
        // Language value and no else. If Language gains a new value, each of these functions needs
        // a branch added before the code compiles.
        LocaleManager.Language.EN -> "Remember"
        LocaleManager.Language.ZH -> "记住"
    }
    
    /** 记住二维码位置提示 */
    fun rememberQrCodeLocation() = when(language) {
        // Both branches are fixed literals, so the same language always returns equal text.
        LocaleManager.Language.EN -> "Remember the location of the QR code"
        LocaleManager.Language.ZH -> "记住二维码位置"
    }
    
    /** 与...相关 */
    fun relatedTo() = when(language) {
        LocaleManager.Language.EN -> "Related to"
        // In Chinese this is only the connective word, not a full phrase, so callers must place
        // the related item around it themselves. The English "Related to" expects the item after
        // it.
        LocaleManager.Language.ZH -> "与"
    }
    
    /** 分享应用 */
    fun sharingApps() = when(language) {
        LocaleManager.Language.EN -> "Sharing apps"
        LocaleManager.Language.ZH -> "分享应用"
    }
    
    // 添加图片相关
    /** 选择图片 */
    fun selectImage() = when(language) {
        LocaleManager.Language.EN -> "Select image"
        LocaleManager.Language.ZH -> "选择图片"
    }
    
    /** 最多选4张图片 */
    fun maxFourImages() = when(language) {
        // The count of four is part of the text only. This function enforces no limit, so any
        // limit the caller applies has to match this wording.
        LocaleManager.Language.EN -> "Select up to 4 images"
        LocaleManager.Language.ZH -> "最多选4张图片"
    }
    
    /** 图片保存失败 */
    fun imageSaveFailed() = when(language) {
        LocaleManager.Language.EN -> "Image save failed"
        LocaleManager.Language.ZH -> "图片保存失败"
    }
    
    /** 反馈成功 */
    fun feedbackSuccess() = when(language) {
        LocaleManager.Language.EN -> "Feedback successful"
        LocaleManager.Language.ZH -> "反馈成功"
    }

    
    /** 复制链接 */
    fun copyLink() = when(language) {
        // In English the words are capitalised as a title ("Copy Link"). The confirmation below,
        // linkCopied, is a full sentence.
        LocaleManager.Language.EN -> "Copy Link"
        LocaleManager.Language.ZH -> "复制链接"
    }
    
    /** 链接已复制到剪切板 */
    fun linkCopied() = when(language) {
        LocaleManager.Language.EN -> "Link copied to clipboard"
        LocaleManager.Language.ZH -> "链接已复制到剪切板"
    }
    
    /** 请输入名称提示 */
    fun enterNameHint() = when(language) {
        // The hint gives examples of family names. enterName below returns the shorter prompt
        // without examples.
        LocaleManager.Language.EN -> "Please enter a name, such as son, daughter, husband, etc"
        LocaleManager.Language.ZH -> "请输入名称，例如儿子，女儿，老公等"
    }
    
    /** 修改信息标题 */
    fun modifyingInformation() = when(language) {
        LocaleManager.Language.EN -> "Modifying Information"
        LocaleManager.Language.ZH -> "修改信息"
    }
    
    // 更多应用
    /** 更多应用按钮 */
    fun moreApplications() = when(language) {
        LocaleManager.Language.EN -> "More applications"
        LocaleManager.Language.ZH -> "更多应用"
    }
    
    /** 我的二维码 */
    fun myQrCode() = when(language) {
        LocaleManager.Language.EN -> "My QR code"
        LocaleManager.Language.ZH -> "我的二维码"
    }
    
    /** 保存按钮 */
    fun preserve() = when(language) {
        // Returns the text for the save button. Its English wording is "Preserve", not "Save".
        LocaleManager.Language.EN -> "Preserve"
        LocaleManager.Language.ZH -> "保存"
    }
    
    /** 不记 */
    fun notRemembering() = when(language) {
        // Paired with remember above as the opposite choice, in both languages.
        LocaleManager.Language.EN -> "Not remembering"
        LocaleManager.Language.ZH -> "不记"
    }
    
    /** 个性化推荐提示 */
    fun personalizedRecommendationHint() = when(language) {
        // The English sentence ends with a full stop. The Chinese one uses ASCII commas and an
        // ASCII full stop.
        LocaleManager.Language.EN -> "After it is turned on, personalized recommendations will be displayed to improve your browsing and usage experience."
        LocaleManager.Language.ZH -> "开启后将展示个性化推荐,提升您的浏览和使用体验."
    }
    
    /** 权限申请 */
    fun permissionApplication() = when(language) {
        LocaleManager.Language.EN -> "Permission application"
        LocaleManager.Language.ZH -> "权限申请"
    }
    
    /** 帮助中心 */
    fun helpCenter() = when(language) {
        LocaleManager.Language.EN -> "Help Center"
        LocaleManager.Language.ZH -> "帮助中心"
    }
    
    /** 授予权限按钮 */
    fun grant() = when(language) {
        LocaleManager.Language.EN -> "Grant"
        LocaleManager.Language.ZH -> "授予"
    }
    
    /** 隐私政策标题 */
    fun privacyPolicyTitle() = when(language) {
        LocaleManager.Language.EN -> "Privacy Policy"
        // Only the Chinese text differs from privacyPolicy below, because it is wrapped in
        // book-title marks. In English both functions return the same "Privacy Policy".
        LocaleManager.Language.ZH -> "《隐私政策》"
    }
    
    /** 隐私政策 */
    fun privacyPolicy() = when(language) {
        LocaleManager.Language.EN -> "Privacy Policy"
        LocaleManager.Language.ZH -> "隐私政策"
    }
    
    /** 个性化推荐 */
    fun personalizedRecommendation() = when(language) {
        LocaleManager.Language.EN -> "Personalized recommendation"
        LocaleManager.Language.ZH -> "个性化推荐"
    }
    
    /** 请输入联系方式 */
    fun enterContactHint() = when(language) {
        LocaleManager.Language.EN -> "Please enter your phone number/QQ number/email"
        // Lists three kinds of contact the user may enter, separated by slashes in both languages.
        LocaleManager.Language.ZH -> "请输入手机号/QQ号/邮箱"
    }
    
    /** 图片上传失败请重试 */
    fun imageUploadFailed() = when(language) {
        LocaleManager.Language.EN -> "Image upload failed, please try again"
        LocaleManager.Language.ZH -> "图片上传失败,请重试"
    }
    
    /** 请补充详细意见 */
    fun feedbackDetailHint() = when(language) {
        LocaleManager.Language.EN -> "Please provide detailed questions and feedback, we will carefully read through it"
        // The placeholder for the free-text feedback field.
        LocaleManager.Language.ZH -> "请补充详细问题和意见，我们会认真看完的哦"
    }
    
    /** 请选择二维码 */
    fun selectQrCodeHint() = when(language) {
        LocaleManager.Language.EN -> "Please select the QR code"
        LocaleManager.Language.ZH -> "请选择二维码"
    }
    
    /** 意见反馈*/
    fun feedback() = when(language) {
        LocaleManager.Language.EN -> "Feedback"
        LocaleManager.Language.ZH -> "意见反馈"
    }
    
    /** 请输入名称 */
    fun enterName() = when(language) {
        LocaleManager.Language.EN -> "Please enter a name"
        LocaleManager.Language.ZH -> "请输入名称"
    }
    
    /** 联系方式 */
    fun contactInformation() = when(language) {
        LocaleManager.Language.EN -> "Contact information"
        LocaleManager.Language.ZH -> "联系方式"
    }
    
    /** 请选择您的二维码截图 */
    fun selectQrScreenshotHint() = when(language) {
        LocaleManager.Language.EN -> "Please select a screenshot of your QR code"
        // Asks for a screenshot, whereas selectQrCodeHint asks for the code itself.
        LocaleManager.Language.ZH -> "请选择您的二维码截图"
    }
    
    /** 关闭按钮 */
    fun close() = when(language) {
        LocaleManager.Language.EN -> "Close"
        LocaleManager.Language.ZH -> "关闭"
    }
    
    /** 关于我们 */
    fun aboutUs() = when(language) {
        LocaleManager.Language.EN -> "About Us"
        LocaleManager.Language.ZH -> "关于我们"
    }
    
    /** 欢迎使用 */
    fun welcomeMessage() = when(language) {
        // Uses positional specifiers, and the backslash stops Kotlin from reading $s as a string
        // template. Argument 1 appears twice and arguments 2 and 3 once each, so String.format
        // needs three arguments. For example, with "Demo", "A" and "B" the Chinese text starts
        // "欢迎使用DemoAPP" and later reads "审慎阅读A与B". With fewer than three arguments, String.format
        // throws.
        LocaleManager.Language.EN -> "Welcome to the %1\$sAPP. We attach great importance to your personal information and privacy protection. Before using the  %1\$s service, please carefully read %2\$s and %3\$s, and fully understand the terms of the agreement. We will strictly use your personal information in accordance with the terms you agree to, in order to provide you with better services."
        // The Chinese branch uses the same three positions, so one argument list serves both
        // languages.
        LocaleManager.Language.ZH -> "欢迎使用%1\$sAPP。我们非常重视您的个人信息和隐私保护，在您使用%1\$s服务之前，请您务必审慎阅读%2\$s与%3\$s，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。"
    }
    
    

    /** 问题描述 */
    fun problemDescription() = when(language) {
        LocaleManager.Language.EN -> "Problem description"
        LocaleManager.Language.ZH -> "问题描述"
    }
    
    /** 自动亮度 */
    fun automaticBrightness() = when(language) {
        LocaleManager.Language.EN -> "Automatic brightness"
        LocaleManager.Language.ZH -> "自动亮度"
    }
    
    /** 添加二维码 */
    fun addQrCode() = when(language) {
        // Button and page text for adding a QR code. addNow below is the short button on the empty
        // state.
        LocaleManager.Language.EN -> "Add QR code"
        LocaleManager.Language.ZH -> "添加二维码"
    }
    
    /** 推荐管理 */
    fun referralManagement() = when(language) {
        LocaleManager.Language.EN -> "Referral management"
        LocaleManager.Language.ZH -> "推荐管理"
    }
    
    /** 分享链接 */
    fun shareLink() = when(language) {
        LocaleManager.Language.EN -> "Share link"
        LocaleManager.Language.ZH -> "分享链接"
    }
    
    /** 提交按钮 */
    fun submit() = when(language) {
        LocaleManager.Language.EN -> "Submit"
        LocaleManager.Language.ZH -> "提交"
    }

    
    /** 设置 */
    fun setUp() = when(language) {
        LocaleManager.Language.EN -> "Set up"
        LocaleManager.Language.ZH -> "设置"
    }
    
    /** 清除缓存成功 */
    fun clearCacheSuccess() = when(language) {
        LocaleManager.Language.EN -> "Clear cache successful"
        // The message shown after the cache has been cleared. clearCache below is the label for
        // the action itself.
        LocaleManager.Language.ZH -> "清除缓存成功"
    }
    
    /** 清除缓存 */
    fun clearCache() = when(language) {
        LocaleManager.Language.EN -> "Clear cache"
        LocaleManager.Language.ZH -> "清除缓存"
    }
    
    /** 版本号 */
    fun versionNumber() = when(language) {
        LocaleManager.Language.EN -> "Version number"
        LocaleManager.Language.ZH -> "版本号"
    }
    
    

    /** 空二维码提示 */
    fun emptyQrCodeHint() = when(language) {
        LocaleManager.Language.EN -> "You haven't added a QR code yet~"
        // Both versions end with a tilde as part of the text.
        LocaleManager.Language.ZH -> "您还未添加二维码~"
    }
    
    /** 存储权限请求原因 */
    fun storagePermissionReason() = when(language) {
        LocaleManager.Language.EN -> "We would like to obtain your storage permission for setting up your profile picture or uploading images for feedback"
        // The reason shown when asking for storage permission. It names two uses, the profile
        // picture and feedback images.
        LocaleManager.Language.ZH -> "我们想要获取您的存储权限,用于设置您的头像或反馈时上传图片"
    }
    
    // 个性化推荐开启声明
    fun personalizedRecommendationNotice() = when(language) {
        // The raw string keeps its line breaks, including the two blank lines before the last
        // paragraph. The continuation lines start at column zero, so trimIndent has no shared
        // indent to remove. The text holds one %s, and String.format needs one argument for it.
        LocaleManager.Language.EN -> """In order to provide you with more convenient, higher-quality, and personalized products and services, and improve your user experience, we will provide you with personalized recommendations and displays of products or services based on the following necessary information;
When you visit or use Service logs of %s website or client, including browsing records, click to view records, search and query records, favorites, transactions, after-sales, follow and share information, publish information, as well as IP addresses, browser types, telecom operators, and languages used , access date and time.
Related information about the device you are using, including device model, operating system version, device settings, MAC address and device identifiers such as IMEI, IDFA, OAID, device environment, mobile application list and other software and hardware characteristics Information;
The information about the location of the device (including your authorized GPS location and sensor information such as WLAN access points, Bluetooth and base stations).
We will extract your preference features based on the above information, and recommend to you that you may be interested Interested goods, services or other information.


If you don't want to see the goods or services we recommend for you, you can turn off the personalized recommendation function through the button at the bottom of the page, and you can turn it on and off at any time Function.""".trimIndent()
        // This branch has the same layout and the same single %s as the English one, so one format
        // call works for either language.
        LocaleManager.Language.ZH -> """为向您提供更便捷,更优质,个性化的商品及服务,提升您的用户体验,我们会基于如下必要的信息向您提供商品或服务的个性化推荐和展示;
您在访问或使用%s网站或客户端时的服务日志,包括浏览记录,点击查看记录,搜索查询记录,收藏,交易,售后,关注分享信息,发布信息,以及IP地址,浏览器类型,电信运营商,使用语言,访问日期和时间.
您所使用的设备相关信息,包括设备型号,操作系统版本,设备设置,MAC地址及IMEI,IDFA,OAID等设备标识符,设备环境,移动应用列表等软硬件特征信息;
设备所在位置相关信息(包括您授权的GPS位置以及WLAN接入点,蓝牙和基站等传感器信息).
我们会基于以上信息提取您的偏好特征,并向您推荐您可能感兴趣的商品,服务或其他信息.


如果您不想看我们为您推荐的商品或服务等信息,您可以通过该页面底部按钮关闭个性化推荐功能,您可以随时开启和关闭此功能.""".trimIndent()
    }
    
    // 亮度调整
    fun brightnessNextLaunchNotice() = when(language) {
        LocaleManager.Language.EN -> "The brightness will be automatically adjusted to maximum after the next app launch"
        // Only announces the change. This function adjusts no brightness itself.
        LocaleManager.Language.ZH -> "下次App启动后会自动调整亮度至最大"
    }
    
    // 分享二维码
    fun shareQrCode() = when(language) {
        LocaleManager.Language.EN -> "Share QR code"
        LocaleManager.Language.ZH -> "分享二维码"
    }
    
    // 用户协议
    fun userAgreement() = when(language) {
        LocaleManager.Language.EN -> "User Agreement"
        LocaleManager.Language.ZH -> "用户协议"
    }
    
    // 用户协议标题
    fun userAgreementTitle() = when(language) {
        LocaleManager.Language.EN -> "User Agreement"
        // Like privacyPolicyTitle, only the Chinese version adds book-title marks. The English
        // version matches userAgreement.
        LocaleManager.Language.ZH -> "《用户协议》"
    }
    
    /** 确认删除二维码提示 */
    fun confirmDeleteQrCode() = when(language) {
        LocaleManager.Language.EN -> "Are you sure you want to delete the current QR code?"
        // A yes-or-no question for a delete confirmation. The English text ends with "?" and the
        // Chinese with an ASCII "?".
        LocaleManager.Language.ZH -> "确定要删除当前二维码吗?"
    }
    
    /** 立即添加按钮 */
    fun addNow() = when(language) {
        LocaleManager.Language.EN -> "Add Now"
        LocaleManager.Language.ZH -> "立即添加"
    }
    
    // 最后一页添加提示
    fun lastPageAddPrompt() = when(language) {
        // The \n splits the prompt into two lines. The English second line starts with a space
        // after the break, and the Chinese one does not.
        LocaleManager.Language.EN -> "This is already the last page~\n Do you want to add a new QR code"
        LocaleManager.Language.ZH -> "已经是最后一页啦~\n您是否要添加新的二维码"
    }
    
    // 添加信息
    fun addInformation() = when(language) {
        LocaleManager.Language.EN -> "Add information"
        // The last string in the object. It follows the same when-over-language pattern as all the
        // ones above.
        LocaleManager.Language.ZH -> "添加信息"
    }
}
