/*
 * Card list for one subject with a title bar: back on the left, a share text on the right, and a
 * filter bar showing how many people joined. onShow reads the subject from the handler's "sbj"
 * info, and showCategoryDialog later uses it to open card creation for that subject. The title is
 * the subject name unless the activity params supply kViewParam_title.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantafen.view.newcard.view.NewFilterCardListView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import com.alibaba.fastjson.JSONObject;

public class FeedListWithHeaderView extends NewFilterCardListView {
    protected ImageButton leftImageButton;
    protected TextView titleView;
    protected ImageButton rightImageButton;

    private TextView rightTextView;

    public FeedListWithHeaderView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rightTextView = (TextView) findViewById(R.id.right_txt);
        leftImageButton= (ImageButton) findViewById(R.id.left_image);
        titleView= (TextView) findViewById(R.id.title_txt);
        rightImageButton= (ImageButton) findViewById(R.id.right_image);
        // The right image is hidden but keeps its space, because it is set INVISIBLE rather than
        // GONE.
        rightImageButton.setVisibility(View.INVISIBLE);

        leftImageButton.setOnClickListener(new HeaderBackClickListener(this));

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("分享");
        rightTextView.setOnClickListener(new MoreClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_list_with_title_bar;
    }

    private JSONObject subjectData;

    @Override
    protected void showCategoryDialog() {
        try {
            // subjectData is set in onShow, so before then this line throws and the exception is
            // only printed.
            String id= subjectData.getString("id");
            String name= subjectData.getString("name");

            Intent intent=new Intent(getContext(), CreateCardActivity.class);
            intent.putExtra("tid",id);
            intent.putExtra("tName",name);
            ((Activity)getContext()).startActivityForResult(intent,1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        subjectData= handler.getInfo().getJSONObject("sbj");
        String defTitle = subjectData.getString("name");
        String title = defTitle;
        Object obj = getActivity().getParams().get("kViewParam_title");
        if(obj!=null){
            // 通过参数强制指定了标题
            title=(String)obj;
        }
        titleView.setText(title);
        // For example, a num of 12 shows "12人在这个活动".
        filterView.setContentTxt(handler.getInfo().getString("num") + "人在这个活动");
    }
}
