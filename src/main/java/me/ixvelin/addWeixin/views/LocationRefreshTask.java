/*
 * Wraps LocationView.onShow in a Runnable so the call can be scheduled and run later.
 */
package me.ixvelin.addWeixin.views;

class LocationRefreshTask implements Runnable
{
    final LocationView locationView;

    LocationRefreshTask(LocationView locationView)
    {
        this.locationView = locationView;
    }

    @Override
    public void run()
    {
        locationView.onShow();
    }
}
