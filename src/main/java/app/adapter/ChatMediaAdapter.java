/*
 * Binds a list of exported media files into a RecyclerView, picking image, video or audio cards
 * from each item's type string and opening viewer activities, open actions or deletion from
 * per-card menus. Audio playback is shared adapter state: a tap on an audio row creates or toggles
 * the single MediaPlayer, updatePlaybackUi syncs the active row with it, and handleMessage keeps
 * the seek bar moving through self-reposting handler messages. onBindViewHolder and onViewRecycled
 * keep activeAudioHolder pointing at the holder that shows playingPosition. Deleting from a menu
 * removes the file on disk and asks the host to reload, rather than editing items here.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.StatusViewerActivity;
import com.velrania.activity.VideoViewerActivity;
import com.velrania.fragments.ChatMediaFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.files.share.MediaFileOpener;

import app.data.ExportedFile;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists exported files as image, video or audio cards. Only one audio row plays at a time. player,
 * playingPosition and activeAudioHolder describe that row, and handler drives its seek bar through
 * message 1845.
 */
public class ChatMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Handler.Callback {

    /**
     * Used for Glide loads, activity launches, popup menus, toasts and MediaPlayer.create; the
     * static menu listeners reach it through their adapter reference.
     */
    public final Context context;
    /**
     * Kept by reference, not copied. Positions captured by listeners index into this list later,
     * when the user clicks.
     */
    public final ArrayList<ExportedFile> items;

    /**
     * -1 means no row is playing. Completion sets it back to -1.
     */
    public int playingPosition;

    /**
     * Null before the first audio tap, after completion, and when MediaPlayer.create fails for the
     * tapped file.
     */
    public MediaPlayer player;
    /**
     * Carries only message 1845, the progress tick, and calls back into handleMessage on the
     * thread that built the adapter.
     */
    public final Handler handler;
    /**
     * Holds the holder of the most recently bound video card; the video bind case does all of its
     * work through this field.
     */
    public ImageViewHolder activeImageHolder;
    /**
     * The holder that currently displays playingPosition, or null once that row is recycled; every
     * tick writes its seek bar.
     */
    public AudioViewHolder activeAudioHolder;
    /**
     * Used only in menu deletes, where it is cast to ChatMediaFragment to reload the list.
     */
    public final MediaHost host;

    /**
     * items may be null; getItemCount then reports zero rows.
     */
    public ChatMediaAdapter(Context context, ArrayList<ExportedFile> items, MediaHost host) {
        this.context = context;
        this.items=items;
        this.host=host;
        playingPosition = -1;
        // Handler(Callback) binds to the creating thread's Looper, and handleMessage touches
        // views, so build the adapter on the main thread.
        handler = new Handler(this);
    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0, so RecyclerView never calls getItemViewType or
        // onBindViewHolder against it.
        return (items != null)? items.size():0;
    }

