/*
 * Renders one ranking row from a user JSON object: a position badge, the name with a sex icon, an
 * age/location/profession line, the rank score with a type icon and a circular avatar. Child views
 * are looked up once in onFinishInflate, so the cell must be inflated from a layout with those ids
 * before bind is called. Each non-null bind rewrites the row and installs a fresh click listener
 * that jumps to the user's next link.
 */
package me.ixvelin.addWeixin.cell.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class UserRankCell extends RelativeLayout implements CellBinder {
    private TextView nameView;
    private TextView descView;
    private TextView numView;
    private TextView rankNumView;
    private CacheableImageView imageView;

    public UserRankCell(Context context) {
        super(context);
    }

    public UserRankCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserRankCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(Object d, int pos) {
        // A null item returns early and leaves whatever the last bind showed.
        if(d==null)return;
        JSONObject user = (JSONObject) d;
        Logger.warn("userrankcell",user.toJSONString());
        String name = user.getString("name");
        String next = user.getString("next");
        int sex = user.getInteger("sex");
        String profession = user.getString("profession");
        String location = user.getString("location");
        long bd = user.getLongValue("birthday");
        Calendar c = Calendar.getInstance();
        // birthday is in seconds, hence the *1000 for Calendar's milliseconds.
        c.setTimeInMillis(bd*1000);
        Calendar now = Calendar.getInstance();
        // Age is a difference of calendar years only: someone born in year Y shows 25 throughout
        // year Y+25, even before their birthday.
        int age = now.get(Calendar.YEAR)-c.get(Calendar.YEAR);
        JSONObject rank = user.getJSONObject("rank");
        int score = rank.getInteger("score");
        int rankType = rank.getInteger("type");
        int bgColor = getResources().getColor(R.color.background_grey);
        // Drawables are cleared first so a re-bound cell drops the top icon; only positions 1 to 3
        // get it back.
        rankNumView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        if(pos>0&&pos<4){
            rankNumView.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icn_user_rank,0,0);
        }
        // Types 1, 2 and 3 pick icn_rank_coin, icn_rank_hongbao and icn_rank_praise; any other
        // type leaves numView's current drawable as it is.
        if(rankType==1){
            numView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icn_rank_coin,0);
        }else if(rankType==2){
            numView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icn_rank_hongbao,0);
        }else if(rankType==3){
            numView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icn_rank_praise,0);
        }

        rankNumView.setTextColor(getResources().getColor(R.color.white));

        // Example: pos 1 gets darker_red, 2 orange and 3 light_orange, all with white text; any
        // other pos keeps the grey background with orange text. The colour is set on rankNumView's
        // parent, which must be a LinearLayout.
        if(pos == 1) {
            bgColor = getResources().getColor(R.color.darker_red);
        } else if(pos == 2) {
            bgColor = getResources().getColor(R.color.orange);
        } else if(pos == 3) {
            bgColor = getResources().getColor(R.color.light_orange);
        } else {
            rankNumView.setTextColor(getResources().getColor(R.color.orange));
        }
        ((LinearLayout)rankNumView.getParent()).setBackgroundColor(bgColor);
        rankNumView.setText(String.valueOf(pos));
        nameView.setText(name);
        int resId = sex == 1 ? R.mipmap.icn_sex_m : (sex == 2 ? R.mipmap.icn_sex_w : R.mipmap.icn_sex_s);
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        // Example: "25/location/profession"; a missing location or profession shows as null in the
        // text.
        descView.setText(String.valueOf(age)+"/"+location+"/"+profession);
        numView.setText(String.valueOf(score));
        JSONObject avatar = user.getJSONObject("icon");
        String url = avatar.getString("url");
        ImageItem item = new ImageItem(url);
        item.setCircle(true);
        ImageLoader.getInstance().display(item, imageView);
        setOnClickListener(new UserRankClickListener(this,next));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.name);
        descView= (TextView) findViewById(R.id.desc);
        imageView = (CacheableImageView) findViewById(R.id.image);
        numView = (TextView) findViewById(R.id.num);
        rankNumView = (TextView) findViewById(R.id.rank_num);
    }
}
