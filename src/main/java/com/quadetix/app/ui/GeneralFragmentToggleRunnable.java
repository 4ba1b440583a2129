/*
 * Deferred call that sets an ActionFragment active or inactive. The flag is captured at
 * construction, so it stays unchanged when the runnable is queued and run later.
 */
package com.quadetix.app.ui;

class GeneralFragmentToggleRunnable implements Runnable {
    final GeneralActivity activity;
    final ActionFragment fragment;
    final boolean enabled;
    GeneralFragmentToggleRunnable(GeneralActivity activity, ActionFragment fragment, boolean enabled) {
        this.activity = activity;
        this.fragment = fragment;
        this.enabled = enabled;
    }
    @Override
    public void run() {
        fragment.setActive(enabled);
    }
}
