/*
 * Shows a list of matches as rows and narrows that list by team name as the user types. getView
 * fills each row from the list in data, and getCount reports that list's size. MatchFilter builds
 * a new list in performFiltering, which Android's Filter runs off the UI thread, and swaps it into
 * data in publishResults on the UI thread. origData holds the full list for resetData and for
 * empty constraints.
 */
package com.dorlerix.fifa2014;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArrayAdapterItem extends ArrayAdapter<MatchObject>  implements Filterable{
	Context mContext;
	int layoutResourceId;
	private List<MatchObject> data;
	MatchFilter matchFilter;
	private List<MatchObject> origData;
	
	// Constructor
	public ArrayAdapterItem(Context mContext, int layoutResourceId, List<MatchObject> data)
	{
		super(mContext, layoutResourceId, data);
	   	
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.data = data;
		// Both fields start out as the same list object passed to super, so restoring origData
		// brings back the full list.
		this.origData = data;
	}
		 	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		View row = convertView;
		
		if(row == null)
		{
			// Inflating through an Activity cast means mContext must be an Activity, or this
			// throws ClassCastException.
			LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		
		// The position indexes the filtered data list, not the adapter's base list, matching
		// getCount.
		MatchObject objectItem = data.get(position);
		TextView group = row.findViewById(R.id.group);
		TextView matchdate = row.findViewById(R.id.mdate);		
		TextView team1 = row.findViewById(R.id.team_a);
		TextView team2 = row.findViewById(R.id.team_b);
		TextView score = row.findViewById(R.id.score);
		TextView sno = row.findViewById(R.id.sno);
		
		// Alternate row colours
		if(position%2==0){
            row.setBackgroundColor(Color.rgb(255, 255, 170));
        }
        else {
            row.setBackgroundColor(Color.WHITE);
        }

        long timeInMillis = objectItem.dateTimeBRT.getTime();
        SimpleDateFormat sdf =
                new SimpleDateFormat("dd MMM, hh:mm aa" , Locale.ENGLISH);
        SimpleDateFormat tmf =
                new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        if(DateUtils.isToday(timeInMillis)) {
            matchdate.setText("Today, " + tmf.format(objectItem.dateTimeBRT));
            matchdate.setTypeface(null, Typeface.BOLD);
            matchdate.setTextColor(Color.RED);
        }
        else if(DateUtils.isToday(timeInMillis-DateUtils.DAY_IN_MILLIS)) {
            matchdate.setText("Tomorrow, " + tmf.format(objectItem.dateTimeBRT));
            matchdate.setTypeface(null, Typeface.BOLD);
            matchdate.setTextColor(Color.BLUE);
        }
        else {
            matchdate.setText(sdf.format(objectItem.dateTimeBRT));
            // Recycled rows may still be bold and red or blue from an earlier match, so the normal
            // case must reset both.
            matchdate.setTypeface(null, Typeface.NORMAL);
            matchdate.setTextColor(Color.BLACK);
        }
		
		// A displayNo of zero or less shows a single space, which clears any number left on a
		// recycled row.
		if(objectItem.displayNo > 0) {
			sno.setText(String.valueOf(objectItem.displayNo));
		}
		else {
			sno.setText(" ");
		}
		
		group.setText(objectItem.group);
		team1.setText(objectItem.team1);
		team2.setText(objectItem.team2);
		score.setText(objectItem.score);
				
		return row;
	}
	
	public void resetData() {
		// This only swaps the list back and does not notify, so the caller must refresh the view.
		data = origData;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	//------------ Inner Class: MatchFilter Filter -------------------
	@Override
	public Filter getFilter(){
		
		if(matchFilter == null){
			matchFilter = new MatchFilter();
		}
		return matchFilter;
	}
	
	private class MatchFilter extends Filter {
		
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();		
			// Filtering starts from the current data, not origData, so each new constraint narrows
			// the last result until resetData or an empty constraint restores the full list.
			List<MatchObject> data = ArrayAdapterItem.this.data;
						
			System.out.println("Inside FilterREsults with constraint: " + constraint);
			
			if(constraint != null && constraint.length()!=0){
				// Only the first eight characters are compared, ignoring case. Any other text is
				// treated as a substring search on either team name.
				if(!constraint.toString().regionMatches(true, 0, "ztcustom", 0, 8)) {
					List<MatchObject> filtMList = new ArrayList<MatchObject>();
					MatchObject mobj;
					System.out.println("Check: nPlanetList count : " + filtMList.size());
					System.out.println("Check: data count : " + data.size());
					for(int i=0; i< data.size(); i++) {
						mobj = data.get(i);
						if(mobj.team1.toLowerCase().contains(constraint.toString().toLowerCase()) ){
							filtMList.add(mobj);
							System.out.println("Match Tm1 " + mobj.matchNo + ": "+ mobj.team1 + " vs " + mobj.team2);
						}
						else if(mobj.team2.toLowerCase().contains(constraint.toString().toLowerCase())) {	
							filtMList.add(mobj);
							System.out.println("Match Tm2 " + mobj.matchNo + ": "+ mobj.team1 + " vs " + mobj.team2);
						}
					}				
					results.values = filtMList;
					results.count = filtMList.size();
					System.out.println("Inside FilterREsults constraint NOT null. No Cnt:" + results.count);
				}
				else {
					// Constraint format: "ztcustom,<teamA>,<teamB>"
					List<MatchObject> filtMList = new ArrayList<MatchObject>();
					MatchObject mobj;
					String tmA, tmB;
					// The custom form needs at least two comma-separated fields after the prefix.
					// Fewer makes split()[1] or [2] throw ArrayIndexOutOfBoundsException.
					tmA = constraint.toString().split(",")[1];
					tmB = constraint.toString().split(",")[2];
					
					for(int i=0; i< data.size(); i++) {
						mobj = data.get(i);
						// Team names must match tmA or tmB exactly, ignoring case. The continue
						// after each add keeps a match from being added twice when both of its
						// teams match.
						if(mobj.team1.equalsIgnoreCase(tmA)){
							filtMList.add(mobj);
							continue;
						}
						else if(mobj.team2.equalsIgnoreCase(tmA)){
							filtMList.add(mobj);
							continue;
						}
						else if(mobj.team1.equalsIgnoreCase(tmB)){
							filtMList.add(mobj);
							continue;
						}
						else if(mobj.team2.equalsIgnoreCase(tmB)){
							filtMList.add(mobj);
							continue;
						}
					}
					results.values = filtMList;
					results.count = filtMList.size();				
				}
			}
			else{
				// A null or empty constraint returns the full original list.
				results.values = origData;
				results.count = origData.size();
			}
			
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// With zero results, data keeps its previous list, and the view is only invalidated.
			if(results.count==0){
				notifyDataSetInvalidated();
			}
			else {
				System.out.println("Inside PublishREsults. cnt="+results.count);
				data = (List<MatchObject>)results.values;
				notifyDataSetChanged();
			}
		}
	}
	//------------ End Inner Class: MatchFilter -------------------
}
