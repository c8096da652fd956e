// Stand-in for the WeChat SDK's WXImageObject: an image shared by URL.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imageUrl;
}
