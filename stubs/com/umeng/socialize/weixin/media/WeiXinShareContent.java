// Stand-in for the Umeng social SDK, which no registry serves: the members that the app calls.
package com.umeng.socialize.weixin.media;

/** A page shared to WeChat. */
public class WeiXinShareContent {
    String title, targetUrl, shareContent;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public String toString() {
        return "title=" + title + " url=" + targetUrl + " text=" + shareContent;
    }
}
