package me.ixvelin.addWeixin.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.lantafen.view.newcard.view.CardListView;

public class ViewUtil {

	/**
	 * The list for the list pages (no dividers, no selector colour, no fading edge): a
	 * CustomListView, so the pull layout (load more) and the page both hear its scrolling.
	 */
	public static ListView createListView(Context context) {
		return setUpList(new me.ixvelin.addWeixin.widget.CustomListView(context));
	}

	public static ListView createCardListView(Context context) {
		return setUpList(new CardListView(context));
	}

	private static ListView setUpList(ListView listView) {
		// The divider is nulled and its height zeroed, so no gap is drawn between rows.
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// A transparent cache hint stops a solid colour from showing behind rows while the list
		// scrolls.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setVerticalFadingEdgeEnabled(false);
		return listView;
	}

	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		// With nothing focused, the decor view's window token still lets the keyboard be hidden.
		if (focus == null) {
			focus = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public static void hideKeyboardFromField(Activity activity, EditText field) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
	}

	public static void showKeyboard(Activity activity, EditText field) {
		// Focus comes first, because showSoftInput has no effect on a view that lacks focus.
		field.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * True when the touch, in screen coordinates, falls inside the view's rectangle on screen.
	 */
	public static boolean isTouchInView(MotionEvent event, EditText view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Raw coordinates are screen-based, matching getLocationOnScreen, whereas getX and getY
		// are relative to the view.
		float x = event.getRawX();
		float y = event.getRawY();
		// The edges count as inside.
		return x >= location[0] && x <= location[0] + view.getWidth()
				&& y >= location[1] && y <= location[1] + view.getHeight();
	}

	/**
	 * Measures a view before it is laid out: its own width rule against no limit, and its fixed
	 * height or else no limit.
	 */
	public static void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			// A view not yet added to a parent has no params, so it is measured as wrap_content
			// both ways.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With a zero parent spec and no padding, WRAP_CONTENT and MATCH_PARENT become
		// UNSPECIFIED, and a fixed width becomes EXACTLY.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		// Only a positive fixed height is exact; 0, wrap_content and match_parent are all measured
		// without a limit.
		int heightSpec = params.height > 0
				? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
	}
}
