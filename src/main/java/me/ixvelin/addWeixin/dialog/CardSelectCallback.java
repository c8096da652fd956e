package me.ixvelin.addWeixin.dialog;

/**
 * Receives the chosen card type string together with its data object.
 */
public interface CardSelectCallback {
    void onSelected(String str, com.a.a.e jsonObject);
}
