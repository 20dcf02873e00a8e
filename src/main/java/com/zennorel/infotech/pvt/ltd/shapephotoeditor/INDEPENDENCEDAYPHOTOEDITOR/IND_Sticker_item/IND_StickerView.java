/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and draws them in list order
 * so later ones sit on top. Touches become selection, drag, two-finger scale and rotation, delete
 * and flip. A touch-down picks a mode (DELETE, FLIP, DRAG or NONE), a second finger switches to
 * ZOOM, lifting one of the two switches back to DRAG, and onTouchUp acts on the mode reached. Each
 * gesture step rebuilds the matrix from the copy taken at the gesture's start. Deleting and
 * replacing also update the shared lists in EditorData.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Sticker_item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableSticker;
import unnamed.EditorData;
import unnamed.Sticker;

/**
 * The editor canvas: draws the stickers over the background and lets the user select, drag,
 * pinch (scale and rotate), delete and flip them. The current sticker has a border while
 * showBorder is set, and a delete handle (top left) and a flip handle (bottom right) while
 * showIcons is set.
 */
public class IND_StickerView extends View {

    /**
     * A callback here is only called while a listener is set.
     */
    public interface OnStickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragged(Sticker sticker);

        void onStickerZoomed(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onStickerReleased(Sticker sticker);
    }

    /**
     * These are the values of mode. It is set on ACTION_DOWN and ACTION_POINTER_DOWN, read by
     * ACTION_MOVE and onTouchUp, and reset to NONE on up or cancel.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int DELETE = 3;
    private static final int FLIP = 4;

    /**
     * These flags are static, so changing one affects every instance. The handles can only be hit
     * while showIcons is set, because ACTION_DOWN checks it too.
     */
    public static boolean showIcons;
    public static boolean showBorder;

    /**
     * The list order is both the drawing order and the hit order: index 0 is drawn first, at the
     * bottom, and findSticker searches from the end.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had its size; placed in onSizeChanged. */
    public final List<Sticker> unplaced = new ArrayList<>();
    /**
     * The current sticker is the one that gets the border, the handles and gesture changes. It is
     * null when nothing is selected, such as after a delete.
     */
    public Sticker currentSticker;
    public OnStickerListener onStickerListener;
    public boolean locked;
    public boolean constrained;

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius of a handle in pixels is 14dp, so 42px at density 3. It is used both to draw the
     * handles and to hit them.
     */
    public final float iconRadius;

    /**
     * This holds a copy of the current sticker's matrix taken at the start of a gesture or phase,
     * and each move rebuilds the matrix from it.
     */
    private final Matrix downMatrix = new Matrix();
    private int mode = NONE;
    private float downX;
    private float downY;
    private float oldDistance;
    private float oldRotation;
    private final PointF midPoint = new PointF();
    /**
     * This stays false until a drag passes the touch slop or a pinch moves, and a release with it
     * still false counts as a click.
     */
    private boolean moved;
    /**
     * These record the last click, so that a second click on the same sticker can be recognised as
     * a double tap.
     */
    private long lastClickTime;
    private Sticker lastClicked;

    public IND_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(0xFF37474F);
        iconTextPaint.setColor(Color.WHITE);
        iconTextPaint.setTextSize(14 * density);
        iconTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStickerListener(OnStickerListener listener) {
        onStickerListener = listener;
    }

