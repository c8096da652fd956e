/*
 * Puts a code picked for a BasePhoneInputActivity screen into that screen's area-code label, so a
 * pick of 852 shows as +852.
 */
package me.ixvelin.addWeixin.activity.Login;

import pickerview.AreaCodeCallback;

class AreaCodePickListener implements AreaCodeCallback {
    final AreaCodeViewClickListener parent;

    AreaCodePickListener(AreaCodeViewClickListener parent) {
        this.parent = parent;
    }

    @Override public void onAreaCodeSelected(String result) {
        parent.activity.areaCodeText.setText("+" + result);
    }
}
