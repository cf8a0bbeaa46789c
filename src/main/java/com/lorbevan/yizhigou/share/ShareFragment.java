/*
 * Sends one WeChat share each time its view is built and reports the outcome in a toast. The
 * title, URL and text are read from static fields of JSInteractive, so the page's share request
 * must set them before this fragment is created. Building the view again sends the same share
 * again.
 */
package com.lorbevan.yizhigou.share;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorbevan.yizhigou.JSInteractive;
import com.lorbevan.yizhigou.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享到微信的Fragment
 * 
 */
public class ShareFragment extends Fragment {
    /**
     * One service per fragment; postShare sends whatever content was last given to setShareMedia,
     * so setShareMedia has to come first.
     */
    protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sharefragment, container, false);
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // 添加微信
        new UMWXHandler(getActivity(), appId, appSecret).addToSocialSDK();
        // 分享页面通过 JSInteractive.onShare 传来的内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(JSInteractive.shareTitle);
        weixinContent.setTargetUrl(JSInteractive.shareUrl);
        weixinContent.setShareContent(JSInteractive.shareConent);
        mController.setShareMedia(weixinContent);
        mController.postShare(getActivity(), SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
                String showText = "分享到" + platform.toString() + "平台成功";
                // Any status but 200 is a failure and shows the code, e.g. WEIXIN with status 500
                // gives 分享到WEIXIN平台失败[500].
                if (status != 200) {
                    showText = "分享到" + platform.toString() + "平台失败[" + status + "]";
                }

                Toast.makeText(getActivity(), showText, Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }
}
