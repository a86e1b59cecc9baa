/*
 * Mutable holder for one fixture row, filled once by the constructor and rendered by the list
 * adapter.
 */
package com.dorlerix.fifa2014;

import java.util.Date;

public class MatchObject {
	public int matchNo;
	public int displayNo;
	public String group;
	public String team1;
	public String team2;
	public String score;
	/**
	 * An absolute instant, which MainActivity parses from Sao Paulo local time.
	 */
	public Date dateTimeBRT;

	public MatchObject(int matchNo, int displayNo, String group, String team1, String team2, String score, Date dateTimeBRT)
	{
		this.matchNo = matchNo;
		this.displayNo = displayNo;
		this.group = group;
		this.team1 = team1;
		this.team2 = team2;
		this.score = score;
		this.dateTimeBRT = dateTimeBRT;
	}
}
