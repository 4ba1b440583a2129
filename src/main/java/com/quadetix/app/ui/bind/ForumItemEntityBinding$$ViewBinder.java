/*
 * Binds the forum list item's views after the SimpleEntityBinding binder has set the inherited
 * ones. All six item views are required, so the item layout must contain every id, and unbind
 * clears them after the superclass clears its own.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class ForumItemEntityBinding$$ViewBinder<T extends com.quadetix.app.ui.bind.ForumItemEntityBinding> extends com.quadetix.app.ui.bind.SimpleEntityBinding$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass bind runs first, so the inherited fields are set before the item's own
        // fields.
        super.bind(finder, target, source);
        // Each castView call pairs the lookup with the field description, so a view whose type
        // does not match the declared field fails with that description named in the error.
        target.mPublisherView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.publisher, "field 'mPublisherView'"), R.id.publisher, "field 'mPublisherView'");
        target.mTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTimeView'"), R.id.time, "field 'mTimeView'");
        target.mReplyCountView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.replyCount, "field 'mReplyCountView'"), R.id.replyCount, "field 'mReplyCountView'");
        target.mChoiceView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.choice, "field 'mChoiceView'"), R.id.choice, "field 'mChoiceView'");
        target.mThumbnailsView = (View) finder.findRequiredView(source, R.id.thumbnailsView, "field 'mThumbnailsView'");
        target.mThumbnailsContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.thumbnails, "field 'mThumbnailsContainer'"), R.id.thumbnails, "field 'mThumbnailsContainer'");
    }

    /**
     * Only references are cleared. The thumbnail views that ForumItemEntityBinding added to
     * mThumbnailsContainer stay attached to it.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.mPublisherView = null;
        target.mTimeView = null;
        target.mReplyCountView = null;
        target.mChoiceView = null;
        target.mThumbnailsView = null;
        target.mThumbnailsContainer = null;
    }
}