    /** While locked (the save's capture) touches are ignored and no border or handle is drawn. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Keeps each sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void addSticker(Sticker sticker) {
        // Centring needs the view's size: at zero width the scale would be min(1, 0) = 0. So
        // before layout the sticker waits in unplaced, and onSizeChanged places it.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        stickers.add(sticker);
        // The new sticker becomes the current one, so it gets the border and handles.
        currentSticker = sticker;
        if (onStickerListener != null) {
            onStickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void addPhotoSticker(DrawableSticker sticker, Bitmap bitmap) {
        addSticker(sticker);
        // The entry is recorded so that a later delete or replace can find it by sticker identity.
        EditorData.primaryStickers.add(new EditorData.StickerEntry(sticker, bitmap));
    }

    /**
     * The new sticker takes the current one's place and on-screen size. In the list that holds the
     * current sticker, the entry at index becomes (sticker, bitmap); while frameMode is 100 (the
     * frames strip) a primary entry moves to the secondary list, and frameMode goes back to 0.
     */
    public void replaceSticker(DrawableSticker sticker, Bitmap bitmap, int index) {
        Sticker old = currentSticker;
        if (old == null) {
            return;
        }
        // The old position, rotation and scale are copied, then pre-scaled so the new drawable
        // fills the same box. Replacing a 200x100 sticker with a 400x400 one pre-scales by 0.5 and
        // 0.25.
        sticker.matrix.set(old.matrix);
        sticker.matrix.preScale((float) old.getWidth() / sticker.getWidth(),
                (float) old.getHeight() / sticker.getHeight());
        sticker.flipped = old.flipped;
        // The new sticker keeps the old one's place in the drawing order.
        stickers.set(stickers.indexOf(old), sticker);
        // If the old sticker was still waiting for layout, the new one waits in its place, and
        // place will then reset the matrix set above.
        if (unplaced.remove(old)) {
            unplaced.add(sticker);
        }
        currentSticker = sticker;
        EditorData.StickerEntry entry = new EditorData.StickerEntry(sticker, bitmap);
        // An entry changes only if index still points at old in that list. The primary list is
        // checked first, then the secondary one; if neither matches, neither list changes.
        if (index >= 0 && index < EditorData.primaryStickers.size()
                && EditorData.primaryStickers.get(index).getSticker() == old) {
            if (EditorData.frameMode == 100) {
                EditorData.primaryStickers.remove(index);
                EditorData.secondaryStickers.add(entry);
            } else {
                EditorData.primaryStickers.set(index, entry);
            }
        } else if (index >= 0 && index < EditorData.secondaryStickers.size()
                && EditorData.secondaryStickers.get(index).getSticker() == old) {
            EditorData.secondaryStickers.set(index, entry);
        }
        // This reset runs whichever branch was taken, but not when there was no current sticker.
        EditorData.frameMode = 0;
        invalidate();
    }

