/*
 * Runnable that starts the list's loader 1613 with no arguments, using the list as callbacks.
 */
package com.jaldalia.lovebox.fragment;

class AfterDarkList$2 implements Runnable {
    final AfterDarkList list;

    AfterDarkList$2(AfterDarkList list) {
        this.list = list;
    }

    @Override
    public void run() {
        this.list.getLoaderManager().initLoader(1613, null, this.list);
    }
}
