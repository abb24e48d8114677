/*
 * Binds RegisterFragment's two password fields, email field and terms checkbox, then connects
 * three more views to onClick, with a separate debouncing listener for each view. reset sets the
 * four fields to null, so the fragment keeps no view references after ButterKnife.reset runs in
 * onDestroyView.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RegisterFragment$$ViewInjector<T extends RegisterFragment> implements Injector<T> {
  public void inject(Finder finder, T target, Object source) {
    // Each lookup uses findRequiredView, so a layout that lacks any of these ids makes inject fail
    // instead of leaving a field null.
    target.etPassword = finder.castView(finder.findRequiredView(source, 2131624137, "field \'etPassword\'"), 2131624137, "field \'etPassword\'");
    target.etPasswordRepeat = finder.castView(finder.findRequiredView(source, 2131624183, "field \'etPasswordRepeat\'"), 2131624183, "field \'etPasswordRepeat\'");
    target.etEmail = finder.castView(finder.findRequiredView(source, 2131624129, "field \'etEmail\'"), 2131624129, "field \'etEmail\'");
    target.cbTerms = finder.castView(finder.findRequiredView(source, 2131624184, "field \'cbTerms\'"), 2131624184, "field \'cbTerms\'");
    ((View) finder.findRequiredView(source, 2131624144, "method \'onClick\'")).setOnClickListener(new RegisterFragment$$ViewInjector$1(this, target));
    ((View) finder.findRequiredView(source, 2131624185, "method \'onClick\'")).setOnClickListener(new RegisterFragment$$ViewInjector$2(this, target));
    ((View) finder.findRequiredView(source, 2131624082, "method \'onClick\'")).setOnClickListener(new RegisterFragment$$ViewInjector$3(this, target));
  }

  public void reset(T target) {
    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.etEmail = null;
    target.cbTerms = null;
  }
}
