/*
 * Hosts the inbox pages inside its own layout and switches between them with the child fragment
 * manager. On a first view it adds the message list. showFragment maps a tag to a page class and
 * creates the page through its no-argument constructor. It then hands the page the arguments and
 * adds it to the inbox container, with optional animation and an optional back stack entry.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.lovebox.R;

public class InboxContainer extends BaseFragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderbord_container, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view keeps the pages that the child manager restores.
        if (savedInstanceState == null) {
            // The list is added without a back stack entry, so back never pops it out and leaves
            // the container empty. The list receives the container's own arguments.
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
     * "list" and "message" pick the two inbox pages, and any other tag falls back to
     * ProgrammeList.
     */
    public void showFragment(String tag, boolean addToBackStack, Bundle args, boolean animate) {
        Class<?> clss = null;
        
        // Pick the child fragment class for the requested tag
        switch ( tag ) {
            
            case "list":
                clss = InboxList.class;
                break;
            
            case "message":
                clss = InboxMessage.class;
                break;
            
            default:
                clss = ProgrammeList.class;
                break;
        }
        
        Fragment fragment = null;
        if ( clss != null ) {
            try {
                fragment = (Fragment) clss.newInstance();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        if ( animate ) {
            transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_pop_exit);
        }
        
        fragment.setArguments(args);
        
        // Pages are added, not replaced, so a new page stacks over the one before it. For example,
        // showFragment("message", true, args, true) slides an InboxMessage over the list, and back
        // then pops it so the list shows again.
        if ( addToBackStack ) {
            transaction.add(R.id.inbox_container, fragment).addToBackStack(null).commit();
            
        } else {
            transaction.add(R.id.inbox_container, fragment).commit();
        }
    }
}
