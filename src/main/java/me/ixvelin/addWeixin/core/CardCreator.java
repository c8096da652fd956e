package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONObject;

/**
 * Loads the card-creation menu (cardCreate.menu: item[{id,name,price,desc}]) when the main screen
 * starts and keeps it for the card type dialog and the edit screen's hint. Null until loaded.
 */
public class CardCreator implements ResponseListener {
    private static CardCreator instance;
    private ApiRequester requestManager;
    private JSONObject cachedResult;

    public CardCreator() {
        requestManager = new ApiRequester();
        requestManager.setListener(this);
    }

    public static CardCreator getInstance() {
        // Built lazily on first use; every later call returns the same requester and cache.
        if (instance == null)
            instance = new CardCreator();
        return instance;
    }

    public void createCard() {
        // Each call sends a new request. Its reply replaces the cache only if it has items.
        requestManager.send(ApiRequest.forMethod(ApiMethod.cardCreate_menu));
    }

    public JSONObject getCachedResult() {
        return cachedResult;
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        // A reply without items keeps the earlier menu.
        if (response.hasItems())
            cachedResult = response.getData();
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        // A failed load keeps whatever menu was cached; with none yet, getCachedResult stays null.
        Logger.error("CardCreator", "cardCreate.menu failed");
    }
}
