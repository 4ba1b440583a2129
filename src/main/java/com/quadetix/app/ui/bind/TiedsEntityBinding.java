/*
 * Lays out count child bindings from one factory inside a tied list, one per model in a parent
 * chain. createView inflates the layout, lets the outer adjuster size it, then creates and spaces
 * the children and becomes their adjuster. setItem hands the model and its ancestors to the
 * children in order, so createView must come first.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.ui.common.ScreenAdapter;

public class TiedsEntityBinding<T extends ItemBinding> extends ItemBinding implements LayoutAdjuster<T> {

  private T[] children;
  /**
   * Fixed at construction; it sets the number of children, the screen spacing and the sizing of
   * every child.
   */
  public final int count;
  public final BindingFactory<T> factory;


  @Bind(R.id.tiedList) LinearLayout mTiedList;
  @BindDimen(R.dimen.item_margin)
  int separatorMargin;

  public TiedsEntityBinding(BindingFactory<T> factory, int count) {
    this.factory = factory;
    this.count = count;
  }

  public int getLayoutId(int viewType) {
    return R.layout.comp_entity_tied;
  }

  @Override
  public View getView() {
    return itemView;
  }

  @Override
  public View createView(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    itemView = inflater.inflate(this.getLayoutId(viewType), parent, false);

    ButterKnife.bind(this, itemView);
    // Runs after ButterKnife binding, so the outer adjuster, if any, can resize itemView through
    // getView.
    adjustLayout(viewType);

    final int screenWidth = ScreenAdapter.getScreenWidth();
    final int spacing = ScreenAdapter.getSpacing(screenWidth, count);
    children = factory.newArray(count);
    for(int i=0; i<count; i++){
      children[i] = factory.create();
      // Children get this binding's action listener as it stands when createView runs, so the
      // listener must be set before that call.
      children[i].setActionListener(actionListener);
      children[i].setAdjuster(this);

      View view = children[i].createView(mTiedList, -1);
      applyMargin(view, i, spacing);
      mTiedList.addView(view);
    }

    return itemView;
  }

  public void applyMargin(View view, int order, int margin) {
    ViewGroup.MarginLayoutParams params;
    ViewGroup.LayoutParams origin = view.getLayoutParams();
    if(origin instanceof ViewGroup.MarginLayoutParams) {
      params = (ViewGroup.MarginLayoutParams) origin;
    } else {
      // Params without margins are copied into new margin params, so width and height carry over.
      params = new ViewGroup.MarginLayoutParams(origin);
    }

    // Only the first child has no left gap; count 3 with spacing s gives margins 0, s and s.
    int leftMargin = order == 0 ? 0 : margin;
    params.setMargins(leftMargin, 0, 0, 0);
    view.setLayoutParams(params);
  }

  @Override
  public void setItem(BaseModel item) {
    super.setItem(item);

    // The item fills slot 0 and each parent fills the next slot, walking up the chain until the
    // slots run out.
    int i = 0;
    BaseModel card = item;
    // If the chain is shorter than count, the remaining children keep whatever item they had
    // before.
    while(card != null && i < count) {
      children[i++].setItem(card);
      card = card.parent;
    }
  }

  @Override
  public boolean adjustSize(T binding, int offset) {
    boolean adjusted = false;

    View view = binding.getView();
    if(view != null) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // Each child's params go through applyLayoutParams with this row's count; a null result
      // leaves the view unchanged and returns false.
      params = ScreenAdapter.applyLayoutParams(params, this.count);
      if (params != null) {
        view.setLayoutParams(params);
        adjusted = true;
      }
    }

    return adjusted;
  }
}
