/*
 * Shows the track titles from the tracks string array as a plain list and opens a player screen
 * for the tapped row; it keeps no state between taps.
 */
package com.selravik.indo2;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the tracks, and opening one starts its player screen.
 */
public class List extends ListActivity
{
	   @Override
	   protected void onCreate (Bundle savedInstanceState)
	   {
		   super.onCreate (savedInstanceState);
		   // Row positions follow the array's order, so the click handler's position test depends
		   // on that order.
		   setListAdapter (new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, getResources ().getStringArray (R.array.tracks)));
	   }
	   @Override
	   protected void onListItemClick (ListView l, View v, int position, long id)
	   {
		   // Position 0 opens VideoActivity3, and every other position opens VideoActivity4; a
		   // third track would also open VideoActivity4.
		   startActivity (new Intent (this, position == 0 ? VideoActivity3.class : VideoActivity4.class));
	   }
}
