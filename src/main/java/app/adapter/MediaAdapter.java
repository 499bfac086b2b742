/*
 * Shows backup entries as image, video or document rows; one layout is chosen for the whole
 * adapter by mediaType. getItemViewType maps mediaType to a view type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills it from the BackupMessage at that
 * position. Tapping a row, and long-pressing image and video rows, turns the entry's file path
 * into a content URI, looks up a MIME type from its extension and asks another app to view it.
 * Each check box writes the entry's deleted flag straight into the shared items list and then
 * passes that list to the SelectionListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BackupMessage;

import chat.recovery.deleted.messages.status.saver.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

        /**
         * The view type depends only on mediaType and never on the item, so every row of one
         * adapter uses the same layout. As the binding below shows, BackupMessage fields serve
         * per-row roles: text is a file path, type is passed to getColor, and count is passed to
         * setImageResource.
         */
        public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            /**
             * Held by reference and changed in place: check boxes set each entry's deleted flag
             * here, so the caller sees selections in its own list. It may be null, which
             * getItemCount treats as an empty list.
             */
            public final ArrayList<BackupMessage> items;
            public final Context context;
            /**
             * Sets the layout for all rows: 2 gives video rows, 3, 4 and 6 give document rows, and
             * any other value gives image rows.
             */
            public final int mediaType;
            /**
             * Called after every check box change. It may be null, and then selections are
             * recorded only in items.
             */
            public final SelectionListener listener;

            /**
             * Keeps the caller's list without copying it, so later edits by the caller appear here
             * once RecyclerView is notified.
             */
            public MediaAdapter(int mediaType, Context context, ArrayList<BackupMessage> items, SelectionListener listener) {
                this.mediaType = mediaType;
                this.context = context;
                this.items = items;
                this.listener = listener;
            }



            @Override
            public int getItemCount() {

                // A null list yields zero rows, so RecyclerView never asks to bind a position and
                // items.get is not reached.
                if (items==null){
                    return 0 ;
                }else {
                    return items.size();
                }
            }

            @Override
            public int getItemViewType(int position) {
                // The position is ignored. For example, mediaType 5 or 0 falls to default, and
                // every row becomes an image row with view type 1.
                switch (mediaType){
                    case 2:// videos
                        return 2;

                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    case 6:
                        return 6;


                    default://image
                        return 1;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                try {

                    // Types 3, 4 and 6 all produce a DocumentViewHolder over doc_content, either
                    // through the branch for 6 or through the final else.
                    if (viewType == 1) {
                        View view1 = LayoutInflater.from(context).inflate(R.layout.image_content, parent, false);


                        return new ImageViewHolder(view1);

                    } else if (viewType == 2) {
                        View view2 = LayoutInflater.from(context).inflate(R.layout.videos_content, parent, false);


                        return new VideoViewHolder(view2);
                    }
                    else if (viewType == 6) {
                        View view3 = LayoutInflater.from(context).inflate(R.layout.doc_content, parent, false);
                        return new DocumentViewHolder(view3);
                    }
                    else {
                        View view3 = LayoutInflater.from(context).inflate(R.layout.doc_content, parent, false);
                        return new DocumentViewHolder(view3);
                    }



                }catch (Exception e){
                    e.printStackTrace();

                    return null;

                }
            }





            @Override
            public void onBindViewHolder(@NonNull final  RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {

                // The whole bind runs inside one try, so a failed cast or lookup is printed and
                // the row keeps what its recycled views last showed. Click handlers set here run
                // later, outside this try.
                try {
                    // getItemViewType is recomputed for each test but returns the same value, so
                    // exactly one branch runs and the cast matches the holder made in
                    // onCreateViewHolder.
                    if (getItemViewType(position) == 1) {

                        final ImageViewHolder  holder=(ImageViewHolder) holder1;

                        final BackupMessage item = items.get(position);


                        // item.text is passed to Glide as the model, so it must be a path or URI
                        // string Glide can load.
                        Glide.with(context).load(item.text).into(holder.thumbnail);
                        // A long press opens the file just as a tap does. Returning true consumes
                        // the event, so the click listener does not fire as well.
                        holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Uri.parse followed by String.valueOf gives back the same string,
                                // so the File is item.text taken as a path.
                                File returnedFile = new File(String.valueOf(Uri.parse(item.text)));
                                // getUriForFile throws IllegalArgumentException for a file outside
                                // the roots configured for this authority. Only
                                // ActivityNotFoundException is caught below.
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);




        String url = myUri.toString();
        String type = null;
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
            type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        } else {
            type = "*/*";
        }


        try {
            Log.e("Mime",type);
            myIntent.setDataAndType(myUri, type);
            // The read grant lets the receiving app open the content URI, although the file stays
            // in this app's storage.
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            // When no installed app accepts the view intent, the user gets a short toast instead
            // of a crash.
            Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

        }

                                return true;
                            }
                        });
                        // A tap follows the same steps as the long press above: content URI, MIME
                        // lookup, view intent with read grant. It returns no value.
                        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {



                                // item is the final local captured at bind time. Rebinding this
                                // holder sets a new listener, so a tap opens the entry currently
                                // shown.
                                File returnedFile = new File(String.valueOf(Uri.parse(item.text)));
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);




        // The type is worked out on each tap rather than at bind time, so binding stays cheap for
        // rows that are never opened.
        String url = myUri.toString();
        String type = null;
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
            type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        } else {
            type = "*/*";
        }


        try {
            Log.e("Mime",type);
            myIntent.setDataAndType(myUri, type);
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

        }


                            }
                        });

                        // The listener is replaced before setChecked below. A state change caused
                        // by that call can then only write this row's own flag back to the same
                        // value.
                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton checkBox, boolean checkBox_is_checked) {

                                // getAdapterPosition is read when the box changes, not captured at
                                // bind, so the flag lands on the entry this holder shows at that
                                // moment.
                                items.get(holder.getAdapterPosition()).deleted = checkBox_is_checked;

                                // The fragment gets the whole list so it can count the marked items.
                                if (listener != null) {
                                    listener.updateDeleteButton(checkBox, items);
                                }


                            }
                        });
                        // If this changes the box's visible state, the listener above fires and
                        // reports to the SelectionListener during binding, not only on user taps.
                        holder.checkBox.setChecked(item.deleted);






                    } else if (getItemViewType(position) == 2) {
                        // Video rows add a circular play badge whose colour and icon come from the
                        // entry.
                        final VideoViewHolder holder=(VideoViewHolder) holder1;
                        final BackupMessage item = items.get(position);
                        // item.type is passed to getColor, so it must be a color resource id. An
                        // unknown id makes getColor throw, and the outer catch ends this bind.
                        holder.play.setCircleBackgroundColor(holder.play.getContext().getColor(item.type));
                        holder.play.setBorderColor(holder.play.getContext().getColor(item.type));
                        // item.count is used as a drawable resource id for the badge icon.
                        holder.play.setImageResource(item.count);


                    // The video file loads with a 300 ms cross-fade. R.drawable.video is loaded as
                    // Glide's thumbnail request and shows while the main load is pending.
                    Glide.with(context).load(item.text).transition(DrawableTransitionOptions.withCrossFade(300)).thumbnail(Glide.with(context).load(R.drawable.video)).into(holder.thumbnail);

                        // A long press on a video row opens it the same way as a tap, and returns
                        // true to consume the event.
                        holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                File returnedFile = new File(String.valueOf(Uri.parse(item.text)));
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);


                                // For example, a URI ending in clip.mp4 gives extension mp4, which
                                // MimeTypeMap maps to video/mp4. Any app that plays that type can
                                // then be offered.
                                String url = myUri.toString();
                                String type = null;
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
                                    type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                                } else {
                                    type = "*/*";
                                }


                                try {
                                    Log.e("Mime", type);
                                    myIntent.setDataAndType(myUri, type);
                                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

                                }


                                return true;
                            }
                        });
                        // A tap on the video thumbnail runs the same steps as the long press,
                        // without a return value.
                        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                File returnedFile = new File(String.valueOf(Uri.parse(item.text)));
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);



                                String url = myUri.toString();
                                String type = null;
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
                                    type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                                } else {
                                    type = "*/*";
                                }


                                try {
                                    Log.e("Mime", type);
                                    myIntent.setDataAndType(myUri, type);
                                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                        // Selection works as on image rows: the flag is written at the holder's
                        // current position and the whole list is reported.
                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton checkBox, boolean checkBox_is_checked) {

                                items.get(holder.getAdapterPosition()).deleted = checkBox_is_checked;

                                if (listener != null) {
                                    listener.updateDeleteButton(checkBox, items);
                                }


                            }
                        });
                        // Set after the listener, for the same reason as on image rows.
                        holder.checkBox.setChecked(item.deleted);


                    }
                    else if (getItemViewType(position) == 6) {
                        // Document rows for view type 6 show packageName as the title text, title
                        // through String.valueOf, and key as the extension label.
                        DocumentViewHolder holder=(DocumentViewHolder) holder1;
                        final BackupMessage item = items.get(position);
                        holder.title.setText(item.packageName);
                        // String.valueOf is applied, so title need not be a String to be shown.
                        holder.dataText.setText(String.valueOf(item.title));

                        holder.extension.setText(item.key);
                        // On document rows the circle image is the icon. type and count act as on
                        // video rows: a color resource and a drawable resource.
                        holder.thumbnail.setCircleBackgroundColor(holder.thumbnail.getContext().getColor(item.type));
                        holder.thumbnail.setBorderColor(holder.thumbnail.getContext().getColor(item.type));

                        holder.thumbnail.setImageResource(item.count);


                        // Selection follows the same pattern as the other row kinds: replace the
                        // listener, then restore the checked state.
                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton checkBox, boolean checkBox_is_checked) {

                                items.get(holder.getAdapterPosition()).deleted = checkBox_is_checked;

                                if (listener != null) {
                                    listener.updateDeleteButton(checkBox, items);
                                }


                            }
                        });
                        // Set after the listener is replaced, so the restored state cannot reach a
                        // listener left from an earlier bind.
                        holder.checkBox.setChecked(item.deleted);

                        // On document rows the whole card is the tap target, and there is no
                        // long-press handler.
                        holder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {



                                // As on the other rows, the File is item.text taken as a path and
                                // then exposed through the FileProvider authority.
                                File returnedFile = new File(String.valueOf(Uri.parse(item.text)));
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);



                                String url = myUri.toString();
                                String type = null;
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
                                    type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                                } else {
                                    type = "*/*";
                                }


                                // If the MIME lookup returns null, Log.e receives a null message.
                                // Keep this in mind when editing the order here.
                                try {
                                    Log.e("Mime", type);
                                    myIntent.setDataAndType(myUri, type);
                                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });


                    } else if (getItemViewType(position) == 3) {
                        // Types 3 and 4 bind the same way as type 6. Only the mediaType value that
                        // selected them differs.
                        DocumentViewHolder holder=(DocumentViewHolder) holder1;
                        final BackupMessage item = items.get(position);
                        holder.title.setText(item.packageName);
                        holder.dataText.setText(String.valueOf(item.title));

                        holder.extension.setText(item.key);
                        holder.thumbnail.setCircleBackgroundColor(holder.thumbnail.getContext().getColor(item.type));
                        holder.thumbnail.setBorderColor(holder.thumbnail.getContext().getColor(item.type));

                        holder.thumbnail.setImageResource(item.count);


                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton checkBox, boolean checkBox_is_checked) {

                                // The write goes to the entry at the holder's current adapter
                                // position, so the shared list stays in step with what is on
                                // screen.
                                items.get(holder.getAdapterPosition()).deleted = checkBox_is_checked;

                                if (listener != null) {
                                    listener.updateDeleteButton(checkBox, items);
                                }


                            }
                        });
                        // Restores the saved selection for this entry after the listener has been
                        // replaced.
                        holder.checkBox.setChecked(item.deleted);
                        // The card tap opens the document through a content URI, as for type 6.
                        holder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {






                                File returnedFile = new File(String.valueOf(Uri.parse(item.text)));
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);




                                String url = myUri.toString();
                                String type = null;
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
                                    type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                                } else {
                                    type = "*/*";
                                }


                                try {
                                    Log.e("Mime",type);
                                    myIntent.setDataAndType(myUri, type);
                                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });



                    }
                    else if (getItemViewType(position) == 4) {
                        // iten is the entry for this position. Type 4 rows use the same fields and
                        // listeners as types 3 and 6.
                        DocumentViewHolder holder=(DocumentViewHolder) holder1;
                        final BackupMessage iten = items.get(position);
                        holder.title.setText(iten.packageName);
                        holder.dataText.setText(String.valueOf(iten.title));

                        holder.extension.setText(iten.key);
                        holder.thumbnail.setCircleBackgroundColor(holder.thumbnail.getContext().getColor(iten.type));
                        holder.thumbnail.setBorderColor(holder.thumbnail.getContext().getColor(iten.type));

                        holder.thumbnail.setImageResource(iten.count);


                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton checkBox, boolean checkBox_is_checked) {

                                // The flag is written before the SelectionListener is called, so
                                // the list it receives already holds the new state.
                                items.get(holder.getAdapterPosition()).deleted = checkBox_is_checked;

                                if (listener != null) {
                                    listener.updateDeleteButton(checkBox, items);
                                }


                            }
                        });
                        holder.checkBox.setChecked(iten.deleted);
                        // The card tap builds the content URI from iten.text on each click.
                        holder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {



                                File returnedFile = new File(String.valueOf(Uri.parse(iten.text)));
                                Uri myUri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", returnedFile);

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);



                                // The MIME type is looked up from the content URI string, as in
                                // the other branches.
                                String url = myUri.toString();
                                String type = null;
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(url))) {
                                    type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                                } else {
                                    type = "*/*";
                                }


                                // The read grant and the ActivityNotFoundException toast work as
                                // in the other branches.
                                try {
                                    Log.e("Mime", type);
                                    myIntent.setDataAndType(myUri, type);
                                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });


                    }

                } catch (Exception e) {
                    // A failed bind is only printed, and no placeholder is set, so the row may
                    // show stale content from its last use.
                    e.printStackTrace();
                }
            }

            /**
             * A non-static inner class, so each holder keeps a reference to this adapter. Image
             * rows keep only the image view and check box; the card found in the constructor is
             * not stored.
             */
            public class ImageViewHolder extends RecyclerView.ViewHolder {


                public ImageView thumbnail;

                public CheckBox checkBox;


                public ImageViewHolder(@NonNull View itemView) {
                    super(itemView);


                    thumbnail = (ImageView) itemView.findViewById(R.id.image);
                    CardView container = (CardView) itemView.findViewById(R.id.recycler_view);
                    checkBox=itemView.findViewById(R.id.checkbox);


                }
            }

            /**
             * Also a non-static inner class. It adds the circular play badge, coloured and filled
             * in onBindViewHolder.
             */
            public class VideoViewHolder extends RecyclerView.ViewHolder {

                public ImageView thumbnail;

                public CircleImageView play;
                public CheckBox checkBox;


                public VideoViewHolder(@NonNull View itemView) {
                    super(itemView);


                    thumbnail = (ImageView) itemView.findViewById(R.id.image);
                    CardView container = (CardView) itemView.findViewById(R.id.recycler_view);
                    checkBox=itemView.findViewById(R.id.checkbox);
                    play=itemView.findViewById(R.id.play);


                }
            }
            /**
             * Static, and shared by view types 3, 4 and 6. container is the card that receives
             * taps, and thumbnail is the circular icon.
             */
            public static class DocumentViewHolder extends RecyclerView.ViewHolder {
                public CardView container;
                public TextView title, dataText,extension;
                public CircleImageView thumbnail;
                public CheckBox checkBox;


                public DocumentViewHolder(@NonNull final View itemView) {
                    super(itemView);


                    title = (TextView) itemView.findViewById(R.id.title);
                    dataText = (TextView) itemView.findViewById(R.id.data);
                    container = (CardView) itemView.findViewById(R.id.recycler_view);
                    checkBox=itemView.findViewById(R.id.checkbox);
                    thumbnail=itemView.findViewById(R.id.image);
                    extension=itemView.findViewById(R.id.extension);


                }
            }
            /**
             * The adapter reports each check box change here, with the whole item list.
             */
            public interface SelectionListener {
                /**
                 * Called after the entry's deleted flag has been written, so items already
                 * reflects the change. view is the check box that changed.
                 */
                void updateDeleteButton(View view, List<BackupMessage> items);
            }


        }
