/*
 * Builds the account section of a personal page as seven rows. Each row is a ReferenceBinding that
 * pairs a bound view with its icon, its label and an ActionRequest reported to a shared listener.
 * Calls must follow the order bindView, then bindAccount, then bindCounts: bindAccount reads the
 * views, icons and strings filled by the bind, and bindCounts writes into the rows that
 * bindAccount creates. setUserId stores the id, and each setter returns this for chaining.
 */
package com.quadetix.app.ui.bind;

import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.ui.ActionRequest;

import org.json.JSONObject;

public class PersonalContentBinding {
    protected View rootView;
    protected String userId;

    @Bind(R.id.commits)
    View view_commits;
    @Bind(R.id.trades)
    View view_trades;
    @Bind(R.id.posts)
    View view_posts;
    @Bind(R.id.collection)
    View view_collection;
    @Bind(R.id.messages)
    View view_messages;
    @Bind(R.id.gifts)
    View view_gifts;
    @Bind(R.id.configs)
    View view_configs;

    @BindDrawable(R.drawable.account_bill)
    Drawable icon_trades;
    @BindDrawable(R.drawable.account_upload)
    Drawable icon_commits;
    @BindDrawable(R.drawable.account_paper)
    Drawable icon_posts;
    @BindDrawable(R.drawable.account_favorite)
    Drawable icon_collection;
    @BindDrawable(R.drawable.account_message)
    Drawable icon_messages;
    @BindDrawable(R.drawable.account_gift)
    Drawable icon_gifts;
    @BindDrawable(R.drawable.account_setting)
    Drawable icon_configs;

    @BindString(R.string.commits)
    String str_commits;
    @BindString(R.string.trades)
    String str_trades;
    @BindString(R.string.posts)
    String str_posts;
    @BindString(R.string.collection)
    String str_collection;
    @BindString(R.string.messages)
    String str_messages;
    @BindString(R.string.configs)
    String str_configs;
    @BindString(R.string.gifts)
    String str_gifts;

    /**
     * These stay null until bindAccount creates them.
     */
    ReferenceBinding commitsRef, tradesRef, postsRef, collectionRef, giftsRef, messagesRef, settingRef;

    protected BindingListener listener;

    public PersonalContentBinding bindView(View view) {
        rootView = view;
        ButterKnife.bind(this, view);
        return this;
    }

    /**
     * Each row gets its own ActionRequest with a distinct code and title. The commits, collection,
     * messages and gifts rows also set style 1. The configs row is titled with R.string.setting
     * rather than the configs label it displays.
     */
    public PersonalContentBinding bindAccount(BindingListener listener) {
        this.listener = listener;
        commitsRef = new ReferenceBinding().setListener(listener).bind(view_commits, icon_commits, str_commits)
            .setData(new ActionRequest(201).setTitleId(R.string.commits).setStyle(1));
        tradesRef = new ReferenceBinding().setListener(listener).bind(view_trades, icon_trades, str_trades)
            .setData(new ActionRequest(202).setTitleId(R.string.trades));
        postsRef = new ReferenceBinding().setListener(listener).bind(view_posts, icon_posts, str_posts)
            .setData(new ActionRequest(203).setTitleId(R.string.posts));
        collectionRef = new ReferenceBinding().setListener(listener).bind(view_collection, icon_collection, str_collection)
            .setData(new ActionRequest(204).setTitleId(R.string.collection).setStyle(1));
        messagesRef = new ReferenceBinding().setListener(listener).bind(view_messages, icon_messages, str_messages)
            .setData(new ActionRequest(205).setTitleId(R.string.messages).setStyle(1));
        giftsRef = new ReferenceBinding().setListener(listener).bind(view_gifts, icon_gifts, str_gifts)
            .setData(new ActionRequest(206).setTitleId(R.string.gifts).setStyle(1));
        settingRef = new ReferenceBinding().setListener(listener).bind(view_configs, icon_configs, str_configs)
            .setData(new ActionRequest(200).setTitleId(R.string.setting));
        return this;
    }

    public PersonalContentBinding setUserId(String uid) {
        userId = uid;
        return this;
    }

    /**
     * Only the commits, posts, collection and messages rows receive counts; trades, gifts and
     * settings keep whatever info they had. A key missing from countJson does not throw, because
     * optString returns a default instead. A null countJson, or a call before bindAccount, does
     * throw.
     */
    public void bindCounts(JSONObject countJson) {
        commitsRef.setInfo(countJson.optString("uwt"));
        postsRef.setInfo(countJson.optString("tht"));
        collectionRef.setInfo(countJson.optString("fat"));
        messagesRef.setInfo(countJson.optString("snt"));
    }
}
