/*
 * Turns fetched event data into an event-tracking postback for one PostbackEvent. Event parameters
 * are built from the event and the fetch result. The event's own parameters are then sent either
 * as headers on a PostbackRequestBuilder request or as a JSON body on a PostbackRequest passed to
 * dispatchPostbackRequest. In both paths the EVENT_TRACKING_ENABLED setting becomes the request's
 * enabled flag.
 */
package com.obvoro;

import com.applovin.impl.sdk.EventServiceImpl;

import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the postback for a tracked event once its data is fetched, dispatching it one of two ways.
 */
public class EventTrackingCallback
        implements EventFetcher.EventFetchCallback
{
    final EventServiceImpl service;
    final PostbackEvent event;
    final boolean dispatchDirectly;
    
    public EventTrackingCallback(EventServiceImpl svc, PostbackEvent event, boolean dispatchDirectly) {
        this.service = svc;
        this.event = event;
        this.dispatchDirectly = dispatchDirectly;
    }
    
    @Override
    public void onEventFetched(EventFetchResult.EventResult eventResult)
    {
        try
        {
            // Any Throwable raised while building or sending, in either branch, lands in the catch
            // below, so the event is logged and not tracked.
            final Map<String, Object> eventParams = EventServiceImpl.c(service, event, eventResult);
            
            // Send the request
            final Map<String, String> headerParams = event.getParameters();
            // dispatchDirectly is fixed in the constructor, so a given callback always takes the
            // same one of the two paths.
            if (dispatchDirectly) {
                EventServiceImpl.c(service).F().c(
                        PostbackRequestBuilder.builder()
                                .setBaseUrl(EventServiceImpl.b(service))
                                .setApiKey(EventServiceImpl.d(service))
                                .setEventParams(eventParams)
                                .setHeaders(headerParams)
                                .setEnabled(EventServiceImpl.c(service).c(SdkBooleanKey.EVENT_TRACKING_ENABLED))
                                .build());
            } else {
                // A null parameter map gives a null JSON body, not an empty one.
                final JSONObject requestJsonBody = (headerParams != null) ? new JSONObject(headerParams) : null;
                
                // Dispatch through the postback service
                final PostbackRequest request = PostbackRequest.builder(EventServiceImpl.c(service))
                        .setBaseUrl(EventServiceImpl.b(service))
                        .setApiKey(EventServiceImpl.d(service))
                        .setEventParams(eventParams)
                        .setJsonBody(requestJsonBody)
                        .setEnabled(EventServiceImpl.c(service).c(SdkBooleanKey.EVENT_TRACKING_ENABLED))
                        .build();
                EventServiceImpl.c(service).J().dispatchPostbackRequest(request, null);
            }
        }
        catch (Throwable t)
        {
            // Thrown, for example, when the parameters can't be converted into a JSONObject
            EventServiceImpl.c(service).l().e("EventServiceImpl", "Unable to track event due to failure to convert event parameters into JSONObject for event: " + event, t);
        }
    }
}
