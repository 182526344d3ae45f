package com.braviren.client.yidai.zxing;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener
{
	final ZxingActivity activity;

	RewindOnCompletionListener(ZxingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player)
	{
		// Once the beep has been played, rewind to the beginning
		player.seekTo(0);
	}
}
