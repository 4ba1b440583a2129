/*
 * Contract for a fragment that supplies a ClickAction and can be switched between active and
 * inactive.
 */
package com.quadetix.app.ui;

public interface ActionFragment {
    ClickAction getAction();
    void setActive(boolean active);
}
