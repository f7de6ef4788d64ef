/*
 * Runs every test once per player screen, each paired with its own raw track. Before each test,
 * the track is registered with ShadowMediaPlayer and the screen is taken through create, start and
 * resume. Tests then read the screen's private soundPlayer and soundThread fields by reflection
 * and drive it through its buttons, seek bar, back key and a recreate.
 */
package com.selravik.indo2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Each job of a player screen, run on both screens.
 */
@RunWith (ParameterizedRobolectricTestRunner.class)
public class PlayerTest
{
	   // The name pattern labels each run with its screen class.
	   @ParameterizedRobolectricTestRunner.Parameters (name = "{0}")
	   public static Collection<Object[]> screens ()
	   {
		   // Each row is a screen class and the raw resource id of the track it should play.
		   return Arrays.asList (new Object[][] {{VideoActivity3.class, R.raw.a3}, {VideoActivity4.class, R.raw.a4}});
	   }

	   private final Class<? extends Activity> screen;
	   private final DataSource track;
	   private ActivityController<? extends Activity> controller;
	   private Activity activity;

	   public PlayerTest (Class<? extends Activity> screen, int track)
	   {
		   this.screen = screen;
		   // The URI uses the resource's numeric id, so it equals the screen's data source only if
		   // the screen builds its URI the same way.
		   this.track = DataSource.toDataSource ("android.resource://com.selravik.indo2/" + track);
	   }

	   @Before
	   public void open ()
	   {
		   // The track is registered with a 5000 ms duration and no preparation delay before
		   // setup, because the screen creates its player while starting up.
		   ShadowMediaPlayer.addMediaInfo (track, new MediaInfo (5000, 0));
		   controller = Robolectric.buildActivity (screen, new Intent ()).setup ();
		   activity = controller.get ();
	   }

	   // This reflection ties the tests to the exact field names in both screen classes and throws
	   // NoSuchFieldException if a name changes.
	   private Object field (String name) throws Exception
	   {
		   java.lang.reflect.Field field = screen.getDeclaredField (name);
		   field.setAccessible (true);
		   return field.get (activity);
	   }

	   private MediaPlayer player () throws Exception
	   {
		   return (MediaPlayer) field ("soundPlayer");
	   }

	   private void click (int id)
	   {
		   activity.findViewById (id).performClick ();
	   }

	   @Test
	   public void openingPlaysOwnTrackAndMovesTheBar () throws Exception
	   {
		   assertEquals (track, shadowOf (player ()).getDataSource ());
		   assertTrue (player ().isPlaying ());
		   assertEquals ("21st Centuary", ShadowToast.getTextOfLatestToast ());
		   SeekBar bar = activity.findViewById (R.id.mainSeekBar1);
		   // Advancing the main looper clock by 1200 ms lets the playing shadow player's position
		   // move forward by at least that much.
		   shadowOf (Looper.getMainLooper ()).idleFor (Duration.ofMillis (1200));
		   int position = player ().getCurrentPosition ();
		   assertTrue (position >= 1200);
		   // The bar is set from the polling thread in real time, so this waits up to 50 × 100 ms
		   // = 5 s for it to reach the player's position.
		   for (int i = 0; i < 50 && bar.getProgress () != position; i++)
		   {
			   Thread.sleep (100);
		   }
		   // The maximum is the 5000 ms duration registered in open.
		   assertEquals (5000, bar.getMax ());
		   assertEquals (position, bar.getProgress ());
	   }

	   @Test
	   public void pausePausesAndPlayResumes () throws Exception
	   {
		   click (R.id.mainButton2);
		   assertEquals (State.PAUSED, shadowOf (player ()).getState ());
		   click (R.id.mainButton1);
		   assertTrue (player ().isPlaying ());
	   }

	   @Test
	   public void reloadReplacesThePlayerWithAFreshOne () throws Exception
	   {
		   MediaPlayer old = player ();
		   click (R.id.mainButton3);
		   // END means the old player was released, and not only stopped.
		   assertEquals (State.END, shadowOf (old).getState ());
		   assertNotSame (old, player ());
		   // The fresh player is only prepared and does not play until Play is pressed.
		   assertEquals (State.PREPARED, shadowOf (player ()).getState ());
		   assertEquals (track, shadowOf (player ()).getDataSource ());
		   click (R.id.mainButton1);
		   assertTrue (player ().isPlaying ());
	   }

	   @Test
	   public void rotationReleasesThePlayerAndEndsPolling () throws Exception
	   {
		   // Pausing first shows that the recreated screen plays on its own, and not because
		   // playback carried over.
		   click (R.id.mainButton2);
		   MediaPlayer old = player ();
		   Thread polling = (Thread) field ("soundThread");
		   activity = controller.recreate ().get ();
		   // The join is limited to 2 s, so a thread that never ends fails isAlive and does not
		   // hang the test.
		   polling.join (2000);
		   assertEquals (State.END, shadowOf (old).getState ());
		   assertFalse (polling.isAlive ());
		   assertTrue (player ().isPlaying ());
	   }

	   @Test
	   public void onlyDragsSeek () throws Exception
	   {
		   click (R.id.mainButton2);
		   SeekBar bar = activity.findViewById (R.id.mainSeekBar1);
		   // A true fromUser stands for a drag, so the player seeks to 2500; the player is paused
		   // so that its position stays there.
		   shadowOf (bar).getOnSeekBarChangeListener ().onProgressChanged (bar, 2500, true);
		   shadowOf (Looper.getMainLooper ()).idle ();
		   assertEquals (2500, player ().getCurrentPosition ());
		   // setProgress reports fromUser false, so the position must stay at 2500.
		   bar.setProgress (4000);
		   shadowOf (Looper.getMainLooper ()).idle ();
		   assertEquals (2500, player ().getCurrentPosition ());
	   }

	   @Test
	   public void backStopsAndOpensList () throws Exception
	   {
		   activity.onBackPressed ();
		   assertEquals (State.STOPPED, shadowOf (player ()).getState ());
		   assertTrue (activity.isFinishing ());
		   assertEquals (List.class.getName (), shadowOf (activity).getNextStartedActivity ().getComponent ().getClassName ());
	   }
}
