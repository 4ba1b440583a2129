/*
 * Base for bindings that build a view for one model, hold that model, and pass actions and layout
 * sizing to a listener and an adjuster set from outside.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;

import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.EntityType;

public abstract class ItemBinding<E extends BaseModel> {
  protected View itemView;
  protected E item;
  protected OnItemActionListener<E> actionListener;
  protected LayoutAdjuster adjuster;

  /**
   * Episode, message and album each pick their own factory; any other value, null included, falls
   * back to SimpleEntityBinding's factory.
   */
  public static BindingFactory factoryFor(EntityType entityType) {
    BindingFactory factory;
    if(EntityType.episode.equals(entityType)) {
      factory = CourseEntityBinding.courseFactory;
    } else if(EntityType.message.equals(entityType)) {
      factory = MessageEntityBinding.messageFactory;
    } else if(EntityType.album.equals(entityType)) {
      factory = TeacherItemEntityBinding.teacherItemFactory;
    } else {
      factory = SimpleEntityBinding.factory;
    }
    return factory;
  }

  public View getView() {
    return null;
  }

  public abstract View createView(ViewGroup parent, int viewType);

  public void setItem(E item) {
    this.item = item;
  }

  public void setActionListener(OnItemActionListener<E> l) {
    this.actionListener = l;
  }

  public void setAdjuster(LayoutAdjuster adjuster) {
    this.adjuster = adjuster;
  }

  protected boolean adjustLayout(int position) {
    // With no adjuster set, nothing is resized and false is returned.
    return adjuster == null ? false : adjuster.adjustSize(this, position);
  }
}
