/*
 * Does the same as AreaCodePickListener but for PhoneLoginActivity: a picked code such as 852
 * shows as +852 in its area-code label.
 */
package me.ixvelin.addWeixin.activity.Login;

import pickerview.AreaCodeCallback;

class AreaCodeSelectListener implements AreaCodeCallback {
    final AreaCodeClickListener parent;

    AreaCodeSelectListener(AreaCodeClickListener parent) {
        this.parent = parent;
    }

    @Override public void onAreaCodeSelected(String result) {
        parent.activity.areaCodeText.setText("+" + result);
    }
}
