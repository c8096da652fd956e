/*
 * A slide-up album picker: a list of image folders over a shadow view, animated in and out
 * together. onFinishInflate wires up the list and shadow and reads the slide distance. setData
 * installs an adapter over the folders, and setItemSelected moves the selected flag between
 * folders and notifies the listener. show and hide share the animating flag, so a call made while
 * it is set is ignored.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.util.AnimationUtil;
import me.ixvelin.addWeixin.model.ImageFolder;
import me.ixvelin.addWeixin.adapter.base.BaseSimpleListAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class SelectLocalAlbumMenu extends RelativeLayout {
	
	private ListView listView;
	SelectLocalAlbumAdapter adapter;
	private int menuHeight;
	private ImageView shadowView;
	boolean animating = false;
	ArrayList<ImageFolder> albums;
	int selectedIndex;
	OnAlbumSelectedListener onItemClickListener;
	
	public SelectLocalAlbumMenu(Context context) {
		super(context);
	}
	
	public SelectLocalAlbumMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SelectLocalAlbumMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * The list slides up from menuHeight below its place over 200 ms while the shadow fades in.
	 * Fill-after keeps the end position once the animation stops.
	 */
	public void show() {
		if (!animating) {
			animating = true;
			this.setVisibility(View.VISIBLE);
			TranslateAnimation animation = new TranslateAnimation(0,0,menuHeight,0);
			animation.setDuration(200);
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setFillAfter(true);
			animation.setAnimationListener(new AlbumMenuShowListener(this));
			listView.startAnimation(animation);
			shadowView.startAnimation(AnimationUtil.createAlphaAnimation(0, 1));
		}
	}
	
	/**
	 * Unlike show, hide changes no visibility itself; it only starts the reverse slide and fade
	 * with a listener built on this view.
	 */
	public void hide() {
		if (!animating) {
			animating = true;
			Animation animation = AnimationUtil.createTranslateAnimation(menuHeight ,1);
			animation.setAnimationListener(new AlbumMenuHideListener(this)); 
			listView.startAnimation(animation);
			shadowView.startAnimation(AnimationUtil.createAlphaAnimation(1, 0));
			
		}
	}
	
	public ListView getListView(){
		return listView;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
		shadowView = (ImageView) findViewById(R.id.shadow_view);
		shadowView.setOnClickListener(new AlbumMenuClickListener(this));
		menuHeight = (int) getResources().getDimension(R.dimen.local_album_height);
	}
	
	/**
	 * selectedIndex is kept across calls, and the next setItemSelected reads it as an index into
	 * the new list.
	 */
	public void setData(ArrayList albums) {
		this.albums = albums;
		adapter = new SelectLocalAlbumAdapter(getContext());
		adapter.setItems(albums);
		listView.setAdapter(adapter);
	}

	/**
	 * Clears the flag on the previously selected folder before setting the new one, and both
	 * indexes must be valid. For example, with selectedIndex 0 and index 2: folder 0 is cleared,
	 * folder 2 is marked, 2 is stored, the list redraws and folder 2 goes to the listener.
	 */
	public void setItemSelected(int index) {
		((ImageFolder)albums.get(selectedIndex)).setSelected(false);
		((ImageFolder)albums.get(index)).setSelected(true);
		selectedIndex = index;
		adapter.notifyDataSetChanged();
		if (onItemClickListener != null) {
			onItemClickListener.onAlbumSelected((ImageFolder)albums.get(index));
		}
	}
	
	public void setOnItemClick(OnAlbumSelectedListener listener) {
		onItemClickListener = listener;
	}

	
	

	/**
	 * Inflates the album cell layout for each row and passes the folder and its position to the
	 * cell when the cell implements CellBinder; other views stay unbound.
	 */
	static class SelectLocalAlbumAdapter extends BaseSimpleListAdapter {
		private Context context;

		SelectLocalAlbumAdapter(Context context) {
			this.context = context;
		}

		@Override
		public View createView() {
			return View.inflate(this.context, R.layout.cell_select_loacl_album, null);
		}

		@Override
		public void bindView(int position, View view) {
			if (view instanceof CellBinder) {
				((CellBinder) view).bind(getItem(position), position);
			}
		}
	}
}
