/*
 * Builds an emoji keyboard entirely in the constructor. It splits FACES into single faces and
 * groups them into GridView pages of PAGE_SIZE. It then hands the pages to the ViewPager and adds
 * one dot per page, with the first dot selected. Each grid's click listener calls insertFace,
 * which writes the face into the EditText at the selection start.
 */
package com.valrira.primaryscience.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.adapter.VideoDetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Fills the ViewPager with pages of faces, one dot a page; a tapped face is typed at the cursor. */
public class FaceInputHelper {

    /**
     * Each face here is one code point outside the Basic Multilingual Plane, two chars long; the
     * 40 faces fill two pages.
     */
    private static final String FACES = "😀😁😂😃😄😅😆😉😊😋😎😍😘😗😙😚🙂🤗🤔😐"
            + "😑😶🙄😏😣😥😮😯😪😫😴😌😛😜😝😒😓😔😕🙃";
    private static final int PAGE_SIZE = 20;

    private final EditText editText;
    private final Context context;

    public FaceInputHelper(EditText editText, Context context, ViewPager viewPager, LinearLayout dotsContainer) {
        this.editText = editText;
        this.context = context;
        List<String> faces = new ArrayList<>();
        // Stepping by code point keeps each surrogate pair whole, where stepping by char would
        // split every face into broken halves.
        for (int i = 0; i < FACES.length(); i = FACES.offsetByCodePoints(i, 1)) {
            faces.add(FACES.substring(i, FACES.offsetByCodePoints(i, 1)));
        }
        List<View> pages = new ArrayList<>();
        // With 40 faces this gives subLists [0,20) and [20,40); Math.min trims a shorter last
        // page, so 45 faces would add a third page of 5.
        for (int i = 0; i < faces.size(); i += PAGE_SIZE) {
            pages.add(facePage(faces.subList(i, Math.min(i + PAGE_SIZE, faces.size()))));
        }
        // The titles array is sized to the page count, with every entry null.
        viewPager.setAdapter(new VideoDetailPagerAdapter(pages, new String[pages.size()]));
        dotsContainer.removeAllViews();
        // Dots are 6 dp square, with half that as margin on each side, so neighbouring dots sit
        // one dot-width apart.
        int size = DensityUtils.dp2px(context, 6);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.util_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dotsContainer.addView(dot, lp);
            // Only the first dot starts selected, matching the pager's first page.
            dot.setSelected(i == 0);
        }
    }

    private void insertFace(String face) {
        // getSelectionStart is -1 when the field has no selection, so it is clamped to 0 to give
        // insert a valid index.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, face);
    }

    /** One grid of faces; a tapped face is typed at the cursor. */
    private View facePage(final List<String> faces) {
        GridView grid = new GridView(context);
        // Seven columns, so a page of 20 faces fills two rows of seven and one of six.
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, faces) {
            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                // A recycled view is reused; the layout resource 0 passed to the adapter is never
                // inflated, because getView is overridden.
                TextView tv = convertView != null ? (TextView) convertView : new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                tv.setPadding(0, 12, 0, 12);
                tv.setText(getItem(pos));
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // faces is this page's subList, so pos counts from the start of the page, not of
                // FACES.
                insertFace(faces.get(pos));
            }
        });
        return grid;
    }
}
