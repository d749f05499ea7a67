/*
 * Stands in for the app's vendored DynamicGridView: a GridView whose items are reordered by
 * dragging. startEditMode(position) lifts that item; it follows the finger, and each time the
 * finger passes over another cell the adapter (a BaseDynamicGridAdapter) moves it there. Lifting
 * the finger drops it.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    private OnDragListener onDragListener;
    private OnDropListener onDropListener;
    private boolean editMode;
    /**
     * Adapter position of the dragged item, INVALID_POSITION when nothing is dragged. Its cell is
     * kept invisible while hoverCell, a picture of it, is drawn under the finger.
     */
    private int dragPosition = INVALID_POSITION;
    private BitmapDrawable hoverCell;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A BaseDynamicGridAdapter also sets the number of columns.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseDynamicGridAdapter) {
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        onDropListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Starts dragging the item at position. Nothing is lifted when that item is not on screen.
     */
    public void startEditMode(int position) {
        editMode = true;
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(picture));
        hoverCell = new BitmapDrawable(getResources(), picture);
        hoverCell.setBounds(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        cell.setVisibility(INVISIBLE);
        dragPosition = position;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (onDragListener != null) {
            onDragListener.onDragStarted(position);
        }
        invalidate();
    }

    /**
     * Ends edit mode and any drag still running, without a drop callback.
     */
    public void stopEditMode() {
        editMode = false;
        endDrag();
    }

    private void endDrag() {
        dragPosition = INVALID_POSITION;
        hoverCell = null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        invalidate();
    }

    /**
     * While dragging, touches on the item views come to this grid.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition != INVALID_POSITION) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragTo((int) event.getX(), (int) event.getY());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    if (onDropListener != null) {
                        onDropListener.onActionDrop();
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Centres the picture on the finger and moves the item into the cell under it. Near the top
     * or bottom eighth the grid scrolls so far cells can be reached.
     */
    private void dragTo(int x, int y) {
        int w = hoverCell.getBounds().width();
        int h = hoverCell.getBounds().height();
        hoverCell.setBounds(x - w / 2, y - h / 2, x + w - w / 2, y + h - h / 2);
        int target = pointToPosition(x, y);
        if (target != INVALID_POSITION && target != dragPosition) {
            int from = dragPosition;
            dragPosition = target;
            ((BaseDynamicGridAdapter) getAdapter()).reorderItems(from, target);
            if (onDragListener != null) {
                onDragListener.onDragPositionsChanged(from, target);
            }
        }
        int edge = getHeight() / 8;
        if (y < edge) {
            smoothScrollBy(-edge, 0);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge, 0);
        }
        invalidate();
    }

    /**
     * After every layout only the dragged item's cell stays hidden.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (dragPosition != INVALID_POSITION) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(getFirstVisiblePosition() + i == dragPosition ? INVISIBLE : VISIBLE);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }
}
