/*
 * Builds the match list from a string-array resource of comma-separated records, shows it through
 * ArrayAdapterItem, and drives the adapter's filter from the search box. Each edit filters with
 * the whole current text. When the edit removed characters, resetData runs first, because
 * filtering narrows whatever the adapter currently holds.
 */
package com.dorlerix.fifa2014;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MainActivity extends Activity {
	ArrayAdapterItem adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Times in the records are read as Sao Paulo wall-clock time, so each Date holds the
		// absolute instant.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
		df.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
		List<MatchObject> matches = new ArrayList<MatchObject>();
		for(String item : getResources().getStringArray(R.array.matches)) {
			// A record needs at least six fields: number, group, two teams, score and date. Its
			// number fills both matchNo and displayNo.
			String[] f = item.split(",");
			int no = Integer.parseInt(f[0]);
			try {
				matches.add(new MatchObject(no, no, f[1], f[2], f[3], f[4], df.parse(f[5])));
			}
			catch(ParseException e) {
				// An unparsable date aborts startup rather than dropping the row.
				throw new RuntimeException(e);
			}
		}
		adapter = new ArrayAdapterItem(this, R.layout.list_item, matches);
		((ListView)findViewById(R.id.list)).setAdapter(adapter);

		((EditText)findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// count < before means text was deleted, for example going from "bra" to "b".
				if(count < before) {
					adapter.resetData();
				}
				adapter.getFilter().filter(s);
			}

			public void afterTextChanged(Editable s) {}
		});
	}
}
