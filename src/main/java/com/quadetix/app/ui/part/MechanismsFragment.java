/*
 * Lists mechanism entities from a fixed list URL through a paged adapter and routes item actions.
 * onCreate reads the query id and style from arguments. createDataSource sets the URL that
 * createAdapter later checks. onAction opens a detail request built from the tapped model.
 */
package com.quadetix.app.ui.part;

import android.os.Bundle;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.ItemCallback;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.bind.OnItemActionListener;
import com.quadetix.app.ui.bind.SimpleEntityBinding;

public class MechanismsFragment extends EntityListFragment implements OnItemActionListener {
    private int queryId;
    private int style;
    private String url;

    public static MechanismsFragment newInstance(int queryId, int style) {
        MechanismsFragment fragment = new MechanismsFragment();
        Bundle args = new Bundle();
        args.putInt("query", queryId);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PagedEntityAdapter createAdapter(BaseRequest baseRequest, ItemCallback itemCallback) {
        PagedEntityAdapter adapter = new PagedEntityAdapter(getActivity(), style, itemCallback, this, null);
        adapter.setBinders(SimpleEntityBinding.factory, EntityType.mechanism);
        // The loader flag is whether the URL ends with "&", the same rule GeneralListFragment
        // uses.
        adapter.attachLoader(baseRequest, url.endsWith("&"));
        return adapter;
    }

    @Override
    public void onAction(BaseModel model, String action) {
        RouteNavigator routeNavigator = (RouteNavigator) getActivity();
        // Route code 15 carries this fragment's queryId and the model's productId, with the
        // description as the title.
        ActionRequest request = new ActionRequest(15, queryId, model.productId).setTitleStr(model.description);
        // Cacheable types open as a page, all others as an overlay.
        if (model.type.isCacheable()) {
            routeNavigator.showPage(request);
        } else {
            routeNavigator.showOverlay(request);
        }
    }

    @Override
    protected BaseRequest createDataSource() {
        url = this.getString(R.string.url_mechanism_list);
        return BaseRequest.createGet(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style defaults to 1 only when there are no arguments; with arguments, a missing style
        // becomes -1 and a missing query also becomes -1.
        style = 1;
        if (getArguments() != null) {
            queryId = getArguments().getInt("query", -1);
            style = getArguments().getInt("style", -1);
        }
    }
}
