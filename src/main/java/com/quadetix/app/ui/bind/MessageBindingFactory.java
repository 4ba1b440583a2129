/*
 * Makes a new MessageEntityBinding on each create call under type code 8, and newArray returns
 * arrays whose runtime type is MessageEntityBinding[].
 */
package com.quadetix.app.ui.bind;

final class MessageBindingFactory implements BindingFactory {

    @Override
    public byte getType() {
        return 8;
    }

    @Override
    public ItemBinding[] newArray(int size) {
        return createArray(size);
    }

    public MessageEntityBinding[] createArray(int size) {
        return new MessageEntityBinding[size];
    }

    @Override
    public ItemBinding create() {
        return newInstance();
    }

    public MessageEntityBinding newInstance() {
        return new MessageEntityBinding();
    }
}
