/*
 * Wires the nine grade buttons in ChooseGradeFragment's layout to its click methods, so grade1
 * through grade9 each call the matching click_grade method. Each view is looked up as required, so
 * a layout missing any of the nine IDs makes binding throw an exception naming the method it was
 * meant for. DebouncingOnClickListener ignores further clicks until a reset it posts to the
 * clicked view has run, so a rapid double tap triggers one navigation.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadetix.app.R;

public class ChooseGradeFragment$$ViewBinder<T extends ChooseGradeFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each listener captures target, so the fragment stays reachable for as long as the views keep
	 * these listeners.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is used only in the error message when the view is missing.
		view = finder.findRequiredView(source, R.id.grade1, "method 'click_grade1'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade1();
				}
			});
		view = finder.findRequiredView(source, R.id.grade2, "method 'click_grade2'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade2();
				}
			});
		view = finder.findRequiredView(source, R.id.grade3, "method 'click_grade3'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade3();
				}
			});
		view = finder.findRequiredView(source, R.id.grade4, "method 'click_grade4'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade4();
				}
			});
		view = finder.findRequiredView(source, R.id.grade5, "method 'click_grade5'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade5();
				}
			});
		view = finder.findRequiredView(source, R.id.grade6, "method 'click_grade6'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade6();
				}
			});
		view = finder.findRequiredView(source, R.id.grade7, "method 'click_grade7'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade7();
				}
			});
		view = finder.findRequiredView(source, R.id.grade8, "method 'click_grade8'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade8();
				}
			});
		view = finder.findRequiredView(source, R.id.grade9, "method 'click_grade9'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click_grade9();
				}
			});
	}

	/**
	 * Nothing is cleared here: bind assigns no fields on the target, and the listeners stay on the
	 * views.
	 */
	@Override public void unbind(T target) {
	}
}
