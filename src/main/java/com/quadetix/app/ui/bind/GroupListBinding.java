/*
 * Fills a group's content layout with one row binding per model and sends row actions to
 * RouteUtils.navigate with the host. populate binds the header and clears the old rows. It then
 * makes a factory binding for each model that has no parent, and a TiedsEntityBinding covering the
 * model and its ancestors for each model that does. This object is every row's action listener and
 * layout adjuster.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.RouteUtils;
import com.quadetix.app.ui.common.ScreenAdapter;

import java.util.List;

public class GroupListBinding extends GroupBinding implements OnItemActionListener, LayoutAdjuster {

  protected EntityType itemType;
  protected List<? extends BaseModel> items;
  protected boolean horizontal = false;
  /**
   * Color 0 is fully transparent; setupView replaces it with the translucent gray resource before
   * any rows are colored.
   */
  protected int backgroundColor = 0;
  protected BindingFactory factory;

  public GroupListBinding(RouteNavigator host, EntityType type, BindingFactory factory) {
    super(host);
    this.itemType = type;
    this.factory = factory;
  }

  public void populate(int sectionId, ActionRequest link, List<? extends BaseModel> items) {
    if (this.rootView == null) {
      return;
    }

    bindHeader(sectionId, link);


    this.items = items;


    // Old rows are removed, so every populate call rebuilds the whole list, and an empty one
    // clears it.
    contentView.removeAllViews();
    if (this.rootView == null || items == null || items.size() == 0) {
      return;
    }


    contentView.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);



    View view;
    ItemBinding binding;
    for (BaseModel item : items) {
      if(item.parent == null) {
        binding = factory.create();
      } else {
        // a chained item is shown side by side with all of its parents
        BaseModel parent = item.parent;
        // Count starts at 1 for the item itself and adds one per ancestor; an item with a parent
        // and a grandparent gives 3 slots.
        int count = 1;
        while(parent != null) {
          count ++ ;
          parent = parent.parent;
        }
        binding = new TiedsEntityBinding(factory, count);
      }
      // The listener and adjuster are set before createView, because a TiedsEntityBinding gives
      // its action listener to its children and sizes itself inside createView.
      binding.setActionListener(this);
      binding.setAdjuster(this);
      view = binding.createView(contentView, -1);
      binding.setItem(item);

      if(binding instanceof CourseEntityBinding) {
        if (((CourseEntityBinding) binding).mInfoView != null) {
          ((CourseEntityBinding) binding).mInfoView.setBackgroundColor(backgroundColor);
        }
      }

      contentView.addView(view);
    }
  }

  @Override
  public void onAction(BaseModel item, String action) {
    RouteUtils.navigate(host, item, action);
  }

  @Override
  public boolean adjustSize(ItemBinding binding, int offset) {
    boolean adjusted = false;

    View view = binding.getView();
    if(view != null) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      if (binding instanceof TiedsEntityBinding) {
        // Tied rows use a base height chosen by chain length, so count 2 reads baseHeights[1],
        // scaled to the screen. Other rows go through applyLayoutParams with a span of 1.
        int height = ScreenAdapter.baseHeights[((TiedsEntityBinding) binding).count - 1];
        params.height = ScreenAdapter.scaleValue(height);
      } else {
        params = ScreenAdapter.applyLayoutParams(params, 1);
      }
      if (params != null) {
        view.setLayoutParams(params);
        adjusted = true;
      }
    }

    return adjusted;
  }

  /**
   * Takes effect at the next populate, which is where the orientation is applied.
   */
  public GroupListBinding asHorizontal() {
    horizontal = true;
    return this;
  }

  /**
   * Calls super.bindView rather than this.bindView, because bindView is overridden to come back
   * here and would otherwise recurse.
   */
  public GroupListBinding setupView(View rootView) {
    super.bindView(rootView);
    this.backgroundColor = rootView.getContext().getResources().getColor(R.color.gray_translucent);
    return this;
  }

  /**
   * Routes every bindView call through setupView, so the background color is always loaded along
   * with the root view.
   */
  @Override
  public GroupBinding bindView(View rootView) {
    return setupView(rootView);
  }
}
