/*
 * Renders three hand-built matches through ArrayAdapterItem under Robolectric and checks each
 * row's text fields, background colour and kickoff label. The system clock is pinned before the
 * rows are built. That fixes the day-relative labels (Today, Tomorrow or a plain date) and their
 * colour and bold style.
 */
package com.dorlerix.fifa2014;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArrayAdapterItemTest {
	/**
	 * Reads a row's TextView by id as a String; MainActivityTest reuses it.
	 */
	static String text(View row, int id)
	{
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	@Test
	public void rowsShowFieldsColoursAndKickOffDay()
	{
		Calendar day = Calendar.getInstance();
		day.set(2014, Calendar.JUNE, 12, 10, 0, 0);
		// Pins the clock at 10:00 on the first match day, so row 0 counts as today.
		SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
		List<MatchObject> matches = new ArrayList<MatchObject>();
		// Kickoffs fall at 17:00 on June 12, 13 and 15, because after each match the day advances
		// by i + 1, that is +1 and then +2. displayNo is i, so row 0 has displayNo 0.
		for(int i = 0; i < 3; i++) {
			day.set(Calendar.HOUR_OF_DAY, 17);
			matches.add(new MatchObject(i + 1, i, "Group A", "Brazil", "Croatia", "3-1", day.getTime()));
			day.add(Calendar.DATE, i + 1);
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayAdapterItem adapter = new ArrayAdapterItem(activity, R.layout.list_item, matches);
		View[] rows = new View[3];
		for(int i = 0; i < 3; i++) {
			rows[i] = adapter.getView(i, null, null);
		}

		// A displayNo of 0 renders as a single space.
		assertEquals(" ", text(rows[0], R.id.sno));
		assertEquals("1", text(rows[1], R.id.sno));
		assertEquals("Group A", text(rows[1], R.id.group));
		assertEquals("Brazil", text(rows[1], R.id.team_a));
		assertEquals("Croatia", text(rows[1], R.id.team_b));
		assertEquals("3-1", text(rows[1], R.id.score));
		// Row 0 (today, displayNo 0) is pale yellow and row 1 is white.
		assertEquals(Color.rgb(255, 255, 170), ((ColorDrawable)rows[0].getBackground()).getColor());
		assertEquals(Color.WHITE, ((ColorDrawable)rows[1].getBackground()).getColor());

		String[] dates = {"Today, 05:00 PM", "Tomorrow, 05:00 PM", "15 Jun, 05:00 PM"};
		int[] colours = {Color.RED, Color.BLUE, Color.BLACK};
		int[] styles = {Typeface.BOLD, Typeface.BOLD, Typeface.NORMAL};
		for(int i = 0; i < 3; i++) {
			TextView date = rows[i].findViewById(R.id.mdate);
			assertEquals(dates[i], date.getText().toString());
			assertEquals(colours[i], date.getCurrentTextColor());
			// A null typeface counts as normal style.
			assertEquals(styles[i], date.getTypeface() == null ? Typeface.NORMAL : date.getTypeface().getStyle());
		}
	}
}
