/*
 * Launches MainActivity with its real match resource and checks the list content and the search
 * behaviour. Search is exercised both by typing into the search box and by calling the adapter's
 * filter directly. Filtering completes asynchronously, so every step idles the loopers before
 * reading the list.
 */
package com.dorlerix.fifa2014;

import static com.dorlerix.fifa2014.ArrayAdapterItemTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	ListView list;

	@Before
	public void start()
	{
		activity = Robolectric.setupActivity(MainActivity.class);
		list = activity.findViewById(R.id.list);
	}

	/**
	 * Filter work runs on a worker looper and its results are posted to the main looper. Both are
	 * idled, the main looper last, so the published results are delivered.
	 */
	void settle()
	{
		for(Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Joins the first team of every listed row with spaces.
	 */
	String teams()
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(text(list.getAdapter().getView(i, null, list), R.id.team_a)).append(' ');
		}
		return sb.toString().trim();
	}

	/**
	 * setText fires MainActivity's TextWatcher, including its reset on deletions.
	 */
	void type(String text)
	{
		((EditText)activity.findViewById(R.id.search)).setText(text);
		settle();
	}

	void filter(String constraint)
	{
		activity.adapter.getFilter().filter(constraint);
		settle();
	}

	@Test
	public void showsMatchesAndSearchFiltersThem()
	{
		assertEquals(16, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1", text(row, R.id.sno));
		assertEquals("Group A", text(row, R.id.group));
		assertEquals("Brazil", text(row, R.id.team_a));
		assertEquals("Croatia", text(row, R.id.team_b));
		assertEquals("3-1", text(row, R.id.score));
		// Checks the absolute instant, which depends on the Sao Paulo zone used in parsing.
		assertEquals(1402603200000L, activity.adapter.getItem(0).dateTimeBRT.getTime());

		type("bra");
		assertEquals("Brazil", teams());
		// Shortening from "bra" resets the data first, so "b" searches all matches.
		type("b");
		assertEquals("Brazil Colombia Argentina Belgium", teams());
		type("");
		assertEquals(16, list.getAdapter().getCount());
		// Matching also checks the second team: Spain's opponent is Netherlands.
		type("Netherlands");
		assertEquals("Spain", teams());
	}

	@Test
	public void filterRules()
	{
		filter("bra");
		// Without a reset, "b" only narrows the previous result, which leaves Brazil.
		filter("b");
		assertEquals("Brazil", teams());
		filter("xyz");
		// A constraint with no matches leaves the previous rows shown.
		assertEquals("Brazil", teams());

		activity.adapter.resetData();
		// After a reset, this constraint shows exactly the listed teams.
		filter("ztcustom,Brazil,Chile");
		assertEquals("Brazil Chile", teams());
	}
}
