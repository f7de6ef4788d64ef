/*
 * Runs the app's launcher intent in Robolectric, checks the two list rows, then taps each row and
 * reads which screen was started.
 */
package com.selravik.indo2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher intent opens List, and each track opens its own player.
 */
@RunWith (RobolectricTestRunner.class)
public class ListTest
{
	   @Test
	   public void launcherListsTracksAndOpensTheirPlayers () throws Exception
	   {
		   Intent launch = RuntimeEnvironment.getApplication ().getPackageManager ().getLaunchIntentForPackage ("com.selravik.indo2");
		   // The launcher's class name is resolved by reflection, and asSubclass throws
		   // ClassCastException unless the manifest's launcher is List or a subclass of it.
		   List list = Robolectric.buildActivity (Class.forName (launch.getComponent ().getClassName ()).asSubclass (List.class), launch).setup ().get ();
		   assertEquals (2, list.getListAdapter ().getCount ());
		   assertEquals ("a3", list.getListAdapter ().getItem (0));
		   assertEquals ("a4", list.getListAdapter ().getItem (1));
		   // performItemClick reaches onListItemClick with the same position as a real tap.
		   shadowOf (list.getListView ()).performItemClick (0);
		   // getNextStartedActivity removes the intent it returns, so the tap on row 1 is checked
		   // against its own intent and not the first one.
		   assertEquals (VideoActivity3.class.getName (), shadowOf (list).getNextStartedActivity ().getComponent ().getClassName ());
		   shadowOf (list.getListView ()).performItemClick (1);
		   assertEquals (VideoActivity4.class.getName (), shadowOf (list).getNextStartedActivity ().getComponent ().getClassName ());
	   }
}
