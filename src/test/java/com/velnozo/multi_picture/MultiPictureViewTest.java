/*
 * Robolectric test of MultiPictureView's add and delete flow: it counts add and delete clicks
 * through callbacks and records each Uri the static image loader is asked to show.
 */
package com.velnozo.multi_picture;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiPictureViewTest {

    @Test
    public void addAndDeleteImages() {
        MultiPictureView view = new MultiPictureView(RuntimeEnvironment.getApplication());
        List<Uri> loaded = new ArrayList<>();
        MultiPictureView.setImageLoader((imageView, uri) -> loaded.add(uri));
        int[] events = new int[2];
        view.setAddClickCallback(v -> events[0]++);
        view.setDeleteClickCallback((v, position) -> events[1] = 10 + position);

        // With no images set, child 0 is the add tile.
        view.getChildAt(0).performClick();
        assertEquals(1, events[0]);
        view.setList(Arrays.asList(Uri.parse("file:///a.jpg"), Uri.parse("file:///b.jpg")));
        assertEquals(2, loaded.size());
        // Two image tiles plus the add tile make three children.
        assertEquals(3, view.getChildCount());

        ((ViewGroup) view.getChildAt(0)).getChildAt(1).performClick();
        // The delete callback stores 10 + position, so 10 means position 0, the a.jpg tile.
        assertEquals(10, events[1]);
        assertEquals(2, view.getChildCount());
        // b.jpg is loaded again after the delete.
        assertEquals(Uri.parse("file:///b.jpg"), loaded.get(loaded.size() - 1));
    }
}
