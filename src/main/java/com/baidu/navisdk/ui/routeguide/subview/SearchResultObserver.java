/*
 * Receives BNPoiSearcher events for a PoiSearchPanel and acts only on type 3 with code 258 (logged
 * as success) or 259 (logged as failure). On success it passes the POI list to the panel for
 * drawing, dismisses the loading indicator, enables the back button, marks the panel ready for
 * refresh and counts the search. On an offline failure it retries the same catalog and circle
 * online when the network is up, and shows a toast otherwise. An online failure shows an error
 * toast.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.ui.routeguide.control.RouteRequestController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;

//search observer
class SearchResultObserver implements com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver{
    final PoiSearchPanel owner;
    
    SearchResultObserver(PoiSearchPanel panel){
        owner = panel;
    }
    
    @Override
    public void update(BNSubject subject, int type, int errCode, Object obj) {
        // Every event is logged, including types and codes ignored below.
        LogUtil.e("RouteGuide", "event:"+errCode);
        switch (type) {
        case 3: {
            switch (errCode) {                

            case 258: {
                {
                    LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog success, netmode = "
                            + ((BNPoiSearcherObserver.SearchArg) obj).mNetMode);

                    String msg = "";
                    // A nonempty result builds a prefix, the count and a suffix, so 7 hits give
                    // prefix + "7" + suffix.
                    if (((BNPoiSearcherObserver.SearchArg) obj).mPoiList.size() > 0) {
                        msg = JarUtils.getResources().getString(2131230760)
                                + ((BNPoiSearcherObserver.SearchArg) obj).mPoiList.size()
                                + JarUtils.getResources().getString(2131230761);
                    } else {
                        msg = JarUtils.getResources().getString(2131230759);
                    }
                    owner.updateBackgroundLayer(((BNPoiSearcherObserver.SearchArg) obj).mPoiList);
                    
                    RouteRequestController.getInstance().dismissLoading();
                    
                    owner.setBackButtonImage(2130837773);
                    owner.poiSearchReady = true;
                    owner.backButton.setClickable(true);
                    // A nonzero count makes the panel's next searchSpace centre on the screen
                    // rather than on the location.
                    owner.searchCount++;
                }
            }
                break;
            case 259: {
                LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed, netmode = "
                        + ((BNPoiSearcherObserver.SearchArg) obj).mNetMode);
                // mNetMode 0 means the failed attempt was offline.
                if (((BNPoiSearcherObserver.SearchArg) obj).mNetMode == 0) {
                    if(!NetworkUtils.isNetworkAvailable(owner.activity)){
                        TipTool.onCreateToastDialog(owner.activity, JarUtils.getResources().getString(2131230757));
                        RouteRequestController.getInstance().dismissLoading();
                    } else {
                        LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog try ONLINE");
                        // Retries with the online settings used by searchSpace: 20 results,
                        // netMode 1. A failure of this retry arrives with mNetMode 1 and ends in
                        // the error toast.
                        boolean onlineSearchSupport = BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(owner.searchCatalog, owner.searchCircle, 20, 1);
                        if (!onlineSearchSupport) {
                            RouteRequestController.getInstance().dismissLoading();
                        }
                    }
                } else {
                    LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
                    TipTool.onCreateToastDialog(owner.activity, JarUtils.getResources().getString(2131230756));
                    RouteRequestController.getInstance().dismissLoading();
                }
            }
                break;
            default:
                break;
            }
        }
            break;
        }
    } 
}
