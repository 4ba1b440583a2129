/*
 * Creates teacher head item bindings around one web view host; newArray and create return the
 * typed array and binding made by newHeadArray and newHeadBinding.
 */
package com.quadetix.app.ui.bind;

import com.quadetix.app.ui.WebViewHost;

final class HeadBindingFactory implements BindingFactory {

    final WebViewHost host;

    HeadBindingFactory(WebViewHost host) {
        this.host = host;
    }

    // binding type id of the teacher head entry
    @Override
    public byte getType() {
        // Returns 5, while DetailBindingFactory returns 6 for detail entries.
        return 5;
    }

    public TeacherHeadEntityBinding[] newHeadArray(int count) {
        return new TeacherHeadEntityBinding[count];
    }

    public TeacherHeadEntityBinding newHeadBinding() {
        return new TeacherHeadEntityBinding<>(host);
    }

    @Override
    public ItemBinding[] newArray(int count) {
        return newHeadArray(count);
    }

    @Override
    public ItemBinding create() {
        return newHeadBinding();
    }
}
