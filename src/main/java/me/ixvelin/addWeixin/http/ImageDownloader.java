/*
 * Two static helpers fetch an image URL through HttpHelper. One streams the image into a download
 * callback and reports success as a boolean; the other returns the downloaded bytes. Both first
 * move URLs on a fixed host onto the configured base URL.
 */
package me.ixvelin.addWeixin.http;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.net.DownloadCallback;
import me.ixvelin.addWeixin.net.HttpResponse2;
import me.ixvelin.addWeixin.net.ResponseCallback;

public class ImageDownloader {
	public static boolean download(String imagePath, DownloadCallback downloadInterface){
		boolean isResult = false;
		// With no network the method returns false without attempting the request.
		if(NetworkUtils.isNetworkAvailable(Myapplication.getInstance())){
			HttpResponse2 response;
			// The pattern ends in an optional slash, so the prefix is replaced with or without it.
			// Then every ? becomes #, each ## pair becomes one ?, and any # left becomes ?. So a?b
			// stays a?b, a??b becomes a?b, and a # already in the path also ends up as ?.
			if(imagePath.contains("http://api.ixvelin.me/")){
				imagePath = imagePath.replaceAll("http://api.ixvelin.me/?", ServerConfig.getBaseUrl())
						.replaceAll("[?]", "#")
						.replaceAll("##", "?")
						.replaceAll("#", "?");
			}
			// 实例化一个HttpHelper对象
			HttpHelper httpHelper = new HttpHelper(imagePath.endsWith(".jpg"));
			response=httpHelper.sendSimple(imagePath,60,downloadInterface);
			if(response!=null&&response.isSuccess()){
				isResult = true;
			}
		}
		return isResult;
	}

	public static byte[] downloadBytes(String imagePath, ResponseCallback downloadInterface){
		HttpResponse2 response;
		if(imagePath.contains("http://api.ixvelin.me/")){
			imagePath = imagePath.replaceAll("http://api.ixvelin.me/?", ServerConfig.getBaseUrl())
					.replaceAll("[?]", "#")
					.replaceAll("##", "?")
					.replaceAll("#", "?");
		}
		// 实例化一个HttpHelper对象
		HttpHelper httpHelper = new HttpHelper(imagePath.endsWith(".jpg"));
		// The timeout here is 30, against 60 in download, and no network check comes first. The
		// path must be non-null. Data is returned only when the response reports success,
		// otherwise null.
		response=httpHelper.sendSimple(imagePath,30,downloadInterface);
		byte[] bytesArray=null;

		if(response!=null&&response.getData()!=null){
			if(response.contentLength==response.getData().length||response.contentLength<=0){
				//实际下载完整
			}else{
				//实际下载不完整
			}
		}
		bytesArray = (response != null && response.isSuccess()) ? response.getData() : null;
		return bytesArray;
	}

}
