/*
 * Bridges an ad controller page and native code in both directions. The page calls the methods
 * registered as "Android", each with a JSON string. Each call is parsed and shown as a debug
 * toast, and most calls post a task to the main-thread handler, so the page's call returns before
 * the work runs. Native code answers by posting script that calls AdController functions in the
 * page. A finished page load sets controllerState to Ready. The connectivity receiver registered
 * in the constructor is unregistered in destroy, so destroy belongs once per view.
 */
package com.obvoro;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvoro.AdConstants.AdType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the ad controller page. The page calls native code through ControllerListener, whose calls
 * run on the main thread; native code answers the page by injecting script.
 */
public class ControllerWebView extends WebView {
    /**
     * Log tag for errors in parsing page calls.
     */
    final String tag = "ControllerWebView";
    /**
     * Null until the first injection finds out whether evaluateJavascript works.
     */
    Boolean evaluateJsSupported = null;
    /**
     * Starts at None. The only change shown is to Ready when a page finishes loading, and nothing
     * here sets it back.
     */
    AdConstants.ControllerState controllerState = AdConstants.ControllerState.None;
    /**
     * Set by the page so that the running close event timer does not force a close.
     */
    boolean ignoreCloseEvent = false;
    final MoatTracker moatTracker = new MoatTracker();
    final InterstitialListener interstitialListener;
    final RewardedVideoListener rewardedVideoListener;
    final OfferwallListener offerwallListener;
    final ConfigListener configListener;
    /**
     * Holds this view for the timers it starts.
     */
    final CloseEventController closeEventController = new CloseEventController(this);
    /**
     * Registered in the constructor and unregistered in destroy; these two calls must stay paired
     * one to one.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(this);
    /**
     * One main-looper handler carries every injection, toast and page-call task, so they run on
     * the main thread in the order they were posted.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Changed only through setDebugMode; what each mode does is up to the code that reads
     * getDebugMode.
     */
    private int debugMode = AdConstants.DebugMode.MODE_0.getValue();

