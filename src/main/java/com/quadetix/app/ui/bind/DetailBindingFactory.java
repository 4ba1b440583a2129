/*
 * Creates teacher detail item bindings, each built from the navigator, web view host and fragment
 * the factory was given. The generic newArray and create calls delegate to the typed
 * newEntityArray and newEntityBinding, so callers holding only a BindingFactory still get detail
 * bindings.
 */
package com.quadetix.app.ui.bind;

import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.part.TeacherFragment;

final class DetailBindingFactory implements BindingFactory {

    final RouteNavigator detailContext;
    final WebViewHost host;
    final TeacherFragment fragment;

    DetailBindingFactory(RouteNavigator detailContext, WebViewHost host, TeacherFragment fragment) {
        this.detailContext = detailContext;
        this.host = host;
        this.fragment = fragment;
    }

    // binding type id of the teacher detail entry
    @Override
    public byte getType() {
        // Returns 6, while HeadBindingFactory returns 5 for head entries.
        return 6;
    }

    public TeacherDetailEntityBinding[] newEntityArray(int count) {
        return new TeacherDetailEntityBinding[count];
    }

    public TeacherDetailEntityBinding newEntityBinding() {
        // Each call builds a new binding, and all of them share the same three stored references.
        return new TeacherDetailEntityBinding<>(detailContext, host, fragment);
    }

    @Override
    public ItemBinding[] newArray(int count) {
        return newEntityArray(count);
    }

    @Override
    public ItemBinding create() {
        return newEntityBinding();
    }
}
