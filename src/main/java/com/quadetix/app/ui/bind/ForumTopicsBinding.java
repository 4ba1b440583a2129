/*
 * Lays out forum topics as rows of four clickable items and turns item clicks into
 * ForumClickEvents on the dispatcher. bindView must run first: it binds the container and the two
 * fixed bars and registers this object as the click listener of their items. setTopics fills the
 * first eight slots from the two fixed bars. When compact is false it also adds or reuses extra
 * rows for the rest, and rows that are not needed are hidden. Each item's tag carries its topic
 * index, or -1 for the "more" item, and onClick reads that tag back.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.ForumTopic;
import com.quadetix.app.ui.BaseActivity;
import com.quadetix.app.ui.EventDispatcher;
import com.quadetix.app.ui.ForumClickEvent;
import com.quadetix.app.ui.util.ImageLoader;
import com.quadetix.app.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumTopicsBinding implements View.OnClickListener {
    @Bind(R.id.topics)
    ViewGroup topicsContainer;
    @Bind(R.id.topic_bar_1)
    ViewGroup topicsBar1;
    @Bind(R.id.topic_bar_2)
    ViewGroup topicsBar2;
    /**
     * Holds only the extra rows created in non-compact mode. The two fixed bars are never added to
     * it.
     */
    protected List<ViewGroup> topicBarViews;

    protected View rootView;
    /**
     * Compact is true by default. setCompact only stores the flag, which takes effect on the next
     * setTopics call.
     */
    protected boolean compact = true;
    protected List<ForumTopic> topics;
    protected EventDispatcher eventDispatcher;
    protected BaseActivity entityListener;

    public ForumTopicsBinding(EventDispatcher eventDispatcher, BaseActivity entityListener) {
        this.eventDispatcher = eventDispatcher;
        this.entityListener = entityListener;
    }

    /**
     * Must run before setTopics, which uses rootView and topicBarViews.
     */
    public void bindView(View topicsParent) {
        this.rootView = topicsParent;
        ButterKnife.bind(this, topicsParent);
        initTopicRow(topicsBar1);
        initTopicRow(topicsBar2);

        // The list is created empty after the fixed bars are set up, so extra rows start at index
        // 0.
        topicBarViews = new ArrayList<ViewGroup>();
    }

    protected void bindTopicRow(View topicsRow, List<ForumTopic> topics, int offset) {
        bindTopicItem(topicsRow.findViewById(R.id.topic_1), topics, offset + 0);
        bindTopicItem(topicsRow.findViewById(R.id.topic_2), topics, offset + 1);
        bindTopicItem(topicsRow.findViewById(R.id.topic_3), topics, offset + 2);
        bindTopicItem(topicsRow.findViewById(R.id.topic_4), topics, offset + 3);
    }

    /**
     * A null list keeps the previous topics and views unchanged.
     */
    public void setTopics(List<ForumTopic> topics) {
        if (topics == null)
            return;

        this.topics = topics;

        // The fixed bars cover indices 0 to 3 and 4 to 7, and extra rows start at index 8.
        bindTopicRow(topicsBar1, topics, 0);
        bindTopicRow(topicsBar2, topics, 4);

        // i counts the extra rows used in this call. The loop below hides every row from i onward.
        int i = 0;
        if (!compact) {
            LayoutInflater layoutInflator = LayoutInflater.from(rootView.getContext());
            // Example: with 13 topics and compact off, row 0 binds indices 8 to 11, then row 1
            // binds 12 to 15 with 13 to 15 invisible, and the loop stops at n = 16.
            int n = 8;

            // extra rows of four topics after the two fixed bars, reusing rows inflated before
            while (n < topics.size()) {
                View topicRow = null;

                if (i < topicBarViews.size())
                    topicRow = topicBarViews.get(i);

                if (topicRow == null) {
                    topicRow = layoutInflator.inflate(R.layout.comp_forum_topic_bar, topicsContainer, false);
                    topicsContainer.addView(topicRow);
                    initTopicRow(topicRow);
                    topicBarViews.add((ViewGroup) topicRow);
                }

                topicRow.setVisibility(View.VISIBLE);
                bindTopicRow(topicRow, topics, n);
                n += 4;
                i++;
            }
        }

        // Rows left over from a longer earlier list, or from before compact was set, are hidden
        // rather than removed.
        while (i < topicBarViews.size())
            topicBarViews.get(i++).setVisibility(View.GONE);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Registers the click listener and sizes the icon for all four items in a row. Every row,
     * fixed or added, goes through this once.
     */
    protected void initTopicRow(View topicsRow) {
        setupTopicItem(topicsRow.findViewById(R.id.topic_1));
        setupTopicItem(topicsRow.findViewById(R.id.topic_2));
        setupTopicItem(topicsRow.findViewById(R.id.topic_3));
        setupTopicItem(topicsRow.findViewById(R.id.topic_4));
    }

    /**
     * Example in compact mode: with 3 topics, slots 0 to 2 show topics, slot 3 shows "more" and
     * slots 4 to 7 are invisible. With 10 topics, slots 0 to 6 show topics and slot 7 shows
     * "more". With exactly 8, the eighth topic is replaced by "more".
     */
    protected void bindTopicItem(View topicView, List<ForumTopic> topics, int position) {
        // in compact mode the slot after the last topic, or the eighth slot, shows "more"
        if (compact && (position == topics.size() || (position == 7 && topics.size() >= 8)))
            bindMoreItem(topicView);
        else {
            // A position at or beyond the end of the list yields null and the slot is blanked.
            ForumTopic topic = position < topics.size() ? topics.get(position) : null;

            if (topic != null) {
                // The tag is the index into the topics list, which onClick uses to find the topic.
                topicView.setTag(new Integer(position));

                ImageView iconView = (ImageView) topicView.findViewById(R.id.image);
                if (topic.image != null && !topic.image.equals(iconView.getTag())) {
                    iconView.setTag(topic.image);
                    ImageLoader.loadImage(topic.image, iconView);
                }

                TextView titleView = (TextView) topicView.findViewById(R.id.title);
                titleView.setText(topic.title);

                topicView.setVisibility(View.VISIBLE);
            } else {
                topicView.setTag(null);
                // A null tag makes onClick ignore this slot. INVISIBLE rather than GONE keeps the
                // slot's space in the row.
                topicView.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setupTopicItem(View topicView) {
        topicView.setOnClickListener(this);
        // Icon sizing happens once at setup, not on every bind.
        ViewUtils.setSize(topicView.findViewById(R.id.image), 54);
    }

    protected void bindMoreItem(View topicView) {
        // The -1 tag marks the "more" item, and onClick treats any negative tag as a request for
        // the full topic list.
        topicView.setTag(new Integer(-1));

        ImageView iconView = (ImageView) topicView.findViewById(R.id.image);
        iconView.setImageResource(R.drawable.forum_more);

        TextView titleView = (TextView) topicView.findViewById(R.id.title);
        titleView.setText(R.string.more);

        topicView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any topic list has been set are ignored.
        if (topics == null)
            return;

        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int pos = (Integer) tag;
            // A non-negative tag posts an event carrying that topic. Otherwise the event carries
            // the topic_list title string instead.
            if (pos >= 0) {
                ForumTopic topic = topics.get((Integer) tag);
                eventDispatcher.post(new ForumClickEvent(17).withTopic(topic));
            } else
                eventDispatcher.post(new ForumClickEvent(18).withTitle(R.string.topic_list));
        }
    }
}
