/*
 * Predicate that tells whether a given ConfigItem matches some condition.
 */
package com.quadetix.app.ui;

public interface ItemFilter {
    boolean matches(ConfigItem configItem);
}
