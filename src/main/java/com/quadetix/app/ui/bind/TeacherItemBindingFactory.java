/*
 * Makes TeacherItemEntityBinding objects under type code 7. ItemBinding.factoryFor hands out the
 * shared instance held by TeacherItemEntityBinding for album items.
 */
package com.quadetix.app.ui.bind;

final class TeacherItemBindingFactory implements BindingFactory {

    @Override
    public byte getType() {
        return 7;
    }

    @Override
    public ItemBinding[] newArray(int size) {
        return createArray(size);
    }

    public TeacherItemEntityBinding[] createArray(int size) {
        return new TeacherItemEntityBinding[size];
    }

    @Override
    public ItemBinding create() {
        return newInstance();
    }

    public TeacherItemEntityBinding newInstance() {
        return new TeacherItemEntityBinding();
    }
}
