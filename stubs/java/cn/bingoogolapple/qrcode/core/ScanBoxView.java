/*
 * getScanBoxRect recomputes the box from the view's current size on each call, and onDraw uses it
 * to dim the area outside, outline the box in green and draw the tip text one text size below it;
 * the only-box flag is stored here for QRCodeView to pass to processData.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

/**
 * Stand-in for BGA QRCode's ScanBoxView (cn.bingoogolapple.qrcode, not served by any registry): the
 * scan box drawn over the camera preview, the tip text below it, and whether only the box's area
 * of a frame is decoded.
 */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private String tipText = "将二维码放入框内，即可自动扫描";
    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean getIsOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    /** The box: a centred square of 3/5 of the shorter side. */
    public Rect getScanBoxRect() {
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        box.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = getScanBoxRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
        canvas.drawRect(r, paint);
        if (!tipText.isEmpty()) {
            StaticLayout layout = new StaticLayout(tipText, textPaint, Math.max(1, getWidth()),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(0, r.bottom + textPaint.getTextSize());
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
