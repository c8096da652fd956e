/*
 * Page for rating another user. It reads the user's name, id and avatar from the activity's view
 * parameters, lets the user pick one of three levels and type a comment, and leaves submit,
 * cancel, complaint and blank-area taps to small listener classes that read its package-private
 * fields. Tapping an icon sets evaluateLevel to 2, 1 or 0, and the submit listener refuses to send
 * while it is still -1. When parameters exist, the page subscribes to event type 19, whose
 * receiver sends the page back, and onDestroy unsubscribes.
 */
package me.ixvelin.addWeixin.views.notification;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONObject;

public class EvaluateView extends BaseView implements View.OnClickListener {

    private View titleLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;
    private TextView submitText;
    private View blankView;

    private ViewGroup reasonLayout;
    private CacheableImageView userImage;
    private TextView userNameText;
    private ImageView goodIcon;
    private ImageView normalIcon;
    private ImageView badIcon;
    /**
     * Package-private so the submit listener can read the typed text.
     */
    EditText commentEdit;

    private String userName;
    /**
     * Set only from the parameter object and stays null when there is none; the complaint and
     * submit listeners pass it on as it is.
     */
    String userId;

    private JSONObject param;

    /**
     * -1 means no level has been picked yet; the icon click handler sets 2 for good, 1 for normal
     * and 0 for bad.
     */
    int evaluateLevel = -1;
    /**
     * Filled by the submit listener from the edit box just before it checks the input.
     */
    String comment;

    public EvaluateView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // A touch outside the comment box hides the keyboard, and the event is still passed on so
        // the normal touch handling runs.
        if(!ViewUtil.isTouchInView(event,commentEdit)){
            ViewUtil.hideKeyboardFromField((Activity) getContext(),commentEdit);
        }
        return super.onTouch(event);
    }

    /**
     * One instance is kept so that the same object registered in onCreate can be unregistered in
     * onDestroy.
     */
    private EventReceiver listener = new EvaluateListener(this);


    @Override
    public void onCreate() {
        super.onCreate();
        titleLayout = this.findViewById2(R.id.title_layout);
        leftImage = (ImageView)titleLayout.findViewById(R.id.left_image);
        leftText = (TextView)titleLayout.findViewById(R.id.left_txt);
        rightText = (TextView)titleLayout.findViewById(R.id.right_txt);
        titleText = (TextView)titleLayout.findViewById(R.id.title_txt);

        reasonLayout = (RelativeLayout)this.findViewById2(R.id.reason_layout);
        submitText = (TextView)this.findViewById2(R.id.submit);

        // The back image is hidden, and text buttons for cancel on the left and complaint on the
        // right take its place.
        leftImage.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        leftText.setText("取消");
        rightText.setText("投诉");
        titleText.setText("评价");
        submitText.setText("提交");

        leftText.setOnClickListener(new EvaluateCancelClickListener(this));
        rightText.setOnClickListener(new EvaluateComplaintClickListener(this));
        submitText.setOnClickListener(new EvaluateSubmitClickListener(this));

        userImage = (CacheableImageView)this.findViewById2(R.id.user_image);
        userNameText = (TextView)this.findViewById2(R.id.user_name);
        goodIcon = (ImageView)this.findViewById2(R.id.good);
        normalIcon = (ImageView)this.findViewById2(R.id.normal);
        badIcon = (ImageView)this.findViewById2(R.id.bad);

        commentEdit = (EditText)this.findViewById2(R.id.edit);

        goodIcon.setOnClickListener(this);
        normalIcon.setOnClickListener(this);
        badIcon.setOnClickListener(this);


        // The parameter object is stored in the activity's parameter map under kViewParam_json.
        // When it is absent, the name and avatar stay empty, the blank area gets no listener and
        // no event is registered.
        param = (JSONObject)getActivity().getParamMap().get("kViewParam_json");

        if(param != null){
            userName = param.getString("name");
            userId = param.getString("id");
            // The parameters must hold an icon object with a url key, because both lookups are
            // used without a null check.
            JSONObject userImgObj = param.getJSONObject("icon");
            String userImgUrl = userImgObj.getString("url");
            ImageItem imgItem = new ImageItem(userImgUrl);
            // The image loader draws the avatar as a circle.
            imgItem.setCircle(true);
            ImageLoader.getInstance().display(imgItem, userImage);
            userNameText.setText(userName);

            blankView = findViewById2(R.id.blank_view);
            blankView.setOnClickListener(new EvaluateBlankClickListener(this));

            // Registered only when parameters exist; event type 19 then makes the page go back.
            EventBus.getInstance().register(19, listener);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.view_evaluate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the event receiver so that a destroyed page no longer reacts to event type 19.
        EventBus.getInstance().unregister(listener);
    }

    @Override
    public void onFirstShow() {
        try{
            // Loads the first page only when the inherited handler has a request; any exception is
            // printed and not rethrown.
            if(this.handler.getRequest() != null){
                this.loader.load(this.handler.buildFirstPageRequest());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case selects the tapped icon, clears the other two, hides the reason layout and
        // records that icon's level, so after any tap only one icon is selected.
        switch (v.getId()){
            case R.id.good:
                ((ImageView)v).setSelected(true);
                normalIcon.setSelected(false);
                badIcon.setSelected(false);
                reasonLayout.setVisibility(View.GONE);
                evaluateLevel = 2;
                break;
            case R.id.normal:
                ((ImageView)v).setSelected(true);
                goodIcon.setSelected(false);
                badIcon.setSelected(false);
                reasonLayout.setVisibility(View.GONE);
                evaluateLevel = 1;
                break;
            case R.id.bad:
                ((ImageView)v).setSelected(true);
                goodIcon.setSelected(false);
                normalIcon.setSelected(false);
                reasonLayout.setVisibility(View.GONE);
                evaluateLevel = 0;

                break;
        }

    }
}
