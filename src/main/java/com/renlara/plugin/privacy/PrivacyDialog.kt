/*
 * Shows a privacy consent dialog that the user can close only with its agree or refuse button.
 * show(mode) first reads a stored agreement flag; if it is set, it reports agreement and returns
 * without showing anything. Otherwise it places the window and shows it, which runs onCreate.
 * onCreate builds the title, builds the body text with link spans from either default or custom
 * content, and wires both buttons to track an event, notify the registered callback and dismiss.
 * Call registerCallback before show(mode), because the already-agreed path calls the callback at
 * once.
 */
package com.renlara.plugin.privacy

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.qianqi.integrate.analysis.AbsProcessEventHelper
import com.renlara.plugin.privacy.constant.EventProcess
import com.renlara.plugin.privacy.content.CustomPrivacyContent
import com.renlara.plugin.privacy.content.DefaultPrivacyContent
import com.renlara.plugin.privacy.content.PrivacyContent
import com.renlara.plugin.privacy.interfaces.IPrivacyCallBack
import com.renlara.plugin.privacy.model.LinkModel
import com.renlara.sdk.common.util.LogUtils
import com.renlara.sdk.common.util.ResourceUtils
import com.renlara.sdk.common.util.SpUtils
import com.renlara.sdk.data.config.Constants

/**
 * The dialog theme is looked up by resource name through ResourceUtils instead of a compile-time R
 * reference.
 */
