/*
 * Runnable wrapper around showAcceptedCell, used for the delayed tip on the number-book page.
 */
package me.ixvelin.addWeixin.views.message;

class ShowAcceptedCell implements Runnable{
	final MessageWxBookView view;
	ShowAcceptedCell(MessageWxBookView wxBookView) {
		view=wxBookView;
	}

	@Override
	public void run() {
		view.showAcceptedCell();
	}
}
