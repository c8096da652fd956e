/*
 * Base for card lists that use a typed adapter, made by the subclass's createAdapter3, in place of
 * the plain adapter. createAdapter is final and returns null, so subclasses cannot provide a plain
 * one. The typed adapter is created and attached after the parent's onCreate and dropped in
 * onRemoved, and hasData follows it. That stops onSuccess from handling responses once the view is
 * removed.
 */
package com.lantafen.view.newcard.view;

import android.content.Context;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;

public abstract class NewBaseTypeCardListView extends NewBaseCardListView {

    /**
     * Exists from onCreate until onRemoved; outside that span it is null.
     */
    protected BaseJsonArrayTypeAdapter typeAdapter;

    public NewBaseTypeCardListView(Context context) {
        super(context);
    }

    @Override
    public final BaseJsonArrayAdapter createAdapter() {

        return null;
    }

    /**
     * Called once in onCreate; the adapter it returns is attached to the list.
     */
    public abstract BaseJsonArrayTypeAdapter createAdapter3();

    @Override
    public void onCreate() {
        super.onCreate();
        typeAdapter = createAdapter3();
        // This runs after super.onCreate, so the list and the rest of the parent's setup already
        // exist.
        listView.setAdapter(typeAdapter);
    }

    @Override
    protected boolean hasData() {
        // While this is false, NewBaseCardListView.onSuccess ignores responses.
        return typeAdapter != null;
    }

    @Override
    public BaseItemDataHandler createHandler() {
        return new FeedItemDataHandler();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        typeAdapter = null;
    }

}