class PrivacyDialog(
    val activity: Activity,
    private val privacyContent: PrivacyContent<*, *>
) : Dialog(
    activity, ResourceUtils.getStyleId(
        activity, "privacy_dialog_theme"
    )
) {

    /**
     * May stay null; the buttons still save state, track events and dismiss, but nothing is
     * notified.
     */
    private var privacyCallBack: IPrivacyCallBack? = null

    companion object {
        /**
         * Key of the saved agreement flag. Only the agree button writes it, as true, and
         * show(mode) reads it to skip the dialog.
         */
        private const val IS_PRIVACY_POLICY_STATE = "is_privacy_policy_state"
    }

    /**
     * Lazy, so the colour id is looked up on first use. It is the link colour for default content
     * and the fallback when custom content gives 0.
     */
    internal val defaultLinkColorRes by lazy {
        ResourceUtils.getColorId(context, "road7_color_blue")
    }

    fun registerCallback(privacyCallBack: IPrivacyCallBack?) {
        this.privacyCallBack = privacyCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with setCancelable(false), back presses and outside taps cannot close the
        // dialog, so only the two buttons end it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(
            ResourceUtils.getLayoutId(
                context,
                "road7_dialog_policy"
            )
        )
        val titleView = findViewById<TextView>(
            ResourceUtils.getId(
                context,"tv_title"
            )
        )

        // A custom title replaces the layout's text only when it is non-empty; otherwise the
        // layout's own title stays. Every other content type gets the string resource title.
        if (privacyContent is CustomPrivacyContent) {

            if (!privacyContent.getTitle().isNullOrEmpty()) {
                titleView.text = privacyContent.getTitle()
            }
        } else {

            titleView.text = ResourceUtils.getString(
                context,
                "road7_txt_policy_title"
            )
        }
        val contentTextView = findViewById<TextView>(
            ResourceUtils.getId(
                context,"tv_content"
            )
        )
        //设置行间距
        contentTextView?.setLineSpacing(1f, 1.5f)
        //设置点击事件的文本内容
        contentTextView?.movementMethod = LinkMovementMethod.getInstance()
        // A content object that is neither custom nor default leaves the body text as the layout
        // defines it.
        if (privacyContent is CustomPrivacyContent) {
            setCustomContent(contentTextView, privacyContent)
        } else if (privacyContent is DefaultPrivacyContent) {
            setDefaultContent(contentTextView, privacyContent)
        }

        val btnPositive = findViewById<Button>(
            ResourceUtils.getId(
                context,"btn_positive"
            )
        )
        // 0 means no override, so the layout's button colour is kept; one colour applies to both
        // buttons.
        if (privacyContent.getButtonColorRes() !=  0) {
            btnPositive.setTextColor(activity.resources.getColor(privacyContent.getButtonColorRes()))
        }

        btnPositive.setOnClickListener {
            // The flag is saved before the callback runs, so later show(mode) calls skip the
            // dialog even if the callback throws.
            SpUtils.putBoolean(IS_PRIVACY_POLICY_STATE, true)
            AbsProcessEventHelper.trackProcessEvent(EventProcess.EVENT_PROCESS_AGREE_PRIVACY_END)
            privacyCallBack?.onPrivacyAgreed()
            dismiss()
        }
        val btnNegative = findViewById<Button>(
            ResourceUtils.getId(
                context,"btn_negative"
            )
        )
        if (privacyContent.getButtonColorRes() !=  0) {
            btnNegative.setTextColor(activity.resources.getColor(privacyContent.getButtonColorRes()))
        }

        btnNegative.setOnClickListener {
            LogUtils.e("不同意隐私协议")
            // Refusal tracks the same end event with the cancel extras and saves no flag, so the
            // next show(mode) displays the dialog again.
            AbsProcessEventHelper.trackProcessEvent(EventProcess.EVENT_PROCESS_AGREE_PRIVACY_END, Constants.getCancelExtraMap())
            privacyCallBack?.onPrivacyRefused()
            dismiss()
        }
    }

    /**
     * Needs both URLs; if either is null or empty it throws, and because this runs from onCreate
     * the exception comes out of the first show.
     */
    private fun setDefaultContent (
        contentTextView: TextView, defaultPrivacyContent: DefaultPrivacyContent
    ) {
        if (defaultPrivacyContent.getUserProtocolUrl().isNullOrEmpty() ||
            defaultPrivacyContent.getPrivacyPolicyUrl().isNullOrEmpty()
        ) {
            throw NullPointerException("#DefaultPrivacyContent.userProtocolUrl or DefaultPrivacyContent.privacyPolicyUrl is null!")
        }

        val str = ResourceUtils.getString(
            context,
            "road7_txt_policy_tips_normal"
        )
        // The whole text is coloured black first, and each link range then gets its own click span
        // and link colour over that.
        val spanStr = SpannableString(str)
        //给全文设置默认文本颜色
        spanStr.setSpan(
            ForegroundColorSpan(
                activity.resources.getColor(
                    ResourceUtils.getColorId(context, "road7_color_black")
                )
            ), 0, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置点击颜色与文本内容层例 (设置文本与高亮颜色)
        val startPrivacyStr = ResourceUtils.getString(
            context,
            "road7_txt_policy_link"
        )
        // indexOf finds only the first occurrence; for example, link text at index 12 with length
        // 6 gives the span range 12 to 18.
        val startPrivacyStrIndex: Int = str.indexOf(startPrivacyStr)

        //设置可以点击事件
        spanStr.setSpan(
            PolicyLinkSpan(defaultPrivacyContent, this),
            startPrivacyStrIndex,
            startPrivacyStrIndex + startPrivacyStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //   设置 点击颜色相关
        spanStr.setSpan(
            ForegroundColorSpan(
                activity.resources.getColor(
                    defaultLinkColorRes
                )
            ), startPrivacyStrIndex,
            (startPrivacyStrIndex + startPrivacyStr.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // The second link works like the first but uses PolicyLink1Span on the text of the second
        // string resource.
        val endPrivacyStr = ResourceUtils.getString(
            context,
            "road7_txt_policy_link1"
        )
        val endPrivacyStrIndex: Int = str.indexOf(endPrivacyStr)
        //设置可以点击事件
        spanStr.setSpan(
            PolicyLink1Span(defaultPrivacyContent, this),
            endPrivacyStrIndex,
            endPrivacyStrIndex + endPrivacyStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //   设置 点击颜色相关
        spanStr.setSpan(
            ForegroundColorSpan(
                activity.resources.getColor(
                    defaultLinkColorRes
                )
            ), endPrivacyStrIndex,
            (endPrivacyStrIndex + endPrivacyStr.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentTextView.text = spanStr
    }

    /**
     * Needs non-empty content and a non-empty link list, and every LinkModel needs both text and
     * URL; otherwise it throws from onCreate.
     */
    private fun setCustomContent(
        textView: TextView, customPrivacyContent: CustomPrivacyContent
    ) {
        if (customPrivacyContent.getContent().isNullOrEmpty() || customPrivacyContent.getLinkModelList()
            .isNullOrEmpty()
        ) {
            throw NullPointerException("content or linkModel is null !")
        }
        val content: String = customPrivacyContent.getContent()
        val linkModelList: List<LinkModel> = customPrivacyContent.getLinkModelList()

        val spanStr = SpannableString(content)

        spanStr.setSpan(
            ForegroundColorSpan(
                activity.resources.getColor(
                    ResourceUtils.getColorId(context, "road7_color_black")
                )
            ), 0, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置点击颜色与文本内容层例 (设置文本与高亮颜色)
        linkModelList.forEach {
            val privacyText: String = it.privacyText
            val privacyTextUrl: String = it.privacyTextUrl
            if (privacyText.isNullOrEmpty() || privacyTextUrl.isNullOrEmpty()) {
                throw NullPointerException("privacyText or privacyTextUrl is null !")
            }
            // Only the first occurrence is marked, so two models with the same text both give
            // spans on the same range.
            val privacyTextIndex: Int = content.indexOf(privacyText)

            //设置可以点击事件
            spanStr.setSpan(
                PrivacyLinkSpan(privacyTextUrl, this, customPrivacyContent),
                privacyTextIndex,
                privacyTextIndex + privacyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //   设置 点击颜色相关
            val linkColorRes =
                if (customPrivacyContent.getLinkColorRes() != 0) customPrivacyContent.getLinkColorRes() else defaultLinkColorRes

            spanStr.setSpan(
                ForegroundColorSpan(
                    activity.resources.getColor(
                        linkColorRes
                    )
                ), privacyTextIndex,
                (privacyTextIndex + privacyText.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spanStr
    }

    /**
     * The start event is tracked on every call, even when the saved flag makes the method return
     * at once with the end event and the callback.
     */
    fun show(mode: Mode) {
        AbsProcessEventHelper.trackProcessEvent(EventProcess.EVENT_PROCESS_AGREE_PRIVACY_START)
        if (SpUtils.getBoolean(IS_PRIVACY_POLICY_STATE, false)) {
            AbsProcessEventHelper.trackProcessEvent(EventProcess.EVENT_PROCESS_AGREE_PRIVACY_END)
            privacyCallBack?.onPrivacyAgreed()
            return
        }
        // If the dialog has no window, it returns quietly after the start event, with no callback.
        val window = window ?: return
        val params = window.attributes
        // Offset of 20 pixels from the gravity position; with BOTTOM this lifts the dialog off the
        // screen edge.
        params.y = 20
        window.setAttributes(params)

        // Only BOTTOM gets bottom gravity; every other mode is centred.
        when (mode) {
            Mode.BOTTOM -> {
                window.setGravity(Gravity.BOTTOM)
            }
            else -> {
                window.setGravity(Gravity.CENTER)
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The first show() runs onCreate, so content errors from the two content setters surface
        // here. The flags below hide the navigation and status bars on the dialog's own window.
        show()
        //        隐藏导航栏
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Keeps the window able to take focus, so the buttons and links get input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * How show(mode) places the dialog on screen.
     */
    enum class Mode {
        CENTER, BOTTOM
    }
}
