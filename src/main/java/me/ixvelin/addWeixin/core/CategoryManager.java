/*
 * Fetches the category list and its items from the server and splits them into fixed-size pages
 * for display. A single instance is built when the class loads and registers itself as the
 * listener of its own ApiRequester. requestTypes sends types_get, and a successful reply reaches
 * onSuccess, which calls parseItems to rebuild the id-to-name map and the page lists. onFailure
 * does nothing, so whatever pages were built last stay in place. getPages hands out the live list,
 * while getCategories returns a copy.
 */
package me.ixvelin.addWeixin.core;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.dialog.CategoryItem;

public class CategoryManager implements ResponseListener {
    /**
     * Shared by every page: each page holds at most this many CategoryItem objects.
     */
    private static int pageSize = 8;
    private List pages;
    private HashMap categoryNames;
    private ApiRequester requestManager;
    private static CategoryManager instance;
    private JSONArray categories;

    static {
        CategoryManager.instance = new CategoryManager();
    }

    private CategoryManager() {
        this.pages = new ArrayList();
        this.categoryNames = new HashMap();
        (this.requestManager = ApiRequester.create()).setListener(this);
        this.requestManager.reset();
    }

    // Number of pages needed for all items that belong to the given category
    private int countPages(final String pid, final JSONArray items) {
        int i = 0;
        int count = 0;
        while (i < items.size()) {
            if (items.getJSONObject(i).getString("pid").equals(pid)) {
                ++count;
            }
            ++i;
        }
        // Worked example: 17 items with the pid give 17/8 = 2 full pages and a remainder of 1, so
        // 3 is returned; 16 items give exactly 2; no match gives 0.
        final int fullPages = count / CategoryManager.pageSize;
        if (count % CategoryManager.pageSize == 0) {
            return fullPages;
        }
        return 1 + fullPages;
    }

    public static CategoryManager getInstance() {
        return CategoryManager.instance;
    }

    private void parseItems(final JSONObject jsonObject) {
        // Both collections are cleared first, so each parse replaces the result of the previous
        // one instead of adding to it.
        this.categoryNames.clear();
        this.pages.clear();
        final JSONArray categories = jsonObject.getJSONObject("info").getJSONArray("category");
        this.categories = categories;
        for (int i = 0; i < categories.size(); ++i) {
            this.categoryNames.put(categories.getJSONObject(i).getString("id"), categories.getJSONObject(i).getString("name"));
        }
        // Pages are cut from runs of items that follow one another with the same pid, while
        // pageCount counts every item carrying that pid anywhere in the array.
        final JSONArray items = jsonObject.getJSONArray("item");
        ArrayList<CategoryItem> list = new ArrayList<>();
        int pageIndex = 0;
        int pageCount = -1;
        for (int j = 0; j < items.size(); ++j) {
            final JSONObject item = items.getJSONObject(j);
            final String pid = item.getString("pid");
            final CategoryItem categoryItem = new CategoryItem();
            // When the pid differs from the one on the current page, that page is closed and both
            // the index and the count start over for the new category.
            if (list.size() != 0 && !pid.equals(list.get(0).categoryId)) {
                this.pages.add(list);
                list = new ArrayList<CategoryItem>();
                pageIndex = 0;
                pageCount = -1;
            }
            // countPages scans the whole array, so it runs only once at the start of each run of
            // one pid, not once per item.
            if (pageCount < 0) {
                pageCount = this.countPages(pid, items);
            }
            // Example: the 9th item of one pid finds 8 items in the list, closes that page and
            // goes onto page index 1.
            if (list.size() == CategoryManager.pageSize) {
                this.pages.add(list);
                list = new ArrayList<CategoryItem>();
                ++pageIndex;
            }
            categoryItem.payload = item;
            categoryItem.categoryId = pid;
            categoryItem.label = (String) this.categoryNames.get(pid);
            categoryItem.pageIndex = pageIndex;
            categoryItem.pageCount = pageCount;
            list.add(categoryItem);
            // The last item flushes the open page; with an empty item array the loop never runs
            // and pages stays empty.
            if (j == items.size() - 1) {
                this.pages.add(list);
            }
        }
    }

    @Override
    public void onFailure(final ApiRequest apiRequest, final ApiResponse apiResponse) {
    }

    @Override
    public void onSuccess(final ApiRequest apiRequest, final ApiResponse apiResponse) {
        // Only types_get replies are parsed; any other method on this requester is ignored.
        if (apiRequest.getMethodName().equals(ApiMethod.types_get.name())) {
            this.parseItems(apiResponse.getData());
        }
    }

    public void requestTypes() {
        final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.types_get);
        this.requestManager.send(forMethod);
    }

    public List getPages() {
        return this.pages;
    }

    public JSONArray getCategories() {
        // Callers get a separate JSONArray, so adding or removing entries does not change the
        // stored one.
        return (JSONArray)this.categories.clone();
    }
}
