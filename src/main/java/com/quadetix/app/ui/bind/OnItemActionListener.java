/*
 * Receives an action string raised for a bound model.
 */
package com.quadetix.app.ui.bind;

import com.quadetix.app.model.BaseModel;

public interface OnItemActionListener<E extends BaseModel> {

  public void onAction(E item, String action);

}
