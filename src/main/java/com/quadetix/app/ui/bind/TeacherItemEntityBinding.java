/*
 * Shows a card in the teacher item layout with a followed count, and exposes one shared factory
 * instance for ItemBinding.factoryFor.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.quadetix.app.R;
import com.quadetix.app.model.Card;
import com.quadetix.app.ui.common.ScreenAdapter;

public class TeacherItemEntityBinding<E extends Card> extends SimpleEntityBinding<E> {

    public static BindingFactory<TeacherItemEntityBinding> teacherItemFactory = new TeacherItemBindingFactory();

    @Bind(R.id.followed)
    TextView mFollowedView;
    @BindString(R.string.person_unit)
    String person_unit;

    @Override
    public int layoutResFor(int viewType) {
        return R.layout.comp_teacher_item;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setItem(E item) {
        super.setItem(item);

        // Renders limit and then the unit string; limit 5 gives "5" followed by person_unit.
        mFollowedView.setText(item.limit + person_unit);
    }

    /**
     * Bypasses any adjuster and sets the height to the first base height scaled to the screen.
     * Returns false when there is no item view or it has no layout params yet.
     */
    @Override
    protected boolean adjustLayout(int offset) {
        boolean changed = false;

        if(itemView != null) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                params.height = ScreenAdapter.scaleValue(ScreenAdapter.baseHeights[0]);
                itemView.setLayoutParams(params);
                changed = true;
            }
        }

        return changed;
    }
}
