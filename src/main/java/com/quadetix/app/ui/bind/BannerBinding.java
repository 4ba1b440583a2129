/*
 * Drives an auto-turning ConvenientBanner from a list of models. attach sets the page indicator,
 * setItems makes one page per model from its imageUrl and starts turning, and a page click opens a
 * page through the RouteNavigator, built from that model's text. attach must run before setItems,
 * because setItems writes to the banner that attach stores.
 */
package com.quadetix.app.ui.bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

public class BannerBinding implements OnItemClickListener {

    /**
     * Shared by every instance and passed to startTurning, which ConvenientBanner reads as
     * milliseconds, so pages turn every 3 seconds.
     */
    private static long turnIntervalMs = 3000;

    protected ConvenientBanner banner;
    protected List<? extends BaseModel> items;
    private RouteNavigator navigator;

    public BannerBinding(RouteNavigator navigator) {
        this.navigator = navigator;
    }

    public BannerBinding attach(ConvenientBanner banner) {
        this.banner = banner;
        banner.setPageIndicator(new int[]{R.mipmap.focusmap_dot, R.mipmap.focusmap_dot_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        return this;
    }

    public void setItems(List<? extends BaseModel> items) {
        // A null list keeps the old pages and the items they show.
        if (items != null) {
            this.items = items;
            // Links are added in list order, so banner page i shows items.get(i) and onItemClick
            // can index items directly.
            List<String> imageLinks = new ArrayList<String>(items.size());
            for (BaseModel item : items) {
                imageLinks.add(item.imageUrl);
            }

            banner.setPages(new BannerHolderCreator(this), imageLinks);
            banner.setOnItemClickListener(this);
            banner.startTurning(turnIntervalMs);
        }
    }

    @Override
    public void onItemClick(int index) {
        BaseModel item = items.get(index);
        if (item != null) {
            navigator.showPage(new ActionRequest(153, -1, item.text));
        }
    }

}
