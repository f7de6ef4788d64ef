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

/**
 * Same player screen as VideoActivity3, but it plays the a4 track.
 */
public class VideoActivity4 extends Activity implements Runnable
{
	   private MediaPlayer soundPlayer;
	   private Button mainbutton1, mainbutton2, mainbutton3;
	   private SeekBar mainSeekBar1;
	   private Thread soundThread;
	   @Override
	   protected void onCreate (Bundle savedInstanceState)
       {
		    ADRTLogCatReader.onContext (VideoActivity4.this, "com.aide.ui");
		    super.onCreate (savedInstanceState);
		    setContentView (R.layout.main);
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			mainbutton1 = (Button)findViewById (R.id.mainButton1);
			mainbutton2 = (Button)findViewById (R.id.mainButton2);
			mainbutton3 = (Button)findViewById (R.id.mainButton3);
			mainSeekBar1 = (SeekBar)findViewById (R.id.mainSeekBar1);
			soundPlayer = MediaPlayer.create (getBaseContext(), R.raw.a4);
			setupListeners ();
			// Polling starts before playback does, and reads the position every 300 ms until it
			// reaches the duration or the screen is destroyed.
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
		   // Playback stops only after super.onBackPressed has finished this activity.
		   super.onBackPressed();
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
			   // The old player is stopped, released and then replaced by a fresh, unstarted player
			   // for the same track.
			   soundPlayer = MediaPlayer.create (getBaseContext(), R.raw.a4);
		   }
	   }
	   
	   class SeekListener implements SeekBar.OnSeekBarChangeListener
	   {
		   @Override
		   public void onProgressChanged (SeekBar seekBar, int progress, boolean byUser)
		   {
			   // Only drags seek the player. Updates made by run() report byUser false and are
			   // ignored.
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
		   // The duration is read once, so the loop's end point does not change if the player is
		   // replaced.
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
			   mainSeekBar1.setProgress (currentPosition);
		   }
	   }
}
