/*
 * Lets the user pick local images grouped by folder and returns the chosen file paths to the
 * caller under "Album_Image_result". onCreate reads the limit and any preselected paths from the
 * intent, wires the header and album menu, and starts LoadAlbumTask. loadImages queries MediaStore
 * into ImageFolder albums and marks images already in selectedItems. accept is the adapter's
 * selection filter: it enforces the count limit and a 300 by 300 minimum size, then updates
 * selectedItems, the static ListMultiMap folder-to-path record and the "完成(n/max)" label.
 * ListMultiMap is emptied in onDestroy.
 */
package me.ixvelin.addWeixin.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.LocalImageJsonArrayAdapter;
import me.ixvelin.addWeixin.adapter.SelectionFilter;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.model.ImageFolder;
import me.ixvelin.addWeixin.model.TimedItem;
import me.ixvelin.addWeixin.util.ListMultiMap;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.OnAlbumSelectedListener;
import me.ixvelin.addWeixin.widget.SelectLocalAlbumMenu;
import com.alibaba.fastjson.JSONObject;

public class SelectPictureActivity extends Activity implements OnClickListener, SelectionFilter, OnAlbumSelectedListener {
	
	ViewStub bottomMenuStub;	
	private TextView albumNameView;	
	
	ListView listView;
	LocalImageJsonArrayAdapter adapter;
	
	private TextView titleView;
	private TextView rightTextView;
	private TextView imageSelectView;
	private ImageButton leftImageButton;
	
	LoadingLayout loadingLayout;
	/**
	 * Upper bound on selectedItems in multi-select mode; taken from
	 * "kViewParam_image_select_count", or 6 when that extra is absent.
	 */
	private int maxCount;
	/**
	 * Absolute file paths, in pick order, that are returned to the caller; seeded from
	 * "kViewParam_selected_items" so earlier picks show as checked again.
	 */
	private ArrayList<String> selectedItems = new ArrayList<String>();
	
	/**
	 * ImageFolder entries in the order each folder is first met in the date-sorted query, so the
	 * folder holding the newest image comes first.
	 */
	ArrayList albums = new ArrayList();
	
	
	private ContentResolver contentResolver;
	SelectLocalAlbumMenu albumMenu;
    
