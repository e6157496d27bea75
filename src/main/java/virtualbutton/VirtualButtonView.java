/*
 * Shows the button as an ImageView in an overlay window. Its LayoutParams come from
 * createLayoutParams, are passed in by the caller, are changed in place during a drag and are
 * handed back to the host. onTouch tells a tap from a drag by the system touch slop. A gesture
 * that never moves past the slop starts an assist session when released; otherwise the window
 * follows the finger.
 */
package virtualbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jw.devassist.R;
import com.jw.devassist.ui.services.assist.AssistService;

import overlay.WindowPresenterHost;
import ui.overlay.Presenter;

/**
 * The floating button: a tap starts an assist session, a drag moves the button.
 */
public class VirtualButtonView implements Presenter {

    private final Context context;
    private final WindowPresenterHost host;
    private final WindowManager.LayoutParams params;
    private final ImageView view;
    private final int touchSlop;
    /**
     * Raw position at ACTION_DOWN, with startX and startY as the window's position at that moment;
     * every move is measured from these, not from the previous event.
     */
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    /**
     * Set once the slop is passed and kept until the next ACTION_DOWN, so coming back near the
     * start still drags and the release is not a tap.
     */
    private boolean dragging;

    /**
     * The anchor is the button's top-left corner on the screen; none is stored until the button
     * is first placed, and then it starts at the screen's top-left corner.
     */
    public static WindowManager.LayoutParams createLayoutParams(Resources resources, Point anchor) {
        if (anchor == null) anchor = new Point();
        WindowManager.LayoutParams params = WindowPresenterHost.createLayoutParams(Gravity.TOP | Gravity.START, anchor.x, anchor.y);
        // A square whose side is the virtual_button_size dimension in pixels.
        params.width = params.height = resources.getDimensionPixelSize(R.dimen.virtual_button_size);
        return params;
    }

    @SuppressLint("ClickableViewAccessibility")
    public VirtualButtonView(Context context, WindowPresenterHost host, WindowManager.LayoutParams params) {
        this.context = context;
        this.host = host;
        this.params = params;
        // The slop in pixels, compared below with the distance moved.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        view = new ImageView(context);
        view.setImageResource(R.drawable.virtual_button);
        view.setContentDescription(context.getString(R.string.virtual_button_description));
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    private boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                // Returning true for DOWN makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a 16 px slop, a move of (10, 10) is about 14.1 px and changes nothing. A
                // later (12, 12), about 17 px, starts the drag and puts the window 12 px right and
                // 12 px down from where it started.
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // The int cast drops the fraction, rounding toward zero.
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    host.updateLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release with no drag counts as a tap.
                if (!dragging) {
                    startAssistSession();
                }
                return true;
            default:
                // CANCEL is not handled here, so a cancelled gesture starts no session.
                return false;
        }
    }

    public void startAssistSession() {
        // Sends AssistService an intent built by AssistService itself.
        context.startService(AssistService.createStartSessionIntent(context));
    }

    @Override
    public void onShow() {
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onHide() {
    }
}
