/*
 * Binds PhotoBoothTakePhoto's views and click handlers from a layout source. inject finds each
 * view by resource ID, fills the two ImageView fields and the five-view filters list, and attaches
 * eight listener classes: three route to onClick and five to onClickFiltersButton. reset nulls the
 * view fields again, so inject must run before the fragment reads them.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Injector;

public class PhotoBoothTakePhoto$$ViewInjector<T extends PhotoBoothTakePhoto>
  implements Injector<T>
{
  /**
   * findRequiredView throws if an ID is absent from source, and castView throws if the view is not
   * an ImageView; the quoted name goes into the message, and one missing view aborts the whole
   * binding.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.mImageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624152, "field 'mImageView'"), 2131624152, "field 'mImageView'"));
    target.ivFilter = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624153, "field 'ivFilter'"), 2131624153, "field 'ivFilter'"));
    ((View)finder.findRequiredView(source, 2131624160, "method 'onClick'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$1(this, target));
    ((View)finder.findRequiredView(source, 2131624162, "method 'onClick'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$2(this, target));
    ((View)finder.findRequiredView(source, 2131624165, "method 'onClick'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$3(this, target));
    ((View)finder.findRequiredView(source, 2131624155, "method 'onClickFiltersButton'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$4(this, target));
    ((View)finder.findRequiredView(source, 2131624156, "method 'onClickFiltersButton'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$5(this, target));
    ((View)finder.findRequiredView(source, 2131624157, "method 'onClickFiltersButton'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$6(this, target));
    ((View)finder.findRequiredView(source, 2131624158, "method 'onClickFiltersButton'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$7(this, target));
    ((View)finder.findRequiredView(source, 2131624159, "method 'onClickFiltersButton'")).setOnClickListener(new PhotoBoothTakePhoto$$ViewInjector$8(this, target));
    // Collects the same five views that received onClickFiltersButton listeners above, but in a
    // different ID order, so list position does not follow listener class order.
    target.filters = ButterKnife.Finder.listOf(new ImageView[] { (ImageView)finder.findRequiredView(source, 2131624156, "field 'filters'"), (ImageView)finder.findRequiredView(source, 2131624157, "field 'filters'"), (ImageView)finder.findRequiredView(source, 2131624158, "field 'filters'"), (ImageView)finder.findRequiredView(source, 2131624159, "field 'filters'"), (ImageView)finder.findRequiredView(source, 2131624155, "field 'filters'") });
  }

  /**
   * Clears only the three view fields; the listeners stay attached to the views.
   */
  @Override
  public void reset(T target)
  {
    target.mImageView = null;
    target.ivFilter = null;
    target.filters = null;
  }
}