    public ControllerWebView(Context context, InterstitialListener interstitialListener,
                             RewardedVideoListener rewardedVideoListener, OfferwallListener offerwallListener,
                             ConfigListener configListener) {
        super(context);
        this.interstitialListener = interstitialListener;
        this.rewardedVideoListener = rewardedVideoListener;
        this.offerwallListener = offerwallListener;
        this.configListener = configListener;
        // Needed for the page's own script, for the "Android" interface, and for injected calls.
        getSettings().setJavaScriptEnabled(true);
        // The page reaches ControllerListener as window.Android. Only its @JavascriptInterface
        // methods can be called, and they run on a WebView background thread, not the main thread.
        addJavascriptInterface(new ControllerListener(this), "Android");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page load, so a reload also leaves the state at Ready.
                controllerState = AdConstants.ControllerState.Ready;
            }
        });
        context.registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void destroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second destroy call would fail here before reaching super.destroy.
        getContext().unregisterReceiver(networkChangeReceiver);
        super.destroy();
    }

    public void setDebugMode(int debugMode) {
        this.debugMode = debugMode;
    }

    int getDebugMode() {
        return debugMode;
    }

    Context getCurrentActivityContext() {
        // Returns the context the view was built with; nothing here checks that it is an Activity.
        return getContext();
    }

    WebView getWebview() {
        return this;
    }

    void evaluateJs(String script) {
        // Passes no result callback, so the script's value is dropped. Like other WebView calls,
        // it must be made on the main thread.
        evaluateJavascript(script, null);
    }

    /**
     * Runs the script in the page, on the main thread.
     */
    public void injectJavascript(String script) {
        // Hands InjectJsTask both a "javascript:" URL form and the bare script. Posting lets any
        // thread call this method and runs scripts in the order they were requested.
        uiHandler.post(new InjectJsTask(this, "javascript:" + script, new StringBuilder(script)));
    }

    void showDebugToast(String title, String message) {
        // Posted like injections, so the JavaScript interface thread can call it.
        uiHandler.post(new DebugToastTask(this, title, message));
    }

    void setConnectionType(String connectionType) {
        // JSONObject.quote makes a JavaScript string literal: "wifi" gives
        // AdController.setConnectionType("wifi"), and any quotes or backslashes inside stay
        // escaped.
        injectJavascript("AdController.setConnectionType(" + JSONObject.quote(connectionType) + ")");
    }

    void closeWithReason(String reason) {
        injectJavascript("AdController.close(" + JSONObject.quote(reason) + ")");
    }

    AdListener getAdListener(AdType adType) {
        // Only interstitial and rewarded video have listeners here. Offerwall, other types and
        // null give null, which callers must check, as adEvent does.
        if (adType == AdType.Interstitial) {
            return interstitialListener;
        } else if (adType == AdType.RewardedVideo) {
            return rewardedVideoListener;
        }
        return null;
    }

    AdPayload updateSessionPayload(String adId, Location location) {
        // Builds a fresh payload on each call. The location is read directly, so it must not be
        // null, and AdPayload's checked JSONException is rethrown unchecked.
        try {
            AdPayload payload = new AdPayload("{}");
            payload.put("adId", adId);
            payload.put("latitude", location.getLatitude());
            payload.put("longitude", location.getLongitude());
            payload.put("accuracy", location.getAccuracy());
            return payload;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the page: success with the given params, or failure with an error message and code.
     */
    void reportToServer(String params, boolean success, String errorMessage, String errorCode) {
        // params goes to the page as a string, not an object: success with {"a":1} injects
        // AdController.onSuccess("{\"a\":1}"), and the page must parse it.
        if (success) {
            injectJavascript("AdController.onSuccess(" + JSONObject.quote(params) + ")");
        } else {
            // Each of the three arguments is quoted separately, in the order params, message,
            // code.
            injectJavascript("AdController.onFailure(" + JSONObject.quote(params) + "," + JSONObject.quote(errorMessage)
                    + "," + JSONObject.quote(errorCode) + ")");
        }
    }

    /**
     * The page's JavaScript interface: each call takes a JSON string and posts its task to the
     * main thread.
     */
    static class ControllerListener {
        final ControllerWebView controller;

        ControllerListener(ControllerWebView controller) {
            this.controller = controller;
        }

        /**
         * Shows the call as a debug toast, and parses its params; bad JSON gives an empty object.
         */
        private JSONObject parse(String method, String params) {
            // The toast comes before parsing, so even params that fail to parse are shown.
            controller.showDebugToast(method, params);
            try {
                return new JSONObject(params);
            } catch (JSONException e) {
                AdLogger.logError(controller.tag, method + ": bad params " + e);
                // An empty object lets callers continue with defaults: adId reads as "" and
                // message as the given null, so a garbled call still posts its task.
                return new JSONObject();
            }
        }

        private void post(Runnable task) {
            // The page's call returns once the task is queued. Results reach the page later, if at
            // all, through injected script.
            controller.uiHandler.post(task);
        }

        private static AdType adType(JSONObject params) {
            // Compares each AdType's toString with the adType value, ignoring case. A missing key
            // reads as "", and an unknown name gives null.
            for (AdType type : AdType.values()) {
                if (type.toString().equalsIgnoreCase(params.optString("adType"))) {
                    return type;
                }
            }
            return null;
        }

        @JavascriptInterface
        public void interstitialInitSuccess(String params) {
            // A missing adId reaches the task as an empty string.
            post(new InterstitialInitSuccessTask(this, parse("interstitialInitSuccess", params).optString("adId")));
        }

        @JavascriptInterface
        public void interstitialInitFail(String params) {
            JSONObject json = parse("interstitialInitFail", params);
            post(new InterstitialInitFailTask(this, json.optString("message", null), json.optString("adId")));
        }

        @JavascriptInterface
        public void interstitialInitFailForward(String params) {
            JSONObject json = parse("interstitialInitFailForward", params);
            post(new InitFailForwardTask(this, json.optString("message", null), json.optString("adId")));
        }

        @JavascriptInterface
        public void interstitialLoad(String params) {
            post(new InterstitialLoadTask(this, parse("interstitialLoad", params).optString("adId")));
        }

        @JavascriptInterface
        public void interstitialShowFailForward(String params) {
            JSONObject json = parse("interstitialShowFailForward", params);
            post(new ShowFailForwardTask(this, json.optString("message", null), json.optString("adId")));
        }

        @JavascriptInterface
        public void reportEvent(String params) {
            // Parsed only for the toast and the error log. The raw string is passed on unchanged,
            // even when it is not valid JSON.
            parse("reportEvent", params);
            post(new ServerReportTask(this, params));
        }

        @JavascriptInterface
        public void rewardedVideoInit(String params) {
            JSONObject json = parse("rewardedVideoInit", params);
            // optString turns a numeric count into text, so {"count":3} gives "3", and a missing
            // count gives "0" to AdResult.
            post(new RewardedVideoInitTask(this, new AdResult(json.optString("count", "0")),
                    json.optString("adType"), json.optString("adId")));
        }

        @JavascriptInterface
        public void rewardedVideoInitFail(String params) {
            JSONObject json = parse("rewardedVideoInitFail", params);
            post(new RewardedVideoInitFailTask(this, json.optString("message", null), json.optString("adId")));
        }

        @JavascriptInterface
        public void rewardedVideoShowFail(String params) {
            JSONObject json = parse("rewardedVideoShowFail", params);
            post(new RewardedVideoShowFailTask(this, json.optString("message", null), json.optString("adId")));
        }

        @JavascriptInterface
        public void offerWallInitSuccess(String params) {
            // The params are only shown; the task takes nothing from them.
            parse("offerWallInitSuccess", params);
            post(new OfferWallInitSuccessTask(this));
        }

        @JavascriptInterface
        public void offerWallInitFail(String params) {
            post(new OfferWallInitFailTask(this, parse("offerWallInitFail", params).optString("message", null)));
        }

        @JavascriptInterface
        public void offerWallShowSuccess(String params) {
            post(new OWShowSuccessTask(this, parse("offerWallShowSuccess", params).optString("adId")));
        }

        @JavascriptInterface
        public void offerWallShowFail(String params) {
            post(new OWShowFailTask(this, parse("offerWallShowFail", params).optString("message", null)));
        }

        @JavascriptInterface
        public void offerWallCreditsFail(String params) {
            post(new OWCreditsFailedTask(this, parse("offerWallCreditsFail", params).optString("message", null)));
        }

        @JavascriptInterface
        public void adCredited(String params) {
            JSONObject json = parse("adCredited", params);
            // Missing fields fall back to 0 for credits and total, false for creditable and
            // secure, null for the timestamp and reportUrl fields, and "" for adType and adId.
            post(new OfferWallCreditTask(this, json.optString("adType"), json.optString("adId"),
                    json.optInt("credits"), json.optBoolean("creditable"), json.optInt("total"),
                    json.optBoolean("secure"), json.optString("timestampKey", null),
                    json.optString("timestamp", null), json.optString("timestampExtra", null),
                    json.optString("reportUrl", null)));
        }

        @JavascriptInterface
        public void adClosed(String params) {
            JSONObject json = parse("adClosed", params);
            // adType is null for a missing or unknown type, and the task receives it as is.
            post(new CloseEventTask(this, adType(json), json.optString("adId")));
        }

        @JavascriptInterface
        public void adEvent(String params) {
            JSONObject json = parse("adEvent", params);
            AdType type = adType(json);
            // Looked up on the JavaScript thread before posting. For offerwall or unknown types
            // the listener is null, and the event is dropped without a task.
            AdListener listener = controller.getAdListener(type);
            if (listener != null) {
                post(new ListenerCallbackTask(this, listener, type, json.optString("adId")));
            }
        }

        @JavascriptInterface
        public void adEventWithData(String params) {
            JSONObject json = parse("adEventWithData", params);
            // eventData is null when the key is missing or its value is not a JSON object.
            post(new OfferwallEventTask(this, adType(json), json.optString("adId"), json.optString("eventName"),
                    json.optJSONObject("eventData")));
        }

        @JavascriptInterface
        public void loadConfig(String params) {
            parse("loadConfig", params);
            // As with reportEvent, the task gets the raw params string.
            post(new ConfigLoadTask(this, params));
        }

        @JavascriptInterface
        public void refreshConfig(String params) {
            parse("refreshConfig", params);
            post(new ConfigRefreshTask(this));
        }

        @JavascriptInterface
        public void enableFileAccess(String params) {
            parse("enableFileAccess", params);
            // Enable and disable share one task class, told apart by the flag.
            post(new EnableFileAccessTask(this, true));
        }

        @JavascriptInterface
        public void disableFileAccess(String params) {
            parse("disableFileAccess", params);
            post(new EnableFileAccessTask(this, false));
        }

        @JavascriptInterface
        public void setMixedContent(String params) {
            parse("setMixedContent", params);
            post(new MixedContentTask(this));
        }

        @JavascriptInterface
        public void moatAPI(String params) {
            parse("moatAPI", params);
            post(new MoatTrackTask(this, params));
        }

        @JavascriptInterface
        public void getLocation(String params) {
            // Read on the calling thread and captured, so the posted runnable does no parsing.
            final String adId = parse("getLocation", params).optString("adId");
            post(new Runnable() {
                @Override
                public void run() {
                    // LocationHelper answers right away with the first enabled provider's last
                    // known location. If no provider has one, it never answers, and the page gets
                    // no reply.
                    LocationHelper.requestLocation(controller.getContext(), new LocationCallback(ControllerListener.this, adId));
                }
            });
        }

        /**
         * Starts the close event timer: unless the page sets ignoreCloseEvent before it ends, the
         * ad is force closed.
         */
        @JavascriptInterface
        public void startCloseEventTimer(String params) {
            // A missing or non-numeric timeout gives 0; what a zero timeout does is up to
            // CloseEventTimer.
            final long timeout = parse("startCloseEventTimer", params).optLong("timeout");
            post(new Runnable() {
                @Override
                public void run() {
                    // Each call starts another timer; timers started earlier are not stopped here.
                    controller.closeEventController.start(timeout);
                }
            });
        }

        @JavascriptInterface
        public void setIgnoreCloseEvent(String params) {
            // optBoolean defaults to false, so a call without ignore clears the flag.
            final boolean ignore = parse("setIgnoreCloseEvent", params).optBoolean("ignore");
            post(new Runnable() {
                @Override
                public void run() {
                    // Written on the main thread through the handler, so the flag changes in order
                    // with the other page-call tasks.
                    controller.ignoreCloseEvent = ignore;
                }
            });
        }

        /**
         * Answers the page with the result of starting tracking.
         */
        class TrackingCallback {
            /**
             * The page receives its arguments in the order id, success, plugin, with success as a
             * bare true or false: (true, "v1", "p") injects
             * AdController.onTrackingResult("v1",true,"p").
             */
            void onTrackingResult(boolean success, String id, String plugin) {
                controller.injectJavascript("AdController.onTrackingResult(" + JSONObject.quote(id) + "," + success
                        + "," + JSONObject.quote(plugin) + ")");
            }
        }
    }

    /**
     * Runs the close event timer, ticking every second.
     */
    static class CloseEventController {
        final ControllerWebView controller;

        CloseEventController(ControllerWebView controller) {
            this.controller = controller;
        }

        void start(long timeoutMs) {
            // The second argument is the 1000 ms tick interval; the timeout is passed through
            // unchanged.
            new CloseEventTimer(this, timeoutMs, 1000L).start();
        }
    }
}
