/*
 * Extends the Universal Image Loader downloader. getStream splits a drawable url that has a slash
 * into a package and a resource id, and getStreamFromPackage opens that resource through the
 * package's Resources. Bitmap files are streamed as stored, and other drawables are drawn into a
 * PNG in memory by drawToPng. Every other url goes to the base downloader.
 */
package com.lantavel.common.remotemodule.core.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.lantavel.common.utilsmodule.AccessResUtils;
import com.lantavel.common.utilsmodule.BitmapUtils;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The image downloader of ImageLoaderWrapper: http(s), plain "drawable://<id>" urls, and
 * "drawable://<pkg>/<resId>" urls (LocalResUtils) read from that package's resources.
 */
public class CustomImageDownloader extends BaseImageDownloader {
    private static final String TAG = "CustomImageDownloader";

    public CustomImageDownloader(Context context) {
        super(context);
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        if (imageUri != null && Scheme.ofUri(imageUri) == Scheme.DRAWABLE) {
            String path = Scheme.DRAWABLE.crop(imageUri);
            int slash = path.lastIndexOf('/');
            // slash > 0 needs a non-empty package part: a drawable url with path a.b/123 gives
            // package a.b and id 123, while a path of just 123 has no slash and goes to the base
            // class.
            if (slash > 0) {
                return getStreamFromPackage(path.substring(0, slash), path.substring(slash + 1));
            }
        }
        return super.getStream(imageUri, extra);
    }

    private InputStream getStreamFromPackage(String pkg, String id) throws IOException {
        Resources res = AccessResUtils.getPackageResources(context, pkg);
        if (res == null) {
            throw new FileNotFoundException("package not installed: " + pkg);
        }
        try {
            // A non-numeric id or a missing resource ends as FileNotFoundException, the same type
            // as a missing package.
            int resId = Integer.parseInt(id);
            TypedValue value = new TypedValue();
            // resolveRefs true follows aliases to the final value, whose string holds the file
            // path inside the package.
            res.getValue(resId, value, true);
            String file = value.string == null ? "" : value.string.toString().toLowerCase();
            if (file.endsWith(".png") || file.endsWith(".jpg") || file.endsWith(".jpeg")
                    || file.endsWith(".webp")) {
                return res.openRawResource(resId);
            }
            return drawToPng(res.getDrawable(resId, null));
        } catch (NumberFormatException | Resources.NotFoundException e) {
            throw new FileNotFoundException("no drawable " + pkg + "/" + id);
        }
    }

    /** A drawable that is not a bitmap file (a shape, a colour, a selector) drawn into a PNG. */
    private static InputStream drawToPng(Drawable drawable) throws IOException {
        // A drawable without a size reports -1 (a colour, for instance) and is drawn at 1 pixel,
        // so the bitmap size is never zero or negative.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            throw new IOException("no memory for " + w + "x" + h);
        }
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality value is ignored for lossless PNG; the bitmap is recycled once its bytes are
        // in the array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }
}
