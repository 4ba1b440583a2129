/*
 * On click, opens the group's sectionInfo through its host, reading both at click time.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

  final GroupBinding binding;

  GroupClickListener(GroupBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onClick(View v) {
    this.binding.host.showPage(this.binding.sectionInfo);
  }

}
