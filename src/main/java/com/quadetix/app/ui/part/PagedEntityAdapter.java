/*
 * Recycler adapter over a list of models with an optional header row, which fetches its items
 * through a BaseRequest and takes the replies as a DataCallback. Rows are built by one of two
 * binding factories; the view type packs the factory type and the row's nesting depth, and
 * createHolder unpacks them. Fetch progress is reported to the state listener as codes: 1 once a
 * fetch starts, 2 when items are present, 3 when none are, 4 on error.
 */
package com.quadetix.app.ui.part;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.model.PagedList;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.ui.ItemCallback;
import com.quadetix.app.ui.bind.BindingFactory;
import com.quadetix.app.ui.bind.ItemBinding;
import com.quadetix.app.ui.bind.LayoutAdjuster;
import com.quadetix.app.ui.bind.OnItemActionListener;
import com.quadetix.app.ui.bind.TiedsEntityBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PagedEntityAdapter extends Adapter implements DataCallback {
    private Context context;
    private BaseRequest loader;
    /**
     * True for page-by-page loading with a page query; false when one reply holds the whole list.
     */
    private boolean hasMore;
    private BaseModel headerItem;
    /**
     * Last state sent to the listener; setState skips repeats.
     */
    private int state;
    /**
     * Last page requested; loadMore increments it before use, so after reset the first request is
     * page=1.
     */
    private int page;
    private final int style;
    private final ItemCallback stateListener;
    private final OnItemActionListener itemListener;
    private final LayoutAdjuster adjuster;
    /**
     * A total of -1 means the size is not yet known, which keeps loadMore fetching.
     */
    private PagedList<BaseModel> items;
    private EntityType parser;
    private BindingFactory primaryBinder;
    private BindingFactory fallbackBinder;

    public PagedEntityAdapter(final Context context, final int style, final ItemCallback stateListener, final OnItemActionListener itemListener, final LayoutAdjuster adjuster) {
        super();
        this.context = context;
        this.style = style;
        this.state = 0;
        this.stateListener = stateListener;
        this.itemListener = itemListener;
        this.adjuster = adjuster;
        this.items = new PagedList<BaseModel>();
        this.items.items = new ArrayList<BaseModel>();
    }

    /**
     * Example: 770, or 0x302, gives 3, the binder type.
     */
    protected byte highByte(final int value) {
        return (byte)(value >> 8);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        this.bindHolder((EntityViewHolder)holder, position);
    }

    // View type: binder type in the high byte, nesting depth in the low byte.
    protected int combineType(final BindingFactory entry, final byte depth) {
        // Example: type 3 at depth 2 gives 3 * 256 + 2 = 770.
        return (entry.getType() << 8) + depth;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        return this.createHolder(parent, type);
    }

    /**
     * The primary binder is checked first, so it wins when both share a type; null when neither
     * matches.
     */
    protected BindingFactory findBinder(final byte factoryType) {
        if(this.primaryBinder != null && this.primaryBinder.getType() == factoryType)
            return this.primaryBinder;
        if(this.fallbackBinder != null && this.fallbackBinder.getType() == factoryType)
            return this.fallbackBinder;
        return null;
    }

    public EntityViewHolder createHolder(final ViewGroup parent, final int type) {
        BindingFactory entry = this.findBinder(this.highByte(type));
        final byte depth = this.lowByte(type);
        ItemBinding binding;
        // Depth 1 is a top-level row built directly; deeper rows are wrapped in a
        // TiedsEntityBinding that receives the depth.
        if(depth <= 1)
            binding = entry.create();
        else
            binding = new TiedsEntityBinding<>(entry, depth);
        // Listener and adjuster are set before the view is created with the adapter's style.
        binding.setActionListener(this.itemListener);
        binding.setAdjuster(this.adjuster);
        return new EntityViewHolder(binding.createView(parent, this.style), binding);
    }

    /**
     * Starts the first fetch right away, so the mode must be passed here instead of being set
     * later.
     */
    public void attachLoader(final BaseRequest loader, final boolean hasMore) {
        this.loader = loader;
        this.hasMore = hasMore;
        this.loadMore();
    }

    @Override
    public int getItemCount() {
        // One extra row when a header is set.
        return this.items.items.size() + (this.headerItem != null ? 1 : 0);
    }

    public void setHeader(final BaseModel model) {
        this.headerItem = model;
    }

    public void setFallbackBinder(final BindingFactory fallbackBinder) {
        this.fallbackBinder = fallbackBinder;
    }

    public void setBinders(final BindingFactory primaryBinder, final EntityType parser) {
        this.parser = parser;
        this.primaryBinder = primaryBinder;
    }

    @Override
    public int getItemViewType(int position) {
        // The header always sits at position 0 and uses the fallback binder at depth 1; later
        // positions shift down by one to index the list.
        if(this.headerItem != null) {
            if(position == 0)
                return this.combineType(fallbackBinder, (byte) 1);
            --position;
        }
        byte level = 1;
        // Depth counts the item plus its chain of parents: an item with a parent and a grandparent
        // gets level 3.
        for(BaseModel parent = items.items.get(position).parent; parent != null; parent = parent.parent)
            ++level;
        return combineType(primaryBinder, level);
    }

    public void bindHolder(final EntityViewHolder holder, int position) {
        // Same position shift as getItemViewType; the two must stay in step.
        if(this.headerItem != null) {
            if(position == 0) {
                holder.bind(this.headerItem);
                return;
            }
            --position;
        }
        holder.bind(this.items.items.get(position));
    }

    @Override
    public void onData(final Object data) {
        try {
            // Paged replies are merged by PagedList.load, which reports whether anything changed;
            // a whole-list reply is appended by parseList, and its total becomes the new size.
            if(this.hasMore) {
                if(this.items.load((JSONObject)data, this.parser))
                    this.notifyDataSetChanged();
            } else {
                final int count = this.items.items.size();
                EntityType.parseList(data, this.parser, this.items.items);
                this.items.total = this.items.items.size();
                if(count != this.items.total)
                    this.notifyDataSetChanged();
            }
        } catch(JSONException err) {
            // Bad data ends as state 4, with no filtering and no state 2 or 3.
            this.onError("Invalid Data", err);
            return;
        }
        // Every item whose isLoaded flag is set is then dropped from the list.
        for(final Iterator<BaseModel> iterator = this.items.items.iterator(); iterator.hasNext(); ) {
            final BaseModel value = iterator.next();
            if(value.isLoaded)
                iterator.remove();
        }
        int nextState;
        if(this.items.items.size() != 0)
            nextState = 2;
        else
            nextState = 3;
        this.setState(nextState);
    }

    @Override
    public void onError(final String message, final Throwable error) {
        System.err.println(message);
        if(error != null)
            error.printStackTrace();
        // Reports to Umeng analytics before moving to state 4.
        MobclickAgent.reportError(this.context, error);
        this.setState(4);
    }

    /**
     * Takes a preloaded first page in paged mode; page is reset to 0 and no change notice is sent,
     * so the caller refreshes the view.
     */
    public void setItems(final PagedList<? extends BaseModel> list, final BaseRequest loader) {
        this.loader = loader;
        this.hasMore = true;
        this.items.items.addAll(list.items);
        this.items.total = list.total;
        this.items.size = list.size;
        this.page = 0;
    }

    /**
     * Switches to whole-list mode without a loader; total equals size, so loadMore stops before it
     * would touch the null loader.
     */
    public void appendItems(final Collection<? extends BaseModel> c) {
        this.loader = null;
        this.hasMore = false;
        this.items.items.addAll(c);
        this.items.total = this.items.items.size();
    }

    public boolean hasMorePages() {
        // All three must hold: paged mode, a loader, and fewer items than the known total.
        return this.hasMore && this.loader != null && this.items.items.size() < this.items.total;
    }

    protected byte lowByte(final int value) {
        return (byte)(value & 0xFF);
    }

    public void reset() {
        this.page = 0;
        // Unknown total lets the next loadMore fetch; the header is kept.
        this.items.total = -1;
        this.items.items.clear();
        this.notifyDataSetChanged();
    }

    public void setState(final int state) {
        if(this.state != state) {
            this.state = state;
            if(this.stateListener != null)
                this.stateListener.onResult(this, this.state);
        }
    }

    public boolean loadMore() {
        // Stops once a known total is reached, returning false with no fetch and no state change.
        if(this.items.total != -1 && this.items.items.size() >= this.items.total)
            return false;
        String extra = null;
        // Only paged mode sends a page query; a whole-list fetch passes null.
        if(hasMore) {
            extra = "page=" + (++this.page);
        }
        this.loader.fetch(this, extra);
        // State 1 is set after the fetch is started.
        this.setState(1);
        return true;
    }

    /**
     * Clears the list and fetches again from page 1.
     */
    public void refresh() {
        this.reset();
        this.loadMore();
    }

    public BaseRequest getLoader() {
        return this.loader;
    }
}
