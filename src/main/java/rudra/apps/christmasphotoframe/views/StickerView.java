/*
 * Keeps all placement in one Matrix from bitmap pixels to view pixels; drawing, handle positions
 * and hit tests all come from it through mappedPoints or its inverse. A bitmap set before layout
 * waits until onSizeChanged gives a size. After that, placed stops later size changes from undoing
 * the user's edits. Touches run as a small state machine: ACTION_DOWN picks a mode from where it
 * lands, each ACTION_MOVE applies the change since lastX and lastY, and any other action returns
 * to NONE. The listener must be set before the view is touched, since ACTION_DOWN calls it.
 */
package rudra.apps.christmasphotoframe.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * An overlay on the editor's canvas: a bitmap drawn through a matrix, which a drag inside it moves
 * and a drag of its handle scales and rotates about its centre. In edit mode a border is drawn
 * round it, with a delete handle at the top-left corner and the scale-and-rotate handle at the
 * bottom-right one. A touch outside it is not consumed, so it reaches the views below.
 */
public class StickerView extends View {

    public interface StickerOperationListener {
        void onDelete();

        void onTop(StickerView view);

        void onEdit(StickerView view);
    }

    /**
     * The longer side of a new overlay, as a share of the canvas's shorter side.
     */
    private static final float START_SIZE = 0.5f;
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * True once the matrix is set for the current bitmap; setBitmap clears it so a new bitmap is
     * centred afresh.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = NONE;
    private float lastX;
    private float lastY;
    private StickerOperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // If the view has no size yet, place returns early and onSizeChanged centres the bitmap
        // later.
        placed = false;
        place(getWidth(), getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place(w, h);
    }

    /**
     * Centres the bitmap in the canvas at START_SIZE, once the canvas has a size.
     */
    private void place(int width, int height) {
        if (placed || bitmap == null || width == 0 || height == 0) {
            return;
        }
        // For example, a 1000x500 bitmap on a 960x640 canvas gets scale 0.5 × 640 / 1000 = 0.32,
        // becoming 320x160, and is shifted by (320, 240) to sit in the middle.
        float scale = START_SIZE * Math.min(width, height) / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /**
     * The bitmap's top-left, top-right, bottom-right and bottom-left corners, then its centre, as
     * x, y pairs in this view.
     */
    private float[] mappedPoints() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // The points start in bitmap pixels, and mapPoints overwrites them with view coordinates
        // that include any rotation and scale.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        float[] p = mappedPoints();
        Path border = new Path();
        border.moveTo(p[0], p[1]);
        // Visits the other three corners in order, so the border follows the outline even when the
        // overlay is rotated.
        for (int i = 2; i < 8; i += 2) {
            border.lineTo(p[i], p[i + 1]);
        }
        border.close();
        canvas.drawPath(border, borderPaint);
        float mark = handleRadius / 2;
        // handlePaint keeps its default fill and is recoloured before each handle, so each
        // setColor must come just before its circle.
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
        canvas.drawLine(p[0] - mark, p[1] - mark, p[0] + mark, p[1] + mark, markPaint);
        canvas.drawLine(p[0] - mark, p[1] + mark, p[0] + mark, p[1] - mark, markPaint);
        handlePaint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
        canvas.drawCircle(p[4], p[5], mark, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing ACTION_DOWN means the rest of the gesture never comes here and the
                // touch goes to the views below.
                if (bitmap == null) {
                    return false;
                }
                float[] p = mappedPoints();
                // The delete handle is tested first, so where it overlaps the bitmap a tap deletes
                // instead of moving it; this return skips the lastX and lastY update.
                if (inEdit && Math.hypot(x - p[0], y - p[1]) <= handleRadius) {
                    operationListener.onDelete();
                    return true;
                }
                // The handle circle reaches past the bitmap's corner, so it is tested before
                // contains; grabbing it does not call onEdit or onTop.
                if (inEdit && Math.hypot(x - p[4], y - p[5]) <= handleRadius) {
                    mode = SCALE_ROTATE;
                } else if (contains(x, y)) {
                    mode = MOVE;
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The change since the last event is applied in view pixels after all earlier
                // transforms, so the drag follows the finger whatever the scale or rotation.
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                }
                invalidate();
                break;
            // UP, CANCEL and pointer actions end the gesture by clearing the mode; they still
            // record the position and return true.
            default:
                mode = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales and turns the overlay about its centre as the handle goes from the last touch to
     * (x, y).
     */
    private void scaleAndRotate(float x, float y) {
        float[] p = mappedPoints();
        float cx = p[8];
        float cy = p[9];
        // The ratio of the two distances from the centre is the scale step; moving the handle from
        // 50 px to 100 px away doubles the size.
        double before = Math.hypot(lastX - cx, lastY - cy);
        double after = Math.hypot(x - cx, y - cy);
        // A touch exactly on the centre would divide by zero or scale the matrix to nothing, so
        // that step is skipped.
        if (before == 0 || after == 0) {
            return;
        }
        float scale = (float) (after / before);
        matrix.postScale(scale, scale, cx, cy);
        // Differences of atan2 are not wrapped, but crossing the negative x axis gives a turn near
        // ±360 degrees, which lands on the same orientation.
        double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
        matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
    }

    private boolean contains(float x, float y) {
        // Mapping the touch back through the inverse tests it against the upright bitmap
        // rectangle, so a rotated overlay is hit along its true outline.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
