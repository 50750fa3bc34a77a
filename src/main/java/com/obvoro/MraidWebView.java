/*
 * Hosts an MRAID ad page in a WebView and links it to native code. The page calls JsBridge's
 * interface methods, and each one posts its work to the main thread. State changes, resizing,
 * expansion and media actions run there, and results go back to the page through callJavascript.
 * Attaching to a window starts layout, scroll and exposure tracking, and detaching stops it; each
 * layout pass or scroll recomputes the exposure. A background SetupTask finds out what the device
 * supports, and the bridge becomes ready only after that and a first size.
 */
package com.obvoro;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Shows an MRAID creative. The page drives the view through JsBridge; the view tells the page its
 * state, position, exposure and environment.
 */
public class MraidWebView extends WebView {
    static final Logger logger = new Logger("MraidWebView");
    /**
     * Hands a view over to the expanded activity.
     */
    public static final WebViewCache webViewCache = new WebViewCache();

    /**
     * Passed on to any ExpandedWebView made from this view, so the expansion keeps the same system
     * UI mode.
     */
    final boolean immersive;
    /**
     * Only decides whether the close indicator shows from the start.
     */
    final boolean interstitial;
    /**
     * Set together with the layout params and translation only when a resize starts from the
     * default state, so later resizes keep the first parent to return to.
     */
    ViewGroup originalParent;
    ViewGroup.LayoutParams originalLayoutParams;
    PointF originalTranslation;
    /**
     * Created once per view by Resizer and added to the activity's content view; undoResize takes
     * it out of its parent.
     */
    FrameLayout resizeContainer;
    /**
     * Starts at 0% with no visible rectangle until the first layout pass runs updateExposure.
     */
    ExposureInfo exposureInfo = new ExposureInfo(0f, null);
    Rect lastVisibleArea;
    float lastExposurePercentage = -1f;
    boolean exposureTracking;
    /**
     * Registered with the page in the constructor under the name "MmInjectedFunctions".
     */
    public final JsBridge jsBridge = new JsBridge(this);
    int currentOrientation;
    SetupTask setupTask;
    final TextView closeIndicator;
    private WebViewListener webViewListener;
    /**
     * Everything posted here runs on the main thread in post order, so page calls and scripts keep
     * the order in which they were issued.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final LayoutOrientationListener layoutOrientationListener = new LayoutOrientationListener(this);
    private final ExposureCheckTask exposureCheckTask = new ExposureCheckTask(this);
    /**
     * Added on attach and removed on detach, so scrolls only update exposure while the view is in
     * a window.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            updateExposure();
        }
    };

    public MraidWebView(Context context, boolean interstitial, boolean immersive) {
        // The wrapper lets the view's base context be replaced later with setBaseContext without
        // building a new view.
        super(new MutableContextWrapper(context));
        this.interstitial = interstitial;
        this.immersive = immersive;
        currentOrientation = context.getResources().getConfiguration().orientation;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(jsBridge, "MmInjectedFunctions");
        closeIndicator = new TextView(getContext());
        closeIndicator.setText(R.string.mraid_close);
        closeIndicator.setTextColor(getResources().getColor(R.color.mraid_close_text));
        closeIndicator.setBackgroundResource(R.drawable.mraid_close_background);
        // Padding is in raw pixels, not dp.
        closeIndicator.setPadding(24, 12, 24, 12);
        closeIndicator.setOnClickListener(new ClickListener(this));
        // Interstitials show the close indicator at once; other views get it when setState moves
        // them to expanded or resized.
        closeIndicator.setVisibility(interstitial ? View.VISIBLE : View.GONE);
        addView(closeIndicator);
    }

    public WebViewListener getWebViewListener() {
        // Falls back to a NoOpListener, so callers never need to check for null.
        return webViewListener != null ? webViewListener : new NoOpListener(this);
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    String getInitialState() {
        return "default";
    }

    void handleClick() {
        // Runs the reset on the caller's thread, while the page's close() posts the same task to
        // the main thread.
        new ResetStateTask(jsBridge).run();
    }

    /**
     * Calls a function of the page on the main thread, with the arguments as JSON values.
     */
    void callJavascript(String function, Object... args) {
        // Each argument becomes a JSON value, and the array brackets are stripped to leave the
        // argument list: ("f", "a", 1) gives f("a",1), and no arguments gives f().
        String json = new JSONArray(Arrays.asList(args)).toString();
        final String script = function + "(" + json.substring(1, json.length() - 1) + ")";
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    static boolean visibleAreasEqual(Rect a, Rect b) {
        // Two nulls count as equal; a null and a rectangle never do.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The music stream's volume in percent.
     */
    static float getVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A volume of 7 out of a maximum of 15 gives 100 * 7 / 15, about 46.7.
        return 100f * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tracking starts here and ends in onDetachedFromWindow, which undoes each step in the
        // same order.
        jsBridge.viewable = true;
        addOnLayoutChangeListener(layoutOrientationListener);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        exposureTracking = true;
        // Posted rather than run directly, so the first check happens after the view has been laid
        // out.
        post(exposureCheckTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        jsBridge.viewable = false;
        removeOnLayoutChangeListener(layoutOrientationListener);
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        exposureTracking = false;
        // Drops a pending check so the task does not run while the view is detached.
        removeCallbacks(exposureCheckTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change sends the page a new position.
        jsBridge.updateCurrentPosition();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateExposure();
    }

    /**
     * Works out how much of the view shows, after a layout pass or when the view tree scrolls.
     */
    void updateExposure() {
        Rect visible = new Rect();
        // Example: a 200 by 100 view showing a 200 by 50 part gives 100 * 10000 / 20000 = 50%. A
        // zero size, or a view that is fully clipped, gives 0% and no rectangle.
        int area = getWidth() * getHeight();
        if (area > 0 && getLocalVisibleRect(visible)) {
            exposureInfo = new ExposureInfo(100f * visible.width() * visible.height() / area, visible);
        } else {
            exposureInfo = new ExposureInfo(0f, null);
        }
    }

    @Override
    public void destroy() {
        // The bridge is switched off before the WebView is torn down.
        jsBridge.active = false;
        super.destroy();
    }

    /**
     * How much of the view shows: a percentage and the visible rectangle, null when hidden.
     */
    static class ExposureInfo {
        final float exposurePercentage;
        final Rect visibleArea;

        ExposureInfo(float exposurePercentage, Rect visibleArea) {
            this.exposurePercentage = exposurePercentage;
            this.visibleArea = visibleArea;
        }
    }

    /**
     * Holds views for a time; an id takes its view out once.
     */
    public static class WebViewCache {
        /**
         * The two arrays are filled and emptied together under the same id, so each view has an
         * expiry.
         */
        private final SparseArray<MraidWebView> views = new SparseArray<MraidWebView>();
        private final SparseArray<Long> expiries = new SparseArray<Long>();
        private int nextId = 1;

        synchronized int put(MraidWebView view, long ttlMs) {
            // Ids start at 1 and only go up; an id is never reused by this cache.
            int id = nextId++;
            views.put(id, view);
            expiries.put(id, SystemClock.uptimeMillis() + ttlMs);
            return id;
        }

        public synchronized MraidWebView take(int id) {
            MraidWebView view = views.get(id);
            Long expiry = expiries.get(id);
            views.remove(id);
            expiries.remove(id);
            // The entry is removed even when it has expired. Example: put at uptime 1000 with a
            // ttl of 5000 gives an expiry of 6000, so take at 6000 returns the view and take at
            // 6001 returns null. Uptime does not advance while the device is in deep sleep.
            return view != null && SystemClock.uptimeMillis() <= expiry ? view : null;
        }
    }

    public interface WebViewListener {
        void onClosed();

        void onExpanded();

        void onResized();

        void onUnloaded();

        void onError(ErrorInfo err);

        void onLoaded(PageInfo pageInfo);

        void onReady(PageInfo pageInfo);
    }

    static class ExpandProperties {
        /**
         * Width and height are -1 when the page gave none.
         */
        final int width;
        final int height;
        final String orientation;
        final String url;

        ExpandProperties(int width, int height, String orientation, String url) {
            this.width = width;
            this.height = height;
            this.orientation = orientation;
            this.url = url;
        }
    }

    /**
     * Shows a separate url in the expanded activity; closing it collapses the view it came from.
     */
    public static class ExpandedWebView extends MraidWebView {
        private final MraidWebView primary;

        public ExpandedWebView(Context context, MraidWebView primary) {
            // An expansion is never an interstitial, so its close indicator starts hidden.
            super(context, false, primary.immersive);
            this.primary = primary;
        }

        @Override
        String getInitialState() {
            return "expanded";
        }

        /**
         * Closes the expansion of the view this one came from.
         */
        void collapse() {
            // Resets the primary's bridge, not this view's own bridge.
            new ResetStateTask(primary.jsBridge).run();
        }
    }

    /**
     * Finds out in the background what the device supports; when done the bridge can become
     * ready.
     */
    static class SetupTask extends AsyncTask<Void, Void, JSONObject> {
        private final Context context;
        private final JsBridge bridge;

        SetupTask(Context context, JsBridge bridge) {
            // Uses the application context for the background work rather than the context it was
            // given.
            this.context = context.getApplicationContext();
            this.bridge = bridge;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                // SMS and phone support both follow the telephony feature.
                boolean tel = context.getPackageManager().hasSystemFeature("android.hardware.telephony");
                // The calendar counts when an app takes the insert intent that CalendarUtils sends.
                boolean calendar = context.getPackageManager().resolveActivity(
                        new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI), 0) != null;
                // storePicture and inlineVideo are always reported as supported.
                return new JSONObject().put("sms", tel).put("tel", tel).put("calendar", calendar)
                        .put("storePicture", true).put("inlineVideo", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void onPostExecute(JSONObject supports) {
            // Runs on the main thread; setting supports is one of the conditions checkReady waits
            // for.
            bridge.supports = supports;
            bridge.checkReady();
        }
    }

    /**
     * Moves the view to the requested size and offset over its activity, then posts the new
     * position to the listener. Position updates are held back while the view moves.
     */
    static class Resizer {
        final JsBridge bridge;
        final PositionListener positionListener;
        final JSONObject resizeParams;

        interface PositionListener {
            void onPositionChanged(int x, int y, JSONObject resizeParams);
        }

        Resizer(JsBridge bridge, JSONObject resizeParams) {
            this.bridge = bridge;
            this.positionListener = bridge;
            this.resizeParams = resizeParams;
        }

        void resize() {
            // Resizing is refused unless the view is in its default or resized state.
            if (!TextUtils.equals(bridge.state, "default") && !TextUtils.equals(bridge.state, "resized")) {
                bridge.notifyError(String.format("Cannot resize in current state<%s>", bridge.state), "resize");
                return;
            }
            // Offsets and sizes arrive in dp and are turned into pixels: an offsetX of 10 at
            // density 2 becomes 20.
            MraidWebView view = bridge.outer;
            float density = view.getResources().getDisplayMetrics().density;
            int x = Math.round(resizeParams.optInt("offsetX") * density);
            int y = Math.round(resizeParams.optInt("offsetY") * density);
            // Stays true until onPositionChanged clears it once the move is done.
            bridge.positionUpdatesSuppressed = true;
            // Originals are saved only from the default state; a second resize must not record the
            // resize container as the parent to return to.
            if (TextUtils.equals(bridge.state, "default")) {
                view.originalParent = (ViewGroup) view.getParent();
                view.originalLayoutParams = view.getLayoutParams();
                view.originalTranslation = new PointF(view.getTranslationX(), view.getTranslationY());
            }
            if (view.resizeContainer == null) {
                view.resizeContainer = new FrameLayout(view.getContext());
                ((ViewGroup) ViewUtils.getActivityForView(view).findViewById(android.R.id.content))
                        .addView(view.resizeContainer);
            }
            // The view leaves its current parent before it joins the container, since a view can
            // have only one parent.
            ViewUtils.removeFromParent(view);
            view.resizeContainer.addView(view, new FrameLayout.LayoutParams(
                    Math.round(resizeParams.optInt("width") * density), Math.round(resizeParams.optInt("height") * density)));
            view.setTranslationX(x);
            view.setTranslationY(y);
            // Deferred to a later message on the view's queue, after the view has been re-added
            // and translated.
            view.post(new ResizeTask(this, x, y));
        }
    }

    /**
     * The page's side of the view: it calls in through the @JavascriptInterface methods, and the
     * bridge keeps the MRAID state that is sent back.
     */
    public static class JsBridge implements Resizer.PositionListener {
        final MraidWebView outer;
        /**
         * Stays "loading" until a state task moves it on; Resizer accepts only "default" or
         * "resized".
         */
        String state = "loading";
        /**
         * Holds the page's last forceOrientation, which the next expand() passes on.
         */
        String orientationProperties = "none";
        boolean active = true;
        boolean ready;
        boolean positionUpdatesSuppressed;
        boolean hasInitialSize;
        boolean viewable;
        JSONObject supports;

        JsBridge(MraidWebView outer) {
            this.outer = outer;
        }

        private JSONObject parse(String params) {
            try {
                return new JSONObject(params);
            } catch (JSONException e) {
                logger.w("Bad params from the page: " + params);
                // Bad JSON yields an empty object, so the callers' opt lookups fall back to their
                // defaults.
                return new JSONObject();
            }
        }

        private void post(Runnable task) {
            // Interface methods are called off the main thread, so view work goes through the
            // main-thread handler.
            outer.uiHandler.post(task);
        }

        void notifyError(String message, String action) {
            // The page hears of the error first, and then the native listener does.
            outer.callJavascript("MmJsBridge.mraid.throwMraidError", message, action);
            outer.getWebViewListener().onError(new ErrorInfo(action, message));
        }

        void undoResize() {
            ViewUtils.removeFromParent(outer.resizeContainer);
        }

        /**
         * Runs on the main thread, where its callers are, so the position goes out in call order.
         */
        void updateCurrentPosition() {
            new SetPositionTask(this).run();
        }

        /**
         * The view's position on screen and its size, in dp; null while it is not attached.
         */
        JSONObject getCurrentPosition() {
            // Returns null until the view is attached, since the screen location would be
            // meaningless before that.
            if (!outer.isAttachedToWindow()) {
                return null;
            }
            int[] location = new int[2];
            outer.getLocationOnScreen(location);
            return dpRect(location[0], location[1], outer.getWidth(), outer.getHeight());
        }

        /**
         * A rectangle given in pixels, as the page takes it: x, y, width and height in dp.
         */
        private JSONObject dpRect(int x, int y, int width, int height) {
            float density = outer.getResources().getDisplayMetrics().density;
            try {
                // Pixels are divided by density and rounded: 301 px at density 2 gives 150.5,
                // which rounds to 151.
                return new JSONObject().put("x", Math.round(x / density)).put("y", Math.round(y / density))
                        .put("width", Math.round(width / density)).put("height", Math.round(height / density));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Ready once the setup is done and the view has had a size; the page then gets its
         * environment and initial state.
         */
        void checkReady() {
            // The ready flag makes this fire at most once, no matter how often the conditions are
            // checked again.
            if (!ready && supports != null && hasInitialSize) {
                ready = true;
                post(new ReadyTask(this));
                outer.getWebViewListener().onReady(new PageInfo(outer.getUrl()));
            }
        }

        public void setState(String state) {
            this.state = state;
            // Only expanded or resized make the close indicator visible; no state hides it here.
            if (state.equals("expanded") || state.equals("resized")) {
                outer.closeIndicator.setVisibility(View.VISIBLE);
            }
            new SetStateTask(this, state).run();
        }

        void setExposureChange(float exposurePercentage, Rect visibleArea) {
            // A hidden view passes null for its area instead of a rectangle.
            JSONObject area = visibleArea == null ? null
                    : dpRect(visibleArea.left, visibleArea.top, visibleArea.width(), visibleArea.height());
            outer.callJavascript("MmJsBridge.mraid.setExposureChange", exposurePercentage, area);
        }

        void setScreenSize(JSONObject screenSize) {
            outer.callJavascript("MmJsBridge.mraid.setScreenSize", screenSize);
        }

        JSONObject getSupports() {
            return supports;
        }

        @Override
        public void onPositionChanged(int x, int y, JSONObject resizeParams) {
            // Lifts the hold on position updates before the state changes, so the new state's
            // updates are not held back.
            positionUpdatesSuppressed = false;
            setState("resized");
            outer.getWebViewListener().onResized();
        }

        @JavascriptInterface
        public void load(String params) {
            // Both tasks go through the same handler, so LoadTask runs before listeners hear
            // onLoaded.
            post(new LoadTask(this));
            post(new Runnable() {
                @Override
                public void run() {
                    outer.getWebViewListener().onLoaded(new PageInfo(outer.getUrl()));
                }
            });
        }

        @JavascriptInterface
        public void expand(String params) {
            JSONObject json = parse(params);
            // The orientation used is the one stored when expand is called, not any value set
            // later.
            post(new ExpandTask(this, new ExpandProperties(json.optInt("width", -1), json.optInt("height", -1),
                    orientationProperties, json.optString("url", null))));
        }

        @JavascriptInterface
        public void close(String params) {
            post(new ResetStateTask(this));
        }

        @JavascriptInterface
        public void unload(String params) {
            post(new CloseTask(this));
        }

        @JavascriptInterface
        public void resize(String params) {
            // The parameters are parsed on the calling thread, and the resize itself runs on the
            // main thread.
            final Resizer resizer = new Resizer(this, parse(params));
            post(new Runnable() {
                @Override
                public void run() {
                    resizer.resize();
                }
            });
        }

        @JavascriptInterface
        public void setOrientationProperties(String params) {
            // A missing key gives "none", which OrientableActivity treats as an unspecified
            // orientation.
            orientationProperties = parse(params).optString("forceOrientation", "none");
            post(new OrientationTask(this));
        }

        @JavascriptInterface
        public void storePicture(String params) {
            // A missing uri gives an empty string rather than null.
            final String uri = parse(params).optString("uri");
            post(new Runnable() {
                @Override
                public void run() {
                    MediaUtils.storePicture(outer.getContext(), uri, new PictureStoreListener(JsBridge.this));
                }
            });
        }

        @JavascriptInterface
        public void playVideo(String params) {
            final String uri = parse(params).optString("uri");
            post(new Runnable() {
                @Override
                public void run() {
                    MediaUtils.playVideo(outer.getContext(), uri, new VideoListener(JsBridge.this));
                }
            });
        }

        @JavascriptInterface
        public void createCalendarEvent(String params) {
            final JSONObject event = parse(params);
            post(new Runnable() {
                @Override
                public void run() {
                    CalendarUtils.addEvent(outer.getContext(), event, new CalendarListener(JsBridge.this));
                }
            });
        }
    }
}
