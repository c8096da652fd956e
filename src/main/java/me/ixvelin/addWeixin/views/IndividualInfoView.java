/*
 * Edit-profile page. It builds seven fixed rows from the cached user info, asks the server which
 * fields may change, and lets the user edit each allowed row through a dialog, a picker or another
 * page. Rows are addressed by fixed index 0 to 6 (avatar, WeChat ID, nickname, location,
 * profession, sex, birthday). Each row's JSON carries flags: "canEdit" comes from the
 * user_edit_check reply, and "edit" is read on save to decide which fields to send. A new avatar
 * comes from the camera (request 1001) or the album picker (1002) and is handed to SaveAvatarTask
 * on a background thread. Uploading it needs a token from uploadToken_get, and submitInfo requests
 * that token instead of submitting while an edited avatar has no uploadUrl yet.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.SelectPictureActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.adapter.base.TypedJsonItem;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.dialog.EditWxDialog;
import me.ixvelin.addWeixin.dialog.TipDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.views.base.local.BaseExternLocalTypeListView;
import me.ixvelin.addWeixin.widget.LoadingDialog;
import com.alibaba.fastjson.JSONObject;

public class IndividualInfoView extends BaseExternLocalTypeListView implements AdapterView.OnItemClickListener {
	
	String avatarPath;
	String text;
	List<TypedJsonItem> itemList;
	/**
	 * Birthday picker, created on the first birthday click and reused after that; onBackPressed
	 * closes it while it is showing.
	 */
	private pickerview.TimePopupWindow datePicker = null;
	/**
	 * Created lazily by requestUploadToken and reused; onFailure dismisses it when the token
	 * request fails.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Absolute path of the file the camera is told to write to; createImageFile sets it and
	 * onActivityResult reads it back for request 1001.
	 */
	private String photoPath;
	
	/**
	 * One listener instance serves all three event ids registered in onCreate, and the single
	 * unregister call in onRemoved passes that same instance.
	 */
	private EventReceiver messageListener = new UploadEventListener(this);
	
	public IndividualInfoView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		listView.setOnItemClickListener(this);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("保存");
		titleText.setText("编辑资料");
		// Event 12 is what LocationView posts with the chosen place name.
		EventBus.getInstance().register(12,  // 选择完成地址
				messageListener);
		EventBus.getInstance().register(13,
				messageListener);
		EventBus.getInstance().register(9,
				messageListener);
		rightText.setOnClickListener(new IndividualInfoEditClickListener(this));
	}
	
	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(messageListener);
	}
	
	/**
	 * Collects only rows flagged with "edit" into nullable arguments, so an unchanged field is
	 * passed as null; the row indices must match the order in which buildItems adds the rows. With
	 * no network it only shows a toast. An edited avatar without "uploadUrl" calls
	 * requestUploadToken and returns, so nothing is submitted on that call.
	 */
	final void submitInfo() {
		//检测网络
		if(!NetworkUtils.isNetworkAvailable()){
			ToastUtil.showToast(((Activity)context), context.getResources().getString(R.string.no_network));
		} else {
			String iconUrl = null;
			// The row's "url" is never sent; only an "uploadUrl" stored on the row is.
			if (((TypedJsonItem)itemList.get(0)).json.containsKey("edit")) {
				if(((TypedJsonItem)itemList.get(0)).json.containsKey("uploadUrl")){
					iconUrl = ((TypedJsonItem)itemList.get(0)).json.getString("uploadUrl");
				}
				else {
					requestUploadToken();
					return;
				}
			}
			String wechat = null;
			if (((TypedJsonItem)itemList.get(1)).json.containsKey("edit")) {
				wechat = ((TypedJsonItem)itemList.get(1)).json.getString("content");
			}
			String name = null;
			if (((TypedJsonItem)itemList.get(2)).json.containsKey("edit")) {
				name = ((TypedJsonItem)itemList.get(2)).json.getString("content");
			}
			String location = null;
			if (((TypedJsonItem)itemList.get(3)).json.containsKey("edit")) {
				location = ((TypedJsonItem)itemList.get(3)).json.getString("content");
			}
			String job = null;
			if (((TypedJsonItem)itemList.get(4)).json.containsKey("edit")) {
				job = ((TypedJsonItem)itemList.get(4)).json.getString("content");
			}
			String sex = null;
			if (((TypedJsonItem)itemList.get(5)).json.containsKey("edit")) {
				// "男" maps to "1" and "女" to "2", as buildItems reads them; "保密" sends "0".
				String sexText = ((TypedJsonItem)itemList.get(5)).json.getString("content");
				sex = sexText.equals("男")?"1":(sexText.equals("女")?"2":"0");
			}
			String birthday = null;
			if (((TypedJsonItem)itemList.get(6)).json.containsKey("edit")) {
				// buildItems stores the server's birthday here unchanged, the same number it
				// multiplies by 1000 to build a Date.
				birthday = ((TypedJsonItem)itemList.get(6)).json.getString("timeMillis");
			}
			// If nothing is edited, the page goes back without a request. For example, if only the
			// nickname row is edited, name is non-null and the rest are null, so editUserInfo gets
			// six nulls and the name.
			if(iconUrl==null&&wechat==null&&name==null&&location==null&&job==null&&sex==null&&birthday==null){
				((Activity) getContext()).onBackPressed();
			}
			else {
				InteractionManager.getInstance().editUserInfo(iconUrl,wechat,name,location,job,sex,birthday);
			}
		}
	}
	
	/**
	 * Integer division truncates: 1,500 ms and 1,999 ms both become 1 second.
	 */
	final long toUnixSeconds(Date date){
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		return calendar.getTimeInMillis()/1000;
	}

	@Override
	public BaseJsonArrayTypeAdapter createTypeAdapter() {
		return new IndividualInfoAdapter(this, getContext());
	}

	@Override
	public void onShow() {
		super.onShow();
		// Shows the list built by getData before permissions are known; rows have no canEdit until
		// the user_edit_check reply reaches onSuccess.
		typeAdapter.setItems(itemList);
		ApiRequest request = ApiRequest.forMethod(ApiMethod.user_edit_check);
		loader.send(request);
	}

	@Override
	public Object getData() {
		return buildItems();
	}

	/**
	 * Rebuilds the seven rows from UserManager's cached user JSON, clearing and refilling the same
	 * list instance. Each row's JSON "type" (1, 2, 3, 4, 6, 7, 8, with no 5) is what onItemClick
	 * switches on, while item.type selects the adapter's row layout. Returns null when no user
	 * info is cached, which leaves the list empty.
	 */
	public List buildItems() {
		if(itemList == null){
			itemList = new ArrayList();
		}
		itemList.clear();
		JSONObject userInfo = UserManager.getUserInfoJson();
		if(userInfo != null){
			TypedJsonItem item0 = new TypedJsonItem();
			item0.json = new JSONObject();
			item0.json.put("type", 1);
			item0.json.put("title", "头像");
			item0.json.put("title_image_resId", R.mipmap.icn_user_info_header);
			item0.json.put("url", userInfo.getJSONObject("icon").getString("url"));
			item0.type = InfoViewType.TxtWithImage.ordinal();
			itemList.add(item0);
			
			TypedJsonItem item1 = new TypedJsonItem();
			item1.json = new JSONObject();
			item1.json.put("type", 2);
			item1.json.put("title", "微信号");
			item1.json.put("content", userInfo.getString("wechat"));
			item1.json.put("title_image_resId", R.mipmap.icn_user_info_wx);
			item1.type = InfoViewType.CommonText.ordinal();
			itemList.add(item1);
			
			TypedJsonItem item2 = new TypedJsonItem();
			item2.json = new JSONObject();
			item2.json.put("type", 3);
			item2.json.put("title", "昵称");
			item2.json.put("content", userInfo.getString("name"));
			item2.json.put("title_image_resId", R.mipmap.icn_user_info_name);
			item2.type = InfoViewType.CommonText.ordinal();
			itemList.add(item2);
			
			TypedJsonItem item3 = new TypedJsonItem();
			item3.json = new JSONObject();
			item3.json.put("type", 4);
			item3.json.put("title", "所在地");
			item3.json.put("content", userInfo.getString("location"));
			item3.json.put("title_image_resId", R.mipmap.icn_user_info_location);
			item3.json.put("content_image_resId", R.mipmap.icn_spread);
			item3.type = InfoViewType.CommonText.ordinal();
			itemList.add(item3);
			
			TypedJsonItem item4 = new TypedJsonItem();
			item4.json = new JSONObject();
			item4.json.put("type", 6);
			item4.json.put("title", "职业");
			item4.json.put("content", userInfo.getString("profession"));
			item4.json.put("title_image_resId", R.mipmap.icn_user_info_profession);
			item4.json.put("content_image_resId", R.mipmap.icn_spread);
			item4.type = InfoViewType.CommonText.ordinal();
			itemList.add(item4);
			
			TypedJsonItem item5 = new TypedJsonItem();
			item5.json = new JSONObject();
			item5.json.put("type", 7);
			item5.json.put("title", "性别");
			// Server codes "1" and "2" become 男 and 女; any other value shows 保密.
			String sex = userInfo.getString("sex");
			if(sex.equals("1")){
				item5.json.put("content", "男");
			}else if(sex.equals("2")){
				item5.json.put("content", "女");
			}else{
				item5.json.put("content", "保密");
			}
			item5.json.put("title_image_resId", R.mipmap.icn_user_info_sex);
			item5.type = InfoViewType.CommonText.ordinal();
			itemList.add(item5);
			
			TypedJsonItem item6 = new TypedJsonItem();
			item6.json = new JSONObject();
			item6.json.put("type", 8);
			item6.json.put("title", "生日");
			// Read as seconds since the epoch and multiplied by 1000 because Date takes
			// milliseconds.
			long birthday = userInfo.getLong("birthday");
			Date date = new Date(birthday*1000);
			item6.json.put("timeMillis", birthday);
			item6.json.put("content", formatDate(date));
			item6.json.put("title_image_resId", R.mipmap.icn_user_info_brithday);
			item6.type = InfoViewType.CommonText.ordinal();
			itemList.add(item6);
			
			return itemList;
		} else {
			return null;
		}
	}
	
	/**
	 * Builds a new SimpleDateFormat on each call; the pattern gives a four-digit year and
	 * two-digit month and day joined by hyphens, in the default time zone.
	 */
	String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	/**
	 * Sends the token request through the shared loader; the reply comes back in onSuccess or
	 * onFailure, and onFailure closes this same dialog.
	 */
	private void requestUploadToken(){
		ApiRequest apiRequest = ApiRequest.forMethod(ApiMethod.uploadToken_get);
		loader.send(apiRequest);
		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(getContext());
		}
		loadingDialog.show();
	}
	/**
	 * Dispatches on the row's JSON type. Every edit path needs the "canEdit" flag set by
	 * enableEditableItems. Before that flag arrives, clicks on the avatar, nickname, location,
	 * profession and birthday rows do nothing, while the WeChat ID and sex rows show a toast.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject json = ((TypedJsonItem)itemList.get(position)).json;
		int type = json.getInteger("type");
		// Type 1 is tested in its own if, outside the else-if chain below; each row has one type,
		// so at most one branch runs.
		if(type == 1&&json.containsKey("canEdit")){
			//头像
			TipDialog dialog = new TipDialog(getContext());
			dialog.getTitleView().setText("本地相册");
			dialog.getMessageView().setText("拍照");
			dialog.getCancelTextView().setText("取消");
			// The title text acts as the first option and the message text as the second, each
			// with its own listener that is given the dialog.
			dialog.getTitleView().setOnClickListener(new TipDialogOkListener(this,dialog));
			dialog.getMessageView().setOnClickListener(new TipDialogCancelListener(this,dialog));
			dialog.show();
		}
		if(type == 6&&json.containsKey("canEdit")){
			//职业
			PageManager.getInstance().showPage(ViewRouter.createOccupationPage());
		}else if(type == 4&&json.containsKey("canEdit")){
			//所在地
			PageManager.getInstance().showPage(ViewRouter.createLocationPage());
		}else if(type == 3&&json.containsKey("canEdit")){
			//昵称
			EditWxDialog dialog = new EditWxDialog(getContext());
			dialog.titleView.setText("修改昵称");
			dialog.tipView.setVisibility(View.GONE);
			// Prefills from row 2's content rather than from UserManager.
			dialog.editView.setText(((TypedJsonItem)itemList.get(2)).json.getString("content"));
			dialog.confirmView.setOnClickListener(new EditWxDialogConfirmListener(this,dialog));
			dialog.show();
		}else if(type == 8&&json.containsKey("canEdit")){
			//生日
			if(datePicker == null){
				datePicker = new pickerview.TimePopupWindow(getContext(), pickerview.TimePopupWindow.Type.YEAR_MONTH_DAY);
				datePicker.setOnTimeSelectListener(new BirthdayPickerCallback(this));
			}
			// Starts the picker from the cached user info's birthday value, not from the row's
			// timeMillis.
			long birthday = UserManager.getUserInfoJson().getLong("birthday");
			datePicker.setTime(birthday);
			// rightText supplies the window; Gravity.BOTTOM with zero offsets puts the picker at
			// the bottom.
			datePicker.showAtLocation(rightText, Gravity.BOTTOM, 0, 0);
		}else if(type == 2){
			//微信号
			if(json.containsKey("canEdit")){
				EditWxDialog dialog = new EditWxDialog(getContext());
				dialog.titleView.setText("修改微信号");
				dialog.tipView.setText("微信号只可修改一次");
				dialog.editView.setText(((TypedJsonItem)itemList.get(1)).json.getString("content"));
				dialog.confirmView.setOnClickListener(new WxEditConfirmListener(this,dialog));
				dialog.show();
			} else {
				ToastUtil.showToast(((Activity)getContext()), "微信只能修改一次");
			}
		}else if(type == 7){
			//性别
			if(json.containsKey("canEdit")){
				// Index 0 preselects 男 whatever the current value is.
				int editIndex = 0;
		        final String[] SAINTS = {"男","女"};
		        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		        builder.setTitle("请选择性别");
		        builder.setIcon(R.mipmap.addweixin);
		        // 设置一个单项选择下拉框
		        /**
		         * 第一个参数指定我们要显示的一组下拉单选框的数据集合
		         * 第二个参数代表索引，指定默认哪一个单选框被勾选上，0表示默认'男'
		         * 第三个参数是选中某一项时的监听
		         */
		        builder.setSingleChoiceItems(SAINTS, editIndex, new ItemChoiceListener(this,SAINTS));
		        builder.setPositiveButton("确定", new EditDialogOkListener(this));
		        builder.create().show();
			} else {
				ToastUtil.showToast(((Activity)getContext()), "性别不可修改");
			}
		}
	}
	
	/**
	 * 更新用户是否可编辑的信息
	 * @param editInfo
	 */
	void enableEditableItems(JSONObject editInfo){
		// Keys map to fixed rows: icon 0, wechat 1, name 2, location 3, profession 4, sex 5,
		// birthday 6. Only the string "1" enables a row. A missing key or any other value leaves
		// the flag as it was, so a flag set earlier is never cleared here.
		if (editInfo.containsKey("icon")&&editInfo.getString("icon").equals("1")) {
			((TypedJsonItem)itemList.get(0)).json.put("canEdit",true);
		}
		if (editInfo.containsKey("wechat")&&editInfo.getString("wechat").equals("1")) {
			((TypedJsonItem)itemList.get(1)).json.put("canEdit",true);
		}
		if (editInfo.containsKey("name")&&editInfo.getString("name").equals("1")) {
			((TypedJsonItem)itemList.get(2)).json.put("canEdit",true);
		}
		if (editInfo.containsKey("location")&&editInfo.getString("location").equals("1")) {
			((TypedJsonItem)itemList.get(3)).json.put("canEdit",true);
		}
		if (editInfo.containsKey("profession")&&editInfo.getString("profession").equals("1")) {
			((TypedJsonItem)itemList.get(4)).json.put("canEdit",true);
		}
		if (editInfo.containsKey("sex")&&editInfo.getString("sex").equals("1")) {
			((TypedJsonItem)itemList.get(5)).json.put("canEdit",true);
		}
		if (editInfo.containsKey("birthday")&&editInfo.getString("birthday").equals("1")) {
			((TypedJsonItem)itemList.get(6)).json.put("canEdit",true);
		}
	}
	@Override
	public boolean onBackPressed() {
		// An open birthday picker takes the back press, so the page stays.
		if(datePicker != null && datePicker.isShowing()){
			datePicker.dismiss();
			return true;
		}
		return super.onBackPressed();
	}
	
	@Override
	public void onSuccess(ApiRequest request, ApiResponse response) {
		// user_edit_check can answer before getData has built itemList. In that case the response
		// goes to ProfileRefreshTask, posted 500 ms later, instead of being applied to a null
		// list.
		if(response.getData() != null && request.getMethodName().equals(ApiMethod.user_edit_check.toString())){
			if(itemList == null){
				getRootView().postDelayed(new ProfileRefreshTask(this, response), 500);
			}else{
				enableEditableItems(response.getData());
			}
		} else if(response.getData() != null && request.getMethodName().equals(ApiMethod.uploadToken_get.toString())){
			// Row 0's "url" is the file to upload, and the token is taken from the first object of
			// the response's "item" array. A missing array or object throws and is only printed,
			// so no upload starts.
			String filePath = ((TypedJsonItem)itemList.get(0)).json.getString("url");
			try {
				String fileName = response.getData().getJSONArray("item").getJSONObject(0).getString("token");
				Logger.error("UpLoadManager", "token:"+fileName);
				uploadFile(filePath, fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(ApiRequest request, ApiResponse response) {
		// Only the token request is handled here: the dialog is closed, and the no-network toast
		// appears only when connectivity is gone. Other failures fall through to the base
		// handling.
		if(request.getMethodName().equals(ApiMethod.uploadToken_get.toString())){
			if(loadingDialog != null){
				loadingDialog.dismiss();
			}
			if(!NetworkUtils.isNetworkAvailable()){
				ToastUtil.showToast(((Activity)context), context.getResources().getString(R.string.no_network));
			}
		}else{
			super.onFailure(request, response);
		}
	}
	//照相
	private File createImageFile(){
		Date date = new Date(System.currentTimeMillis()); 
		// The name is IMG_ plus the date and the time to the second, with a .jpg suffix, so two
		// shots in the same second map to one file.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss"); 
        String filename = dateFormat.format(date) + ".jpg";
        File bfile = new File(CacheManager.imageDir + filename);
        // Recorded before the file is created, so onActivityResult still has the path even if
        // createNewFile fails.
        photoPath = bfile.getAbsolutePath();
        try { 
        	if (!bfile.exists()) { // 如果不存在
                bfile.createNewFile(); // 创建文件
            }
        } catch (IOException e1) { 
            e1.printStackTrace(); 
        } 
		return bfile;
	}
	
	final void openAlbum(){
		Intent intent = new Intent(getContext(), SelectPictureActivity.class);
		// The result comes back under request code 1002 as a string list named
		// "Album_Image_result", which is what onActivityResult reads.
		intent.putExtra("kViewParam_select_type", "Album_Image_select_single");
		((Activity)getContext()).startActivityForResult(intent, 1002);
	}
	
	final void openCamera(){
        try {
            // The camera writes to the file from createImageFile, so onActivityResult uses
            // photoPath and not the returned intent. Failures, such as no app handling the capture
            // intent, are only printed.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
            intent.putExtra(MediaStore.EXTRA_OUTPUT,  
            		Uri.fromFile(createImageFile())); 
            intent.putExtra("return-data", true);
            ((Activity)getContext()).startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 选择完成后调用方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1001 && resultCode == Activity.RESULT_OK){ 
			Logger.error("ReleaseStateActivity", "拍照返回了");
			compressImage(photoPath);
		} else if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
			try {
				// Uses only the first selected path; null data or an empty list throws and is
				// caught.
				compressImage(data.getStringArrayListExtra("Album_Image_result").get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//保存图片
	private void compressImage(String path){
			// SaveAvatarTask runs on a new thread, keeping the work off the UI thread; each call
			// starts another thread.
			Thread compressIcon = new Thread(new SaveAvatarTask(this, path));
			compressIcon.start();
	}
	
	/**
	 * fileName is the upload token taken from the uploadToken_get reply in onSuccess;
	 * AvatarUploadCallback is passed along with the file.
	 */
	private void uploadFile(String filePath,String fileName){
		//上传凭证,文件,上传回调
		com.b.a.a.a.b_2.a(fileName, new File(filePath), new AvatarUploadCallback(this));
    }
}
