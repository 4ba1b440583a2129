/*
 * Binding for one forum list row: publisher, date and time, reply count, a choice marker, an
 * avatar, and up to four thumbnails. createView inflates four thumbnail slots once, and bindEntity
 * fills or hides them from the entity's JSON thumbnail array on each bind, so a reused view never
 * inflates again. A click on the row's thumbnails is routed to the same entity-click handling as
 * the row.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadetix.app.R;
import com.quadetix.app.model.ForumItemModel;
import com.quadetix.app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumItemEntityBinding extends SimpleEntityBinding<ForumItemModel> implements View.OnClickListener {
    @Bind(R.id.publisher)
    TextView mPublisherView;

    @Bind(R.id.time)
    TextView mTimeView;

    @Bind(R.id.replyCount)
    TextView mReplyCountView;

    @Bind(R.id.choice)
    ImageView mChoiceView;

    @Bind(R.id.thumbnailsView)
    View mThumbnailsView;

    @Bind(R.id.thumbnails)
    ViewGroup mThumbnailsContainer;

    List<View> thumbnailViews;

    @Override
    protected void loadImage(String imageUrl) {
        // The image view's tag holds the last URL loaded, so a rebind with the same URL skips
        // loading. A null URL or a missing image view leaves the current picture in place.
        if (mImageView != null && imageUrl != null && !imageUrl.equals(mImageView.getTag())) {
            mImageView.setTag(imageUrl);
            ImageLoader.loadAvatar(imageUrl, mImageView);
        }
    }

    @Override
    public int layoutFor(int position) {
        // Every position uses the same item layout, so the argument is ignored.
        return R.layout.comp_forum_item;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = super.createView(parent, viewType);

        // A fresh list is created for each created view. bindThumbnails indexes it 0 to 3, so it
        // relies on createView having run on this instance first.
        thumbnailViews = new ArrayList<>();

        for (int i = 0; i < 4; ++i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comp_item_thumbnail,
                    mThumbnailsContainer, false);
            thumbnailViews.add(v);
            mThumbnailsContainer.addView(v);
            v.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void bindEntity(ForumItemModel entity) {
        super.bindEntity(entity);

        mPublisherView.setText(entity.publisher);
        mTimeView.setText(entity.date + "  " + entity.time);
        mReplyCountView.setText(String.valueOf(entity.replyCount));

        mChoiceView.setVisibility(entity.choice ? View.VISIBLE : View.GONE);

        bindThumbnails(entity.thumbnails);
    }

    /**
     * A new binding is created on every call, and the parent, position and entity arguments are
     * not used.
     */
    public static BinderFactory<ForumItemEntityBinding> FACTORY = new BinderFactory() {
        @Override
        public ForumItemEntityBinding createBinding(ViewGroup parent, int position, Object entity) {
            return new ForumItemEntityBinding();
        }
    };

    protected void bindThumbnails(JSONArray thumbnails) {
        // A null or empty array hides the whole thumbnail strip and leaves the individual slots as
        // they were.
        if (thumbnails == null || thumbnails.length() == 0) {
            mThumbnailsView.setVisibility(View.GONE);
            return;
        }

        int count = thumbnails.length();
        mThumbnailsView.setVisibility(View.VISIBLE);

        for (int i = 0; i < 4; ++i) {
            View v = thumbnailViews.get(i);
            String imagePath = null;

            // A slot past the end of the array keeps imagePath null and is hidden below. For
            // example, with 2 thumbnails, slots 0 and 1 show images and slots 2 and 3 are GONE.
            if (i >= count) {
                // hidden
            } else {
                JSONObject thumbnail = thumbnails.optJSONObject(i);
                // The "im" key is read first, and "img" is the fallback only when "im" is absent.
                imagePath = thumbnail.optString("im", null);
                if (imagePath == null)
                    imagePath = thumbnail.optString("img");
            }

            if (imagePath != null) {
                ImageView imageView = (ImageView) v.findViewById(R.id.image);
                // The slot's tag caches the path already loaded, so rebinding the same thumbnails
                // does not reload them.
                if (!imagePath.equals(imageView.getTag())) {
                    imageView.setTag(imagePath);
                    ImageLoader.loadImage(imagePath, imageView);
                }
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Thumbnail clicks behave like a click on the whole entity.
        onEntityClick();
    }
}
