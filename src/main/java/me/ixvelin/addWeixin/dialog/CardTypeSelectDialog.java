/*
 * Shows a bottom sheet listing the card types that can be created, built from CardCreator's cached
 * settings, with one equally wide cell per type showing its gold cost and icon. Each cell gets a
 * CardTypeSelectListener holding its type. select forwards a type, together with cardData, to the
 * public listener and then dismisses, so listener and cardData need to be set before a choice is
 * made.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.CardCreator;
import me.ixvelin.addWeixin.log.Logger;

public class CardTypeSelectDialog extends Dialog {
    private TextView titleView;
    private ImageView cancelView;
    private TextView detailView;
    public CardSelectCallback listener;
    public JSONObject cardData;
    public CardTypeSelectDialog(Context context) {
        super(context, R.style.DialogWithAnimation);
        setContentView(R.layout.dialog_card_type_select);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());
        titleView = (TextView) findViewById(R.id.title);
        cancelView = (ImageView) findViewById(R.id.cancel);
        detailView = (TextView) findViewById(R.id.detail);
        cancelView.setOnClickListener(new CardTypeCloseListener(this));
        detailView.setOnClickListener(new CardTypeHelpListener(this));

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.gold_layout);
        JSONObject settings = CardCreator.getInstance().getCachedResult();
        // With no cached settings the row is left as the layout defines it, since removeAllViews
        // runs only here.
        if(settings!=null) {
            JSONArray cards = settings.getJSONArray("item");
            linearLayout.removeAllViews();
            // Half of imageMarginHalf per side, so two neighbouring cells together leave a gap of
            // one full imageMarginHalf.
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.imageMarginHalf)/2;
            for(int i=0;i<cards.size();i++) {
                JSONObject d = cards.getJSONObject(i);
                String cardType = d.getString("id");
                // Cards with id "1" are skipped, but the margins below still use i from the full
                // array: if item 0 is skipped, the first shown cell gets margins on both sides.
                if("1".equals(cardType)) {
                    continue;
                }
                String cardSize = d.getString("price");
                String cardName = d.getString("name");
                View v = LayoutInflater.from(context).inflate(R.layout.cell_card_menu,null);
                //表示大小 可变宽 权重等分share space
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                if ( i == 0 ){
                    lp.rightMargin = margin;//设置间隔
                } else if ( i == cards.size()-1 ){
                    lp.leftMargin = margin;
                } else {
                    lp.rightMargin = margin;//设置间隔
                    lp.leftMargin = margin;
                }
                v.setLayoutParams(lp);
                ((TextView)v.findViewById(R.id.text)).setText("消耗"+cardSize+"金币");
                final String type = cardType;
                v.setOnClickListener(new CardTypeSelectListener(this,type));
                ImageView iconView = (ImageView) v.findViewById(R.id.image);
                // Only the two fixed names get their own icons; any other name falls back to the
                // hobby icon.
                if("愿望卡".equals(cardName)) {
                    iconView.setImageResource(R.mipmap.icn_card_wish);
                } else if("技能卡".equals(cardName)) {
                    iconView.setImageResource(R.mipmap.icn_card_skill);
                } else {
                    iconView.setImageResource(R.mipmap.icn_card_hobby);
                }
                linearLayout.addView(v);
            }
        }
    }

    /**
     * dismiss runs even when no listener is set, so a tap then just closes the sheet.
     */
    final void select(String type) {
        Logger.debug("CardSelect",">>select>>"+type+">>"+listener);
        if(listener!=null) {
            Logger.debug("CardSelect",">>>>");
            listener.onSelected(type,cardData);
        }
        dismiss();
    }
}
