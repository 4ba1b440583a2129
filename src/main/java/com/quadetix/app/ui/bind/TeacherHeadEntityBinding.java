/*
 * Shows a card as a header with a round image, a follow button and a course count. createView
 * builds the view through the superclass and wraps the follow view in a FollowButtonBinding.
 * setItem then fills in the follow state and the count, so createView must run first.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.quadetix.app.R;
import com.quadetix.app.model.Card;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.common.ImageLoaderUtil;

public class TeacherHeadEntityBinding<E extends Card> extends SimpleEntityBinding<E> {

    @Bind(R.id.follow)
    TextView mFollowView;
    @Bind(R.id.courses)
    TextView mCoursesView;
    @BindString(R.string.courses)
    String courses;

    FollowButtonBinding followButton;
    protected WebViewHost pageContext;


    public TeacherHeadEntityBinding(WebViewHost context){
        this.pageContext = context;
    }

    /**
     * Each call returns a new HeadBindingFactory built with the given host.
     */
    public static BindingFactory<TeacherHeadEntityBinding> factory(WebViewHost context) {
        return new HeadBindingFactory(context);
    }

    @Override
    public int layoutResFor(int viewType) {
        return R.layout.comp_teacher_head;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = super.createView(parent, viewType);
        // mFollowView is read right after super.createView, so this line relies on that call
        // having bound the views.
        followButton = new FollowButtonBinding(this.pageContext).bindView(mFollowView);
        return view;
    }

    @Override
    public void setItem(E item) {
        super.setItem(item);
        followButton.updateState(item.productId, item.selected, item.limit);
        // The count comes first, then the resource string; amount 12 gives "12" followed by that
        // string.
        mCoursesView.setText(item.amount + courses);
    }

    @Override
    protected void loadImage(String imageUrl) {
        if(mImageView != null) {
            ImageLoaderUtil.displayCircleImage(imageUrl, mImageView);
        }
    }
}
