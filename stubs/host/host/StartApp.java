/*
 * The start command: starts the backend stand-in, launches StartActivity under Robolectric (the
 * app's host), runs until MainActivity shows, prints the texts on that screen and writes a
 * screenshot to target/start-screen.png.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public static class Run {
        @Test
        public void start() throws Exception {
            System.out.println("Backend stand-in on 127.0.0.1:" + Host.backend().port());
            Host.install();
            final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            final AtomicReference<Intent> next = new AtomicReference<>();
            Host.idleUntil(() -> {
                next.set(shadowOf(start).getNextStartedActivity());
                return next.get() != null;
            });
            final MainActivity main = Robolectric.buildActivity(MainActivity.class, next.get()).setup().get();
            Host.idleUntil(() -> {
                RecyclerView list = (RecyclerView) main.findViewById(R.id.mRecyclerView);
                return list != null && list.getChildCount() > 0;
            });
            Host.idleFor(1000);
            System.out.println("--- " + main.getClass().getSimpleName() + " ---");
            System.out.print(Host.texts(main));
            System.out.println("Screenshot: " + Host.screenshot(main, "start-screen").getAbsolutePath());
        }
    }
}
