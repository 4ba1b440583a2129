/*
 * Shows nine grade buttons. Picking one saves that grade as a setting and asks the host activity
 * to open a course page filtered to it. The ButterKnife binding in onCreateView connects each
 * button to its click method, and each click method passes its grade number as a string to
 * selectGrade.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;
import com.quadetix.app.net.SettingsStore;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.RouteUtils;

public class ChooseGradeFragment extends Fragment {

    public static ChooseGradeFragment newInstance() {
        ChooseGradeFragment instance = new ChooseGradeFragment();
        return instance;
    }

    public ChooseGradeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout parameters are not resolved
        // against a container.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.activity_choose_grade, null);
        // Binding hooks the @OnClick methods below to the nine grade views.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * The host activity must implement RouteNavigator, or the cast at the end throws
     * ClassCastException.
     */
    public void selectGrade(String grade_level) {
        // The grade is stored under selectedGrade before navigating; for example, tapping grade 3
        // saves "3".
        SettingsStore.getInstance().put("selectedGrade", grade_level);
        // Action code 15 carries the grade key resource and the grade value, a title and style 1.
        // A filter built from the same grade is its config.
        ActionRequest actionRequest = new ActionRequest(15, R.string.key_grade, grade_level)
                .setTitleId(R.string.dnsk)
                .setStyle(1)
                .setConfig(RouteUtils.buildGradeFilter(grade_level));

        ((RouteNavigator) getActivity()).openExternal(actionRequest);
    }

    @OnClick(R.id.grade1)
    void click_grade1() {
        selectGrade("1");
    }

    @OnClick(R.id.grade2)
    void click_grade2() {
        selectGrade("2");
    }

    @OnClick(R.id.grade3)
    void click_grade3() {
        selectGrade("3");
    }

    @OnClick(R.id.grade4)
    void click_grade4() {
        selectGrade("4");
    }

    @OnClick(R.id.grade5)
    void click_grade5() {
        selectGrade("5");
    }

    @OnClick(R.id.grade6)
    void click_grade6() {
        selectGrade("6");
    }

    @OnClick(R.id.grade7)
    void click_grade7() {
        selectGrade("7");
    }

    @OnClick(R.id.grade8)
    void click_grade8() {
        selectGrade("8");
    }

    @OnClick(R.id.grade9)
    void click_grade9() {
        selectGrade("9");
    }
}
