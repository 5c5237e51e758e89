/*
 * Covers four helpers of RichEmojiKeyboardCommonUtils using small bitmaps drawn in native graphics
 * mode. It tints a white drawable red, checks that a BitmapDrawable's own bitmap is returned,
 * tests whether a point lies in a light area, and builds a pressed/normal state selector.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RichEmojiKeyboardCommonUtilsTest {

    @Test
    public void tintsConvertsTellsLightAndSelectsPressed() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap white = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        BitmapDrawable drawable = new BitmapDrawable(app.getResources(), white);

        Drawable tinted = RichEmojiKeyboardCommonUtils.getTintDrawable(app, drawable, Color.RED);
        Bitmap drawn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        tinted.setBounds(0, 0, 4, 4);
        tinted.draw(new Canvas(drawn));
        // Tinting pure white with red gives exactly red, so an exact pixel match is expected.
        assertEquals(Color.RED, drawn.getPixel(1, 1));

        // assertSame: for a BitmapDrawable the helper returns the very same bitmap, not a copy.
        assertSame(white, RichEmojiKeyboardCommonUtils.drawable2Bitmap(drawable));

        // drawn is all red after the tint step; a dark grey pixel at 0,0 gives a point that must
        // not count as light.
        drawn.setPixel(0, 0, Color.DKGRAY);
        assertTrue(RichEmojiKeyboardCommonUtils.isLightColourArea(white, new Point(1, 1)));
        assertFalse(RichEmojiKeyboardCommonUtils.isLightColourArea(drawn, new Point(0, 0)));

        Drawable pressed = new ColorDrawable(Color.BLUE);
        Drawable normal = new ColorDrawable(Color.GRAY);
        Drawable selector = RichEmojiKeyboardCommonUtils.assemblePressedStateDrawable(pressed, normal);
        // The selector must pick the pressed drawable for a state containing state_pressed and
        // fall back to the normal one for an empty state.
        selector.setState(new int[] {android.R.attr.state_pressed});
        assertSame(pressed, selector.getCurrent());
        selector.setState(new int[0]);
        assertSame(normal, selector.getCurrent());
    }
}
