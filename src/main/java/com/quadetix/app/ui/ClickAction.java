/*
 * An action whose label is resolved against a Context and whose perform step runs on click.
 */
package com.quadetix.app.ui;

import android.content.Context;

public interface ClickAction {
    public String getLabel(Context ctx);
    public void perform();
}
