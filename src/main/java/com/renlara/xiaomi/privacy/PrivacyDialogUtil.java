/*
 * Shows the privacy consent dialog until the player agrees, then remembers the agreement.
 * initPrivacyDialog reads a stored boolean, and if it is true the caller's callback runs at once.
 * Otherwise it builds three policy links from the host, app id and string resources and shows a
 * centred PrivacyDialog. On agreement it stores true before notifying the caller; on refusal it
 * ends the process.
 */
package com.renlara.xiaomi.privacy;

import android.app.Activity;
import android.text.TextUtils;

import com.renlara.plugin.privacy.PrivacyDialog;
import com.renlara.plugin.privacy.content.CustomPrivacyContent;
import com.renlara.plugin.privacy.model.LinkModel;
import com.renlara.sdk.common.util.ResourceUtils;
import com.renlara.sdk.common.util.SpUtils;
import com.renlara.xiaomi.interfaces.IPrivacyCallBack;

import java.util.ArrayList;

public class PrivacyDialogUtil {


    /**
     * Key under which SpUtils keeps the consent flag; this class only ever writes true to it.
     */
    public static final String IS_PRIVACY_POLICY_STATE = "is_xiaomi_privacy_policy_state";


    /**
     * privacy policy dialog
     *
     * @param urlHost          SDK privacy policy web address
     * @param activity         activity
     * @param iPrivacyCallBack Callback invoked when the privacy policy is agreed
     */
    public static void initPrivacyDialog(String appId,String urlHost, Activity activity, IPrivacyCallBack iPrivacyCallBack) {
        boolean privacyPolicyState = SpUtils.getBoolean(IS_PRIVACY_POLICY_STATE);
        if (privacyPolicyState) {
            // Already agreed: no dialog is shown and the callback runs synchronously on the
            // calling thread.
            iPrivacyCallBack.onPrivacyAgreed();
        } else {
            if (!TextUtils.isEmpty(urlHost)) {
                // Adds a missing trailing slash so the paths join correctly: host "h" with appId
                // "42" gives "h/42/tiaokuan.html", and "h/" is left as it is.
                if (!urlHost.endsWith("/")) {
                    urlHost = urlHost + "/";
                }
            }
            String tiaokuanTextUrl = urlHost + appId+  "/tiaokuan.html";
            String privacyTextUrl = urlHost + appId+ "/PrivacyProtocol.html";
            String privacyTextUrlMi = "https://privacy.mi.com/xiaomigame-sdk/zh_CN/";
            String tiaokuanText = ResourceUtils.getString(activity, "mi_txt_policy_link");
            String privacyText = ResourceUtils.getString(activity, "mi_txt_policy_link1");
            String privacyTextMi = ResourceUtils.getString(activity, "mi_txt_policy_link_mi");

            ArrayList<LinkModel> linkModelList = new ArrayList<>();
            // Links are added in order: terms, app privacy policy, Xiaomi privacy policy, each
            // pairing resource text with its URL.
            linkModelList.add(new LinkModel(tiaokuanText, tiaokuanTextUrl));
            linkModelList.add(new LinkModel(privacyText, privacyTextUrl));
            linkModelList.add(new LinkModel(privacyTextMi, privacyTextUrlMi));

            String policyTipsNormal = ResourceUtils.getString(activity, "mi_txt_policy_tips_normal");
            // The button and the links use the same colour resource.
            CustomPrivacyContent customPrivacyContent =
                    new CustomPrivacyContent.Builder().setContent(policyTipsNormal)
                            .setLinkModelList(linkModelList)
                            .setButtonColorRes(ResourceUtils.getColorId(activity, "color_payment_dialog_cancel_blue_nor"))
                            .setLinkColorRes(ResourceUtils.getColorId(activity, "color_payment_dialog_cancel_blue_nor"))
                            .build();

            PrivacyDialog privacyDialog = new PrivacyDialog(activity, customPrivacyContent);
            privacyDialog.registerCallback(new com.renlara.plugin.privacy.interfaces.IPrivacyCallBack() {
                @Override
                public void onPrivacyAgreed() {
                    // The flag is saved before the caller is notified, so later calls skip the
                    // dialog.
                    SpUtils.putBoolean(IS_PRIVACY_POLICY_STATE, true);
                    iPrivacyCallBack.onPrivacyAgreed();
                }

                @Override
                public void onPrivacyRefused() {
                    // Refusing ends the whole app, and the caller's callback is never invoked.
                    finishApp();
                }
            });
            privacyDialog.show(PrivacyDialog.Mode.CENTER);
        }
    }

    /**
     * Refuse to finish the app
     */
    private static void finishApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
