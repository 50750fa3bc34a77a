/*
 * Runnable that reports a failed offerwall show to the offerwall listener. It replaces a null
 * message with a fixed apology text before calling onOWShowFail.
 */
package com.obvoro;

class OWShowFailTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;

    OWShowFailTask(ControllerWebView.ControllerListener handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        String newMessage = message;
        if (newMessage == null) {
            newMessage = "We're sorry, some error occurred. we will investigate it";
        }
        this.handler.controller.offerwallListener.onOWShowFail(newMessage);
    }

}