    /**
     * The view type comes from type, ignoring case: IMAGE 1, VIDEO 2, AUDIO 3. Any other throws,
     * so every item must carry one of these three.
     */
    @Override
    public int getItemViewType(int position) {
        // type is read up to three times per call; a null type throws NullPointerException here
        // before the final RuntimeException is reached.
        if(items.get(position).type.equalsIgnoreCase("IMAGE")) {
            return 1;
        }
        if(items.get(position).type.equalsIgnoreCase("VIDEO")) {
            return 2;
        }
        if(items.get(position).type.equalsIgnoreCase("AUDIO")) {
            return 3;
        }
        throw new RuntimeException("error");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Image and video share the image_media_item layout and differ only in binding. An unknown
        // type returns null.
        switch(viewType) {
            case 1:
                // The casts to CardView need each inflated layout's root to be a CardView.
                CardView cv = (CardView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_media_item, parent, false);
                return new ImageViewHolder(cv);
            case 2:
                CardView cv1 = (CardView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_media_item, parent, false);
                return new ImageViewHolder(cv1);
            case 3:
                CardView cv2 = (CardView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.audio_media_item, parent, false);
                // The audio holder's constructor wires its play button, seek bar and options menu,
                // so none of that happens in onBindViewHolder.
                return new AudioViewHolder(cv2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Case values line up with the holders made in onCreateViewHolder(): 3 is an
        // AudioViewHolder, 1 and 2 are ImageViewHolder, so the casts hold.
        switch(h.getItemViewType()) {
            case 3:
                AudioViewHolder audioHolder = (AudioViewHolder) h;
                // Only the playing row gets live progress. Other audio rows are reset to a
                // disabled bar, zero progress and the play icon, because a holder can be reused
                // from the playing row.
                if (position == playingPosition) {
                    activeAudioHolder = audioHolder;
                    activeAudioHolder.timeText.setText(items.get(position).date);
                    // updatePlaybackUi reads activeAudioHolder, so the assignment above must come
                    // first; if the player is still playing, this starts a tick chain again for
                    // the rebound holder.
                    updatePlaybackUi();
                } else {
                    audioHolder.timeText.setText(items.get(position).date);
                    // When a reused holder is still the one stored in activeAudioHolder, this
                    // reset also cancels pending ticks, while the field keeps pointing at it.
                    resetAudioHolder(audioHolder);
                }
                break;
            case 1:
                ImageViewHolder holder = (ImageViewHolder) h;
                holder.timeText.setText(items.get(position).date);
                // Both image and video use one layout and holders are reused, so the image case
                // must hide the play icon that the video case shows.
                holder.playButton.setVisibility(View.INVISIBLE);
                // Glide loads straight from the file path; calling into() on a reused ImageView
                // replaces whatever request it held before.
                Glide.with(context).load(items.get(position).file.getPath())
                        .into(holder.imageView);
                // position is captured at bind time, and the menu acts on items.get(position) for
                // that value.
                holder.optionButton.setOnClickListener(new StatusOptionsListener(this, holder, position));

                // The anonymous listener captures the bound position, like the menu listener
                // above.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, StatusViewerActivity.class);
                        // Extras are read from items when the card is clicked, not when it is
                        // bound.
                        intent.putExtra("path",items.get(position).file.getPath());
                        intent.putExtra("type",items.get(position).type);
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                // Video cards keep their holder in activeImageHolder, and the rest of this case
                // works through that field.
                activeImageHolder = (ImageViewHolder) h;
                activeImageHolder.timeText.setText(items.get(position).date);
                // Shows the play overlay that the image case hides when the holder is reused.
                activeImageHolder.playButton.setVisibility(View.VISIBLE);
                // requestBuilder loads the same path and serves as the thumbnail request, so Glide
                // can show its result while the main drawable request is still loading.
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(context)
                        .load(items.get(position).file.getPath());
                Glide.with(context).asDrawable().load(items.get(position).file.getPath())
                        .thumbnail(requestBuilder)
                        .into(activeImageHolder.imageView);
                // The video menu anchors on the view passed to onClick, while the status menu
                // anchors on the holder's stored option button.
                activeImageHolder.optionButton.setOnClickListener(new VideoOptionsListener(this, position));
                activeImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoViewerActivity.class);
                        intent.putExtra("path",items.get(position).file.getPath());
                        intent.putExtra("type",items.get(position).type);
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * activeAudioHolder is reset first, which removes pending 1845 messages, and then cleared.
     * Keep this order, because handleMessage dereferences activeAudioHolder.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder h) {
        // Positions are compared, not holders, and for any view type. When nothing plays,
        // playingPosition is -1; a holder reporting NO_POSITION (-1) then matches, and
        // resetAudioHolder copes with a null activeAudioHolder.
        if(playingPosition==h.getAdapterPosition()) {
            resetAudioHolder(activeAudioHolder);
            activeAudioHolder = null;
        }
    }

    // Moves the seek bar along with playback every 100 ms
    @Override
    public boolean handleMessage(Message msg) {
        // Other ids are left unhandled. Each 1845 re-posts itself, so the loop runs until
        // removeMessages(1845) is called in updatePlaybackUi or resetAudioHolder.
        if(msg.what != 1845)
            return false;
        // Progress is in milliseconds, the same unit as the max that updatePlaybackUi sets from
        // getDuration.
        activeAudioHolder.progressBar.setProgress(player.getCurrentPosition());
        // Re-posting every 100 ms gives about ten bar updates per second.
        handler.sendEmptyMessageDelayed(1845, 100);
        return true;
    }

    /**
     * Syncs the active row with the player. Max is the duration in ms, so a 3-minute track gives
     * max 180000. Ticking runs only while playing.
     */
    public final void updatePlaybackUi() {
        // With no active holder nothing is drawn, and no tick is scheduled or cancelled.
        if(activeAudioHolder != null) {
            if(player != null) {
                activeAudioHolder.progressBar.setMax(player.getDuration());
                activeAudioHolder.progressBar.setProgress(player.getCurrentPosition());
                // Enabling lets the user drag to seek; resetAudioHolder disables the bar again.
                activeAudioHolder.progressBar.setEnabled(true);
                if (player.isPlaying()) {
                    // A playing player starts a 1845 chain here and shows the pause icon;
                    // handleMessage then keeps the chain going.
                    handler.sendEmptyMessageDelayed(1845, 100);
                    activeAudioHolder.playPauseButton.setImageResource(R.drawable.ic_pause);
                } else {
                    // When the player is paused or finished, pending ticks are dropped so the bar
                    // stays at the current position.
                    handler.removeMessages(1845);
                    activeAudioHolder.playPauseButton.setImageResource(R.drawable.ic_play_arrow_yellow);
                }
            }else{
                // Reached when MediaPlayer.create could not open the tapped file.
                Toast.makeText(context,"Media Player Not Supported. Please mail Us On Support",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Puts an audio holder back in its idle look: a disabled bar at 0 and the play icon. A null
     * holder is allowed; if activeAudioHolder is also null, the call only cancels ticks.
     */
    public final void resetAudioHolder(AudioViewHolder holder) {
        // Ticks are stopped only when the active holder is reset. Other holders never own the
        // loop.
        if(holder == activeAudioHolder) {
            handler.removeMessages(1845);
        }

        // Guards against both a null holder and a holder whose seek bar was not found.
        if(holder != null && holder.progressBar != null) {
            try {
                holder.progressBar.setEnabled(false);
                holder.progressBar.setProgress(0);
                holder.playPauseButton.setImageResource(R.drawable.ic_play_arrow_yellow);
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Audio row: a play/pause button and a seek bar measured in milliseconds of the current
     * player.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

        public ImageView playPauseButton;
        public SeekBar progressBar;
        public TextView timeText;
        public ImageView optionButton;

        public AudioViewHolder(View v) {
            super(v);
            // Each holder is its own click and seek-bar listener, so the handlers below use
            // getAdapterPosition for the row they belong to.
            playPauseButton = (ImageView) v.findViewById(R.id.ivPlayPause);
            playPauseButton.setOnClickListener(this);
            progressBar = (SeekBar) v.findViewById(R.id.sbProgress);
            progressBar.setOnSeekBarChangeListener(this);
            timeText = (TextView) v.findViewById(R.id.time);
            optionButton = (ImageView) v.findViewById(R.id.option);
            // A new popup is built on every tap and anchored on this row's option icon.
            optionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            PopupMenu popupMenu=new PopupMenu(context,optionButton);
                            popupMenu.inflate(R.menu.recycler_menu);
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.menu1:
                                            // getAdapterPosition is read when the menu item is
                                            // picked, so it follows the row's current position,
                                            // unlike the bind-time position used by the image and
                                            // video menus.
                                            ChatMediaAdapter adapter = getMediaAdapter();
                                            File f = adapter.items.get(getAdapterPosition()).file;
                                            openMediaFile(adapter,f,getMediaAdapter().items.get(getAdapterPosition()).type);
                                            break;
                                        case R.id.menu2:
                                            adapter = getMediaAdapter();
                                            // Only the file on disk is removed; items is left
                                            // unchanged here, and the host's loadMediaFiles
                                            // refreshes the list instead.
                                            adapter.items.get(getAdapterPosition()).file.delete();
                                            ((ChatMediaFragment)host).loadMediaFiles();
                                            break;
                                    }
                                    // Returning false leaves the menu click unconsumed, in both
                                    // this menu and the image and video menus.
                                    return false;
                                }
                            });
                            popupMenu.show();
                }
            });
        }

        /**
         * Tapping the playing row toggles pause. Tapping any other row releases the old player and
         * starts a new one for that file.
         */
        @Override
        public void onClick(View v) {
            // With nothing playing, playingPosition is -1 and matches no real row, so the first
            // tap always takes the else branch.
            if(getAdapterPosition() == playingPosition) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                }
            } else {
                // Example: row 2 is playing and row 5 is tapped. playingPosition becomes 5, row
                // 2's holder is reset, the old player is released, and a player for item 5 is
                // created and started.
                playingPosition = getAdapterPosition();
                    if (player != null) {
                        // The old row is reset before release, so its bar and icon do not keep the
                        // previous state.
                        if (activeAudioHolder != null)
                            resetAudioHolder(activeAudioHolder);
                        // Release comes before create, so two players never exist at once.
                        player.release();
                    }
                    // This is set even if create fails, so updatePlaybackUi below reaches the
                    // null-player toast.
                    activeAudioHolder = this;

                    Uri uri = Uri.fromFile(items.get(playingPosition).file);
                    player = MediaPlayer.create(context, uri);
                    if (player != null) {
                        // The completion listener gets the adapter, so it can clear the shared
                        // playback fields when the track ends.
                        player.setOnCompletionListener(new PlaybackCompletionListener(ChatMediaAdapter.this));
                        player.start();
                    }
            }
            // Runs in both branches so the icon and ticking follow the new play state.
            updatePlaybackUi();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. The 1845 loop's setProgress also fires this with fromUser
            // false and must not seek back.
            if(fromUser) {
                // progress is in milliseconds, the same unit as the bar's max, so it maps straight
                // onto seekTo.
                player.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Nothing
        }
        /**
         * Lets the anonymous menu listener reach the outer adapter's items.
         */
        final ChatMediaAdapter getMediaAdapter() {
            return ChatMediaAdapter.this;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView playButton;
        public final ImageView optionButton;
        public final TextView timeText;
        /**
         * Image and video cards share these view ids from the image_media_item layout.
         */
        public ImageViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image_view);
            playButton = (ImageView) v.findViewById(R.id.play_button);
            optionButton = (ImageView)v.findViewById(R.id.option);
            timeText = (TextView) v.findViewById(R.id.time);
        }
    }
    /**
     * menu1 opens the file. menu2 deletes it and has the host reload. The host must be a
     * ChatMediaFragment, or the cast throws.
     */
    private static class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {

        /**
         * The options listener that opened this menu supplies the adapter and the bind-time
         * position.
         */
        private final VideoOptionsListener optionsListener;

        VideoMenuListener(VideoOptionsListener optionsListener) {
            this.optionsListener=optionsListener;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The position was fixed at bind time, so both actions use whichever item sits at that
            // index now.
            switch (item.getItemId()) {
                case R.id.menu1:
                    openMediaFile(optionsListener.adapter,optionsListener.adapter.items.get(optionsListener.position).file,optionsListener.adapter.items.get(optionsListener.position).type);
                    break;
                case R.id.menu2:
                    // Deletes the file on disk; the host's reload then replaces the list contents.
                    optionsListener.adapter.items.get(optionsListener.position).file.delete();
                    ((ChatMediaFragment)optionsListener.adapter.host).loadMediaFiles();
                    break;
            }
            return false;
        }
    }

    /**
     * Same actions as VideoMenuListener, keyed on the status card's bound position.
     */
    private static class StatusMenuListener implements PopupMenu.OnMenuItemClickListener {

        private final StatusOptionsListener optionsListener;

        StatusMenuListener(StatusOptionsListener optionsListener) {
            this.optionsListener=optionsListener;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu1:
                    openMediaFile(optionsListener.adapter,optionsListener.adapter.items.get(optionsListener.position).file,optionsListener.adapter.items.get(optionsListener.position).type);
                    break;
                case R.id.menu2:
                    optionsListener.adapter.items.get(optionsListener.position).file.delete();
                    ((ChatMediaFragment)optionsListener.adapter.host).loadMediaFiles();
                    break;
            }
            return false;
        }
    }

    /**
     * Opens the options menu for a video card; the popup is anchored on the clicked view and uses
     * the position captured at bind.
     */
    private static class VideoOptionsListener implements View.OnClickListener {

        private final ChatMediaAdapter adapter;
        private final int position;
        VideoOptionsListener(ChatMediaAdapter adapter, int position) {
            this.adapter = adapter;
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(adapter.context, v);
            popupMenu.inflate(R.menu.recycler_menu);
            popupMenu.setOnMenuItemClickListener(new VideoMenuListener(this));
            popupMenu.show();
        }
    }

    /**
     * Works like VideoOptionsListener, but holder is kept only so the popup can anchor on its
     * option button.
     */
    private static class StatusOptionsListener implements View.OnClickListener {

        private final ChatMediaAdapter adapter;
        private final ImageViewHolder holder;
        private final int position;

        StatusOptionsListener(ChatMediaAdapter adapter, ImageViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position=position;
        }
        @Override
        public void onClick(View v) {

            PopupMenu popupMenu=new PopupMenu(adapter.context,holder.optionButton);
            popupMenu.inflate(R.menu.recycler_menu);
            popupMenu.setOnMenuItemClickListener(new StatusMenuListener(this));
            popupMenu.show();
        }
    }

    /**
     * Audio opens through the same 'v' mode as video. Types other than the three known ones do
     * nothing.
     */
    public static void openMediaFile(ChatMediaAdapter adapter, File file,String type) {
        // The type check ignores case, like getItemViewType; a null type throws here.
        if(type.equalsIgnoreCase("VIDEO") || type.equalsIgnoreCase("AUDIO")) {
            MediaFileOpener.openFile(file, adapter.context, 'v');
        } else if(type.equalsIgnoreCase("IMAGE")) {
            MediaFileOpener.openFile(file,adapter.context, 'i');
        }
    }
    /**
     * Has no members. Deleting from a menu casts it to ChatMediaFragment.
     */
    public interface MediaHost {
    }
}
