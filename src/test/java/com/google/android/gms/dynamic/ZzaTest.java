/*
 * Checks that lifecycle calls made on a zza before its delegate exists are replayed in order once
 * it arrives, and that later calls go straight through. Late stores the zzf passed to its
 * protected a, so the test decides when Recorder arrives by calling it. Recorder's call log is
 * then compared.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZzaTest {

    /**
     * Logs one name per call in arrival order. The create entry includes the saved bundle's k
     * value to show which bundle was passed.
     */
    static class Recorder implements LifecycleDelegate {
        final List<String> calls = new ArrayList<>();
        View view;

        public void a(Activity activity, Bundle attrs, Bundle saved) { calls.add("inflate"); }
        public void a(Bundle saved) { calls.add("create " + saved.getString("k")); }
        public View a(LayoutInflater inflater, ViewGroup container, Bundle saved) {
            calls.add("createView");
            // The view is kept so the test can check it is the one placed in the frame.
            return view = new View(inflater.getContext());
        }
        public void a() { calls.add("start"); }
        public void b() { calls.add("resume"); }
        public void b(Bundle outState) { calls.add("save"); }
        public void c() { calls.add("pause"); }
        public void d() { calls.add("stop"); }
        public void e() { calls.add("destroyView"); }
        public void f() { calls.add("destroy"); }
        public void g() { calls.add("lowMemory"); }
    }

    static class Late extends zza<Recorder> {
        zzf<Recorder> callback;

        @Override
        protected void a(zzf<Recorder> callback) {
            this.callback = callback;
        }
    }

    @Test
    public void queuesCallsUntilTheDelegateArrivesThenForwards() {
        Context context = RuntimeEnvironment.getApplication();
        Late late = new Late();
        Bundle saved = new Bundle();
        saved.putString("k", "v");
        // A null activity works here because Recorder ignores it when the call is replayed.
        late.a((Activity) null, null, saved);
        late.a(saved);
        FrameLayout frame = (FrameLayout) late.a(LayoutInflater.from(context), null, saved);
        late.b();
        late.c();
        late.d();

        // Without a delegate: the Play services status in place of its view, the state kept.
        TextView status = (TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        // The casts above require the frame's first child to be a ViewGroup whose first child is a
        // TextView.
        assertEquals("Lovebox can use Google Play services.", status.getText().toString());
        Bundle out = new Bundle();
        // Expects the k value from the bundle given earlier to come back, with no delegate present
        // yet.
        late.b(out);
        assertEquals("v", out.getString("k"));

        Recorder delegate = new Recorder();
        // Calling the captured callback is the only way Late receives a delegate.
        late.callback.a(delegate);
        // Resume then pause before arrival cancel out.
        assertEquals(List.of("inflate", "create v", "createView", "start"), delegate.calls);
        // After the replay the frame holds exactly the delegate's view, with the status views
        // gone.
        assertEquals(1, frame.getChildCount());
        assertSame(delegate.view, frame.getChildAt(0));

        // With the delegate present, these calls reach Recorder at once and are appended after the
        // replayed ones.
        late.c();
        late.d();
        late.e();
        assertEquals(List.of("inflate", "create v", "createView", "start", "resume", "pause", "stop"), delegate.calls);
    }
}
