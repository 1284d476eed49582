/*
 * Tests the simple native ad. The views and listener are bound before load, the served unit fills
 * the title, description, button and two images, and a view event is posted. An unknown unit
 * leaves the views alone, a click on the button opens the ad's URL unless the step disables
 * clicks, and MagnetNativeElements can hand one listener to all six views.
 */
package com.dordetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NativeTest extends WithAdServer {

    /**
     * New views for every test, since JUnit makes a fresh instance per test method, so no test
     * sees another test's text or listeners.
     */
    private final TextView title = new TextView(context);
    private final TextView description = new TextView(context);
    private final Button button = new Button(context);
    private final ImageView indicative = new ImageView(context);
    private final ImageView icon = new ImageView(context);
    private final ImageView mainImage = new ImageView(context);
    private final MagnetNativeElements elements = new MagnetNativeElements(title, description, button, indicative, icon, mainImage);

    /**
     * The views and the listener are bound before load, so the result has somewhere to go.
     */
    private MagnetSimpleNative load(String unit) {
        MagnetSimpleNative magnetNative = new MagnetSimpleNative(context);
        magnetNative.bindView(elements);
        magnetNative.setAdListener(this);
        magnetNative.load(unit);
        return magnetNative;
    }

    @Test
    public void loadFillsTheViewsAndReportsTheView() throws Exception {
        load("native");
        // The images arrive from background threads through the main looper, so they are awaited
        // together with the receive call.
        await(() -> !calls.isEmpty() && icon.getDrawable() != null && mainImage.getDrawable() != null);
        assertEquals(List.of("receive"), calls);
        assertEquals("Poems of the day", title.getText().toString());
        assertEquals("A new poem every morning", description.getText().toString());
        assertEquals("Install", button.getText().toString());
        assertEquals(64, icon.getDrawable().getIntrinsicWidth());
        assertEquals(320, mainImage.getDrawable().getIntrinsicWidth());
        await(() -> !server.events.isEmpty());
        assertTrue(server.events.get(0), server.events.get(0).contains("\"ReportEvent\":\"OnView\""));
    }

    @Test
    public void unknownUnitFailsAndLeavesTheViews() throws Exception {
        load("nothing");
        await(() -> !calls.isEmpty());
        assertEquals(List.of("fail 404 No ad unit 'nothing'"), calls);
        // When the load fails, the title stays empty and the button gets no click listener.
        assertEquals("", title.getText().toString());
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void tapOnTheButtonOpensTheClickUrlUnlessClicksAreDisabled() throws Exception {
        load("native");
        await(() -> !calls.isEmpty());
        button.performClick();
        // The click starts a view intent for the ad's click URL from the application context.
        Intent intent = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/native", intent.getDataString());

        // org.json accepts the unquoted keys and values here; the step disables clicks and has
        // empty Icon and Image objects.
        ImpressionDetail disabled = new ImpressionDetail(new JSONObject("{Id: x, Steps: [{StepType: Native, Format: Html,"
                + " ReportEvent: OnClick, Icon: {}, Image: {}, ClickDisabled: true}]}"));
        MagnetSimpleNative magnetNative = new MagnetSimpleNative(context);
        magnetNative.bindView(elements);
        // Shows the step straight away, with key 0, without going through the server.
        ImpressionManager.INSTANCE.showNative(magnetNative, elements, disabled, "0", context);
        // The button still had the listener from the first load, so showing a click-disabled step
        // must remove it.
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void elementsClickListenerHearsEachOfTheSixViews() {
        final List<View> tapped = new ArrayList<>();
        // A single listener set on the elements reaches each of the six views, and each view
        // passes itself in as v.
        elements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped.add(v);
            }
        });
        for (View view : List.of(title, description, button, indicative, icon, mainImage)) {
            view.performClick();
        }
        assertEquals(List.of(title, description, button, indicative, icon, mainImage), tapped);
    }
}
