/*
 * Makes CourseEntityBinding objects under type code 3, and create returns a new binding on each
 * call.
 */
package com.quadetix.app.ui.bind;

final class CourseBindingFactory implements BindingFactory {

    @Override
    public byte getType() {
        return 3;
    }

    @Override
    public ItemBinding[] newArray(int size) {
        return createArray(size);
    }

    /**
     * The array's runtime type is CourseEntityBinding[], so storing any other ItemBinding in it
     * throws ArrayStoreException.
     */
    public CourseEntityBinding[] createArray(int size) {
        return new CourseEntityBinding[size];
    }

    @Override
    public ItemBinding create() {
        return newInstance();
    }

    public CourseEntityBinding newInstance() {
        return new CourseEntityBinding();
    }
}
