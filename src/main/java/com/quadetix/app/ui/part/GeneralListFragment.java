/*
 * Lists entities of one kind whose query URL comes from a string resource. newInstance packs the
 * query id, kind name, limit and style into arguments, and onCreate reads them back and picks a
 * binding factory for the kind. createDataSource resolves the URL and createAdapter builds a paged
 * adapter from it. createDataSource must therefore run before createAdapter, because url is set
 * there.
 */
package com.quadetix.app.ui.part;

import android.os.Bundle;

import com.quadetix.app.model.EntityType;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.ui.ItemCallback;
import com.quadetix.app.ui.bind.BindingFactory;
import com.quadetix.app.ui.bind.ItemBinding;

public class GeneralListFragment extends EntityListFragment {
    private int queryId;
    private BindingFactory bindingFactory;
    private EntityType entityKind;
    private int style;
    private String limit;
    private String url;

    public static GeneralListFragment newInstance(int queryId, EntityType entityKind, String limit, int style) {
        GeneralListFragment listFragment = new GeneralListFragment();
        Bundle args = new Bundle();
        args.putInt("query", queryId);
        args.putString("kind", entityKind.getName());
        args.putString("limit", limit);
        args.putInt("style", style);
        listFragment.setArguments(args);
        return listFragment;
    }


    @Override
    protected PagedEntityAdapter createAdapter(BaseRequest baseRequest, ItemCallback itemCallback) {
        PagedEntityAdapter adapter = new PagedEntityAdapter(getActivity(), style, itemCallback, this, null);
        adapter.setBinders(bindingFactory, entityKind);
        adapter.attachLoader(baseRequest, url.endsWith("&"));
        return adapter;
    }

    @Override
    protected BaseRequest createDataSource() {
        url = this.getString(queryId);
        // Only URLs containing a %s placeholder take the limit: a resource ending "&limit=%s" with
        // limit "10" becomes "&limit=10". A null limit is formatted as the text null.
        if(url.indexOf("%s") != -1){
            url = String.format(url, limit);
        }
        return BaseRequest.createGet(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            queryId = getArguments().getInt("query");
            entityKind = EntityType.forName(getArguments().getString("kind"));
            style = getArguments().getInt("style", -1);
            limit = getArguments().getString("limit", null);
            bindingFactory = ItemBinding.factoryFor(entityKind);
        }
    }
}
