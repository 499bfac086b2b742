/*
 * Frees the adapter's audio playback when a clip finishes: resets the active audio row if one is
 * set, releases and clears the player, and marks no position as playing.
 */
package app.adapter;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        public final ChatMediaAdapter adapter;

        public PlaybackCompletionListener(ChatMediaAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if(adapter.activeAudioHolder != null)
                adapter.resetAudioHolder(adapter.activeAudioHolder);
            adapter.player.release();
            adapter.player = null;
            adapter.playingPosition = -1;
        }
    }
