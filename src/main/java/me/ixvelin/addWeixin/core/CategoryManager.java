package me.ixvelin.addWeixin.core;

import com.a.a.b_2;
import com.a.a.e;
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
    private static int pageSize = 8;
    private List pages;
    private HashMap categoryNames;
    private ApiRequester requestManager;
    private static CategoryManager instance;
    private b_2 categories;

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
    private int countPages(final String pid, final b_2 items) {
        int i = 0;
        int count = 0;
        while (i < items.size()) {
            if (items.a(i).l("pid").equals(pid)) {
                ++count;
            }
            ++i;
        }
        final int fullPages = count / CategoryManager.pageSize;
        if (count % CategoryManager.pageSize == 0) {
            return fullPages;
        }
        return 1 + fullPages;
    }

    public static CategoryManager getInstance() {
        return CategoryManager.instance;
    }

    private void parseItems(final e jsonObject) {
        this.categoryNames.clear();
        this.pages.clear();
        final b_2 categories = jsonObject.d("info").e("category");
        this.categories = categories;
        for (int i = 0; i < categories.size(); ++i) {
            this.categoryNames.put(categories.a(i).l("id"), categories.a(i).l("name"));
        }
        final b_2 items = jsonObject.e("item");
        ArrayList<CategoryItem> list = new ArrayList<>();
        int pageIndex = 0;
        int pageCount = -1;
        for (int j = 0; j < items.size(); ++j) {
            final e item = items.a(j);
            final String pid = item.l("pid");
            final CategoryItem categoryItem = new CategoryItem();
            if (list.size() != 0 && !pid.equals(list.get(0).categoryId)) {
                this.pages.add(list);
                list = new ArrayList<CategoryItem>();
                pageIndex = 0;
                pageCount = -1;
            }
            if (pageCount < 0) {
                pageCount = this.countPages(pid, items);
            }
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

    public b_2 getCategories() {
        return (b_2)this.categories.clone();
    }
}
