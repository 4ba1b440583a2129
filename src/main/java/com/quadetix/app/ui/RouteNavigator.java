/*
 * Three ways to open an ActionRequest, each returning a boolean; RouteUtils.navigate chooses
 * between showPage and showOverlay.
 */
package com.quadetix.app.ui;

public interface RouteNavigator {
    boolean showPage(ActionRequest request);
    boolean showOverlay(ActionRequest request);
    boolean openExternal(ActionRequest request);
}
