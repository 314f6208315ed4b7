/*
 * Shows one support-chat photo full screen, with its sender, a readable date and an optional
 * caption taken from the launching intent. onCreate resolves a relative media path to an absolute
 * http(s) URL, fills the header views, attaches PhotoViewerClickListener instances with codes 0 to
 * 3 to the back, photo, download and share views, and then calls loadImage. loadImage hands
 * PhotoViewerTask to the single background executor. decodeScaledBitmap and rotateByExif are
 * public helpers for turning downloaded bytes into a bitmap of bounded size that is turned upright
 * for EXIF orientations 3, 6 and 8. onDestroy stops that executor.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.SavedValues;

import core.PhotoViewerClickListener;
import core.PhotoViewerTask;
import app.server.GraphicsUtils;
import app.ui.ConfigStrings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.media.ExifInterface;

import androidx.core.view.WindowCompat;

public class SupportPhotoViewerActivity extends AppCompatActivity {
    /**
     * A single thread runs loads one at a time in the order they are queued. onDestroy shuts it
     * down with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ZoomableImageView zoomView; public ProgressBar loadingBar; public ImageView photoView;
    /**
     * All five fields start as "" and are set from trimmed intent extras, so later code never has
     * to check them for null.
     */
    public String mediaUrl=""; public String fileName=""; public String messageKey=""; public String caption=""; public String createdAt="";
    @Override public final void onCreate(Bundle b){ super.onCreate(b); getWindow().setStatusBarColor(Color.BLACK); getWindow().setNavigationBarColor(Color.BLACK); WindowCompat.setDecorFitsSystemWindows(getWindow(), true); setContentView(R.layout.activity_support_photo_viewer); zoomView=findViewById(R.id.zoomableImageView); loadingBar=findViewById(R.id.imageLoading); photoView=findViewById(R.id.supportPhotoImageView); TextView sender=findViewById(R.id.supportPhotoSenderText); TextView date=findViewById(R.id.supportPhotoDateText); TextView capt=findViewById(R.id.supportPhotoCaptionText); View divider=findViewById(R.id.supportPhotoCaptionDivider);
        // mediaUrl is set again at the next numbered line, after any relative path has been
        // resolved.
        String url=trimToEmpty(getIntent().getStringExtra("media_url")); mediaUrl=url;
        // Relative media paths are resolved against the origin of the selected support server.
        if(TextUtils.isEmpty(url)){ url=""; } else if(!url.startsWith("https://") && !url.startsWith("http://")){ try{ int index=GraphicsUtils.selectedTheme; String[] bases=ConfigStrings.values; Uri base=Uri.parse(index>=0 && index<bases.length ? bases[index] : bases[0]); String origin=base.getScheme()+"://"+base.getAuthority(); if(url.startsWith("/")) url=origin+url; else url=origin+"/"+url.replaceFirst("^/+",""); }catch(Exception ignored){} }
        // The sender label is "You" only when the extra is exactly "user" after trimming; any
        // other value, including a missing extra, shows "Support".
        mediaUrl=url; fileName=trimToEmpty(getIntent().getStringExtra("file_name")); messageKey=trimToEmpty(getIntent().getStringExtra("message_key")); caption=trimToEmpty(getIntent().getStringExtra("caption")); createdAt=trimToEmpty(getIntent().getStringExtra("created_at")); sender.setText("user".equals(trimToEmpty(getIntent().getStringExtra("sender"))) ? "You" : "Support");
        // The three patterns are tried in order and the first successful parse is reformatted for
        // the device locale. If none of them parses, the raw created_at text is shown unchanged,
        // and an empty value leaves the date blank.
        String dateText=""; if(!TextUtils.isEmpty(createdAt)){ dateText=createdAt; for(String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd'T'HH:mm:ss"}){ try{ Date parsed=new SimpleDateFormat(pattern,Locale.US).parse(createdAt); if(parsed!=null){ dateText=new SimpleDateFormat("d MMM, h:mm a",Locale.getDefault()).format(parsed); break; } }catch(Exception ignored){} } } date.setText(dateText);
        // The caption divider is made visible only when a caption exists. The photo is drawn fully
        // opaque when SavedValues.has reports the message key, and at 72% opacity otherwise.
        if(!TextUtils.isEmpty(caption)){ capt.setText(caption); divider.setVisibility(View.VISIBLE);} photoView.setAlpha(SavedValues.has(this, messageKey) ? 1f : 0.72f); findViewById(R.id.supportPhotoBackButton).setOnClickListener(new PhotoViewerClickListener(this,0)); photoView.setOnClickListener(new PhotoViewerClickListener(this,1)); findViewById(R.id.supportPhotoDownloadButton).setOnClickListener(new PhotoViewerClickListener(this,2)); findViewById(R.id.supportPhotoShareImageButton).setOnClickListener(new PhotoViewerClickListener(this,3)); loadImage(); }
    /**
     * shutdownNow interrupts a load that is still running, so it cannot keep working for a
     * destroyed screen. The zoom view's drawable is also cleared.
     */
    @Override public final void onDestroy(){ executor.shutdownNow(); zoomView.setImageDrawable(null); super.onDestroy(); }
    /**
     * A URL that is still relative here, because resolving it failed or no origin was available,
     * is rejected like an empty one: the spinner is hidden, a short toast is shown, and nothing is
     * queued.
     */
    private void loadImage(){ if(TextUtils.isEmpty(mediaUrl) || (!mediaUrl.startsWith("https://") && !mediaUrl.startsWith("http://"))){ loadingBar.setVisibility(View.GONE); Toast.makeText(this,"Photo unavailable",0).show(); return; } executor.execute(new PhotoViewerTask(this,0)); }
    /**
     * Bounds are read first without allocating pixels, and null is returned if the bytes give no
     * valid size. The limits are max(2 × screen width, 1080) and max(2 × screen height, 1920). For
     * example, on a 720×1280 screen the limits are 1440×2560, so a 4000×3000 image gets a sample
     * size of 2, then 4: 4000/4 = 1000 fits, and it decodes at about 1000×750.
     */
    public final Bitmap decodeScaledBitmap(byte[] data){ BitmapFactory.Options bounds=new BitmapFactory.Options(); bounds.inJustDecodeBounds=true; BitmapFactory.decodeByteArray(data,0,data.length,bounds); if(bounds.outWidth<=0 || bounds.outHeight<=0) return null; DisplayMetrics dm=getResources().getDisplayMetrics(); int max=Math.max(dm.widthPixels*2,1080); int maxHeight=Math.max(dm.heightPixels*2,1920); int sample=1; while(bounds.outWidth/sample>max || bounds.outHeight/sample>maxHeight) sample*=2; BitmapFactory.Options real=new BitmapFactory.Options(); real.inSampleSize=Math.max(1, sample); real.inPreferredConfig=Bitmap.Config.ARGB_8888; return BitmapFactory.decodeByteArray(data,0,data.length,real); }
    // EXIF orientation values: 6 = 90 degrees, 3 = 180 degrees, 8 = 270 degrees.
    public static Bitmap rotateByExif(byte[] data, Bitmap source){ if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N) return source; try{ int o=new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt("Orientation", 1); float deg=o==6?90:o==3?180:o==8?270:0; if(deg==0) return source; Matrix m=new Matrix(); m.postRotate(deg); Bitmap rotated=Bitmap.createBitmap(source,0,0,source.getWidth(),source.getHeight(),m,true); if(rotated!=source) source.recycle(); return rotated; }catch(Exception ignored){ return source; } }
    /**
     * Turns null into "" and trims everything else.
     */
    public static String trimToEmpty(String s){ return s==null ? "" : s.trim(); }
}
