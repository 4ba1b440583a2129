/*
 * Holds the home page's lists; homeParser fills every one, with an empty list when its key is
 * absent.
 */
package com.quadetix.app.model;

import java.util.List;

/**
 * What the home page shows.
 */
public class HomeData {
    public List<BaseModel> focusMaps;
    public List<Card> topicList;
    public List<Recommend> recommends;
    public List<Episode> dncgItems;
    public List<Episode> dsktItems;
    public List<Episode> dnskItems;
    public List<Episode> rmjyItems;
    public List<Episode> dnykItems;
    public List<Episode> wyycItems;
}
