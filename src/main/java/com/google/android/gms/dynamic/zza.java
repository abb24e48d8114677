/*
 * Defers lifecycle calls to a delegate of type T that may not exist yet. Calls that take a bundle,
 * plus b() and c(), share one path: with a delegate present the action runs at once; otherwise it
 * is appended to queue c, its bundle is merged into b, and the subclass hook a(zzf) is asked for
 * the delegate through callback d. g, f, e and d forward to the delegate when present and
 * otherwise only trim the queue. Saving state falls back to the pending bundle while no delegate
 * exists.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

public abstract class zza<T extends LifecycleDelegate> {

    /**
     * One callback instance, shared by every request made to the subclass hook.
     */
    private final zzf<T> d = new zza$1(this);
    T a;
    LinkedList<zza$zza> c;
    /**
     * Every bundle received while the delegate was absent, merged into one; a later key overwrites
     * an earlier one.
     */
    Bundle b;

    // Drops queued actions whose lifecycle level is at or above the given one.
    private void a(int targetLevel) {
        // Scans from the tail and stops at the first lower level: entries at levels 1, 2, 5
        // trimmed with 2 leave only the 1.
        while (!this.c.isEmpty() && this.c.getLast().a() >= targetLevel) {
            this.c.removeLast();
        }
    }

    private void a(Bundle bundle, zza$zza action) {
        if (this.a != null) {
            action.a(this.a);
            return;
        }
        if (this.c == null) {
            this.c = new LinkedList();
        }
        this.c.add(action);
        if (bundle != null) {
            if (this.b == null) {
                // The first bundle is cloned, so later puts on the caller's bundle do not change
                // the pending copy.
                this.b = (Bundle) bundle.clone();
            } else {
                this.b.putAll(bundle);
            }
        }
        // Requested on every queued call, not only the first, so the hook may run several times
        // before the delegate exists.
        a(this.d);
    }

    public static void b(FrameLayout container) {
        final Context context = container.getContext();
        int playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        final String message = com.google.android.gms.common.internal.zzf.a(context, playServicesStatus, GooglePlayServicesUtil.f(context));
        String dialogTitle = com.google.android.gms.common.internal.zzf.b(context, playServicesStatus);
        LinearLayout layout = new LinearLayout(container.getContext());
        // 1 is LinearLayout.VERTICAL and -2 is WRAP_CONTENT.
        layout.setOrientation(1);
        layout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        container.addView(layout);
        TextView messageTextView = new TextView(container.getContext());
        messageTextView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        messageTextView.setText(message);
        layout.addView(messageTextView);
        // The button is added only when a label exists for this status.
        if (dialogTitle != null) {
            Button button = new Button(context);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(dialogTitle);
            layout.addView(button);
            button.setOnClickListener(new zza$5(context, playServicesStatus));
        }
    }

    public void a(Bundle savedInstanceState) {
        a(savedInstanceState, new zza$3(this, savedInstanceState));
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        a(savedInstanceState, new zza$4(this, frameLayout, inflater, container, savedInstanceState));
        // Checked after queuing, since the hook may have supplied the delegate during that call;
        // only if it is still null does the fallback view fill the frame.
        if (this.a == null) {
            a(frameLayout);
        }
        return frameLayout;
    }

    public T a() {
        return this.a;
    }

    public void g() {
        if (this.a != null) {
            this.a.f();
        } else {
            // Without a delegate, queued entries at level 1 or higher are dropped rather than a
            // new action being queued.
            a(1);
        }
    }

    public void b() {
        a(null, new zza$6(this));
    }

    public void a(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        a(savedInstanceState, new zza$2(this, activity, attrs, savedInstanceState));
    }

    public void e() {
        if (this.a != null) {
            this.a.d();
        } else {
            a(4);
        }
    }

    public void d() {
        if (this.a != null) {
            this.a.c();
        } else {
            a(5);
        }
    }

    public void b(Bundle outState) {
        if (this.a != null) {
            this.a.b(outState);
        } else if (this.b != null) {
            // State received before the delegate existed is still written out.
            outState.putAll(this.b);
        }
    }

    protected void a(FrameLayout container) {
        b(container);
    }

    /**
     * Unlike the other forwarders, does nothing at all and queues nothing without a delegate.
     */
    public void h() {
        if (this.a != null) {
            this.a.g();
        }
    }

    public void c() {
        a(null, new zza$7(this));
    }

    public void f() {
        if (this.a != null) {
            this.a.e();
        } else {
            a(2);
        }
    }

    protected abstract void a(zzf<T> callback);
}
