/*
 * Measures the cache size in runInBackground and shows the result in the settings list. The size
 * is formatted and given a "MB" suffix, and onResult puts that string as the content of item 4 and
 * refreshes the adapter.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.task.AsyncTaskBase;
import me.ixvelin.addWeixin.util.StringUtil;

class CacheSizeTask extends AsyncTaskBase {

    final SystemSettingView settingView;

    CacheSizeTask(SystemSettingView systemSettingView) {
        this.settingView = systemSettingView;
    }

    @Override
    protected Object runInBackground(Object... params) {
        long cacheSize = CacheManager.getInstance().getCacheSize();
        String cacheSizeStr = StringUtil.formatMegabytes(cacheSize);
        return cacheSizeStr + "MB";
    }

    @Override
    protected void onResult(Object result) {
        super.onResult(result);
        // The cast relies on runInBackground always returning a String.
        String str = (String) result;
        settingView.items.get(4).json.put("content", str);
        settingView.typeAdapter.notifyDataSetChanged();
    }
}
