/*
 * Plays one bundled audio track on a screen with an ad banner, play, pause and reload buttons and
 * a seek bar. onCreate builds the player, wires the listeners, starts a background thread that
 * runs run(), then starts playback. The soundPlayer field is shared between the UI-thread
 * listeners and that polling thread, and reload swaps in a new player. Back stops playback and
 * opens List, and onDestroy interrupts the poller and releases the player.
 */
package com.selravik.indo2;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VideoActivity3 extends Activity implements Runnable
{
	   /**
	    * Read by the polling thread on each pass, so after a reload it sees the replacement
	    * player.
	    */
	   private MediaPlayer soundPlayer;
	   private Button mainbutton1, mainbutton2, mainbutton3;
	   private SeekBar mainSeekBar1;
	   private Thread soundThread;
	   @Override
	   protected void onCreate (Bundle savedInstanceState)
       {
		    ADRTLogCatReader.onContext (VideoActivity3.this, "com.aide.ui");
		    super.onCreate (savedInstanceState);
		    setContentView (R.layout.main);
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			mainbutton1 = (Button)findViewById (R.id.mainButton1);
			mainbutton2 = (Button)findViewById (R.id.mainButton2);
			mainbutton3 = (Button)findViewById (R.id.mainButton3);
			mainSeekBar1 = (SeekBar)findViewById (R.id.mainSeekBar1);
			soundPlayer = MediaPlayer.create (getBaseContext(), R.raw.a3);
			setupListeners ();
			// The poller starts before playback, so its first position reads are 0 until start()
			// below takes effect.
			soundThread = new Thread (this);
			soundThread.start ();
			Toast.makeText (this, "21st Centuary", Toast.LENGTH_LONG).show();
			soundPlayer.start ();
       }
	   private void setupListeners ()
	   {
		   mainbutton1.setOnClickListener (new PlayClickListener ());
		   mainbutton2.setOnClickListener (new PauseClickListener ());
		   mainbutton3.setOnClickListener (new ReloadClickListener ());
		   mainSeekBar1.setOnSeekBarChangeListener (new SeekListener ());
	   }
	   
	   
	   @Override
	   public void onBackPressed() {
		   super.onBackPressed();
		    // Playback is stopped before List is opened.
		    soundPlayer.stop();
		startActivity(new Intent(getApplicationContext(), List.class)); 
	}

	   // Ends polling and frees the player when the screen goes, as on Back or rotation.
	   @Override
	   protected void onDestroy ()
	   {
		   super.onDestroy ();
		   soundThread.interrupt ();
		   soundPlayer.release ();
	   }
	   
	   class PlayClickListener implements Button.OnClickListener
	   {
		   @Override
		   public void onClick (View v)
		   {
			   soundPlayer.start ();
		   }
	   }
	   
	   class PauseClickListener implements Button.OnClickListener
	   {
		   @Override
		   public void onClick (View v)
		   {
			   soundPlayer.pause ();
		   }
	   }
	   
	   class ReloadClickListener implements Button.OnClickListener
	   {
		   @Override
		   public void onClick (View v)
		   {
			   soundPlayer.stop ();
			   soundPlayer.release ();
			   // The fresh player is not started, so sound resumes only when the play button is
			   // pressed.
			   soundPlayer = MediaPlayer.create (getBaseContext(), R.raw.a3);
		   }
	   }
	   
	   class SeekListener implements SeekBar.OnSeekBarChangeListener
	   {
		   @Override
		   public void onProgressChanged (SeekBar seekBar, int progress, boolean byUser)
		   {
			   // Only user drags seek the player, so the poller's own setProgress calls never feed
			   // back into seekTo. Because the maximum is the duration in milliseconds, dragging
			   // to 30000 seeks to 30 s.
			   if (byUser) {soundPlayer.seekTo (progress);}
		   }
		   @Override
		   public void onStartTrackingTouch (SeekBar seekBar){}

		   @Override
		   public void onStopTrackingTouch (SeekBar seekBar){}
	   }
	   
	   // Polls the playback position and mirrors it on the seek bar until the track ends or the
	   // screen is destroyed
	   @Override
	   public void run ()
	   {
		   int currentPosition = 0; 
		   // The duration is read once, in milliseconds, so seek bar units equal playback
		   // milliseconds.
		   int total = soundPlayer.getDuration();
		   mainSeekBar1.setMax (total);
		   while (soundPlayer != null  && currentPosition<total)
		   {
			   try
			   {
				   Thread.sleep (300);
				   currentPosition = soundPlayer.getCurrentPosition();
			   }
			   catch (InterruptedException e) {return;}
			   catch (Exception e) {return;}
			   // Runs only after a successful read, since each catch returns first.
			   mainSeekBar1.setProgress (currentPosition);
		   }
	   }
}
