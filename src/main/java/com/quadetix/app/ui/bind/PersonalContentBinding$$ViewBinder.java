/*
 * Fills a PersonalContentBinding with seven account row views, plus one icon drawable and one
 * label string per row, all taken from the given root and its resources. Every row view is
 * required, so a layout missing any of them makes the bind fail rather than leave a null. The
 * icons and labels are read in the same pass, so bindAccount can pair each row with its icon and
 * label right after bindView. Unbinding clears only the seven views; the drawables and strings
 * stay referenced.
 */
package com.quadetix.app.ui.bind;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class PersonalContentBinding$$ViewBinder<T extends PersonalContentBinding> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.commits, "field 'view_commits'");
        target.view_commits = view;
        view = finder.findRequiredView(source, R.id.trades, "field 'view_trades'");
        target.view_trades = view;
        view = finder.findRequiredView(source, R.id.posts, "field 'view_posts'");
        target.view_posts = view;
        view = finder.findRequiredView(source, R.id.collection, "field 'view_collection'");
        target.view_collection = view;
        view = finder.findRequiredView(source, R.id.messages, "field 'view_messages'");
        target.view_messages = view;
        view = finder.findRequiredView(source, R.id.configs, "field 'view_configs'");
        target.view_configs = view;
        view = finder.findRequiredView(source, R.id.gifts, "field 'view_gifts'");
        target.view_gifts = view;

        // Drawables and strings come from the resources of the context that owns the source, not
        // from the views themselves.
        Resources res = finder.getContext(source).getResources();

        target.icon_commits = res.getDrawable(R.drawable.account_upload);
        target.icon_trades = res.getDrawable(R.drawable.account_bill);
        target.icon_posts = res.getDrawable(R.drawable.account_paper);
        target.icon_collection = res.getDrawable(R.drawable.account_favorite);
        target.icon_messages = res.getDrawable(R.drawable.account_message);
        target.icon_configs = res.getDrawable(R.drawable.account_setting);
        target.icon_gifts = res.getDrawable(R.drawable.account_gift);

        target.str_commits = res.getString(R.string.commits);
        target.str_trades = res.getString(R.string.trades);
        target.str_posts = res.getString(R.string.posts);
        target.str_collection = res.getString(R.string.collection);
        target.str_messages = res.getString(R.string.messages);
        target.str_configs = res.getString(R.string.configs);
        target.str_gifts = res.getString(R.string.gifts);
    }

    @Override
    public void unbind(T target) {
        target.view_commits = null;
        target.view_trades = null;
        target.view_posts = null;
        target.view_collection = null;
        target.view_messages = null;
        target.view_configs = null;
        target.view_gifts = null;
    }
}
