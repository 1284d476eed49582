/*
 * The base step, parsed from one JSON entry. Its type, format and report event are enum names that
 * must match exactly, or valueOf throws and the whole impression is rejected. eventTime and
 * completed start unset; ImpressionManager writes them when the report event fires.
 */
package com.dordetro.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of an impression. The event time and the completed flag are set on the device when the
 * step's report event is sent.
 */
public class AdStep {
    private MagnetStepType stepType;
    private MagnetFormats format;
    private StepEvents reportEvent;
    private String clickUrl;
    /**
     * Seconds since the epoch, set just before the event is posted.
     */
    private long eventTime;
    /**
     * Set true by reportStepEvent; showStep's listener checks it so that a step's event is
     * reported once.
     */
    private boolean completed = false;

    AdStep(JSONObject json) throws JSONException {
        stepType = MagnetStepType.valueOf(json.getString("StepType"));
        format = MagnetFormats.valueOf(json.getString("Format"));
        reportEvent = StepEvents.valueOf(json.getString("ReportEvent"));
        // A missing ClickUrl does not fail parsing.
        clickUrl = json.optString("ClickUrl");
    }

    public MagnetStepType getStepType() {
        return stepType;
    }

    public MagnetFormats getFormat() {
        return format;
    }

    public StepEvents getReportEvent() {
        return reportEvent;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
