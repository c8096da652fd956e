/*
 * Mutable Event built by EventSenderHandler: code and sticky are fixed at construction, while data
 * and the quick flag are set afterwards.
 */
package me.ixvelin.addWeixin.eventbus;

class BusEvent implements Event {
    protected int code;
    protected boolean sticky;

    /**
     * Defaults to false; EventSenderHandler sets it to true when the message's arg2 is nonzero.
     */
    protected boolean quick = false;


    protected Object data;

    public BusEvent(int code, boolean sticky) {
        this.code = code;
        this.sticky = sticky;
    }


    @Override
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public boolean isSticky() {
        return sticky;
    }

	@Override
	public boolean isQuick() {
		return quick;
	}

}
