/*
 * Makes a new SimpleEntityBinding on each create call under type code 1, and newArray returns
 * arrays whose runtime type is SimpleEntityBinding[].
 */
package com.quadetix.app.ui.bind;

final class SimpleBindingFactory implements BindingFactory {

    @Override
    public byte getType() {
        return 1;
    }

    @Override
    public ItemBinding[] newArray(int size) {
        return createArray(size);
    }

    public SimpleEntityBinding[] createArray(int size) {
        return new SimpleEntityBinding[size];
    }

    @Override
    public ItemBinding create() {
        return newInstance();
    }

    public SimpleEntityBinding newInstance() {
        return new SimpleEntityBinding();
    }
}
