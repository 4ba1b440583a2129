/*
 * Creates item bindings of one kind and typed arrays of them, tagged by a byte type code.
 */
package com.quadetix.app.ui.bind;

public interface BindingFactory<B extends ItemBinding> {

  public byte getType();

  public B[] newArray(int size);

  public B create();

}
