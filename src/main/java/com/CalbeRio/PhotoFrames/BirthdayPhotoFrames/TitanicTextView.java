/*
 * Draws the text either plainly or through a bitmap shader that fills the glyphs with a two-tone
 * wave. onSizeChanged builds the shader from the current text color and the new height, marks the
 * view set up and tells the listener once; the listener can then start animators that call
 * setMaskX, setMaskY and setSinking. Each setter stores its value and invalidates, and onDraw
 * offsets the shader by (maskX, maskY) just before the TextView draws its glyphs. Until a nonzero
 * height arrives the shader stays null, so onDraw draws plain text even while sinking is true.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letters fill with water while sinking: the text is painted through a wave mask
 * moved by maskX and maskY.
 */
public class TitanicTextView extends TextView {

    /** Told once, when the view first has a size and its mask is made. */
    public interface SetupListener {
        void onSetupAnimation(TitanicTextView titanicTextView);
    }

    /** One wave of the mask is this wide, so a maskX run of 0 to 200 loops without a jump. */
    public static final int WAVE_WIDTH = 200;

    public SetupListener setupListener;
    public BitmapShader shader;
    public Matrix shaderMatrix = new Matrix();
    public float maskX;
    public float maskY;
    public boolean sinking;
    public boolean setUp;

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitanicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimationSetupCallback(SetupListener listener) {
        this.setupListener = listener;
    }

    public boolean isSetUp() {
        return setUp;
    }

    public boolean isSinking() {
        return sinking;
    }

    public void setSinking(boolean sinking) {
        this.sinking = sinking;
        invalidate();
    }

    public float getMaskX() {
        return maskX;
    }

    // Called by the maskX animator.
    public void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    public float getMaskY() {
        return maskY;
    }

    // Called by the maskY animator.
    public void setMaskY(float maskY) {
        this.maskY = maskY;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height would make createBitmap fail, so both the mask and the setup call wait for
        // a real size.
        if (h <= 0) {
            return;
        }
        // Rebuilt on every size change, with the text color read at this moment; a later color
        // change reaches the mask only at the next size change.
        shader = createShader(getCurrentTextColor(), h);
        // The mask needs the height, so the view is set up only now; the listener is told once.
        if (!setUp) {
            setUp = true;
            if (setupListener != null) {
                setupListener.onSetupAnimation(this);
            }
        }
    }

    /**
     * The mask, one wave wide and as high as the view: faint text color above a wave line at
     * half height, full text color below it. It repeats sideways and its edge rows stretch.
     */
    public static BitmapShader createShader(int color, int height) {
        Bitmap wave = Bitmap.createBitmap(WAVE_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wave);
        canvas.drawColor(Color.argb(80, Color.red(color), Color.green(color), Color.blue(color)));
        Path water = new Path();
        float middle = height / 2f;
        // For height 100 the line sits at 50 and swings 5 pixels each way, between 45 and 55;
        // below a height of 40 the floor of 2 pixels applies.
        float amplitude = Math.max(2f, height / 20f);
        water.moveTo(0, middle);
        // x runs from 0 to 200 in steps of 4, so the sine covers exactly one period and ends at
        // the height it began, which lets the REPEAT tiles meet.
        for (int x = 0; x <= WAVE_WIDTH; x += 4) {
            water.lineTo(x, middle + amplitude * (float) Math.sin(2 * Math.PI * x / WAVE_WIDTH));
        }
        water.lineTo(WAVE_WIDTH, height);
        water.lineTo(0, height);
        water.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Forcing alpha to full keeps the water opaque even for a translucent text color, unlike
        // the faint fill of alpha 80 above.
        paint.setColor(color | 0xFF000000);
        canvas.drawPath(water, paint);
        return new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While sinking the text is painted through the moved mask, else as plain text.
        if (sinking && shader != null) {
            // setTranslate replaces the whole matrix, so no earlier offset carries over; a larger
            // maskY pushes the wave line further down the text.
            shaderMatrix.setTranslate(maskX, maskY);
            shader.setLocalMatrix(shaderMatrix);
            getPaint().setShader(shader);
        } else {
            // The paint belongs to the TextView, so the shader must be removed here or the last
            // mask would stay on plain drawing.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
