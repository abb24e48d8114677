/*
 * Robolectric test that walks the photo booth from start to end: it opens the booth, answers the
 * camera intent by writing a JPEG into the URI the app passed, picks frame templates, saves into a
 * Lovebox folder under Pictures, shares the result, and finally follows the redeem and tile
 * buttons to HtcOneActivity. Toasts, started intents and files on the emulated external storage
 * are the results checked at each step. Native graphics mode makes the bitmap comparison and the
 * JPEG encoding work on actual pixels.
 */
package com.jaldalia.lovebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.HtcOneActivity;
import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;

import host.Host;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhotoBoothTest {

    @Test
    public void takesFramesSavesAndSharesAPhotoAndOpensHtcOne() throws Exception {
        Festival.load();
        MainActivity activity = Festival.open(null, R.id.nav_photobooth);
        ShadowActivity shadow = shadowOf(activity);
        Host.idleFor(500);
        // The booth opens on its header screen; the use-it button leads into the child fragment
        // with the camera controls.
        assertTrue(activity.findViewById(R.id.rl_header_photobooth).isShown());

        activity.findViewById(R.id.photobooth_useit_usefree).performClick();
        Host.idleFor(1000);
        Fragment booth = activity.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        Festival.assertCovers(booth.getChildFragmentManager().findFragmentById(R.id.photobooth_childfrag).getView());
        activity.findViewById(R.id.btnTakePhoto).performClick();
        // Robolectric only records the capture request, so the test has to play the camera itself.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names its own output URI, where the camera is expected to write the picture.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The camera writes its picture into the file it was given (as the media store's URI).
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Writing through the content resolver reaches the same content the app reads back when
        // the result arrives.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK arrives with no data intent, so the app has to take the picture from its
        // output URI.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Host.idleFor(500);
        ImageView photo = (ImageView) activity.findViewById(R.id.imgView);
        assertTrue(photo.isShown());
        // Width 400 shows that the written picture was decoded and displayed.
        assertEquals(400, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.img3).performClick();
        Bitmap overlay = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.srcMaskImage)).getDrawable()).getBitmap();
        // Choosing template 3 sets that resource's bitmap as the mask overlay, compared pixel for
        // pixel.
        assertTrue(overlay.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.templete_3)));
        Host.idleFor(100);

        // With a file where the album folder goes, Save fails and says so.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Lovebox");
        // A plain file named Lovebox sits where the album directory must go, so the first Save
        // takes the failure path and shows one toast.
        album.getParentFile().mkdirs();
        assertTrue(album.createNewFile());
        activity.findViewById(R.id.btnSave).performClick();
        Host.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Cant save image", ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file lets the next Save create the folder.
        album.delete();

        activity.findViewById(R.id.btnSave).performClick();
        Host.idleUntil(() -> "Image was saved.".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file exists after the first successful save.
        assertEquals(1, album.listFiles().length);
        // A second Save with another template reads the template's cache again.
        activity.findViewById(R.id.img5).performClick();
        Host.idleFor(100);
        activity.findViewById(R.id.btnSave).performClick();
        // Toast count 3 is the failure, the first save and this one.
        Host.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Image was saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, album.listFiles().length);
        try (FileInputStream in = new FileInputStream(album.listFiles()[0])) {
            // The first two bytes FF D8 are the JPEG start-of-image marker, so the saved file is a
            // JPEG.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }

        // Post wraps an image/jpeg send intent in a chooser; the stream URI it carries must also
        // open to JPEG data.
        activity.findViewById(R.id.btnPost).performClick();
        Host.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        try (InputStream in = activity.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }

        // Back leaves the camera screen for the header screen, where the redeem and tile buttons
        // are.
        activity.onBackPressed();
        Host.idleFor(1000);
        activity.findViewById(R.id.photobooth_useit_redeem).performClick();
        // Robolectric does not launch the started activity, so the tile's intent is kept and used
        // below to build HtcOneActivity directly.
        assertEquals(HtcOneActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Host.idleFor(100);
        activity.findViewById(R.id.photobooth_useit_htconetile).performClick();
        Intent htc = shadow.getNextStartedActivity();
        Host.idleFor(100);

        HtcOneActivity page = Robolectric.buildActivity(HtcOneActivity.class, htc).setup().get();
        // Each of the four views starts a browser intent; the pre-order button's link has a
        // different prefix from the other three.
        for (int id : new int[] {R.id.btnPreOrderHtcOne, R.id.tvPreOrderLove, R.id.ivHtcLogo, R.id.tvDeleteSongServices}) {
            page.findViewById(id).performClick();
            String link = shadowOf(page).getNextStartedActivity().getDataString();
            assertTrue(link, link.startsWith(id == R.id.btnPreOrderHtcOne ? "http://shop.vodafone.co.uk/" : "http://www.htc.com/uk/"));
            Host.idleFor(100);
        }
        page.findViewById(R.id.tvSkip).performClick();
        // Skip finishes the activity.
        assertTrue(page.isFinishing());
        Host.idleFor(100);
    }
}