	/**
	 * True means multi-select with a "完成" button; onCreate sets it to false for the
	 * "Album_Image_select_single" type, where the first accepted image ends the screen.
	 */
	private boolean singleSelect = true;
	/**
	 * Builds albums in two passes: first a map from IMAGE_ID to thumbnail path, then every image
	 * row, newest modified first, appended to its folder's ImageFolder.
	 */
	final void loadImages() {
    	//加载缩略图
    	final String [] thumbColumns = new String [] {
    			Thumbnails._ID,
    			Thumbnails.IMAGE_ID,
    			Thumbnails.DATA
    	};
    	// Keyed by the image id rather than the thumbnail id, so a folder cover can be looked up
    	// from its first image; a later row with the same image id overwrites the earlier path.
    	HashMap<Integer, String> thumbMap = new HashMap();
    	Cursor cursor = contentResolver.query(Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, null, null, null);
    	if(cursor != null) {
    		if(cursor.moveToFirst()) {
    			final int id = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
    			final int dic = cursor.getColumnIndex(Thumbnails.DATA);
    			do {
    				int _id = cursor.getInt(id);
    				String path = cursor.getString(dic);
    				thumbMap.put(_id, path);
    			}while(cursor.moveToNext());
    		}
    	}   
    	
    	// The thumbnail cursor is closed before the variable is reused for the image query.
    	if (cursor != null) {
    		cursor.close();
    	}
    	 // 查询sd卡上的所有图片
    	 ContentResolver mContentResolver = contentResolver;  
    	 cursor = mContentResolver.query(
    			 MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                 null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    	// An empty or failed query leaves albums untouched.
    	if(cursor != null && cursor.moveToFirst()) {
    		final int imageIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
    		final int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
    		final int folderIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    		HashMap<String, ImageFolder> folderMap = new HashMap();
    		do {
    			int _id = cursor.getInt(imageIdIndex);
    			String path = cursor.getString(dataIndex);
    			String folder = cursor.getString(folderIndex);
    			TimedItem image = new TimedItem();
    			// Known folder: the image is appended to the stored ImageFolder; the remove and
    			// put around it leave the map with the same entry.
    			if(folderMap.containsKey(folder)) {
    				ImageFolder fold = folderMap.remove(folder);
    				int index = 0;
    				// albums holds the same ImageFolder object, so writing it back at its own
    				// index leaves the list unchanged apart from the added image.
    				if(this.albums.contains(fold)) {
    					index = this.albums.indexOf(fold);
    				}
    				image.setId(_id);
    				image.setPath(path);
    				// A path preselected by the caller is recorded in ListMultiMap under its
    				// folder and flagged so the grid shows it checked.
    				if(selectedItems.contains(path)) {
    					ListMultiMap.add(folder, path);
    					image.setSelected(true);
    				}
    				image.setFolder(folder);
    				fold.getImages().add(image);
    				this.albums.set(index, fold);
    				folderMap.put(folder, fold);
    			}
    			else {
    				// First image seen for a folder: it also becomes the album cover, using its
    				// MediaStore thumbnail when one exists and the full image path otherwise.
    				ImageFolder alum = new ImageFolder();
    				ArrayList images = new ArrayList();
    				image.setId(_id);
    				image.setFolder(folder);
    				image.setPath(path);    			
					if(selectedItems.contains(path)) {
						ListMultiMap.add(folder, path);
						image.setSelected(true);
	    			}
    				images.add(image);
    				alum.setId(_id);
	    			alum.setPath(path);
	    			if(thumbMap.containsKey(_id)) {
	    				alum.setThumbnail(thumbMap.get(_id));
	    			}
	    			else {
	    				alum.setThumbnail(path);
	    			}
	    			alum.setName(folder);
	    			alum.setImages(images);
	    			albums.add(alum);
	    			folderMap.put(folder, alum);
    			}
    		}while(cursor.moveToNext());
    	} 
    	if (cursor != null) {  
            cursor.close();  
        }
	}
	
	
	/**
	 * Also stores the adapter in the field and registers this activity as its filter, so accept
	 * decides every check toggle.
	 */
	public LocalImageJsonArrayAdapter createAdapter() {
		adapter = new LocalImageJsonArrayAdapter(this);
		adapter.setSelectionFilter(this);
		return adapter;	
	}

	
	@Override
	public void onAlbumSelected(ImageFolder alum) {
		albumNameView.setText(alum.getName());
		adapter = new LocalImageJsonArrayAdapter(this);
		adapter.setSelectionFilter(this);
		adapter.setImages(alum.getImages());
		listView.setAdapter(adapter);
	}


	@Override
	public boolean accept(Object item, boolean selected) {
		if((maxCount - selectedItems.size()) <= 0 && selected) {
			Toast.makeText(this, "最多能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
			return false;
		}
		else {
			TimedItem jobj = (TimedItem)item;
			String folder = jobj.getFolder();
			String path = jobj.getPath();
			if(selected) {
				
				// inJustDecodeBounds reads only the header to fill outWidth and outHeight without
				// allocating pixels; for an unreadable file both come back as -1, so the size
				// check below rejects it.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				
				int imageHeight = options.outHeight; 
	            int imageWidth = options.outWidth;
	            // Both sides must be at least 300: a 400 by 299 image is refused.
	            if(!(imageHeight >= 300 && imageWidth >= 300)){
	            	ToastUtil.show(this, "请上传大于300*300图片");
					return false;
	            }
	            
	            // In the "Album_Image_select_single" mode any previous pick is replaced by this
	            // one and returned to the caller at once.
	            if(!singleSelect) {
	            //单张选取时，直接退出 返回图片路径
	            	selectedItems.clear();
	            	selectedItems.add(path);
	            	Intent data = new Intent();
	            	data.putExtra("Album_Image_result", selectedItems);
	            	setResult(RESULT_OK, data);
	                finish();
            	}
            else {
				// Multi mode: the path is recorded in both selectedItems and the per-folder map,
				// then the album menu and the counter label are refreshed to match.
				selectedItems.add(path);
				ListMultiMap.add(folder, path);
				albumMenu.refresh();
				rightTextView.setText("完成(" + selectedItems.size() + "/" + maxCount + ")");
			}
							
			}
			else {
				// Unchecking drops the path from both records and updates the menu and counter the
				// same way.
				selectedItems.remove(path);
				ListMultiMap.remove(folder, path);
				albumMenu.refresh();
				rightTextView.setText("完成(" + selectedItems.size() + "/" + maxCount + ")");
				JSONObject data=new JSONObject();
				JSONObject icon=new JSONObject();
				try {
					icon.put("url", path);
					data.put("icon", icon);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reached only when the toggle is applied.
			return true;
		}
		
	}	
	
	@Override
	public void onBackPressed() {
		// An open album menu is closed first; only a second back press leaves the screen.
		if(albumMenu != null && albumMenu.getVisibility() == View.VISIBLE) {
			albumMenu.hide();
			return;
		}
		super.onBackPressed();
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
			case R.id.left_image:
				finish();
				break;
			// The "完成" button: in multi mode it returns the list only when at least one image is
			// picked and the count does not exceed maxCount; in the other mode it returns when at
			// most one path is held.
			case R.id.right_txt:
				int selectCount=selectedItems.size();
				Intent data = new Intent();
			if (!singleSelect) {
					if (selectCount <= 1) {
						data.putExtra("Album_Image_result", selectedItems);
						setResult(RESULT_OK, data);
						finish();
					} else {
						Toast.makeText(this, "只能选择一张", Toast.LENGTH_LONG).show();
						break;
				}
			} else {
				if (selectCount > 0) {
					int available = this.maxCount
							- selectedItems.size();
					// available goes negative only when more paths than maxCount were preselected
					// through the intent, since accept stops new picks at the limit.
					if (available < 0) {
						Toast.makeText(this,
								"最多选择" + this.maxCount + "张图片",
								Toast.LENGTH_SHORT).show();
						break;
					}
					
					data.putExtra(
							"Album_Image_result",
							selectedItems);
					setResult(RESULT_OK, data);
					finish();
				} else {
					Toast.makeText(this,
							"请选择图片",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
				break;
			default:
				break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_select_picture);
		String styleString = getIntent()
				.getStringExtra("kViewParam_select_type");
		// getIntExtra supplies 6 when the extra is missing; the boxed value is then unwrapped into
		// maxCount.
		Object countObject = getIntent().getIntExtra(
				"kViewParam_image_select_count", 6);
		if (countObject != null) {
			Integer _length = (Integer) countObject;
			this.maxCount = _length.intValue();
		} else {
			this.maxCount = 6;
		}
		ArrayList<String> list = getIntent().getStringArrayListExtra(
				"kViewParam_selected_items");
		Logger.error("SelectPicture", ">>>>>" + list);
		if (list != null && list.size() > 0) {
			this.selectedItems.addAll(list);
		}
		rightTextView = (TextView) findViewById(R.id.right_txt);
		rightTextView.setVisibility(View.VISIBLE);// 默认否是多选

		// Only this exact select type switches to single-pick mode and hides the counter button.
		if (styleString != null
				&& styleString
						.equals("Album_Image_select_single")) {
			singleSelect = false;
			rightTextView.setVisibility(View.INVISIBLE);
		}
		if (singleSelect)//多选时 设置完成的文字显示
			rightTextView.setText("完成(" + selectedItems.size() + "/" + maxCount + ")");
		leftImageButton = (ImageButton) findViewById(R.id.left_image);
		titleView = (TextView) findViewById(R.id.title_txt);
		bottomMenuStub = (ViewStub) findViewById(R.id.bottom_menu);
		albumNameView = (TextView) findViewById(R.id.name);
		imageSelectView = (TextView) findViewById(R.id.image_select);
		imageSelectView.setOnClickListener(new AlbumMenuToggleListener(this));
		contentResolver = getContentResolver();
		listView = (ListView) findViewById(R.id.list);

		leftImageButton.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		adapter = createAdapter();
		titleView.setText("选择图片");
		// The list is wrapped in a LoadingLayout before album loading starts on LoadAlbumTask.
		loadingLayout = LoadingLayout.wrap(listView);
		new LoadAlbumTask(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ListMultiMap is reached statically, so its folder-to-path entries would otherwise carry
		// into the next picker session.
		ListMultiMap.clear();
	}
	
}
