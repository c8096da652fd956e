/*
 * Lists local videos and returns the chosen one to the caller. A pick that is already an MP4 with
 * a duration value under 30000 is returned directly as path, thumbnail path and size extras.
 * Anything else is handed to TranscodeManager to write targetPath, with this activity as the
 * TranslateCallback, behind a loading dialog. LoadVideoTask fills the list after onCreate binds
 * the adapter.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.base.BaseActivity;
import me.ixvelin.addWeixin.adapter.LocalVideoJsonArrayAdapter;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.cell.ItemSelectionListener;
import me.ixvelin.addWeixin.widget.LoadingDialog;
import fentario.mchatcore.videotranslate.TranscodeManager;
import fentario.mchatcore.videotranslate.TranslateCallback;
import com.alibaba.fastjson.JSONObject;

public class SelectVideoActivity extends BaseActivity implements ItemSelectionListener, TranslateCallback {
	
	private TextView titleView;
	private ListView videoListView;
	private ImageButton leftImageButton;
	ArrayList videoList;
	LocalVideoJsonArrayAdapter adapter;
	private JSONObject videoInfo;
	private boolean isTranslating = false;
	/**
	 * Fixed output file inside CacheManager.videoDir, so every transcode writes to the same path.
	 */
	private String targetPath = CacheManager.videoDir + "targetVideo.mp4";
	@Override
    protected int getLayoutId() {
        return R.layout.view_select_video;
    }
	
	@Override
	public void onItemSelected(JSONObject data) {
		videoInfo = data;
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		String mimeType = videoInfo.getString("mimeType"); 
		int duration = videoInfo.getIntValue("duration");
		// Both conditions are required: an MP4 at 30000 or more, or a short file of another type,
		// goes to transcoding.
		if("video/mp4".equals(mimeType) && duration < 30000) {			
			Intent intent = new Intent(); 
			intent.putExtra("Video_url", videoInfo.getString("path")); 
			intent.putExtra("Video_thumbnail_path", videoInfo.getString("thumbPath")); 
			intent.putExtra("videoHeight", videoInfo.getIntValue("videoHeight")); 
			intent.putExtra("videoWidth", videoInfo.getIntValue("videoWidth")); 
			setResult(RESULT_OK, intent);
			finish();
		}
		else {
			loadingDialog.show();
			// The 30L limit is passed along with the source path; isTranslating then lets a back
			// press cancel the job.
			TranscodeManager.startTranscode(videoInfo.getString("path"), targetPath, 30L, this);
			isTranslating = true;
		}		
	}
	
	public LocalVideoJsonArrayAdapter createAdapter() {
		   adapter = new LocalVideoJsonArrayAdapter(this);
		return adapter;	
	}
	
	
	@Override
	public void onBackPressed() {
		// The activity is finished first, then a running transcode is cancelled.
		super.onBackPressed();
		if(isTranslating) {
			TranscodeManager.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("选择本地视频");
		videoListView = (ListView) findViewById(R.id.list);
		leftImageButton = (ImageButton) findViewById(R.id.left_image);
		leftImageButton.setOnClickListener(new VideoBackClickListener(this));
		adapter = createAdapter();
		adapter.setClickListener(this);
		videoListView.setAdapter(adapter);
		
		new LoadVideoTask(this).start();
	}
	
}
