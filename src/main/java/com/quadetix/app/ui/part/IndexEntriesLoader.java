/*
 * Runnable that fills the index fragment's five section bindings in one pass. Each populate call
 * gets a title string, an ActionRequest built from a number and a resource id with that same
 * title, and the matching list from the fragment's content, so content must be set before run is
 * called.
 */
package com.quadetix.app.ui.part;

import com.quadetix.app.R;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.ui.ActionRequest;

class IndexEntriesLoader implements Runnable {
    final IndexFragment fragment;

    IndexEntriesLoader(final IndexFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.dncgBinding.populate(R.string.dncg, new ActionRequest(15, R.string.key_wearsing).setTitleId(R.string.dncg), this.fragment.content.dncgItems);
        // Of the five requests, only this one also sets an entity kind, album.
        this.fragment.dsktBinding.populate(R.string.dskt, new ActionRequest(13, R.string.url_teacher_list).setTitleId(R.string.dskt).setEntityKind(EntityType.album), this.fragment.content.dsktItems);
        this.fragment.rmjyBinding.populate(R.string.rmjy, new ActionRequest(16, R.string.key_education).setTitleId(R.string.rmjy), this.fragment.content.rmjyItems);
        this.fragment.dnykBinding.populate(R.string.dnyk, new ActionRequest(16, R.string.key_examine).setTitleId(R.string.dnyk), this.fragment.content.dnykItems);
        this.fragment.wyycBinding.populate(R.string.wyyc, new ActionRequest(15, R.string.url_course_list_usermade).setTitleId(R.string.wyyc), this.fragment.content.wyycItems);
    }
}
