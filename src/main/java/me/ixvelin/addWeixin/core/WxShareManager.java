/*
 * Shares a MediaItem to WeChat chats (session) or the timeline through the application's WeChat
 * API. Each share builds a WXMediaMessage by item type and tags the request with a transaction
 * string made of the package name plus the current milliseconds. When the message ends up with no
 * thumbnail data, the item's image is downloaded into the image cache instead.
 * ShareDownloadCallback then repeats the share, choosing the target by the item's status.
 */
package me.ixvelin.addWeixin.core;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;

public class WxShareManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WxShareManager instance;
    LoadingDialog loadingDialog;

    /**
     * The transaction is the origin with the millisecond clock appended: "a.b" at 123 ms gives
     * "a.b123", and a null origin gives just "123".
     */
    private String appendTimestamp(String origin){
        if(origin == null){
            return String.valueOf(System.currentTimeMillis());
        }
        return origin + System.currentTimeMillis();
    }

    public static WxShareManager getInstance(){
        if(instance == null){
            instance = new WxShareManager();
        }
        return instance;
    }

    /**
     * The loading text is set only when the dialog is first created. The download target is the
     * cache directory plus the md5 of the url bytes plus ".jpg", so the same url always maps to
     * the same file. A null image url throws at the md5 step.
     */
    private void shareImage(final MediaItem shareInfo){
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(MainActivity.getInstance());
            loadingDialog.setLoadingText("正在分享");
        }
        loadingDialog.show();
        RequestRegistry registry = new RequestRegistry();
        String url = shareInfo.getImageUrl();
        String md5 = StringUtil.md5(url.getBytes());
        String file= CacheManager.imageCacheDir +md5+".jpg";
        registry.startRequest(url, file);
        registry.setListener(new ShareDownloadCallback(this,shareInfo));
    }

    /**
     * The type must be 2 or 3. Any other type leaves msg null, and setting description then throws
     * NullPointerException.
     */
    private WXMediaMessage buildMediaMessage(MediaItem shareInfo){
        //按分享类型构建消息：2为图片，3为网页
        WXMediaMessage msg = null;
        if(shareInfo.getType() == 2){
            WXImageObject imageObject = new WXImageObject();
            imageObject.imageUrl = shareInfo.getImageUrl();
            msg = new WXMediaMessage(imageObject);
        } else if(shareInfo.getType() == 3 ){
            WXWebpageObject video=new WXWebpageObject();
            video.webpageUrl=shareInfo.getIconUrl();
            msg = new WXMediaMessage(video);
        }
        msg.description = shareInfo.getDescription();
        msg.title = shareInfo.getTitle();
        try{
            // The thumbnail is scaled to 100 by 100 without filtering. If the item has no bitmap
            // or scaling throws, thumbData stays unset, which sends the share methods into the
            // download path.
            if(shareInfo.getBitmap()!=null)
                msg.setThumbImage(Bitmap.createScaledBitmap(shareInfo.getBitmap(),100,100,false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Sends directly when a thumbnail was attached; otherwise it defers to shareImage, whose
     * callback calls back in here for status 3.
     */
    public void shareToSession(MediaItem shareInfo){
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp(Myapplication.getInstance().getPackageName());
        req.message = buildMediaMessage(shareInfo);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if(req.message.thumbData == null){
            shareImage(shareInfo);
        } else {
            Myapplication.getInstance().getWxApi().sendReq(req);
        }
    }

    /**
     * Same flow as shareToSession but for the timeline scene; the download callback calls back in
     * here for status 4.
     */
    public void shareToTimeline(MediaItem shareInfo){
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp(Myapplication.getInstance().getPackageName());
        req.message = buildMediaMessage(shareInfo);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if(req.message.thumbData == null){
            shareImage(shareInfo);
        } else {
            Myapplication.getInstance().getWxApi().sendReq(req);
        }
    }

}
