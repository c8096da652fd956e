package me.ixvelin.addWeixin.cell.message;

// present tip popupwindow below the tip text
class PopupShowTask implements Runnable {
    /**
     * Runs after a short delay, when the tip view can serve as the drop-down anchor.
     */
    final MsgAcceptedCell cell;

    PopupShowTask(MsgAcceptedCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.popup.showAsDropDown(cell.tip);
    }
}
