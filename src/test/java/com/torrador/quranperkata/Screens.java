/*
 * Robolectric helpers that drive the app's activities as a user would: start the main activity,
 * follow the intent an activity last started into a new activity, click, and read rows, dialogs
 * and texts. click and row run the main looper's queued work before returning, so anything posted
 * by the click or scroll has happened before a test reads the screen.
 */
package com.torrador.quranperkata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: the app's screens as a user reaches and reads them. */
class Screens {
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that {@code from} started last, with its intent, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent from the shadow's queue; if nothing was started it is null
        // and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static View row(Activity activity, int recyclerViewId, int position) {
        RecyclerView rv = activity.findViewById(recyclerViewId);
        // A RecyclerView holds view holders only for laid-out rows, so without the scroll and idle
        // an off-screen position gives null and the next line throws.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static AlertDialog dialog() {
        // Null when no dialog has been shown; a non-AlertDialog fails the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Every view of this type under root, root included, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> views = new ArrayList<>();
        if (type.isInstance(root)) {
            views.add(type.cast(root));
        }
        // Depth-first, parent before children; the instanceof check stops descent at leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return views;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : views(view, TextView.class)) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view under root that shows exactly this text. */
    static TextView withText(View root, String text) {
        for (TextView textView : views(root, TextView.class)) {
            if (textView.getText().toString().equals(text)) {
                return textView;
            }
        }
        // The first match in layout order wins among duplicates; null when none matches.
        return null;
    }
}
