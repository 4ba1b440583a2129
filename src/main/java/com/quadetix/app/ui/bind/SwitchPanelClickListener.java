package com.quadetix.app.ui.bind;

import android.view.View;

/**
 * Sets the panel's selected value and tells its listener.
 */
class SwitchPanelClickListener implements View.OnClickListener {

  final SwitchPanelBinding binding;
  final String value;

  SwitchPanelClickListener(SwitchPanelBinding binding, String value) {
    this.binding = binding;
    this.value = value;
  }

  @Override
  public void onClick(View v) {
    // Before a model is set the click changes nothing and no listener is called.
    if(binding.model != null) {
      // The value is stored before matches, so the listener sees the new selection.
      binding.model.value = value;
      binding.listener.matches(binding.model);
    }

  }
}
