/*
 * Lets the user take a photo with the camera app, lay one of five template images over it, and
 * save or share the combined picture. Taking a photo creates a file in the external cache dir,
 * records its path in imagePath and launches the camera with request 1; when that result arrives,
 * the file is decoded at reduced size into mImageView. Tapping a thumbnail puts a template in
 * ivFilter, and Save or Share read both views' drawing caches on the UI thread, merge them with
 * overlayBitmaps in a background task and write a JPEG. Sharing keeps the file's URI in photoUri,
 * and returning from the chooser (request 4) deletes that file.
 */
package com.jaldalia.lovebox.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.photo.AlbumStorageDirFactory;
import com.jaldalia.lovebox.photo.BaseAlbumDirFactory;
import com.jaldalia.lovebox.photo.FroyoAlbumDirFactory;
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoBoothTakePhoto extends BaseFragment {

    /**
     * Picked by API level in onViewCreated; getAlbumDir dereferences it, so saving must not start
     * before onViewCreated has run.
     */
    private AlbumStorageDirFactory albumStorageDirFactory = null;
    /**
     * Absolute path of the last file made by newImageFile or newCacheImageFile. loadScaledImage
     * decodes from it, and processCapturedImage sets it back to null once used.
     */
    private String imagePath;

    /**
     * Cleared when a share task starts and set again in its onPostExecute, so taps on Post while
     * one is running are ignored.
     */
    boolean canShare = true;

    @InjectView(R.id.imgView)
    ImageView mImageView;

    /**
     * Set only by setBitmapFromIntent (request 2); onDestroyView recycles it and
     * onSaveInstanceState stores it.
     */
    private Bitmap capturedBitmap;

    @InjectView(R.id.srcMaskImage)
    ImageView ivFilter;

    @InjectViews({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    List<ImageView> filters;

    /**
     * File URI of the last processed capture or the last shared image; request 4 in
     * onActivityResult deletes the file it names.
     */
    Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_photo_booth_photo_taker, container, false);
        // Must run before onViewCreated, which calls methods on mImageView and ivFilter.
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        capturedBitmap = null;
        // Save and Share build their output from getDrawingCache on these two views, so caching
        // has to be on.
        mImageView.setDrawingCacheEnabled(true);
        ivFilter.setDrawingCacheEnabled(true);

        // FROYO is API level 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            albumStorageDirFactory = new FroyoAlbumDirFactory();
        } else {
            albumStorageDirFactory = new BaseAlbumDirFactory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Make sure we don't leave any bitmaps laying around in memory
        if ( capturedBitmap != null && !capturedBitmap.isRecycled() ) {
            capturedBitmap.recycle();
        }

        // Nulls the injected view fields so the fragment keeps no reference to the destroyed view
        // tree.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.btnTakePhoto, R.id.btnPost, R.id.btnSave})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.btnTakePhoto:
                // Request 1 makes the camera write the full photo to a file instead of returning a
                // thumbnail.
                startCameraCapture(1);
                break;

            case R.id.btnPost:
                shareImage();
                break;

            case R.id.btnSave:
                saveToGallery();
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onClickFiltersButton(View v){
        switch (v.getId()) {
            case R.id.img1:
                ivFilter.setImageResource(R.drawable.templete_1);
                break;
            case R.id.img2:
                ivFilter.setImageResource(R.drawable.templete_2);
                break;
            case R.id.img3:
                ivFilter.setImageResource(R.drawable.templete_3);
                break;
            case R.id.img4:
                ivFilter.setImageResource(R.drawable.templete_4);
                break;
            case R.id.img5:
                ivFilter.setImageResource(R.drawable.templete_5);
                break;
            default:
                break;
        }

        // Clears the background and padding of every template thumbnail so only the tapped one is
        // marked by its padding below.
        for (View v1:filters) {
            v1.setBackgroundColor(Color.TRANSPARENT);
            v1.setPadding(0, 0, 0, 0);
        }

        // Rebuilds the cache that Save and Share read, so it holds the template just chosen rather
        // than the previous one.
        ivFilter.invalidate();
        ivFilter.buildDrawingCache();


        // Padding of 5 on each side marks the tapped thumbnail as selected.
        v.setPadding(5,5,5,5);
    }

    private String getAlbumName() {
        return getString(R.string.album_name);
    }

    /**
     * Returns null when external storage is not mounted or the directory cannot be made. mkdirs
     * returns false for a directory that already exists, so exists() separates that case from a
     * real failure.
     */
    private File getAlbumDir() {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            storageDir = albumStorageDirFactory.getAlbumStorageDir(getAlbumName());

            if (storageDir != null) {
                if (! storageDir.mkdirs()) {
                    if (! storageDir.exists()){
                        Log.logError("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }

        } else {
            Log.logWarning(getString(R.string.warning), "External storage is not mounted READ/WRITE.");
        }

        return storageDir;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile puts a random number between this prefix and ".jpg", so two calls in the
        // same second still get distinct names.
        String imageFileName = "IMG_" + timeStamp + "_";
        File albumF = getAlbumDir();

        // With a null albumF (storage unmounted or mkdir failed), createTempFile falls back to the
        // default temporary directory.
        return File.createTempFile(imageFileName, ".jpg", albumF);
    }

    private File createCacheImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";

        // getExternalCacheDir returns null when shared storage is unavailable, and createTempFile
        // then uses the default temporary directory.
        File f = activity.getExternalCacheDir();

        return File.createTempFile(imageFileName, ".jpg" ,f);
    }

    /**
     * Also overwrites imagePath as a side effect. saveToGallery's background task calls this, so
     * after a save imagePath names the saved gallery file.
     */
    final File newImageFile() throws IOException {
        File file = createImageFile();
        imagePath = file.getAbsolutePath();
        return file;
    }

    private File newCacheImageFile() throws IOException {
        File file = createCacheImageFile();
        imagePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Decodes imagePath in two passes: the first reads only the dimensions, and the second decodes
     * pixels at a reduced sample size so the bitmap stays near the view's size.
     */
    private void loadScaledImage() {
        // Get the dimensions of the View
        int targetW = mImageView.getWidth();
        int targetH = mImageView.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(this.imagePath, bmOptions);

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // Guards the division against a view that has not been laid out yet in either direction.
        if (targetW > 0 && targetH > 0) {
            // Integer division, taking the smaller ratio so the image still covers both sides. For
            // a 3264x2448 photo in a 1080x810 view, both ratios are 3; the decoder rounds
            // inSampleSize down to a power of two, giving 2. A photo smaller than the view gives
            // 0, which the decoder treats as 1.
            scaleFactor = Math.min(photoW/targetW, photoH/targetH);
        }

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath, bmOptions);

        mImageView.setImageBitmap(bitmap);
        mImageView.setVisibility(View.VISIBLE);

        mImageView.invalidate();
        // Refreshes the drawing cache that Save and Share read, so it shows the new photo.
        mImageView.buildDrawingCache();


    }

    private void saveToGallery(){
        // Cache reads happen in onPreExecute on the UI thread, merging and file writing in
        // doInBackground, and dialog, toast, media-scan broadcast and recycling in onPostExecute.
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
            Intent scanIntent;
            ProgressDialog progressDialog;
            Bitmap imageBitmap, filterBitmap, combinedBitmap;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Saving image to gallery");
                progressDialog.show();

                // Both caches are read here on the UI thread, which draws the views; ivFilter's
                // cache was built when a template was tapped.
                imageBitmap = mImageView.getDrawingCache(true);
                // The true argument asks for an auto-scaled cache.
                filterBitmap = ivFilter.getDrawingCache(true);

                scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean success = true;

                try {
                    // Replaces the view's cache reference with the result of createScaledBitmap at
                    // the same width and height, and onPostExecute recycles that result. A null
                    // cache makes getWidth throw, which the catch below turns into false.
                    imageBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth(), imageBitmap.getHeight(), false);

                    combinedBitmap = overlayBitmaps(imageBitmap, filterBitmap);

                    // Creates the output file in the album directory and also updates imagePath.
                    File file = newImageFile();

                    FileOutputStream out = new FileOutputStream(file);

                    // JPEG at quality 90, as the file's .jpg name says
                    try {
                        combinedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                    } finally {
                        out.close();
                    }

                    Uri photoUri = Uri.fromFile(file);

                    // The file URI rides in the scan intent, so the media scanner indexes the new
                    // file once onPostExecute broadcasts it.
                    scanIntent.setData(photoUri);

                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                progressDialog.dismiss();

                if (aBoolean) {
                    // The broadcast is sent only after a successful write, so a failed save never
                    // asks for a scan.
                    activity.sendBroadcast(scanIntent);

                    Toast.makeText(activity, "Image was saved.", Toast.LENGTH_SHORT).show();
                } else {

                    // Shown here on the UI thread; a toast made in doInBackground would throw.
                    Toast.makeText(activity, "Cant save image", Toast.LENGTH_SHORT).show();

                }

                try {

                    if (imageBitmap != null) {
                        // The copies are recycled here.
                        imageBitmap.recycle();
                        imageBitmap = null;
                    }

                    if (combinedBitmap != null) {
                        combinedBitmap.recycle();
                        combinedBitmap = null;
                    }

                    // ivFilter's own drawing cache, which the view reuses for the next Save or
                    // Share: it is only let go.
                    filterBitmap = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        asyncTask.execute();
    }

    private void shareImage(){

        // Only one share task runs at a time; see canShare.
        if (canShare) {

            canShare = false;

            AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
                Intent shareIntent;
                ProgressDialog progressDialog;
                Bitmap imageCache, filterCache, scaledBitmap, combinedBitmap;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Processing photo...");
                    progressDialog.show();

                    shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "#HTCLovebox15");

                    // The views' caches are read here on the UI thread, which draws the views.
                    imageCache = mImageView.getDrawingCache();
                    filterCache = ivFilter.getDrawingCache();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    boolean success = true;

                    try {
                        // The createScaledBitmap result is what onPostExecute recycles; the caches
                        // stay with their views.
                        scaledBitmap = Bitmap.createScaledBitmap(imageCache, imageCache.getWidth(), imageCache.getHeight(), false);

                        combinedBitmap = overlayBitmaps(scaledBitmap, filterCache);

                        try {
                            // Writes to the public Pictures directory and keeps the URI in the
                            // photoUri field, so returning from the chooser (request 4) deletes
                            // this file.
                            photoUri = saveBitmapToPictures(combinedBitmap);

                            shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returns false directly, so the MIME type below is never set on
                            // failure.
                            return false;
                        }

                        shareIntent.setType("image/jpeg");

                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                    }

                    return success;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);

                    progressDialog.dismiss();

                    // Re-enabled whether or not the task succeeded, so a failed share does not
                    // block later attempts.
                    canShare = true;

                    if (aBoolean) {

                        // Request code 4 matches the case in onActivityResult that deletes the
                        // shared file.
                        activity.startActivityForResult(Intent.createChooser(shareIntent, "Share"), 4);
                    } else {

                        Toast.makeText(activity, "Can't share image.", Toast.LENGTH_SHORT).show();

                    }

                    try {

                        if (scaledBitmap != null) {
                            scaledBitmap.recycle();
                            scaledBitmap = null;
                        }

                        if (combinedBitmap != null) {
                            combinedBitmap.recycle();
                            combinedBitmap = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            asyncTask.execute();
        }

    }

    /**
     * Saves at JPEG quality 100, unlike the quality 90 gallery save, and names the file from
     * Util.currentTimeMillis().
     */
    private Uri saveBitmapToPictures(Bitmap inImage) throws IOException {

        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        File photoFile = new File(path, "IMG_" + Util.currentTimeMillis() + ".jpg");

        FileOutputStream out = new FileOutputStream(photoFile);

        try {
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
        } finally {
            out.close();
        }

        com.jaldalia.lovebox.util.Log.logDebug("PhotoBoothTakePhoto" ,"file:  " + photoFile.getAbsolutePath());

        return Uri.parse("file://" + photoFile.getAbsolutePath());
    }

    /**
     * The result has the bottom bitmap's size and config. Both layers are drawn unscaled at the
     * origin, so any part of the top bitmap beyond the bottom's bounds is cut off, and a smaller
     * top bitmap leaves the rest of the photo uncovered.
     */
    final Bitmap overlayBitmaps(Bitmap bottomBitmap, Bitmap topBitmap){
        Bitmap bmOverlay = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), bottomBitmap.getConfig());

        Canvas canvas = new Canvas(bmOverlay);

        canvas.drawBitmap(bottomBitmap, new Matrix(), null);
        canvas.drawBitmap(topBitmap, new Matrix(), null);

        return bmOverlay;
    }

    private void updatePhotoUri(){
        // Called only from processCapturedImage after its null check on imagePath; a null path
        // would make new File throw.
        photoUri = Uri.fromFile(new File(imagePath));
    }

    private void startCameraCapture(int requestCode) {
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile;
        Uri mediaStorageDir;

        // Only request 1 sets EXTRA_OUTPUT. With any other code the camera returns a small bitmap
        // in the "data" extra, which request 2 reads.
        switch (requestCode) {
            case 1:
                try {
                    photoFile = newCacheImageFile();
                    imagePath = photoFile.getAbsolutePath();

                    mediaStorageDir = Uri.fromFile(photoFile);

                    photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaStorageDir);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A null imagePath makes processCapturedImage do nothing. The camera is still
                    // launched below, but without EXTRA_OUTPUT.
                    imagePath = null;
                }
                break;

            default: {

                break;             // Invalid request
            }
        }

        // Launched through the activity, so the result reaches the activity's onActivityResult
        // first.
        activity.startActivityForResult(photoCaptureIntent, requestCode);
    }

    private void setBitmapFromIntent(Intent data) {
        // Reads the thumbnail bitmap that the camera puts in the "data" extra when no EXTRA_OUTPUT
        // is given.
        capturedBitmap = (Bitmap) data.getExtras().get("data");
        mImageView.setImageBitmap(capturedBitmap);
        mImageView.setVisibility(View.VISIBLE);
    }

    private void processCapturedImage() {
        // imagePath is null when file creation failed or the capture was already processed, so a
        // repeated result does nothing.
        if ( imagePath != null ) {
            loadScaledImage();

            updatePhotoUri();

            // Cleared so the same capture is not loaded twice.
            imagePath = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: photo captured into a file, 2: thumbnail in the intent extras, 4: returned from the share chooser
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    processCapturedImage();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    setBitmapFromIntent(data);
                }
                break;
            case 4:
                // Runs whatever the resultCode. A null photoUri throws inside the try and is only
                // logged, and the case then falls through to default, which just breaks.
                try {
                    File f = new File(photoUri.getPath());
                    if(f.exists()) f.delete();
                }catch (Exception e){
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Bitmap is Parcelable, so the captured thumbnail goes into the bundle as is; the flag
        // below is true only when a thumbnail exists.
        outState.putParcelable("viewbitmap",capturedBitmap);
        outState.putBoolean("imageviewvisibility", (capturedBitmap != null  ? true : false));
        super.onSaveInstanceState(outState);
    }
}
