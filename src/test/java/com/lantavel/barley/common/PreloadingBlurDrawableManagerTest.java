/*
 * Feeds a 64x64 bitmap, black on the left half and white on the right, to
 * PreloadingBlurDrawableManager and checks the blurred drawable it returns. The result must be
 * shrunk to 8x8, still black at the far left, and grey around the former edge. Native graphics
 * mode makes pixel reads reflect real drawing.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreloadingBlurDrawableManagerTest {

    @Test
    public void blurDrawableIsScaledAndSoftensAnEdge() {
        Application app = RuntimeEnvironment.getApplication();
        // left half black, right half white
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(source);
        // Clipping to the right half makes drawColor paint only columns 32 to 63 white.
        canvas.clipRect(32, 0, 64, 64);
        canvas.drawColor(Color.WHITE);
        PreloadingBlurDrawableManager manager = new PreloadingBlurDrawableManager();
        manager.postPreloadBlurDrawable(app, new BitmapDrawable(app.getResources(), source));
        // Running the main looper lets the posted preload finish before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap blurred = ((BitmapDrawable) manager.getRichEmojiBlurDrawable()).getBitmap();
        assertEquals(8, blurred.getWidth());
        assertEquals(8, blurred.getHeight());
        // Scaled by 8, the edge at column 32 lands at column 4, so column 0 is far enough away to
        // stay pure black.
        assertEquals(0, Color.red(blurred.getPixel(0, 4)));
        // Columns 3 and 4 straddle the edge; a red value strictly between 40 and 215 shows
        // blending rather than a hard step.
        for (int x = 3; x <= 4; x++) {
            int red = Color.red(blurred.getPixel(x, 4));
            assertTrue("pixel " + x + " is " + red, red > 40 && red < 215);
        }
    }
}
