/*
 * Runnable that injects a script into the controller's WebView, either through evaluateJs with the
 * builder's text or through loadUrl with the raw script. The controller's evaluateJsSupported
 * field caches which path works. A null value means the path is untested, and the first run
 * settles it from the API level and from whether evaluateJs throws. Every later run follows the
 * cached answer.
 */
package com.obvoro;

import android.os.Build;

// Inject JS Task 작업
class InjectJsTask implements Runnable {

    final ControllerWebView controller;
    final String script;
    final StringBuilder builder;

    InjectJsTask(ControllerWebView controller, String script, StringBuilder builder) {
        this.controller = controller;
        this.script = script;
        this.builder = builder;
    }

    @Override
    public void run() {
        AdLogger.log(controller.tag, script);
        try {
            // evaluateJs 지원 여부를 이미 알고 있으면 그 결과를 따름
            if (controller.evaluateJsSupported != null) {
                if (controller.evaluateJsSupported) {
                    controller.evaluateJs(builder.toString());
                } else {
                    controller.loadUrl(script);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 (KitKat) and up, the first attempt tries evaluateJs and records true
                // if it succeeds. A NoSuchMethodError or any other throwable falls back to loadUrl
                // and records false, so evaluateJs is not tried again.
                try {
                    controller.evaluateJs(builder.toString());
                    controller.evaluateJsSupported = true;
                } catch (NoSuchMethodError e) {
                    AdLogger.logError(controller.tag, "evaluateJavascrip NoSuchMethodError: SDK version=" + Build.VERSION.SDK_INT + " " + e);
                    controller.loadUrl(script);
                    controller.evaluateJsSupported = false;
                } catch (Throwable e) {
                    AdLogger.logError(controller.tag, "evaluateJavascrip Exception: SDK version=" + Build.VERSION.SDK_INT + " " + e);
                    // loadUrl로 다시 주입
                    controller.loadUrl(script);

                    controller.evaluateJsSupported = false;
                }
            } else {
                // Below API 19 only loadUrl is used, and false is cached right away.
                controller.loadUrl(script);
                controller.evaluateJsSupported = false;
            }

        } catch (Throwable e) {
            // A failure on any path is logged and also sent by a background ErrorLogTask.
            AdLogger.logError(controller.tag, "injectJavascript: " + e.toString());
            new ErrorLogTask().execute(new String[]{"https://sdk-log.example/mobile/sdk5/log?method=injectJavaScript"});
        }
    }

}
