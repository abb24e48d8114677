/*
 * Hosts a child fragment stack whose pages go into fragment_content. On first creation it shows
 * the list page; other pages, such as an event, are stacked on top through showFragment. That
 * method maps an id to a fragment class, creates it reflectively, sets the given arguments and
 * adds it to the child fragment manager, optionally animated and with a back-stack entry.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.lovebox.R;

public class AfterDarkContainer extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.after_dark_inner, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the list first with this container's own arguments and no back-stack entry, so
		// back leaves the container itself. A recreated view keeps the pages that the child manager
		// restores.
		if (savedInstanceState == null) {
			showFragment("list", false, getArguments(), false);
		}
	}

    @Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Any id other than "event" falls back to the list, so an unknown id such as "map" still shows
	 * AfterDarkList. Pages are added, not replaced, so earlier pages stay beneath the new one.
	 */
	public void showFragment(String id, boolean addToBackStack, Bundle args, boolean animate) {

		Fragment f = null;
		Class fragmentClass;

        switch (id) {
            case "list":
                fragmentClass = AfterDarkList.class;
                break;
            case "event":
                fragmentClass = AfterDarkEventFragment.class;
                break;
            default:
                fragmentClass = AfterDarkList.class;
        }

		try {
			// newInstance uses the class's no-argument constructor, so arguments reach the page
			// only through setArguments below.
			f = (Fragment)fragmentClass.newInstance();
		}catch(Exception e){
			e.printStackTrace();
		}

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		if (animate){
			transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
		}

        f.setArguments(args);

		if(addToBackStack){
			transaction.add(R.id.fragment_content, f).addToBackStack(null).commit();
		}else{
			transaction.add(R.id.fragment_content, f).commit();
		}

	}
}