    /** Centres the sticker, scaled down to fit the view when it is larger. */
    private void place(Sticker sticker) {
        // The scale never exceeds 1. A 2000x1000 sticker in a 1000x1000 view gets min(1, 0.5, 1) =
        // 0.5, is drawn at 1000x500, and is then shifted by (0, 250) to centre it.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so queued stickers stay queued until there is a real size.
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    /** Corner k of the sticker (0 top left, 2 bottom right) on the canvas. */
    private float[] corner(Sticker sticker, int k) {
        // The corners run clockwise, from 0 to 3: (0,0), (w,0), (w,h), (0,h) in sticker space.
        // Mapping them through the matrix gives their canvas positions after scaling, rotation and
        // translation.
        float[] point = {k == 1 || k == 2 ? sticker.getWidth() : 0, k >= 2 ? sticker.getHeight() : 0};
        sticker.matrix.mapPoints(point);
        return point;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // When locked or when nothing is selected, the stickers are drawn but no border or
        // handles.
        if (locked || currentSticker == null) {
            return;
        }
        if (showBorder) {
            // The (k + 1) % 4 step closes the outline by joining corner 3 back to corner 0.
            for (int k = 0; k < 4; k++) {
                float[] from = corner(currentSticker, k);
                float[] to = corner(currentSticker, (k + 1) % 4);
                canvas.drawLine(from[0], from[1], to[0], to[1], borderPaint);
            }
        }
        if (showIcons) {
            drawIcon(canvas, corner(currentSticker, 0), "X");
            drawIcon(canvas, corner(currentSticker, 2), "F");
        }
    }

    private void drawIcon(Canvas canvas, float[] at, String letter) {
        canvas.drawCircle(at[0], at[1], iconRadius, iconPaint);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // by about half the text height, which centres the letter on the circle.
        canvas.drawText(letter, at[0], at[1] - (iconTextPaint.ascent() + iconTextPaint.descent()) / 2, iconTextPaint);
    }

    private boolean onIcon(float x, float y, int k) {
        float[] at = corner(currentSticker, k);
        // A handle follows the sticker's rotation because it sits on the mapped corner.
        return Math.hypot(x - at[0], y - at[1]) <= iconRadius;
    }

    private Sticker findSticker(float x, float y) {
        // The search runs from the last sticker added, so the topmost sticker under the finger is
        // picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means the view gets no further events of that gesture.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // The handles are tested before the stickers, so a handle wins over any sticker
                // under it, and delete is tested before flip.
                if (showIcons && currentSticker != null && onIcon(downX, downY, 0)) {
                    mode = DELETE;
                    return true;
                }
                if (showIcons && currentSticker != null && onIcon(downX, downY, 2)) {
                    mode = FLIP;
                    return true;
                }
                Sticker touched = findSticker(downX, downY);
                // A touch on empty space returns false, so the rest of that gesture is not
                // delivered here, and currentSticker stays as it was.
                if (touched == null) {
                    mode = NONE;
                    return false;
                }
                currentSticker = touched;
                downMatrix.set(touched.matrix);
                mode = DRAG;
                if (onStickerListener != null) {
                    onStickerListener.onStickerSelected(touched);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // This sets the pinch baseline: the distance, angle and midpoint of pointers 0 and
                // 1, plus a fresh copy of the matrix. Only those two pointers are used, even when
                // more fingers are down.
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(currentSticker.matrix);
                    mode = ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // Movement stays ignored until it first passes the touch slop, so a tap with a
                    // slight wobble still counts as a click.
                    if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    moved = true;
                    // The matrix is rebuilt from the total offset since the down point, rather
                    // than by adding up the change of each event.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(dx, dy);
                    constrain(currentSticker);
                    if (onStickerListener != null) {
                        onStickerListener.onStickerDragged(currentSticker);
                    }
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && oldDistance > 0) {
                    moved = true;
                    // Scale and rotation are relative to the pinch's start. Fingers 100px apart
                    // that spread to 150px give a scale of 1.5, and an angle change from 30 to 45
                    // degrees rotates by 15, both about the starting midpoint.
                    float scale = distance(event) / oldDistance;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.matrix.postRotate(rotation(event) - oldRotation, midPoint.x, midPoint.y);
                    constrain(currentSticker);
                    if (onStickerListener != null) {
                        onStickerListener.onStickerZoomed(currentSticker);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger goes on dragging from where it is.
                if (mode == ZOOM) {
                    // The other of the first two pointers becomes the drag anchor, and copying the
                    // matrix again keeps the sticker from jumping.
                    int rest = event.getActionIndex() == 0 ? 1 : 0;
                    downX = event.getX(rest);
                    downY = event.getY(rest);
                    downMatrix.set(currentSticker.matrix);
                    mode = DRAG;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // onTouchUp reads mode, so it has to run before mode is reset to NONE.
                onTouchUp(event);
                mode = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only drops the mode, so no click, release, delete or flip is reported.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private void onTouchUp(MotionEvent event) {
        Sticker sticker = currentSticker;
        // A delete or flip needs both the down and the up on the same handle; lifting elsewhere
        // does nothing.
        if (mode == DELETE && onIcon(event.getX(), event.getY(), 0)) {
            // The sticker is removed from the canvas lists and from both EditorData lists.
            stickers.remove(sticker);
            unplaced.remove(sticker);
            removeEntry(EditorData.primaryStickers, sticker);
            removeEntry(EditorData.secondaryStickers, sticker);
            currentSticker = null;
            if (onStickerListener != null) {
                onStickerListener.onStickerDeleted(sticker);
            }
            return;
        }
        if (mode == FLIP && onIcon(event.getX(), event.getY(), 2)) {
            sticker.flipped = !sticker.flipped;
            if (onStickerListener != null) {
                onStickerListener.onStickerFlipped(sticker);
            }
            return;
        }
        // A pinch also ends in DRAG once one finger lifts, so it reports a release but never a
        // click, because moved is true.
        if (mode != DRAG || onStickerListener == null) {
            return;
        }
        if (!moved) {
            onStickerListener.onStickerClicked(sticker);
            long now = event.getEventTime();
            // Two clicks on the same sticker within the double-tap timeout give two clicks and
            // then a double tap. Clearing lastClicked makes a third quick click start a new pair.
            if (sticker == lastClicked && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                onStickerListener.onStickerDoubleTapped(sticker);
                lastClicked = null;
            } else {
                lastClicked = sticker;
                lastClickTime = now;
            }
        }
        onStickerListener.onStickerReleased(sticker);
    }

    /**
     * Only the first entry that holds this same sticker object is removed.
     */
    private static void removeEntry(List<EditorData.StickerEntry> entries, Sticker sticker) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getSticker() == sticker) {
                entries.remove(i);
                return;
            }
        }
    }

    private void constrain(Sticker sticker) {
        if (!constrained) {
            return;
        }
        PointF center = sticker.getMappedCenterPoint();
        // The mapped centre is clamped into [0, width] by [0, height] by translating the sticker.
        // In a 500-wide view, a centre at (-30, 50) moves by (30, 0).
        float dx = Math.max(0, Math.min(getWidth(), center.x)) - center.x;
        float dy = Math.max(0, Math.min(getHeight(), center.y)) - center.y;
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * This is the angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0.
     * Only the difference between two readings is used.
     */
    private static float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
