/*
 * Volley listener pair for a bitmap request: the loaded bitmap is set on the ImageView, and any
 * error shows the default_avatar drawable instead.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.R;

public final class ImageLoadCallback implements Response.Listener<Bitmap>, Response.ErrorListener {
    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Bitmap obj) {
        this.imageView.setImageBitmap(obj);
    }

    // Falls back to a placeholder image when loading fails
    @Override
    public void onErrorResponse(VolleyError error) {
        this.imageView.setImageResource(R.drawable.default_avatar);
    }
}
