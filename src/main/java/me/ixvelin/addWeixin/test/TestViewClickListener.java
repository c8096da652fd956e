/*
 * Click handler for the TestView button: each click builds an ActionRequest naming TestView and
 * asks PageManager to show that page.
 */
package me.ixvelin.addWeixin.test;

import android.view.View;

import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.core.PageManager;

class TestViewClickListener implements View.OnClickListener{
	final TestView view;
	
	TestViewClickListener( TestView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		ActionRequest request = new ActionRequest();
		request.setClassName(TestView.class.getName());
		PageManager.getInstance().showPage(request);
	}
}
